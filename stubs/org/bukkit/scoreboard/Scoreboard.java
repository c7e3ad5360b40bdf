// Stand-in for Bukkit's Scoreboard: objectives and the entries they score.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Objective names are ignored, so a repeated name never throws as it does in Bukkit.
 */
public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives) {
			if (o.getDisplaySlot() == slot) {
				return o;
			}
		}
		return null;
	}

	public Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<>();
		for (Objective o : objectives) {
			entries.addAll(o.scores.keySet());
		}
		return entries;
	}
}
