// Stand-in for Bukkit's FileConfigurationOptions: the copy-defaults flag and the header.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;
	String header;

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
