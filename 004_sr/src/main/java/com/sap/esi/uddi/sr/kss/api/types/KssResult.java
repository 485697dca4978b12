package com.sap.esi.uddi.sr.kss.api.types;

import java.io.Serializable;

/**
 * One hit of a keyword search.
 */
public class KssResult implements Serializable {

	private static final long serialVersionUID = -2415082935776154621L;
}
