// Stand-in for Bukkit's BukkitScheduler: tasks run on the tick they are due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Time moves only through tick(); runTaskLater returns no BukkitTask, unlike Bukkit.
 */
public class BukkitScheduler {
	private record Task(long due, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public void runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		tasks.add(new Task(tick + Math.max(1, delay), runnable));
	}

	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due() <= tick) {
				tasks.remove(task);
				try {
					task.runnable().run();
				} catch (RuntimeException e) {
					Bukkit.getServer().error(e);
				}
			}
		}
	}
}
