/*
 * Stand-in for the host application server's thread system: runs a task on a thread of its own
 * (a daemon thread, so it does not keep the JVM up), and gives each thread its context, whose
 * "security" object names the user the stand-in host runs as. Not the real library.
 */
package com.sap.engine.frame.core.thread;

import java.util.concurrent.atomic.AtomicInteger;

public class ThreadSystem {

	private final AtomicInteger count = new AtomicInteger();

	private final ThreadLocal<ThreadContext> contexts = ThreadLocal.withInitial(ThreadContext::new);

	/**
	 * Starts the task on a new thread.
	 *
	 * @param system whether it is a system task (the stand-in runs both kinds the same way)
	 */
	public void startThread(Runnable task, boolean system) {
		Thread thread = new Thread(task, (system ? "System" : "Application") + "Thread-" + count.incrementAndGet());
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * The context of the calling thread.
	 */
	public ThreadContext getThreadContext() {
		return contexts.get();
	}
}
