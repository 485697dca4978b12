/*
 * Static helpers that build classification objects from parallel arrays and search arrays of
 * ClassificationReference for a stored value. The array builders pair entries by index, and all
 * but the metadata builder throw IllegalArgumentException before allocating when the lengths
 * differ. Lookups scan in order, return the first match's value, and fall back to BLANK_VALUE when
 * nothing matches. A malformed URI string is logged through LOCATION and skipped, never thrown.
 * The only shared state is that logger, so the methods can be called in any order.
 */
package com.sap.esi.uddi.sr;

import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationSystemMetaData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationValue;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationValuesMetaData;
import com.sap.esi.esp.lib.mass.deploy.ClassificationSystemValue;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.namespace.QName;

/**
 * A factory class used to create objects (using a single method call) that demand some preliminary initialization (passing arguments to a sophisticated constructor). 
 * 
 * Provides helper methods that:
 * <ul>
 * <li>Create single and arrays of objects. Initialize them with values passed as a parameters.</li>
 * <li>Find a value from a collection of objects by a key.</li>
 * </ul>
 * 
 */
public class ClassificationFactory {
    
    /**
     * Records failures to parse a uddiKey string as a URI: debug level during lookups, error level
     * when building a key.
     */
    private static final Location LOCATION = Location.getLocation(ClassificationFactory.class);
    
    /**
     * A class-scope field representing a blank value - an empty String.
     */
    public static final String BLANK_VALUE = "";
    
    /**
     * A class-scoped field representing a comma - ",".
     */
    public static final String COMMA_SEPARATOR = ",";
    
    /**
     * Builds one reference per index, so configNames[i] pairs with values[i]; two names and two
     * values give two references. Each key carries only a QName, because the uddiKey passed on is
     * null and is never set.
     */
    public static ClassificationReference[] createClassificationReference(QName[] configNames, String[] values){
        
        // Checking lengths first means a mismatch fails before any reference is built; a null
        // array fails earlier, with NullPointerException on length.
        if(configNames.length != values.length){
            throw new IllegalArgumentException("The length of the configNames and values arguments must be equal");
        }
        
        ClassificationReference[] classificationReferences = new ClassificationReference[configNames.length];
        
        for(int i=0; i < configNames.length; i++){
            classificationReferences[i] = new ClassificationReference();
            ClassificationSystemKey key = createClassificationSystemKey(configNames[i], null);
            classificationReferences[i].setClassificationSystemKey(key);
            classificationReferences[i].setValue(values[i]);
        }
        
        return classificationReferences;
    }
    
    /**
     * Wraps the references from createClassificationReference, so a length mismatch there
     * propagates from here too.
     */
    public static Classifications createClassifications(QName[] configNames, String[] values){
        Classifications classifications = new Classifications();
        ClassificationReference[] classificationReferences = createClassificationReference(configNames, values);
        classifications.setClassificationReferences(classificationReferences);
        
        return classifications;
    }
    
    /**
     * Linear scan in array order, so with duplicate QNames the earlier entry wins. A reference
     * whose key has no QName never matches, since QName.equals(null) is false.
     */
    public static String findValueByClassificationSystemKeyQName(ClassificationReference[] classificationReferences, QName name){
        
        for(ClassificationReference ref : classificationReferences) {
            if(name.equals(ref.getClassificationSystemKey().getQname())){
                return ref.getValue();
            }
        }
        
        // Reached for an empty array or when no key matches; callers can't tell this apart from a
        // stored empty value.
        return BLANK_VALUE; 
    }
    
    /**
     * Parses uddiKey again on every iteration and compares it with URI.equals to each key's URI; a
     * key with no URI never matches. For an empty array nothing is parsed, so nothing is logged.
     */
    public static String findValueByClassificationSystemUddiKey(ClassificationReference[] classificationReferences, String uddiKey){
        
        for(ClassificationReference ref : classificationReferences){
            URI expectedUri;
            try {
                expectedUri = new URI(uddiKey);
                
                if(!expectedUri.equals(ref.getClassificationSystemKey().getUddiKey())){
                    continue;
                } else {
                    return ref.getValue();
                }
            } catch (URISyntaxException uriSyntaxException) {
                LOCATION.debugT(String.format("The uddiKey argument is not in a valid URI format. uddiKey will be set to null"));
                LOCATION.traceThrowableT(Severity.DEBUG, uriSyntaxException.getMessage(), uriSyntaxException);
            }
            
        }
        
        return BLANK_VALUE;
    }
    
    /**
     * Either argument may be null, and a null argument leaves that field unset. A malformed
     * uddiKey is logged at error level and the key is returned with only the QName.
     */
    public static ClassificationSystemKey createClassificationSystemKey(QName name, String uddiKey){
        ClassificationSystemKey key = new ClassificationSystemKey();
        
        if(name != null){
            key.setQname(name);
        }
        
        if(uddiKey != null){
            try {
                key.setUddiKey(new URI(uddiKey));
            } catch (URISyntaxException uriSyntaxException) {
                LOCATION.errorT(String.format("The uddiKey argument is not in a valid URI format. uddiKey will be set to null"));
                LOCATION.traceThrowableT(Severity.ERROR, uriSyntaxException.getMessage(), uriSyntaxException);
            }
        }
        
        return key;
    }
    
    /**
     * classificationValueNames is indexed by the codes' positions and is not length-checked. It
     * needs at least as many entries as the codes; any extra names are ignored.
     */
    public static ClassificationSystemMetaData createClassificationSystemMetaData(String[] classificationValueCodes,
                                                                                  String[] classificationValueNames,
                                                                                  QName name, 
                                                                                  String bigIntValue, 
                                                                                  boolean isOnlyOnce, 
                                                                                  boolean isReadOnly){
        ClassificationSystemMetaData csm = new ClassificationSystemMetaData();
        
        ClassificationValue[] values = new ClassificationValue[classificationValueCodes.length];
        
        for(int i = 0; i < values.length; i++){
            values[i] = createClassificationValue(classificationValueCodes[i], classificationValueNames[i]);
        }
        
        ClassificationValuesMetaData cvm = new ClassificationValuesMetaData();
        
        cvm.setClassificationValue(values);
        
        csm.setClassificationValues(cvm);
        csm.setQname(name);
        // bigIntValue is parsed as a decimal integer, so "1" sets type 1; non-numeric text throws
        // NumberFormatException after the values have been built.
        csm.setType(new BigInteger(bigIntValue));
        csm.setOnlyOnce(isOnlyOnce);
        csm.setReadOnly(isReadOnly);
        
        return csm;
    }
    
    public static ClassificationValue createClassificationValue(String code, String name){
        ClassificationValue value = new ClassificationValue();
        value.setCode(code);
        value.setName(name);
        
        return value;
    }
    
    public static ClassificationType createClassificationType(String code, QName name){
        ClassificationType classificationType = new ClassificationType();
        classificationType.setCode(code);
        classificationType.setQname(name);
        
        return classificationType;
    }
    
    /**
     * Same index pairing and up-front length check as createClassificationReference, each type
     * built by createClassificationType.
     */
    public static ClassificationType[] createClassificationTypes(String[] codes, QName[] names){
        
        if(codes.length != names.length){
            throw new IllegalArgumentException("The length of the codes and names arguments must be equal");
        }
        
        ClassificationType[] classificationTypes = new ClassificationType[codes.length];
        
        for(int i=0; i < classificationTypes.length; i++){
            classificationTypes[i] = createClassificationType(codes[i], names[i]);
        }
        
        return classificationTypes;
    }
    
    public static ClassificationSystemValue createClassificationSystemValue(String name, String namespace, String code){
        ClassificationSystemValue value = new ClassificationSystemValue();
        value.setName(name);
        value.setNamespace(namespace);
        value.setCode(code);
        
        return value;
    }
    
    public static ClassificationSystemValue[] createClassificationSystemValues(String[] nameArray,
                                                                               String[] namespaceArray, 
                                                                               String[] codeArray){
        
        // Comparing names to namespaces and namespaces to codes is enough to make all three
        // lengths equal; lengths 2, 2 and 3 fail the second test and throw.
        if(nameArray.length != namespaceArray.length || namespaceArray.length != codeArray.length){
            throw new IllegalArgumentException("The length of the nameArray, namespaceArray and codeArray arguments must be equal");
        }
        
        ClassificationSystemValue[] values = new ClassificationSystemValue[nameArray.length];
        
        for(int i = 0; i < values.length; i++){
            values[i] = createClassificationSystemValue(nameArray[i], namespaceArray[i], codeArray[i]);
        }
        
        return values;
    }
}
