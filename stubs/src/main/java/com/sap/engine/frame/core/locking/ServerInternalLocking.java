/*
 * Stand-in for the host application server's locking: locks on (name, argument) entries. The
 * owner of a lock is the thread that took it. An exclusive lock ('E') is cumulative: its owner may
 * take it again and it is free once released as often as taken; any other thread is refused
 * (LockException) until then, at once or after waiting up to the timeout given. A non-cumulative
 * exclusive lock ('X') is refused to its owner as well. Shared locks ('S') exclude only exclusive
 * ones. In memory, one lock table for the JVM. Not the real library.
 */
package com.sap.engine.frame.core.locking;

import java.util.HashMap;
import java.util.Map;

public class ServerInternalLocking {

	public static final char MODE_SHARED = 'S';
	public static final char MODE_EXCLUSIVE_CUMULATIVE = 'E';
	public static final char MODE_EXCLUSIVE_NONCUMULATIVE = 'X';

	private static final class Lock {
		Thread exclusiveOwner;
		int exclusiveCount;
		final Map<Thread, Integer> shared = new HashMap<Thread, Integer>();

		boolean isFree() {
			return exclusiveCount == 0 && shared.isEmpty();
		}
	}

	/** The lock table shared by all lockings of the JVM; it is also the monitor of its changes. */
	private static final Map<String, Lock> TABLE = new HashMap<String, Lock>();

	private final String namespace;

	ServerInternalLocking(String namespace) {
		this.namespace = namespace;
	}

	public void lock(String name, String argument, char mode) throws LockException, TechnicalLockException {
		lock(name, argument, mode, 0);
	}

	/**
	 * Takes the lock, waiting up to timeout milliseconds (0: not at all) while another owner holds
	 * it.
	 */
	public void lock(String name, String argument, char mode, int timeout) throws LockException, TechnicalLockException {
		checkMode(mode);
		String key = key(name, argument);
		Thread me = Thread.currentThread();
		long deadline = System.currentTimeMillis() + Math.max(0, timeout);
		synchronized (TABLE) {
			while (true) {
				Lock lock = TABLE.get(key);
				if (lock == null) {
					lock = new Lock();
					TABLE.put(key, lock);
				}
				if (grant(lock, me, mode)) {
					return;
				}
				long left = deadline - System.currentTimeMillis();
				if (left <= 0) {
					throw new LockException("Entry [" + name + "] [" + argument + "] is locked by " + holder(lock));
				}
				try {
					TABLE.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new TechnicalLockException("Interrupted while waiting for lock [" + name + "] [" + argument + "]");
				}
			}
		}
	}

	/**
	 * Releases the lock once. Releasing an entry that is not locked does nothing.
	 */
	public void unlock(String name, String argument, char mode, boolean asynchronous) throws TechnicalLockException {
		checkMode(mode);
		String key = key(name, argument);
		synchronized (TABLE) {
			Lock lock = TABLE.get(key);
			if (lock == null) {
				return;
			}
			if (mode == MODE_SHARED) {
				Thread me = Thread.currentThread();
				Integer count = lock.shared.get(me);
				if (count != null) {
					if (count.intValue() <= 1) {
						lock.shared.remove(me);
					} else {
						lock.shared.put(me, count.intValue() - 1);
					}
				}
			} else if (lock.exclusiveCount > 0) {
				lock.exclusiveCount--;
				if (lock.exclusiveCount == 0) {
					lock.exclusiveOwner = null;
				}
			}
			if (lock.isFree()) {
				TABLE.remove(key);
			}
			TABLE.notifyAll();
		}
	}

	private static boolean grant(Lock lock, Thread me, char mode) {
		if (mode == MODE_SHARED) {
			if (lock.exclusiveCount > 0 && lock.exclusiveOwner != me) {
				return false;
			}
			Integer count = lock.shared.get(me);
			lock.shared.put(me, count == null ? 1 : count.intValue() + 1);
			return true;
		}
		boolean othersShare = lock.shared.size() > (lock.shared.containsKey(me) ? 1 : 0);
		if (othersShare) {
			return false;
		}
		if (lock.exclusiveCount == 0) {
			lock.exclusiveOwner = me;
			lock.exclusiveCount = 1;
			return true;
		}
		if (lock.exclusiveOwner == me && mode == MODE_EXCLUSIVE_CUMULATIVE) {
			lock.exclusiveCount++;
			return true;
		}
		return false;
	}

	private static String holder(Lock lock) {
		if (lock.exclusiveOwner != null) {
			return "thread " + lock.exclusiveOwner.getName();
		}
		return lock.shared.size() + " shared owner(s)";
	}

	private static void checkMode(char mode) throws TechnicalLockException {
		if (mode != MODE_SHARED && mode != MODE_EXCLUSIVE_CUMULATIVE && mode != MODE_EXCLUSIVE_NONCUMULATIVE) {
			throw new TechnicalLockException("Unknown lock mode " + mode);
		}
	}

	private String key(String name, String argument) {
		return namespace + '\u0000' + name + '\u0000' + argument;
	}
}
