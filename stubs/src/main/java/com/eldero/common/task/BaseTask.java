/*
 * Stand-in for the maker's task framework (com.eldero.common.task.BaseTask): a task with an id, a
 * name, a schedule and named parameters, run by TaskManager.
 */
package com.eldero.common.task;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseTask implements Runnable {
	private String taskId;
	private String taskName;
	private TaskSchedule taskSchedule;
	private boolean canPause;
	private boolean canRemove;
	private final Map<String, Object> params = new HashMap<String, Object>();

	public void addParam(String name, Object value) {
		params.put(name, value);
	}

	public Object getParam(String name) {
		return params.get(name);
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public TaskSchedule getTaskSchedule() {
		return taskSchedule;
	}

	public void setTaskSchedule(TaskSchedule taskSchedule) {
		this.taskSchedule = taskSchedule;
	}

	public void setCanPause(boolean canPause) {
		this.canPause = canPause;
	}

	public void setCanRemove(boolean canRemove) {
		this.canRemove = canRemove;
	}
}
