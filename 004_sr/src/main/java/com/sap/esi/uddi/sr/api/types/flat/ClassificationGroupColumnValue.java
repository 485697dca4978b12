/*
 * Pairs a classification system key with the array of flat values for that column, and defines
 * equality over both so that columns can be compared or used as hash keys. The array is stored and
 * returned by reference.
 */
package com.sap.esi.uddi.sr.api.types.flat;

import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;

import java.util.Arrays;

public class ClassificationGroupColumnValue {

	private ClassificationSystemValueFlat[] columnValues;
	private ClassificationSystemKey classificationSystemKey;

	public ClassificationSystemKey getClassificationSystemKey() {
		return classificationSystemKey;
	}

	public void setClassificationSystemKey(ClassificationSystemKey classificationSystemKey) {
		this.classificationSystemKey = classificationSystemKey;
	}

	/**
	 * Mixes the key hash and the array's element-wise hash with the usual multiplier of 31. A null
	 * key or a null array contributes 0, which keeps the hash consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME
				* result
				+ ((classificationSystemKey == null) ? 0 : classificationSystemKey.hashCode());
		result = PRIME * result + Arrays.hashCode(columnValues);

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// The exact class comparison means an instance of a subclass is never equal to an instance
		// of this class.
		if (getClass() != obj.getClass()) {
			return false;
		}

		final ClassificationGroupColumnValue other = (ClassificationGroupColumnValue) obj;

		if (classificationSystemKey == null) {
			if (other.classificationSystemKey != null) {
				return false;
			}
		} else if (!classificationSystemKey.equals(other.classificationSystemKey)) {
			return false;
		}

		// Arrays.equals compares the arrays element by element in order, using the value class's
		// equals, which looks only at the code. So columns with the same codes in a different
		// order are not equal, while differences in names or disabled flags do not matter.
		if (!Arrays.equals(columnValues, other.columnValues)) {
			return false;
		}

		return true;
	}

	public ClassificationSystemValueFlat[] getColumnValues() {
		return columnValues;
	}

	public void setColumnValues(ClassificationSystemValueFlat[] columnValues) {
		this.columnValues = columnValues;
	}

}
