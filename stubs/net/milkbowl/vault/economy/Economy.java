// Stand-in for Vault's Economy: player balances by name.
package net.milkbowl.vault.economy;

public interface Economy {
	EconomyResponse withdrawPlayer(String name, double amount);

	EconomyResponse depositPlayer(String name, double amount);

	double getBalance(String name);
}
