/*
 * Shared content constants: integer codes that separate unit-of-measure content from currency
 * content, plus file names and extensions.
 */
package com.sap.esi.sea.api.content;

public class ContentConstants {

	
	public static final int CONTENT_UOM = 1;
	public static final int CONTENT_CURRENCY = 2;
		
	public static final String CONTENT_TYPE_NAME = "ContentType";
	/**
	 * Not final and starts null, so it holds a value only after something assigns it.
	 */
	public static String SEA_SERVICE_WORKING_DIR = null;
	

	public static final String SEA_CONTENT_SDA_FILENAME = "tc~esi~sea~content.sda";
	
	public static String UOM_CONTENT_FILENAME = "uomContent.zipp";
		
	public static final String UOM_CONTENT_FILE_EXTENTION = ".uom.xml";
	
	public static final String CURRENCY_CONTENT_FILE_EXTENTION = ".currency.xml";
	
	
}
