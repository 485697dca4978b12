/*
 * Builds a Services Registry ConsumerGroup from a deployment consumer group through one static
 * call, getConsumerGroup. That call fills in descriptions, the physical system key, the group key,
 * proxy references, classifications and, when there are logical system entries, a logical
 * destination. Two lists supplied by the caller also receive output. listClassifications gets a
 * ClassificationSystemMetaData entry for each proxy restriction, each classification and each
 * logical system value or restriction. groupClassifications gets the input group classifications
 * plus a new software-components group. addClassificationsProxyRestriction reads the proxy
 * references back from the group, so it must run after they are set.
 */
package com.sap.esi.esp.service.server.sr.local;

import com.sap.engine.services.webservices.espbase.query.WSIL2UDDIHelper;
import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.GroupClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationSystemMetaData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationValue;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationValuesMetaData;
import com.sap.esi.esp.lib.mass.deploy.ClassificationSystemValue;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.ClassificationReferenceGroup;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupKey;
import com.sap.esi.uddi.sr.api.types.consumers.LogicalDestination;
import com.sap.esi.uddi.sr.api.types.consumers.ProxyReference;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.Description;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Converts consumer groups into Services Registry types.
 */
public class ConvertSRTypes {
	private static final Location LOCATION = Location
			.getLocation(ConvertSRTypes.class);

	/**
	 * Transform Consumer Group
	 * 
	 * @param inCG
	 *            incoming Consumer Group
	 * @param listClassifications
	 *            listClassifications
	 * @param groupClassifications
	 *            groupClassifications
	 * @return ConsumerGroup
	 * @throws TechnicalException
	 *             TechnicalException
	 */
	public static ConsumerGroup getConsumerGroup(
			com.sap.esi.esp.lib.mass.entity.ConsumerGroup inCG,
			List<ClassificationSystemMetaData> listClassifications,
			List<GroupClassificationType> groupClassifications)
			throws TechnicalException {
		ConsumerGroup cg = new ConsumerGroup();

		// The default description becomes the first entry and each other description follows it,
		// with the language taken from the locale's language code. The default description and its
		// locale are dereferenced directly, so they must not be null.
		LocalizableText defaultDesc = inCG.getDefaultDescription();
		Set<LocalizableText> otherDesc = inCG.getDescription();
		List<Description> list = new ArrayList<Description>();
		Description desc = new Description();
		desc.setText(defaultDesc.getText());
		desc.setLanguage(defaultDesc.getLocale().getLanguage());
		list.add(desc);
		Iterator<LocalizableText> iterDesc = otherDesc.iterator();
		while (iterDesc.hasNext()) {
			LocalizableText l = iterDesc.next();
			desc = new Description();
			desc.setText(l.getText());
			desc.setLanguage(l.getLocale().getLanguage());
			list.add(desc);
		}
		cg.setDescriptions(list.toArray(new Description[list.size()]));

		PhysicalSystemKey psk = new PhysicalSystemKey();
		// If the cluster engine name cannot be read, the error is only traced and the group still
		// gets this key, whose logical key has not been set here.
		try {
			psk.setLogicalKey(WSIL2UDDIHelper.getJ2EEClusterEngineName());
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR,
					"Failed to set Physical System Key", e);
		}
		cg.setPhysicalSystemKey(psk);

		ConsumerGroupKey cgk = new ConsumerGroupKey();
		// The group key joins the physical logical key, an underscore, the namespace in braces and
		// the key; for example, engine name J2E, namespace urn:a and key CG1 give J2E_{urn:a}CG1.
		cgk.setLogicalKey(psk.getLogicalKey()
				+ '_'
				+ "{" + inCG.getInfo().getId().getKeyNamespace() + "}"
				+ inCG.getInfo().getId().getKey());
		cg.setConsumerGroupKey(cgk);
		cg.setQName(new QName(inCG.getInfo().getId().getKeyNamespace(), inCG
				.getInfo().getId().getKey()));

		// Service references from all interface groups are flattened into one list with one
		// ProxyReference each, and references that appear in several groups are not merged.
		Set<InterfaceGroup> igSet = inCG.getInterfaceGroups();
		Iterator<InterfaceGroup> iterGroups = igSet.iterator();
		List<ProxyReference> listServices = new ArrayList<ProxyReference>();
		while (iterGroups.hasNext()) {
			InterfaceGroup ig = iterGroups.next();
			Set<ServiceReferenceExt> srSet = ig.getServiceReferences();
			Iterator<ServiceReferenceExt> iterServices = srSet.iterator();
			while (iterServices.hasNext()) {
				ServiceReferenceExt sr = iterServices.next();
				ProxyReference pr = new ProxyReference();
				pr
						.setProxyName(new QName(sr.getNamespace(), sr.getName()));
				if (sr.getAuthType() != null) {

					ClassificationValue[] clv = new ClassificationValue[1];
					clv[0] = new ClassificationValue();
					clv[0].setName(SOALocalSRPublisherImpl.AUTHENTICATION_TYPE_KEY
							.getLocalPart());
					clv[0].setCode(sr.getAuthType().getValue());
					ClassificationValuesMetaData cvmd = new ClassificationValuesMetaData();
					cvmd.setClassificationValue(clv);

					// A proxy with an authentication type gets exactly one context restriction,
					// under the authentication-type classification system, whose value is the auth
					// type value.
					ClassificationSystemKey csk = new ClassificationSystemKey();
					csk
							.setQname(SOALocalSRPublisherImpl.AUTHENTICATION_TYPE_KEY);

					ClassificationReference[] classRef = new ClassificationReference[1];
					classRef[0] = new ClassificationReference();
					classRef[0].setClassificationSystemKey(csk);
					classRef[0].setValue(sr.getAuthType().getValue());
					pr.setContextRestrictions(classRef);

				}
				listServices.add(pr);

			}
		}
		cg.setProxyReferences(listServices
				.toArray(new ProxyReference[listServices.size()]));

		// This must follow setProxyReferences because the helper reads the proxies from cg.
		addClassificationsProxyRestriction(cg, listClassifications);

		SrPublicationData classifications = new SrPublicationData();
		List<ClassificationType> listClass = new ArrayList<ClassificationType>();

		// Only the code and qname of each input classification are copied into new objects, while
		// the input group classifications are reused as they are.
		if (inCG.getClassifications() != null) {// if getclassif !=null

			// build and set cg classifications then set after adding
			// application and software component
			RootClassificationType root = new RootClassificationType();

			ClassificationType[] arrCl = new ClassificationType[inCG
					.getClassifications().getClassifications()
					.getClassification().length];
			ClassificationType[] originalArrCl = inCG.getClassifications()
					.getClassifications().getClassification();
			for (int i = 0; i < originalArrCl.length; i++) {
				arrCl[i] = new ClassificationType();
				arrCl[i].setCode(originalArrCl[i].getCode());
				arrCl[i].setQname(originalArrCl[i].getQname());
			}

			root.setClassification(arrCl);
			root.setGroupClassification(inCG.getClassifications()
					.getClassifications().getGroupClassification());
			classifications.setClassifications(root);

			// Input entries whose qname matches the application-name or software-component key in
			// both local part and namespace are dropped, so that the values derived below replace
			// them rather than duplicate them.
			for (ClassificationType cl : arrCl) {
				if (!(cl.getQname().getLocalPart().equals(
						SOALocalSRPublisherImpl.APPLICATION_NAME_KEY
								.getLocalPart()) && cl.getQname()
						.getNamespaceURI().equals(
								SOALocalSRPublisherImpl.APPLICATION_NAME_KEY
										.getNamespaceURI()))
						&& !(cl
								.getQname()
								.getLocalPart()
								.equals(
										SOALocalSRPublisherImpl.SOFTWARE_COMPONENT_KEY
												.getLocalPart()) && cl
								.getQname()
								.getNamespaceURI()
								.equals(
										SOALocalSRPublisherImpl.SOFTWARE_COMPONENT_KEY
												.getNamespaceURI()))) {
					listClass.add(cl);
				}
			}
		}
		// add on top of existing classifications the application and swc
		ClassificationType clt = new ClassificationType();
		// The application-name code is the consumer group's key namespace, and the
		// software-component code is derived from that same namespace.
		clt.setQname(SOALocalSRPublisherImpl.APPLICATION_NAME_KEY);
		clt.setCode(inCG.getInfo().getId().getKeyNamespace());
		listClass.add(clt);// keep information about cg composite application

		ClassificationType clt1 = new ClassificationType();
		clt1.setQname(SOALocalSRPublisherImpl.SOFTWARE_COMPONENT_KEY);
		String cgNamespace = inCG.getInfo().getId().getKeyNamespace();
		clt1.setCode(ServiceUtils.getCompositeApplicationName(cgNamespace));

		listClass.add(clt1);

		GroupClassificationType[] grcl = null;
		if (classifications.getClassifications() != null) {
			grcl = classifications.getClassifications()
					.getGroupClassification();
		}

		// Input groups are appended to the caller's list, except a software-components group with
		// the same qname, which is replaced by the fresh one built below.
		if (grcl != null) {

			for (GroupClassificationType grtype : grcl) {
				if (!(grtype
						.getQname()
						.getLocalPart()
						.equals(
								SOALocalSRPublisherImpl.SOFTWARE_COMPONENTS_GROUP_KEY
										.getLocalPart()) && grtype
						.getQname()
						.getNamespaceURI()
						.equals(
								SOALocalSRPublisherImpl.SOFTWARE_COMPONENTS_GROUP_KEY
										.getNamespaceURI()))) {
					groupClassifications.add(grtype);
				}
			}
		}
		GroupClassificationType grtype = new GroupClassificationType();
		grtype.setQname(SOALocalSRPublisherImpl.SOFTWARE_COMPONENTS_GROUP_KEY);
		// Slot 0 holds the application-name entry and slot 1 the software-component entry.
		// Matching here uses only the local part, so a surviving input entry with the same local
		// part but another namespace could also match; the two derived entries come last in
		// listClass, though, so they overwrite any such match.
		ClassificationType[] arrClt = new ClassificationType[2];
		for (ClassificationType clt2 : listClass) {
			if (clt2.getQname().getLocalPart().equals(
					SOALocalSRPublisherImpl.APPLICATION_NAME_KEY
							.getLocalPart())) {
				arrClt[0] = clt2;
			}
			if (clt2.getQname().getLocalPart().equals(
					SOALocalSRPublisherImpl.SOFTWARE_COMPONENT_KEY
							.getLocalPart())) {
				arrClt[1] = clt2;
			}
		}
		grtype.setClassification(arrClt);
		groupClassifications.add(grtype);

		// The root is rebuilt from the filtered classifications plus the two derived ones. Its
		// groups are the whole groupClassifications list, including any entries the caller had
		// already put there.
		RootClassificationType rct = new RootClassificationType();
		rct.setClassification(listClass.toArray(new ClassificationType[listClass
				.size()]));
		rct.setGroupClassification(groupClassifications
				.toArray(new GroupClassificationType[groupClassifications
						.size()]));
		// reset classifications properly
		classifications.setClassifications(rct);

		ClassificationType[] cl = classifications.getClassifications()
				.getClassification();
		// Each classification yields one metadata entry with a single value named by its local
		// part. The application-name and software-component entries are marked onlyOnce and get no
		// plain reference, so they reach the registry only through the group. For example, one
		// input classification plus the two derived ones gives three metadata entries but one
		// reference.
		ClassificationSystemMetaData[] cgClassifications = new ClassificationSystemMetaData[cl.length];
		List<ClassificationReference> listcr = new ArrayList<ClassificationReference>();
		for (int i = 0; i < cl.length; i++) {
			boolean appsc = false;
			if (cl[i].getQname().getLocalPart().equals(
					SOALocalSRPublisherImpl.APPLICATION_NAME_KEY.getLocalPart())
					&& cl[i].getQname().getNamespaceURI().equals(
							SOALocalSRPublisherImpl.APPLICATION_NAME_KEY
									.getNamespaceURI())) {
				appsc = true;
			}
			if (cl[i].getQname().getLocalPart().equals(
					SOALocalSRPublisherImpl.SOFTWARE_COMPONENT_KEY
							.getLocalPart())
					&& cl[i].getQname().getNamespaceURI().equals(
							SOALocalSRPublisherImpl.SOFTWARE_COMPONENT_KEY
									.getNamespaceURI())) {
				appsc = true;
			}

			cgClassifications[i] = new ClassificationSystemMetaData();
			cgClassifications[i].setQname(cl[i].getQname());
			ClassificationValue[] clv = new ClassificationValue[1];
			clv[0] = new ClassificationValue();
			clv[0].setName(cl[i].getQname().getLocalPart());
			clv[0].setCode(cl[i].getCode());
			ClassificationValuesMetaData cvmd = new ClassificationValuesMetaData();
			cvmd.setClassificationValue(clv);
			cgClassifications[i].setClassificationValues(cvmd);
			cgClassifications[i].setReadOnly(false);
			if (!appsc) {
				cgClassifications[i].setOnlyOnce(false);
			} else {
				cgClassifications[i].setOnlyOnce(true);
			}
			cgClassifications[i].setType(new BigInteger("0"));
			cgClassifications[i].setDescription("");
			listClassifications.add(cgClassifications[i]);

			if (!appsc) {// if it is not application name tag or software components tag
				ClassificationSystemKey csk = new ClassificationSystemKey();
				csk.setQname(cl[i].getQname());
				ClassificationReference cr = new ClassificationReference();
				cr.setClassificationSystemKey(csk);
				cr.setValue(cl[i].getCode());
				listcr.add(cr);
			}

		}

		// One reference group is built per entry in groupClassifications, and each member
		// classification becomes a reference carrying its qname and code. Each group's
		// classification array is read without a null check; the software-components group always
		// has two slots.
		ClassificationReferenceGroup[] grcr = new ClassificationReferenceGroup[groupClassifications
				.size()];
		for (int i = 0; i < groupClassifications.size(); i++) {
			ClassificationSystemKey csk = new ClassificationSystemKey();
			csk.setQname(groupClassifications.get(i).getQname());
			grcr[i] = new ClassificationReferenceGroup();
			grcr[i].setClassificationSystemKey(csk);
			ClassificationReference[] arrClRef = new ClassificationReference[groupClassifications
					.get(i).getClassification().length];
			for (int j = 0; j < groupClassifications.get(i)
					.getClassification().length; j++) {
				arrClRef[j] = new ClassificationReference();
				ClassificationSystemKey cskref = new ClassificationSystemKey();
						cskref.setQname(groupClassifications.get(i)
								.getClassification()[j].getQname());
				arrClRef[j].setClassificationSystemKey(cskref);
				arrClRef[j].setValue(groupClassifications.get(i)
						.getClassification()[j].getCode());
			}
			grcr[i].setClassificationReferences(arrClRef);
		}
		Classifications cgClassif = new Classifications();
		cgClassif.setClassificationReferences(listcr
				.toArray(new ClassificationReference[listcr.size()]));
		cgClassif.setClassificationReferenceGroups(grcr);
		cg.setClassifications(cgClassif);
		
		/*
		 * Add Logical System value and Restriction as ClassificationSystems
		 * and References
		 */
		ClassificationSystemValue[] arrRestriction = inCG.getLogicalSystem()
				.getContextRestriction();
		 // Logical system values are collected first and restrictions after them. Values may be
		 // null, but the restriction array is iterated without a check, so it must be present.
		 ClassificationSystemValue[] arrValue = inCG
		 .getLogicalSystem().getValue();
		 List<ClassificationSystemValue> listLD = new ArrayList<ClassificationSystemValue>();
				 
				
		 if (arrValue!=null && arrValue.length > 0) {
			 
			 for (ClassificationSystemValue csv : arrValue) {
				 listLD.add(csv);
			 }
		 }
		 for (ClassificationSystemValue csv : arrRestriction) {
				listLD.add(csv);
			}
		 // Every value and restriction becomes a metadata entry that cannot be changed, may
		 // repeat, and has one value named by its local name.
		 ClassificationSystemMetaData[] csm = new ClassificationSystemMetaData[listLD.size()];
		 for (int i=0; i<listLD.size(); i++) {
			 csm[i] = new ClassificationSystemMetaData();
			 csm[i].setQname(new QName(listLD.get(i).getNamespace(), listLD.get(i).getName()));
			 csm[i].setDescription("");
			 csm[i].setType(new BigInteger("0"));
			 csm[i].setReadOnly(false);
			 csm[i].setOnlyOnce(false);
			 ClassificationValue[] cv = new ClassificationValue[1];
			 cv[0] = new ClassificationValue();
			 cv[0].setCode(listLD.get(i).getCode());
			 cv[0].setName(listLD.get(i).getName());
			 ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();
			 cvm.setClassificationValue(cv);
			 csm[i].setClassificationValues(cvm);
			 
			 listClassifications.add(csm[i]);
		
		 }
		
		 // A logical destination is set only when there is at least one value or restriction. Only
		 // the last value becomes its classification value; for example, values [A, B] give B.
		 // Each restriction becomes one context restriction.
		 if (csm.length>0) {
			 LogicalDestination ld = new LogicalDestination();
			 ClassificationReference crLDValue = new ClassificationReference();
			 if (arrValue!=null && arrValue.length>0) {
			 ClassificationSystemKey cskLDValue = new ClassificationSystemKey();
			 cskLDValue.setQname(new QName(arrValue[arrValue.length-1].getNamespace(), arrValue[arrValue.length-1].getName()));
			 crLDValue.setClassificationSystemKey(cskLDValue);
			 crLDValue.setValue(arrValue[arrValue.length-1].getCode());
			 ld.setClassificationValue(crLDValue);
			 }
			 ClassificationReference[] crLDRestriction = new ClassificationReference[arrRestriction.length];
			 if (arrRestriction.length>0) {
				 for (int i=0; i<arrRestriction.length; i++) {
					 ClassificationSystemKey cskLDRestriction = new ClassificationSystemKey();
					 cskLDRestriction.setQname(new QName(arrRestriction[i].getNamespace(), arrRestriction[i].getName()));
					 crLDRestriction[i] = new ClassificationReference();
					 crLDRestriction[i].setClassificationSystemKey(cskLDRestriction);
					 crLDRestriction[i].setValue(arrRestriction[i].getCode());
				 }
				 ld.setContextRestrictions(crLDRestriction);
			 }
			 cg.setLogicalDestination(ld);
		 }
		 
		 cg.setMultipleSystems(false);
		 
		return cg;

	}

	/**
	 * For each proxy that has context restrictions, one metadata entry is added per restriction,
	 * with both the value name and the code set to the reference value. This differs from
	 * getConsumerGroup, which names values by their local part. A null group or a null proxy array
	 * adds nothing.
	 */
	private static void addClassificationsProxyRestriction(ConsumerGroup cg,
			List<ClassificationSystemMetaData> listClassifications) {
		if (cg != null) {
			ProxyReference[] arrProxies = cg.getProxyReferences();
			if (arrProxies != null) {
				for (ProxyReference proxy : arrProxies) {
					ClassificationReference[] arrRef = proxy
							.getContextRestrictions();
					if (arrRef != null) {
						ClassificationSystemMetaData[] prRestrictions = new ClassificationSystemMetaData[arrRef.length];

						for (int i = 0; i < arrRef.length; i++) {
							prRestrictions[i] = new ClassificationSystemMetaData();
							prRestrictions[i].setQname(arrRef[i]
									.getClassificationSystemKey().getQname());
							ClassificationValue[] clv = new ClassificationValue[1];
							clv[0] = new ClassificationValue();
							clv[0].setName(arrRef[i].getValue());
							clv[0].setCode(arrRef[i].getValue());
							ClassificationValuesMetaData cvmd = new ClassificationValuesMetaData();
							cvmd.setClassificationValue(clv);
							prRestrictions[i]
									.setClassificationValues(cvmd);
							prRestrictions[i].setReadOnly(false);
							prRestrictions[i].setOnlyOnce(false);
							prRestrictions[i].setType(new BigInteger("0"));
							prRestrictions[i].setDescription("");
							
							listClassifications.add(prRestrictions[i]);
						}
					}
				}

			}
		}
	}

}
