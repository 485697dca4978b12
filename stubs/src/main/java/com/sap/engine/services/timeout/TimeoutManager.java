/*
 * Stand-in for the host application server's timeout service: calls each registered listener
 * after its delay and then once every period (check(), then timeout() if it answered true), on a
 * daemon thread of its own, until the listener is unregistered. A call that throws is traced and
 * the listener stays registered. Not the real library.
 */
package com.sap.engine.services.timeout;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TimeoutManager {

	private static final Location LOCATION = Location.getLocation(TimeoutManager.class);

	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "TimeoutManager");
		thread.setDaemon(true);
		return thread;
	});

	private final Map<TimeoutListener, ScheduledFuture<?>> listeners = new ConcurrentHashMap<TimeoutListener, ScheduledFuture<?>>();

	/**
	 * @param delay milliseconds until the first call
	 * @param repeatTime milliseconds between calls; 0 or less: called once
	 */
	public void registerTimeoutListener(final TimeoutListener listener, long delay, long repeatTime) {
		unregisterTimeoutListener(listener);
		Runnable call = () -> {
			try {
				if (listener.check()) {
					listener.timeout();
				}
			} catch (RuntimeException e) {
				LOCATION.traceThrowableT(Severity.ERROR, "Timeout listener " + listener + " failed", e);
			}
		};
		ScheduledFuture<?> future = repeatTime > 0
				? timer.scheduleAtFixedRate(call, Math.max(0, delay), repeatTime, TimeUnit.MILLISECONDS)
				: timer.schedule(call, Math.max(0, delay), TimeUnit.MILLISECONDS);
		listeners.put(listener, future);
	}

	public void unregisterTimeoutListener(TimeoutListener listener) {
		ScheduledFuture<?> future = listeners.remove(listener);
		if (future != null) {
			future.cancel(false);
		}
	}
}
