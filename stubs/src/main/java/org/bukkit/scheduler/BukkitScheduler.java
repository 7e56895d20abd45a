// Stand-in for Bukkit's scheduler (see README.md): runs tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private static class Task {
        final int id;
        final Runnable runnable;
        final long period;
        long next;

        Task(int id, Runnable runnable, long next, long period) {
            this.id = id;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final Server server;
    private final List<Task> tasks = new ArrayList<Task>();
    private final List<Thread> workers = new ArrayList<Thread>();
    private long tick;
    private int lastId;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
        return add(runnable, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        return add(runnable, delay, Math.max(1, period));
    }

    /** Starts the task on a thread of its own at the next tick. */
    public int scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable runnable) {
        return add(() -> {
            Thread worker = new Thread(() -> {
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    server.report(e);
                }
            });
            workers.add(worker);
            worker.start();
        }, 0, 0);
    }

    /** Waits until every task started on a thread of its own has ended. */
    public void finish() {
        for (Thread worker : workers) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void cancelTask(int id) {
        tasks.removeIf(task -> task.id == id);
    }

    private int add(Runnable runnable, long delay, long period) {
        Task task = new Task(++lastId, runnable, tick + Math.max(1, delay), period);
        tasks.add(task);
        return task.id;
    }

    /** Runs one tick: each task that is due, in the order they were scheduled. */
    public void tick() {
        tick++;
        for (Task task : new ArrayList<Task>(tasks)) {
            if (task.next != tick || !tasks.contains(task)) {
                continue;
            }
            if (task.period > 0) {
                task.next += task.period;
            } else {
                tasks.remove(task);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                server.report(e);
            }
        }
    }
}
