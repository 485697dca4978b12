package com.sap.esi.esp.lib.mass.entity;

import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mass.DomHelper;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.xml.SOATransportHelper;
import com.sap.esi.esp.lib.mass.entity.xml.SoaConfigurationScenarioXMLLoader;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SoaConfigScenario;
import com.sap.esi.esp.lib.mass.resources.LogResourceAccessor;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.w3c.dom.Document;

/**
 * Class describes Configuration Scenario object: a set of assignments of source objects
 * (e.g. service definitions or service groups) to destination objects (e.g. profiles).
 * <p>
 * The scenario info has to be set before assignments are added, because new assignments
 * get an id built from the scenario key.
 * </p>
 *
 * @see ConfigurationElement
 */
public class ConfigurationScenario extends SOAObject {
    private static final long serialVersionUID = -1246232495238833018L;

    private static final Location LOCATION = Location.getLocation(ConfigurationScenario.class);
    private static final LogResourceAccessor logResourceAccessor = LogResourceAccessor.getResourceAccessor();

    private ConfigurationElement[] assignments;

    /**
     * Default scenario name.
     */
    public final static String DEFAULT_SCENARIO_NAME = "COMPOSITE_APPLICATIONS_CONFIGURATION_SCENARIO";

    /**
     * Id of the default configuration scenario.
     */
    public final static SOAObjectId DEFAULT_SCENARIO = new SOAObjectId(DEFAULT_SCENARIO_NAME,
            SOAObjectType.CONFIGURATION_SCENARIO);

    /**
     * Id of the default publish rule.
     */
    public final static SOAObjectId DEFAULT_PUBLISH_RULE = new SOAObjectId("SAP_DEFAULT_PUBLISH_ALL",
            SOAObjectType.PUBLISH_RULES_PROVIDER);

    /**
     * Returns configuration assignments.
     *
     * @return array of all configuration elements setup in the scenario
     * @see #setAssignments
     */
    public ConfigurationElement[] getAssignments() {
        return assignments;
    }    
    
    /**
     * Replaces the configuration assignments with the given array as it is,
     * without assigning ids or persistency status.
     *
     * @param asgn   new assignments array
     */
    public void replaceAssignments(ConfigurationElement[] asgn) {
        // No ids, statuses or log messages are assigned; null is accepted.
        this.assignments = asgn;
    }

    /**
     * Sets configuration elements equal to new assignments.
     * Assignments without {@link SOAObjectInfo} get one with the key, which consists of the
     * configuration scenario key and the latest assignment increment.
     * Persistency status of the given configuration elements becomes:
     * <p/>
     * <li>without info: {@link ConfigurationElement.PersistencyStatus#CREATED},
     * <li>with info and NULL status: {@link ConfigurationElement.PersistencyStatus#UNCHANGED},
     * <li>otherwise the status is kept.
     * <p/>
     *
     * @param ns new assignments for the scenario
     */
    public void simpleSetAssignments(ConfigurationElement[] ns) {
        //give new assignments an id, info and status:
        for (ConfigurationElement changed : ns) {
            // Needs the scenario info whenever an element has none. A null array throws
            // NullPointerException.
            if (changed.getInfo() == null) {
                SOAObjectId id = new SOAObjectId(getInfo().getId().getKey(), getAssignmentId(changed), SOAObjectType.CONFIGURATION_ELEMENT);
                SOAObjectInfo info = new SOAObjectInfo();
                info.setId(id);
                changed.setInfo(info);
                changed.setPersistencyStatus(ConfigurationElement.PersistencyStatus.CREATED);
            } else if (changed.getPersistencyStatus() == null) {
                changed.setPersistencyStatus(ConfigurationElement.PersistencyStatus.UNCHANGED);
            }
        }
        this.assignments = ns;
    }

    /**
     * Sets configuration elements equal to new assignments.
     * Assignments without info get one with the key, which consists of the
     * configuration scenario key and the latest assignment increment.
     * <p/>
     * Existing assignments which are not in the new array are marked as deleted.
     * Existing assignments matching a new one are marked as deleted or not deleted
     * according to the delete flag of the new one.
     * The remaining new assignments are added to the scenario.
     * The given array is modified by this method.
     * @param newAssignments new assignments for the scenario
     */
    public void setAssignments(ConfigurationElement[] newAssignments) {
    	
    	// Every info-less entry gets a key before matching, so the counter advances even for
    	// entries that later match an existing one and are dropped.
    	for (ConfigurationElement changed : newAssignments) {
        	if (changed.getInfo() == null) {
            	SOAObjectId id = new SOAObjectId(getInfo().getId().getKey(),
            			getAssignmentId(changed), 
            			SOAObjectType.CONFIGURATION_ELEMENT);
            	SOAObjectInfo info = new SOAObjectInfo();
            	info.setId(id);
            	changed.setInfo(info);
            	changed.setPersistencyStatus(ConfigurationElement.PersistencyStatus.CREATED);
        	} else if (changed.getPersistencyStatus() == null) {
            	changed.setPersistencyStatus(ConfigurationElement.PersistencyStatus.UNCHANGED);
        	}
    	}

        // On the first call the array is taken as it is, with no matching, and every entry is
        // logged as added.
        if (assignments == null) {
            this.assignments = newAssignments;
            for (ConfigurationElement assignment: newAssignments) {
                logInfoOnAddDelAssignment(assignment, true);
            }
            return;
        }        
        
        //first modify all existing assignments:
        for (int i = 0; i < assignments.length; i++) {
            // Set once a matching new assignment is found. An existing assignment left without a
            // match is marked deleted below.
            boolean isDeleted = false;
            for (int j = 0; j < newAssignments.length; j++) {
                // Equal means unchanged: the existing entry stays as it is. The new entry is
                // nulled so it is neither appended later nor matched against another existing
                // assignment.
                if (assignments[i].equals(newAssignments[j])) {
                    //nothing has been changed in this assignment..
                    isDeleted = true;
                    newAssignments[j] = null;
                    break;
                } else if (assignments[i].simpleEquals(newAssignments[j])) {
                	isDeleted = true;
                    // Same assignment with changes: the stored object is kept and takes the new
                    // delete flag. If it is kept, its processing state goes back to INITIAL so it
                    // is processed again.
                    if (newAssignments[j].getInfo().getId().getDelete()) {
                    	assignments[i].getInfo().getId().setDelete(true);    //mark assignment as deleted!
                        logInfoOnAddDelAssignment(assignments[i], false);
                    } else {
                        //not deleted, something has been changed in this assignment..
                        assignments[i].getInfo().getId().setDelete(false);    //make sure the flag is not set!
                        assignments[i].getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.INITIAL);
                        logInfoOnAddDelAssignment(assignments[i], true);
                    }
                    newAssignments[j] = null;
                    break;
                }
            }
            if (!isDeleted) {
            	assignments[i].getInfo().getId().setDelete(true);    //mark assignment as deleted!
            	logInfoOnAddDelAssignment(assignments[i], false);
            }
        }
        
        //add the rest assignments, which did not match existing ones:
        Set<ConfigurationElement> newlyCreatedAssignments = new HashSet<ConfigurationElement>();
        // Unmatched entries go through a HashSet, so entries equal under equals collapse into one.
        // They are appended in set iteration order, not input order.
        for (ConfigurationElement newAssignment : newAssignments) {
            if (newAssignment != null) {
                newlyCreatedAssignments.add(newAssignment);
            }
        }
        // The array grows only when something new remains; existing entries keep their indexes.
        if (newlyCreatedAssignments.size() > 0) {
            ConfigurationElement[] updatedAssignments = new ConfigurationElement[assignments.length + newlyCreatedAssignments.size()];
            System.arraycopy(assignments, 0, updatedAssignments, 0, assignments.length);
            int index = assignments.length;
            
            for (ConfigurationElement newAssignment : newlyCreatedAssignments) {
                updatedAssignments[index++] = newAssignment;
                logInfoOnAddDelAssignment(newAssignment, true);
            }
            assignments = updatedAssignments;
        }
    }

    /**
     * Add assignment in the configuration scenario. The method assigns proper SOAObjectInfos(if assignment info is null)
     * with the key, which consists of the configuration scenario key and the latest assignment increment.
     *
     * @param assign assignment to be added to the scenario
     * @see ConfigurationElement
     * @see #newAssignment
     */
    public void addAssignment(ConfigurationElement assign) {
        // Only info-less assignments get CREATED status; others keep theirs. Duplicates are not
        // checked.
        if (assign.getInfo() == null) {
            assign.setPersistencyStatus(ConfigurationElement.PersistencyStatus.CREATED);
            SOAObjectInfo info = new SOAObjectInfo();
            SOAObjectId id = new SOAObjectId(getInfo().getId().getKey(), getAssignmentId(assign), SOAObjectType.CONFIGURATION_ELEMENT);
            info.setId(id);
            assign.setInfo(info);
        }
        if (assignments == null) {
            assignments = new ConfigurationElement[]{assign};
        } else {
            ConfigurationElement[] ns = new ConfigurationElement[assignments.length + 1];
            System.arraycopy(assignments, 0, ns, 0, assignments.length);
            ns[assignments.length] = assign;
            assignments = ns;
        }
        logInfoOnAddDelAssignment(assign, true);
    }

    /**
     * Creates simple empty assignment with an id in this scenario and status CREATED.
     * The assignment is not added to the scenario.
     *
     * @return not configured assignment object
     * @see #addAssignment(ConfigurationElement)
     */
    public ConfigurationElement newAssignment() {
        ConfigurationElement ret = new ConfigurationElement();
        // Needs the scenario info to be set.
        SOAObjectId id = new SOAObjectId(getInfo().getId().getKey(), getAssignmentId(ret), SOAObjectType.CONFIGURATION_ELEMENT);
        SOAObjectInfo info = new SOAObjectInfo();
        info.setId(id);
        ret.setInfo(info);
        ret.setPersistencyStatus(ConfigurationElement.PersistencyStatus.CREATED);
        return ret;
    }

    /**
     * Creates default configuration scenario object for composite application service definitions.
     * The default scenario is hidden and has no assignments.
     *
     * @return default configuration scenario
     */
    public static ConfigurationScenario createDefaultScenario() {
        ConfigurationScenario scenario = new ConfigurationScenario();

        //create default scenario id and info:
        SOAObjectId defScenarioId = new SOAObjectId(DEFAULT_SCENARIO_NAME, SOAObjectType.CONFIGURATION_SCENARIO);
        SOAObjectInfo defInfo = new SOAObjectInfo();
        defInfo.setId(defScenarioId);
        defInfo.setDescription(DEFAULT_SCENARIO_NAME);
        defInfo.setDisplayName(DEFAULT_SCENARIO_NAME);
        defInfo.setIsHiddenObject(true);
        defInfo.setIsSystemObject(false);
        scenario.setInfo(defInfo);

        // An empty array rather than null, so check passes and a later setAssignments merges
        // instead of taking its array as it is. Info is set first because keys are built from it.
        scenario.simpleSetAssignments(new ConfigurationElement[0]);

        return scenario;
    }

    /**
     * Remove assignment from the configuration scenario.
     * The first matching assignment which is not yet deleted is marked as deleted.
     *
     * @param assign assignment to be removed from the scenario
     * @see ConfigurationElement
     */
    public void removeAssignment(ConfigurationElement assign) {
        if (assignments == null) return;
        if (assign == null) return;
        for (int j = 0; j < assignments.length; j++) {
            // Deleted entries are skipped, so repeated removes mark the next live match each time.
            if (assignments[j].getInfo().getId().getDelete()) { //do nothing!
                continue;
            } else if (assignments[j].simpleEquals(assign)) {
                //mark assignment as deleted!
            	assignments[j].getInfo().getId().setDelete(true);
            	// An entry still CREATED keeps that status and only gets the delete flag; any
            	// other entry becomes DELETED.
            	if (!ConfigurationElement.PersistencyStatus.CREATED.equals(assignments[j].getPersistencyStatus()))
            	{
            		assignments[j].setPersistencyStatus(ConfigurationElement.PersistencyStatus.DELETED);
            	}
                // The message is built from the passed assignment, not from the stored one.
                logInfoOnAddDelAssignment(assign, false);
                break;
            }
        }
    }

    /**
     * Update assignment 'oldAssign' with the new one.
     * This method simply calls #removeAssignment() and #addAssignment().
     *
     * @param oldAssign old assignment
     * @param newAssign new assignment to replace 'oldAssign'
     * @see #removeAssignment
     * @see #addAssignment
     */
    public void updateAssignment(ConfigurationElement oldAssign, ConfigurationElement newAssign) {
        // With no assignments nothing happens and newAssign is not added. Otherwise newAssign is
        // added even when nothing matched oldAssign.
        if (assignments == null) return;
        removeAssignment(oldAssign);
        addAssignment(newAssign);
    }

    /**
     * Returns String representation of the configuration scenario.
     */
    public String toString() {
        return "ConfigurationScenario{" +
                (assignments == null ? 0 : assignments.length) + " assignments. " + super.toString() +
                "\n  " + "elements=" + (assignments == null ? null : Arrays.asList(assignments)) +
                '}';
    }

    /**
     * @return  clone of the scenario object
     */
    public ConfigurationScenario cloneSOA() {
        // The counter is copied so the clone issues keys that continue this scenario's sequence.
        ConfigurationScenario ncr = new ConfigurationScenario();

        //clone scenario info and all SOAObjectIds:
        ncr.setInfo(getInfo().cloneSOA());

        //clone assignment counter:
        ncr.assignmentCount = assignmentCount;

        //clone assignments:
        if (assignments != null) {
            ConfigurationElement[] elem = new ConfigurationElement[assignments.length];
            for (int i = 0; i < elem.length; i++) {
                // Missing info is filled in on this scenario's own elements, keyed by array index,
                // before cloning. The counter is not used here.
                if (assignments[i].getInfo() == null) {
                    SOAObjectId id = new SOAObjectId(getInfo().getId().getKey(),
                            String.valueOf(i), SOAObjectType.CONFIGURATION_ELEMENT);
                    SOAObjectInfo info = new SOAObjectInfo();
                    info.setId(id);
                    assignments[i].setInfo(info);
                }
                elem[i] = assignments[i].cloneSOA();
            }
            // simpleSetAssignments keeps statuses and turns null ones into UNCHANGED, and logs
            // nothing, unlike setAssignments.
            ncr.simpleSetAssignments(elem);
        }

        if (logMessages != null) {
        	List<String> resultMessages = new ArrayList<String>(logMessages.size());
        	List<Object[]> resultLogArgs = new ArrayList<Object[]>(logArgs.size());
        	for (int i = 0; i < logMessages.size(); i++) {
        		resultMessages.add(logMessages.get(i));
        		
        		Object[] args = logArgs.get(i);
        		// Each args array is new, but it holds the same argument objects.
        		Object[] resultArgs = new Object[args.length];
        		resultLogArgs.add(resultArgs);
        		for (int j = 0; j < args.length; j++) {
        			resultArgs[j] = args[j]; 
        		}        		
        	}
        	
        	ncr.logMessages = resultMessages;
        	ncr.logArgs = resultLogArgs;
        }
        
        // The snapshot is shared by reference, not cloned.
        ncr.originalSnapshot = this.originalSnapshot;
        return ncr;
    }

    public void check() throws TechnicalException {
        // An empty assignments array passes; only a null one is rejected.
        if (this.soaObjectInfo == null || assignments == null) {
            throw new TechnicalException(toString());
        }
        this.soaObjectInfo.check();

        for (ConfigurationElement assignment : assignments) {
            if (assignment.getSourceObject() == null) {
                throw new TechnicalException("Assignment in configuration scenario should have NOT NULL source object, " +
                        "i.e. service definition or service group object should be specified. " +
                        "This requirement is not fulfilled in scenario " + soaObjectInfo.getId().getKey() + ", " +
                        "assignment : " + assignment);
            }

            // The destination is optional. When given it needs a key and a type, and a PROFILE
            // destination must have no key namespace.
            if (assignment.getDestinationObject() != null) {
                SOAObjectQuery objectQuery = assignment.getDestinationObject();
                if (objectQuery.getKey() == null) {
                    throw new TechnicalException("Assignment in configuration scenario should have NOT NULL key of the destination object, " +
                            "i.e. destination template or profile name should be specified. " +
                            "This requirement is not fulfilled in scenario " + soaObjectInfo.getId().getKey() + ", " +
                            "assignment : " + assignment);
                }
                if (objectQuery.getType() == null) {
                    throw new TechnicalException("Assignment in configuration scenario should have NOT NULL type of the destination object, " +
                            "i.e. DESTINATION_TEMPLATE or PROFILE type should be specified. " +
                            "This requirement is not fulfilled in scenario " + soaObjectInfo.getId().getKey() + ", " +
                            "assignment : " + assignment);
                }
                if (objectQuery.getType() == SOAObjectType.PROFILE &&
                        objectQuery.getKeyNamespace() != null) {
                    throw new TechnicalException("If PROFILE type of assignment in configuration scenario should have NULL key namespace " +
                            "of the destination object, i.e. only profile name should be spacified without profile version. " +
                            "This requirement is not fulfilled in scenario " + soaObjectInfo.getId().getKey() + ", " +
                            "assignment : " + assignment);
                }
            }
        }
    }

    public void deserialize(InputStream xmlStream) throws TechnicalException {
        try {
            SoaConfigScenario soaScenario = SoaConfigurationScenarioXMLLoader.load(xmlStream);
            ConfigurationScenario obj = SOATransportHelper.convertToConfigurationScenario(soaScenario);
            // Info is set before the assignments because keys for info-less assignments are built
            // from the scenario key.
            this.setInfo(obj.getInfo());
            this.simpleSetAssignments(obj.getAssignments());
        } catch (TypeMappingException e) {
            throw new TechnicalException(e);
        } catch (IOException e) {
            throw new TechnicalException(e);
        }
    }

    public Document serialize() throws TechnicalException {
        try {
            SoaConfigScenario soaScenario = SOATransportHelper.convertToSoaConfigurationScenario(this);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            SoaConfigurationScenarioXMLLoader.store(soaScenario, stream);
            // The bytes written by store are parsed back into a DOM document.
            ByteArrayInputStream byteStream = new ByteArrayInputStream(stream.toByteArray());
            return DomHelper.createDocument(byteStream);
        } catch (TypeMappingException e) {
            throw new TechnicalException(e);
        } catch (IOException e) {
            throw new TechnicalException(e);
        }
    }

    public static ConfigurationScenario mapToAbapScenario(SOAConfigurationManager soaConfigurationManager,
                                                          ServiceReferenceExt srvRef,
                                                          String sysConnName,
                                                          String profileName) throws TechnicalException {
        // The scenario key is the service reference name upper-cased with Locale.ENGLISH, so it
        // does not depend on the default locale. The source object keeps the original case.
        ConfigurationScenario result = new ConfigurationScenario();

        //create scenario id and info:
        SOAObjectId id = new SOAObjectId(srvRef.getName().toUpperCase(Locale.ENGLISH),
                SOAObjectType.CONFIGURATION_SCENARIO);
        SOAObjectInfo info = new SOAObjectInfo();
        info.setId(id);
        result.setInfo(info);

        SOAObjectQuery destObject;
        SOAObjectId srcObject;

        destObject = new SOAObjectQuery();
        destObject.setType(SOAObjectType.PROFILE);
        destObject.setKey(profileName);

        String name = srvRef.getName();
        String nameSpace = srvRef.getNamespace();

        srcObject = new SOAObjectId(nameSpace, name, SOAObjectType.SERVICE_DEFINITION);

        // newAssignment already gives the element an id, so addAssignment assigns no second key;
        // in this fresh scenario the key is "1".
        ConfigurationElement ce = result.newAssignment();
        ce.setSourceObject(srcObject);
        ce.setDestinationObject(destObject);

        result.addAssignment(ce);

        return result;
    }

    private void logInfoOnAddDelAssignment(ConfigurationElement assignment, boolean isAdd) {        
    	String configScenario = getInfo().getId().getKey();

        // A message is buffered only when info is enabled for the configuration category and a
        // destination is set. The source object must then be non-null.
        if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() && assignment.getDestinationObject() != null) {
            String message;
            Object[] args; 
            SOAObjectId sourceObjectId = assignment.getSourceObject();
            boolean isConsumer = sourceObjectId.getType() == SOAObjectType.CONSUMER_GROUP;
            // Default scenario messages take three arguments. Other scenarios add their own key as
            // the first argument.
            if (configScenario.equals(DEFAULT_SCENARIO_NAME)) {
            	args = new Object[] {
                    		sourceObjectId.getKey(), 
                    		assignment.getDestinationObject().getKey(),
                    		sourceObjectId.getKeyNamespace()
                    	};
            	
            	if (isConsumer)
            	{
            		if (isAdd) 
            		{
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"APPL_CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_ADD"); 
            		} else {
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"APPL_CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_DEL");
            		}            		
            	} else {
            		if (isAdd) 
            		{
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"APPL_CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_ADD"); 
            		} else {
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"APPL_CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_DEL");
            		}            		
            	}            	           		
                    	
            } else {
            	args = new Object[] {
	                    configScenario, 
	                    sourceObjectId.getKey(), 
	                    assignment.getDestinationObject().getKey(),
	                    sourceObjectId.getKeyNamespace()
                	};
            	if (isConsumer)
            	{
            		if (isAdd) 
            		{
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_ADD");
            		} else {
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"CONFIG_INFO_SCENARIO_MODIFILED_CONSUMER_DEL");
            		}            		
            	} else {
            		if (isAdd) 
            		{
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_ADD");
            		} else {
                		message =
                            logResourceAccessor.getMessageText(Locale.getDefault(),
                            		"CONFIG_INFO_SCENARIO_MODIFILED_PROVIDER_DEL");
            		}            		
            	}            	
            }
            
            // Messages are buffered in two parallel lists: logArgs at index i holds the arguments
            // of message i. Both lists are written out by logInfoOnUpdate.
            if (logMessages == null) {
            	logMessages = new ArrayList<String>();
            }
            
            if (logArgs == null) {
            	logArgs = new ArrayList<Object[]>();
            }
            
            logMessages.add(message);
            logArgs.add(args);
        }      
    }
    
    public void clearAssignments()
    {
    	// After this, check fails until assignments are set again, and the next setAssignments
    	// takes its array as it is.
    	this.assignments = null;
    }
    
    /**
     * Transient: after Java serialization these are null and are recreated when the next message
     * is buffered.
     */
    private transient List<String> logMessages;
    private transient List<Object[]> logArgs;
    
    /**
     * Writes the buffered messages in order, then empties both lists. Does nothing when nothing
     * was buffered.
     */
    public void logInfoOnUpdate() {
    	if (logMessages != null) {
    		for (int i = 0; i < logMessages.size(); i++) {
    			LOGManipulator.CATEGORY_CONFIGURATION.infoT(LOCATION, logMessages.get(i), logArgs.get(i));
    		}

    		logMessages.clear();
    		logArgs.clear();
    	}
    }
    
    private long assignmentCount;
    
    /**
     * Returns the next assignment key from this scenario's counter: a count of 4 becomes 5 and the
     * key "5". At Long.MAX_VALUE the counter stops growing and the key becomes the count, "#" and
     * the element's hash code, or a fresh Object's hash code when the element's is zero. From then
     * on keys differ only as far as those hashes differ.
     */
    private String getAssignmentId(ConfigurationElement element) {
    	String retval = null;
    	if (assignmentCount == Long.MAX_VALUE) {
    		retval = String.format("%s#%s", String.valueOf(assignmentCount), 
    				(element.hashCode() == 0) ? new Object().hashCode() : element.hashCode());
    	} else {
    		assignmentCount++;
    		retval = String.valueOf(assignmentCount);
    	}
    	
    	return retval;
    }
    
    private transient ConfigurationScenario originalSnapshot = null;
    private static transient ConfigurationScenarioMerger csmerger = new ConfigurationScenarioMerger();
    
	@Override
	public boolean mergeChangesIfNeeded(SOAObject current) throws TechnicalException {
		// All scenarios share one static merger, so merges on every instance run one at a time
		// under its lock.
		synchronized (csmerger) {
    		// The first merge without a snapshot uses a clone of current as its baseline.
    		if (originalSnapshot == null) {
    			originalSnapshot = (ConfigurationScenario) current.cloneSOA();
    		}
    		return csmerger.mergeChanges(originalSnapshot, (ConfigurationScenario)current, this);
    	}
	}
	
	@Override
	public void takeSnapshotIfNeeded() {
		// Always replaces any existing snapshot with a fresh clone of this scenario.
		originalSnapshot = this.cloneSOA(); 
	}		
}
