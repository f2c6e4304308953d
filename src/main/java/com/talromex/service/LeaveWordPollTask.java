/*
 * Timer task that copies the stored message count from preferences into the service's tickCount
 * field on each run. It runs on the Timer's background thread, so tickCount is written off the
 * main thread.
 */
package com.talromex.service;

import com.talromex.util.PreferenceUtil;

import java.util.TimerTask;

/**
 * 检查留言的定时任务。
 */
class LeaveWordPollTask extends TimerTask {

	/** 引用LeaveWordService以便在方法中使用。 */
	final LeaveWordService service;

	LeaveWordPollTask(LeaveWordService service) {

		this.service = service;
	}

	/**
	 * 执行定时任务。
	 */
	@Override
	public void run() {

		// 读取留言数量
		service.tickCount = PreferenceUtil.getLeavewordCount(service);
	}

}
