/*
 * Stand-in for the maker's task framework (com.eldero.common.task.TaskSchedule): a fixed period
 * between runs.
 */
package com.eldero.common.task;

import java.util.concurrent.TimeUnit;

public class TaskSchedule {
	private final long period;
	private final TimeUnit unit;

	public TaskSchedule(long period, TimeUnit unit) {
		this.period = period;
		this.unit = unit;
	}

	public long getPeriod() {
		return period;
	}

	public TimeUnit getUnit() {
		return unit;
	}
}
