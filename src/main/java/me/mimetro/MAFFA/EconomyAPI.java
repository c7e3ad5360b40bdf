/*
 * Static wrappers around the Vault economy held by the plugin instance. When no economy was
 * hooked, withdraw and deposit report false and getBalance reports 0.0.
 */
package me.mimetro.MAFFA;

import net.milkbowl.vault.economy.EconomyResponse;

public class EconomyAPI {
	public static boolean withdraw(String name, double amount) {
		// ec is true only when Main's setupEconomy succeeded.
		if(Main.getInstance().ec) {
			EconomyResponse r = Main.getInstance().econ.withdrawPlayer(name, amount);
			return r.transactionSuccess();
		  }
		  return false;
	}
	public static boolean deposit(String name, double amount) {
		if(Main.getInstance().ec) {
			EconomyResponse r = Main.getInstance().econ.depositPlayer(name, amount);
			return r.transactionSuccess();
		  }
		  return false;
	}
	public static double getBalance(String name) {
	  	if(Main.getInstance().ec) {
				return Main.getInstance().econ.getBalance(name);
		  	}
		return 0.0;
	}
}
