package com.belmenia.sdk;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A simplified scheduler interface.
 */
interface Scheduler {

	/**
	 * Execute a {@link Runnable}.
	 *
	 * @param task The task to execute.
	 */
	void execute(Runnable task);

	/**
	 * Schedule a task to be completed some time in the future.
	 *
	 * @param task The task to execute in the future.
	 * @param delay The amount of time before the task will be executed.
	 * @param unit The unit that intervals will be measured in.
	 */
	ScheduledFuture schedule(Runnable task, long delay, TimeUnit unit);
}
