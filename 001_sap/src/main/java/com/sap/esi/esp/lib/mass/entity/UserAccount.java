/*
 * Holds a user account's security properties (credentials and keystore references), its object
 * info and a single connectivity type, and converts the account to and from an XML "soa-user"
 * element. Whenever the connectivity type is unset, the getters report WS. The
 * connectivity-specific accessors expose one shared property array whatever type is asked for.
 * check validates the info and the properties, and for WS accounts it rewrites the array so that
 * it carries AuthenticationMethod entries derived from the credentials present. Callers that need
 * those derived entries must run check before reading getFeatures.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.DomHelper;
import com.sap.esi.esp.lib.mass.SOAConnectivitySpecificObject;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents SOA user account (account). Provides some additional methods to access its properties. 
 * Can store credentials/accountFeatures and other information. 
 *
 */
public class UserAccount extends SOAObject implements SOAConnectivitySpecificObject {

	private static final long serialVersionUID = -7471797146081300784L;

	/**
	 * Security properties of the account: null until set or deserialized, and replaced by a new
	 * array each time check runs on a WS account.
	 */
	private Property[] features;

	/**
	 * Null means unset; the getters then report "WS" instead of null.
	 */
	private String connectivityType;

	public String getConnectivityType() {
		if (connectivityType==null)
			return "WS";
		return connectivityType;
	}
	public void setConnectivityType(String connectivityType) {
		this.connectivityType = connectivityType;
	}
	public Property[] getFeatures() {
		return features;
	}

	@Deprecated
	public void setFeatures(Property[] features) {
		this.features = features;
	}

	/**
	 * Always returns exactly one element: the stored type, or "WS" when none is stored.
	 */
	@Override
	public String[] getConnectivityTypes() {
		if (connectivityType==null)
			return new String[] {"WS"};
		return new String[] {connectivityType};
	}

	/**
	 * The argument is ignored, so every connectivity type sees the same features array.
	 */
	@Override
	public Property[] getProperties(String connectivityType) {
		return getFeatures();
	}

	/**
	 * Overwrites the single stored type, so a later call with another type replaces the earlier
	 * type and its properties instead of adding to them.
	 */
	@Override
	public void setProperties(String connectivityType, Property[] metaDataConnectionSettings){
		this.connectivityType = connectivityType;
		this.features = metaDataConnectionSettings;
	}

	@Override
	//we do not delete anything
	public void removeProperties(String connectivityType) {
	}

	/**
	 * With no stored type only the exact string "WS" matches, case-sensitively; once a type is
	 * stored the match ignores case, so "rfc" matches "RFC".
	 */
	@Override
	public boolean isConnectivityTypeSupported(String connectivityType) {

		if (this.connectivityType==null)
			return "WS".equals(connectivityType);

		return this.connectivityType.equalsIgnoreCase(connectivityType);
	}

	/**
	 * Maps WS and RFC to their account descriptors ignoring case, and any other type yields null.
	 * A null argument throws NullPointerException from equalsIgnoreCase.
	 */
	@Override
	public String getConnectivityDescriptor(String connectivityType) {
		if (connectivityType.equalsIgnoreCase("WS")) {
			return "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:WS:ACCOUNT";
		} else if (connectivityType.equalsIgnoreCase("RFC")) {
			return "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:RFC:ACCOUNT";
		}
		return null;
	}

	@Override
	public SOAObject cloneSOA() {
		UserAccount result = new UserAccount();		
		result.setInfo(getInfo().cloneSOA());
		result.setFeatures(cloneProperties(features));	
		// Copying through the getter turns an unset type into an explicit "WS" in the clone.
		result.setConnectivityType(getConnectivityType());
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("UserAccount{");
		sb.append(super.toString()).append('\'');
		sb.append(getConnectivityType()).append('\'');
		sb.append("features=").append(features == null ? null : Arrays.asList(features));
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Requires object info and a non-empty features array; for WS accounts it also enforces the
	 * credential pairing rules and then rebuilds the features.
	 */
	@Override
	public void check() throws TechnicalException {
		final QName authenticationType = new QName("http://www.sap.com/webas/630/soap/features/authentication/",
				"AuthenticationMethod");
		final QName username = new QName("http://www.sap.com/webas/630/soap/features/authentication/",
				"AuthenticationMethod.Basic.Username");
		final QName password = new QName("http://www.sap.com/webas/630/soap/features/authentication/",
				"AuthenticationMethod.Basic.Password");
		final QName wsseKeystoreView = new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
				"OutgoingSignature.SigningKey.Keystore.View");
		final QName wsseKeystoreAlias = new QName("http://www.sap.com/webas/630/soap/features/transportguarantee/",
				"OutgoingSignature.SigningKey.Keystore.Alias");
		final QName httpsKeystoreView = new QName("http://www.sap.com/webas/630/soap/features/authentication/",
				"AuthenticationMethod.X509.Keystore.View");
		final QName httpsKeystoreAlias = new QName("http://www.sap.com/webas/630/soap/features/authentication/",
				"AuthenticationMethod.X509.Keystore.Alias");
		// Collects the rebuilt WS feature list; it stays unused for other connectivity types.
		final ArrayList<Property> allFeatures = new ArrayList<Property>();

		if (soaObjectInfo == null){
			throw new TechnicalException("Incorrect UID for instance of UserAccount. "+toString());
		}
		soaObjectInfo.check();
		if ((features == null) || (features.length == 0))
			throw new TechnicalException("Incorrect instance of UserAccount. No security properties are specified. "+toString());
		// Only WS accounts get the pairing checks and the rebuild; RFC and other types keep their
		// features as given.
		if (getConnectivityType().equalsIgnoreCase("WS")){
			boolean usernameExist = false, passwordExist = false, wsseKeyExist = false, wsseAliasExist = false, httpsKeyExist = false, httpsAliasExist = false;
			for (final Property feature : features) {
				if (feature.getName().equals(username))
					usernameExist = true;
				if (feature.getName().equals(password))
					passwordExist = true;
				if (feature.getName().equals(wsseKeystoreView))
					wsseKeyExist = true;
				if (feature.getName().equals(wsseKeystoreAlias))
					wsseAliasExist = true;			
				if (feature.getName().equals(httpsKeystoreView))
					httpsKeyExist = true;
				if (feature.getName().equals(httpsKeystoreAlias))
					httpsAliasExist = true;
			}
			// Username and password must appear together, but for keystores only a view without an
			// alias is rejected, and an alias alone passes.
			if (usernameExist && !passwordExist)
				throw new TechnicalException("Username is set, but password is empty. UserAccount - "+getInfo().getDisplayName());
			if (!usernameExist && passwordExist)
				throw new TechnicalException("Password is set, but username is empty. UserAccount - "+getInfo().getDisplayName());
			if (wsseKeyExist && !wsseAliasExist)
				throw new TechnicalException("WSSEKeystoreView is set, but WSSEKeystoreAlias is empty. UserAccount - "+getInfo().getDisplayName());
			if (httpsKeyExist && !httpsAliasExist)
				throw new TechnicalException("HTTPSKeystoreView is set, but HTTPSKeystoreAlias is empty. UserAccount - "+getInfo().getDisplayName());
			// Existing AuthenticationMethod entries are dropped first, so repeated calls do not
			// pile them up: a second run removes what the first added and appends the same set
			// again.
			for (final Property feature : features) {
				if (!feature.getName().equals(authenticationType))
					allFeatures.add(feature);
			}
			// Appends derived AuthenticationMethod entries in the order of the matching
			// properties. Example: {Username, Password, signing View, signing Alias} becomes those
			// four followed by sapsp:HTTPBasic, wsse:UsernameToken and wsse:X509v3. A duplicated
			// Username property yields duplicated entries.
			for (final Property feature : features) {
				if (feature.getName().equals(username)){
					allFeatures.add(new PropertyImpl(authenticationType, "sapsp:HTTPBasic"));
					allFeatures.add(new PropertyImpl(authenticationType, "wsse:UsernameToken"));
				}
				if (feature.getName().equals(wsseKeystoreView)){
					allFeatures.add(new PropertyImpl(authenticationType, "wsse:X509v3"));
				}	
				if (feature.getName().equals(httpsKeystoreView)){
					allFeatures.add(new PropertyImpl(authenticationType, "sapsp:HTTPX509"));
				}
			}
			features = allFeatures.toArray(new Property[allFeatures.size()]);
		}
	}

	/**
	 * Keeps only properties in the authentication namespace, in their original order, so
	 * transport-guarantee keystore settings are left out; a null array throws
	 * NullPointerException.
	 */
	public static Property[] getAccountFeatures(Property[] props){
		final ArrayList<Property> result = new ArrayList<Property>();
		for (int i=0; i<props.length; i++){
			final Property prop = props[i];
			if (prop.getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/authentication/"))
				result.add(prop);
		}
		return result.toArray(new Property[result.size()]);
	}

	/**
	 * Parses the stream, takes the first "soa-user" element under the root, and reads its info and
	 * its "features"/"feature" children. The connectivity type is not read, so the instance keeps
	 * the type it already had.
	 */
	@Override
	public void deserialize(InputStream inXmlStream) throws TechnicalException{

		Document userDocument = DomHelper.createDocument(inXmlStream);
		Element rootElement = userDocument.getDocumentElement();			 
		Element userElement = getFirstElement(rootElement,"soa-user");
		if (null==userElement) {
			throw new TechnicalException("XML file doesn't contain SOAObject of type USER_ACCOUNT.");
		}
		SOAObjectInfo info = new SOAObjectInfo();
		info.deserialize(userElement,SOAObjectType.USER_ACCOUNT);
		
		Element featuresElement=getFirstElement(userElement, "features");
		Property[] features=readFeatures(featuresElement,"feature");

		// Both fields are assigned only after all reading is done, so an exception thrown earlier
		// leaves the current info and features in place.
		setFeatures(features);
		setInfo(info);
	}
	/**
	 * Builds on the document made by the info's own serialize and appends a "features" element
	 * holding each feature; the connectivity type is not written.
	 */
	@Override
	public Document serialize() throws TechnicalException{		
		Document userDocument = getInfo().serialize("soa-user");

		Element rootElement = userDocument.getDocumentElement();			 
		Element userElement = getFirstElement(rootElement,"soa-user");

		Element featuresElement=userDocument.createElement("features");
		loadFeaturesElement(featuresElement, userDocument, getFeatures(), "feature");
		userElement.appendChild(featuresElement);
		return userDocument;		
	}
}
