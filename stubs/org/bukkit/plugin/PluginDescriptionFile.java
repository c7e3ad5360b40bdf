// Stand-in for Bukkit's PluginDescriptionFile: name, version, main class and commands from plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Object> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yaml = new Yaml().load(in);
		// Missing keys become the text null here; Bukkit rejects plugin.yml lacking name, version
		// or main.
		name = String.valueOf(yaml.get("name"));
		version = String.valueOf(yaml.get("version"));
		main = String.valueOf(yaml.get("main"));
		if (yaml.get("commands") instanceof Map<?, ?> map) {
			map.forEach((k, v) -> commands.put(String.valueOf(k), v));
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Object> getCommands() {
		return commands;
	}
}
