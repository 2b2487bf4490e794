/*
 * Task that reads its "col" parameter as a Col and has ColService record an update time for that
 * column's id, looking the service up from Spring on each run.
 */
package com.eldero.jmp.task;

import com.eldero.common.task.BaseTask;
import com.eldero.common.util.NumberUtil;
import com.eldero.common.util.SpringUtil;
import com.eldero.jmp.cms.entity.cols.Col;
import com.eldero.jmp.cms.service.cols.ColService;

/**
 * 栏目信息同步任务（参数col：栏目及其采集任务），每次执行记下栏目的同步时间
 */
public class SynchInfoTask extends BaseTask {

	public void run() {
		Col col = (Col) getParam("col");
		SpringUtil.getBean(ColService.class).modifyUpdateTime(NumberUtil.getInt(col.getIid()));
	}
}
