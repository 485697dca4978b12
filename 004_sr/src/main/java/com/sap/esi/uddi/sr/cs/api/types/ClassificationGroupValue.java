package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

/**
 * This class holds a set of Pairs for further usage in the user code <br>
 * The value is set through the setPair() method.
 */

public class ClassificationGroupValue implements Serializable {
	private static final long serialVersionUID = 14L;
	/**
	 * Though it looks like pairs might be defines as a set, there are no
	 * guarantees that a particular key might not appear more then once.
	 */
	private Pair[] Pair;

	/**
	 * @return array of Pair
	 */
	public Pair[] getPair() {
		// Returns the stored array itself, so changes a caller makes to its elements show up in
		// this object.
		return Pair;
	}

	/**
	 * Note that the array is stored as is, not cloned.
	 * 
	 * @param pair
	 *            - array of Pairs
	 */
	public void setPair(Pair[] pair) {
		Pair = pair;
	}

}
