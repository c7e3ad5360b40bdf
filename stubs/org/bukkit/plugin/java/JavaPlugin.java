// Stand-in for Bukkit's JavaPlugin: reads plugin.yml and config.yml through the class loader that loaded it; data in plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The constructor reads plugin.yml itself, where Bukkit's loader supplies it, so a subclass not
 * loaded by a URLClassLoader fails to construct.
 */
public class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description;
	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin() {
		try (InputStream in = resource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		configFile = new File(new File("plugins", description.getName()), "config.yml");
	}

	private URL resource(String name) {
		return ((URLClassLoader) getClass().getClassLoader()).findResource(name);
	}

	@Override
	public String getName() {
		return description.getName();
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		URL defaults = resource("config.yml");
		if (defaults != null) {
			try (Reader in = new InputStreamReader(defaults.openStream(), StandardCharsets.UTF_8)) {
				config.setDefaults(YamlConfiguration.loadConfiguration(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Bukkit logs this to the plug-in logger instead.
			Bukkit.getServer().error(e);
		}
	}
}
