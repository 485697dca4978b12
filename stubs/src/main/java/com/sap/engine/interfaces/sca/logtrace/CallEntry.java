/*
 * Stand-in for the host application server's SCA message tracing API: the direction and the
 * trace level of a traced call. Not the real library.
 */
package com.sap.engine.interfaces.sca.logtrace;

public interface CallEntry {

	/** Direction of a call: "I" inbound (provider side), "O" outbound (consumer side). */
	public enum Direction {
		INBOUND("I"), OUTBOUND("O");

		private final String representation;

		private Direction(String representation) {
			this.representation = representation;
		}

		/** Returns the direction written as the given string, or null for any other string. */
		public static Direction getDirectionByStringRepresentation(String representation) {
			for (Direction direction : values()) {
				if (direction.representation.equals(representation)) {
					return direction;
				}
			}
			return null;
		}

		public String toString() {
			return representation;
		}
	}

	/** Trace levels, from nothing traced to the full message. */
	public enum TraceLevel {
		NONE, MINIMAL, DEFAULT, DETAILED, FULL
	}
}
