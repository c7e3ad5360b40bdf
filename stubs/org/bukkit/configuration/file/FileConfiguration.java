// Stand-in for Bukkit's FileConfiguration: a root section with defaults, saved as block YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	/**
	 * A null defaults object is accepted here; Bukkit's setDefaults rejects null.
	 */
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public String saveToString() {
		if (options.copyDefaults && defaults != null) {
			copyMissing(defaults);
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String head = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n\n";
		return head + new Yaml(dump).dump(toPlainMap());
	}

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Files.writeString(file.toPath(), saveToString());
	}
}
