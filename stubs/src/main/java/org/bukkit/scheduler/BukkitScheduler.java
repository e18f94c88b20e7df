/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's ticks, 20 a second; delays and periods are counted in ticks. */
public class BukkitScheduler {

    private static class Task {
        int id;
        Plugin plugin;
        Runnable runnable;
        long next;
        long period;
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private long tick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        return schedule(plugin, runnable, delay, -1);
    }

    public int runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        return schedule(plugin, runnable, delay, -1);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        return schedule(plugin, runnable, delay, Math.max(1, period));
    }

    private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task();
        task.id = ++lastId;
        task.plugin = plugin;
        task.runnable = runnable;
        task.next = tick + Math.max(1, delay);
        task.period = period;
        tasks.add(task);
        return task.id;
    }

    public void cancelTasks(Plugin plugin) {
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.plugin == plugin) {
                tasks.remove(task);
            }
        }
    }

    /** One tick: runs each task that is due; one that throws is printed. */
    public void tick() {
        tick++;
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.next > tick || !tasks.contains(task)) {
                continue;
            }
            if (task.period < 0) {
                tasks.remove(task);
            } else {
                task.next += task.period;
            }
            try {
                task.runnable.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
