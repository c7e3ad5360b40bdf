// Stand-in for Bukkit's ConfigurationSection: ordered values under dotted paths, nested sections.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	protected ConfigurationSection defaults;

	/**
	 * The deep flag is ignored and only this section's own keys are returned, unlike Bukkit, which
	 * also lists every nested path when it is true.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	public Object get(String path) {
		int dot = path.indexOf('.');
		Object v = map.get(dot < 0 ? path : path.substring(0, dot));
		if (dot >= 0) {
			v = v instanceof ConfigurationSection s ? s.get(path.substring(dot + 1)) : null;
		}
		return v == null && defaults != null ? defaults.get(path) : v;
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : String.valueOf(v);
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		return get(path) instanceof Number n ? n.intValue() : def;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number n ? n.doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean b && b;
	}

	/**
	 * Every element becomes a string here, whereas Bukkit keeps only strings, numbers, booleans
	 * and characters.
	 */
	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		if (get(path) instanceof List<?> list) {
			for (Object o : list) {
				out.add(String.valueOf(o));
			}
		}
		return out;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection s ? s : null;
	}

	public ItemStack getItemStack(String path) {
		return get(path) instanceof ItemStack i ? i : null;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				map.remove(path);
			} else {
				map.put(path, wrap(value));
			}
			return;
		}
		String key = path.substring(0, dot);
		if (!(map.get(key) instanceof ConfigurationSection)) {
			if (value == null) {
				return;
			}
			map.put(key, new ConfigurationSection());
		}
		((ConfigurationSection) map.get(key)).set(path.substring(dot + 1), value);
	}

	@SuppressWarnings("unchecked")
	private static Object wrap(Object value) {
		if (!(value instanceof Map<?, ?> m)) {
			return value;
		}
		if (ItemStack.class.getName().equals(m.get("=="))) {
			return ItemStack.deserialize((Map<String, Object>) m);
		}
		ConfigurationSection s = new ConfigurationSection();
		s.fill(m);
		return s;
	}

	protected void fill(Map<?, ?> values) {
		values.forEach((k, v) -> map.put(String.valueOf(k), wrap(v)));
	}

	protected void copyMissing(ConfigurationSection from) {
		from.map.forEach((k, v) -> {
			Object mine = map.get(k);
			if (v instanceof ConfigurationSection d) {
				if (mine == null) {
					map.put(k, mine = new ConfigurationSection());
				}
				if (mine instanceof ConfigurationSection s) {
					s.copyMissing(d);
				}
			} else if (mine == null) {
				map.put(k, v);
			}
		});
	}

	protected Map<String, Object> toPlainMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		map.forEach((k, v) -> {
			if (v instanceof ConfigurationSection s) {
				v = s.toPlainMap();
			} else if (v instanceof ItemStack i) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("==", ItemStack.class.getName());
				m.putAll(i.serialize());
				v = m;
			}
			out.put(k, v);
		});
		return out;
	}
}
