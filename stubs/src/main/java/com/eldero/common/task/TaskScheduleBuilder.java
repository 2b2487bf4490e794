/*
 * Stand-in for the maker's task framework (com.eldero.common.task.TaskScheduleBuilder).
 */
package com.eldero.common.task;

import java.util.concurrent.TimeUnit;

public class TaskScheduleBuilder {

	/**
	 * Every given number of minutes.
	 */
	public static TaskSchedule getEveryMinuteSchedule(int minutes) {
		return new TaskSchedule(minutes, TimeUnit.MINUTES);
	}
}
