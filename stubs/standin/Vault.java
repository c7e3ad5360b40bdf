// Stand-in host: the Vault plug-in, registering itself as an in-memory Economy (balances by name start at 0).
package standin;

import java.util.HashMap;
import java.util.Map;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Real Vault keeps no balances itself but passes on another plug-in's economy; a withdrawal above
 * the balance fails and leaves it unchanged.
 */
public class Vault implements Plugin, Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public String getName() {
		return "Vault";
	}

	@Override
	public void onEnable() {
		Bukkit.getServer().getServicesManager().register(Economy.class, this);
	}

	@Override
	public void onDisable() {
	}

	@Override
	public EconomyResponse withdrawPlayer(String name, double amount) {
		if (amount > getBalance(name)) {
			return new EconomyResponse(false);
		}
		balances.put(name, getBalance(name) - amount);
		return new EconomyResponse(true);
	}

	@Override
	public EconomyResponse depositPlayer(String name, double amount) {
		balances.put(name, getBalance(name) + amount);
		return new EconomyResponse(true);
	}

	@Override
	public double getBalance(String name) {
		return balances.getOrDefault(name, 0.0);
	}
}
