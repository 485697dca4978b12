/*
 * Links a user account to an optional service and an optional consumer group, where a null service
 * or group acts as a wildcard. isRelevant decides whether the assignment applies to a given
 * service and group. getPriority ranks assignments by how specific they are, from A when both are
 * set down to D when neither is. XML serialization is not supported.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.InputStream;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/**
 * Represents relation between:
 * - UserAccount
 * - ConsumerGroup
 * - Service 
 * 
 */
public class UserAccountAssignment extends SOAObject {

	private static final long serialVersionUID = 8255630554668139814L;

	/**
	 * Specificity rank: A = service and group, B = group only, C = service only, D = neither.
	 */
	public enum Priority {
		A,B,C,D
	}

	private javax.xml.namespace.QName service; 
	private SOAObjectId consumerGroup;
	private SOAObjectId userAccount;
	private Priority priority;

	@Override
	public SOAObject cloneSOA() {
		// Copies the service, group and account references. Priority is not copied, so the clone
		// computes it again when first asked.
		UserAccountAssignment result = new UserAccountAssignment();		
		result.setInfo(getInfo().cloneSOA());
		result.setService(getService());
		result.setConsumerGroup(getConsumerGroup());
		result.setUserAccount(getUserAccount());
		return result;
	}

	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("UserAccountAssignment{");
		sb.append(super.toString()).append('\'');
		sb.append("service=").append(service).append('\'');
		sb.append("ServiceGroupId=").append(consumerGroup).append('\'');
		sb.append("userAccountId=").append(userAccount).append('\'');
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Only the object info and the user account are required; service and group may stay null as
	 * wildcards.
	 */
	@Override
	public void check() throws TechnicalException {
		if (soaObjectInfo == null){
			throw new TechnicalException(toString());
		}
		soaObjectInfo.check();
		if (userAccount == null)
			throw new TechnicalException("Incorrect instance of UserAccountAssignment. Its userAccountId is not specified. "+toString());
	}

	@Override
	public void deserialize(InputStream inXmlStream){
		throw new UnsupportedOperationException();	
	}
	@Override
	public Document serialize() {
		throw new UnsupportedOperationException();	
	}

	public SOAObjectId getConsumerGroup() {
		return consumerGroup;
	}

	public void setConsumerGroup(SOAObjectId consumerGroup) {
		this.consumerGroup = consumerGroup;
	}

	public QName getService() {
		return service;
	}

	public void setService(QName service) {
		this.service = service;
	}

	public SOAObjectId getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(SOAObjectId userAccount) {
		this.userAccount = userAccount;
	}

	/**
	 * Computed on the first call and then cached, so changing the service or consumerGroup
	 * afterwards does not change the returned priority.
	 */
	public Priority getPriority() {
		if (priority==null) {
			if (service==null) {
				// don't have a service
				if (consumerGroup==null) {
					priority = Priority.D;
				} else {
					// have a consumer group
					priority = Priority.B; 
				}
			} else {
				// have a service
				if (consumerGroup==null) {
					priority = Priority.C;
				} else {
					priority = Priority.A;
				}
			}
		}		
		return priority;
	}

	/**
	 * Example: with service Q and no group, the assignment is relevant for Q with any group but
	 * not for P. With neither set, it is relevant for every pair. A null s never matches a set
	 * service.
	 */
	public boolean isRelevant(QName s, SOAObjectId sgId) {

		boolean isRelevant = false;

		if (service == null) {
			// my service is fictive
			if (consumerGroup == null) {
				// cg both fictive
				isRelevant = true;
			} else {
				// my service fictive and cg real
				isRelevant = consumerGroup.equals(sgId);
			}
		} else {
			// my service is real
			if (service.equals(s)) {
				if (consumerGroup == null) {
					// my cg is fictive
					isRelevant = true;
				} else {
					// both real
					isRelevant = consumerGroup.equals(sgId);
				}
			} else {
				isRelevant = false;
			}
		}

		return isRelevant;
	}


}
