package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

/**
 * Generic class holding the status of the Remote method<br>
 * It carries an error number and the detailed error information.
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 60L;
	/**
	 * errno defaults to 0 and errInfo to null until they are set.
	 */
	private int errno;

	private ErrInfo errInfo;

	/**
	 * @return the errInfo
	 */
	public ErrInfo getErrInfo() {
		return errInfo;
	}

	/**
	 * @return the errno
	 */
	public int getErrno() {
		return errno;
	}

	/**
	 * @param errInfo
	 *            the errInfo to set
	 */
	public void setErrInfo(ErrInfo errInfo) {
		this.errInfo = errInfo;
	}

	/**
	 * @param errno
	 *            the errno to set
	 */
	public void setErrno(int errno) {
		this.errno = errno;
	}

}
