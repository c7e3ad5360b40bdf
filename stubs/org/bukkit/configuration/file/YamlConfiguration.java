// Stand-in for Bukkit's YamlConfiguration: loads a YAML file or reader into sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (Exception e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (new Yaml().load(reader) instanceof Map<?, ?> m) {
				config.fill(m);
			}
		} catch (RuntimeException e) {
			// unreadable YAML: an empty configuration, as Bukkit logs and goes on
		}
		return config;
	}
}
