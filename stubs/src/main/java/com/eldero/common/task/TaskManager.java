/*
 * Stand-in for the maker's task framework (com.eldero.common.task.TaskManager): runs tasks on a
 * ScheduledExecutorService, each first after one period and then once every period. A task added
 * under an id already scheduled replaces it; removing an unknown id does nothing.
 */
package com.eldero.common.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskManager {
	private static final Log LOGGER = LogFactory.getLog(TaskManager.class);
	private static final Map<String, ScheduledFuture<?>> TASKS = new ConcurrentHashMap<String, ScheduledFuture<?>>();
	private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2, new ThreadFactory() {
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "jmp-task");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static void addTask(BaseTask[] tasks) {
		for (final BaseTask task : tasks) {
			TaskSchedule schedule = task.getTaskSchedule();
			ScheduledFuture<?> future = EXECUTOR.scheduleAtFixedRate(new Runnable() {
				public void run() {
					try {
						task.run();
					} catch (RuntimeException e) {
						LOGGER.error("task " + task.getTaskId() + " failed", e);
					}
				}
			}, schedule.getPeriod(), schedule.getPeriod(), schedule.getUnit());
			ScheduledFuture<?> old = TASKS.put(task.getTaskId(), future);
			if (old != null) {
				old.cancel(false);
			}
		}
	}

	/**
	 * Cancels the task; whether a task of that id was scheduled.
	 */
	public static boolean removeTask(String taskId) {
		ScheduledFuture<?> future = TASKS.remove(taskId);
		if (future == null) {
			return false;
		}
		future.cancel(false);
		return true;
	}
}
