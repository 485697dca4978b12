/*
 * Prints one line per SAML change event to the given writer, naming the listener by a number drawn
 * from a static counter and the entity key for the event code.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.interfaces.webservices.admin.saml.SAMLChangeListener;

import java.io.PrintWriter;

public class MySAMLChangeListener implements SAMLChangeListener{
	private final PrintWriter pw;
	private final String name;
	private static int counter = 0;
	
	public MySAMLChangeListener(PrintWriter pw){
		this.pw = pw;
		this.name = counter+"";
		counter++;
	}
	/**
	 * Codes other than 0, 2 and 4 leave componentName null, which prints as "null".
	 */
	public void onSAMLEntitiesChanged(int samlEntitiesType) {
		String componentName=null;
		switch(samlEntitiesType){
		case 0:{
			componentName = "SAML_LOCAL_ATTESTERS";
			break;
		}
		case 2:{
			componentName = "SAML_ATTESTING_ENTITIES";
			break;
		}
		case 4:{
			componentName = "SAML_ISSUERS";
			break;
		}
		}
		pw.println("received an event listener name: "+name+" event for component :" + componentName);
	}

}
