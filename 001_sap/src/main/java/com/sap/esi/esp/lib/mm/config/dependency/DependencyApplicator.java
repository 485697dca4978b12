/*
 * Applies the configuration dependency rules of one SOAP application to an outgoing runtime
 * binding. The constructor loads the application's rules from SoapApplicationRegistry; applyProps
 * then runs every GLOBAL-scoped rule once and every OPERATION-scoped rule for each design-time
 * operation. For each rule, the condition lists are checked against one source chosen by location:
 * design-time data (DT), profile properties or runtime data (PF), the outgoing runtime binding
 * (RT), or otherwise the server runtime binding. Every value a condition reads is recorded in a
 * per-rule map. When all conditions hold, calculated properties (which may copy values from that
 * map) and profile properties are appended to binding-level or operation-level property lists of
 * the outgoing binding. getOperationProfileProps answers the narrower question of which profile
 * property names an operation's matching rules would set.
 */
package com.sap.esi.esp.lib.mm.config.dependency;

import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.CalcPListType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.CondPListType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.DependencyListType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.DependencyType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.LocationType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PNameType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.PType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ProfilePListType;
import com.sap.esi.esp.lib.mm.config.dependency.soapapp.ScopeType;
import com.sap.esi.esp.lib.mm.config.exceptions.DependencyApplicatorException;
import com.sap.esi.esp.lib.mm.config.exceptions.NotApplicableConfigTypeException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

public class DependencyApplicator {
   /**
    * Shared logger; every debug message is guarded by beDebug(), so the strings are only
    * concatenated when debug tracing is on.
    */
   private static Location location = Location
         .getLocation(DependencyApplicator.class);

   /**
    * Rules of the SOAP application, fetched once in the constructor; every apply and query method
    * walks this array in its stored order, so rules that write the same property append in that
    * order.
    */
   private final DependencyType[] dependencies;

   /**
    * Key used to look up default property values in SoapApplicationRegistry when neither the
    * source data nor the profile holds a value.
    */
   private final String soapAppId;

   /**
    * Sentinel passed as the profile list when no profile is given. The PF branches compare with
    * equals, which for arrays is reference identity, so only this very instance (as passed by
    * getOperationProfileProps) makes PF conditions fall back to the outgoing runtime data.
    */
   private static Property[] emptyProfileList = new Property[0];

   /**
    * Protected, so instances are made by subclasses or code in this package; a
    * DependencyApplicatorException from the registry lookup propagates and no instance is created.
    */
   protected DependencyApplicator(String _soapAppId)
         throws DependencyApplicatorException {

      DependencyListType dependencyList = SoapApplicationRegistry
            .getSoapAppDependencies(_soapAppId);

      this.dependencies = dependencyList.getDependency();
      this.soapAppId = _soapAppId;

   }

   /*
    * returns the names of all properties that are to be maintained from the
    * profile for the given operation
    */
   public List<PNameType> getOperationProfileProps(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         String opName) throws DependencyApplicatorException {

      // Names from all matching OPERATION-scoped rules are concatenated in rule order, so the same
      // name can appear more than once if several rules list it; GLOBAL-scoped rules are skipped
      // entirely.
      List<PNameType> pNames = new ArrayList<PNameType>();

      for (DependencyType dependency : this.dependencies) {

         if (dependency.getScope().equals(ScopeType.OPERATION)) {

            // Each rule is evaluated with its own fresh value map and with the empty-profile
            // sentinel, so PF conditions read the outgoing runtime binding.
            List<PNameType> pNamesForDep = getOperationProfileProps(wsDTProps,
                  outRTProps, wsRTProps, opName, dependency);

            pNames.addAll(pNamesForDep);
         }

      }

      return pNames;

   }

   /**
    * Full application: global rules first, then all operation rules once per design-time
    * operation, so global-rule properties are written before operation-rule properties.
    */
   public void applyProps(InterfaceData intfData, BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps) throws DependencyApplicatorException,
         NotApplicableConfigTypeException {

      // query for global dependencies
      applyGlobalProps(intfData, outRTProps, wsRTProps, profileProps);

      // query for OPERATION scoped dependencies for each operation
      OperationData[] dtOpData = intfData.getOperation();

      // Operations come from the design-time interface; one that is absent from the runtime
      // binding is skipped inside applyOperationDependency.
      for (int i = 0; i < dtOpData.length; i++) {

         String opName = dtOpData[i].getName();

         applyOperationProps(intfData, outRTProps, opName, wsRTProps,
               profileProps);

      }

   }

   /**
    * Runs only rules whose own scope is GLOBAL; the scope of each condition, calculated or profile
    * list inside a rule is separate and decides where values are read or written.
    */
   public void applyGlobalProps(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps) throws DependencyApplicatorException,
         NotApplicableConfigTypeException {

      for (DependencyType dependency : this.dependencies) {

         if (dependency.getScope().equals(ScopeType.GLOBAL)) {

            applyGlobalDependency(wsDTProps, outRTProps, wsRTProps,
                  profileProps, dependency);
         }
      }
   }

   /**
    * Runs every OPERATION-scoped rule for one operation name; a rule whose condition fails or
    * whose operation is absent from outRTProps changes nothing.
    */
   public void applyOperationProps(InterfaceData wsDTProps,
         BindingData outRTProps, String opName,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps) throws DependencyApplicatorException,
         NotApplicableConfigTypeException {

      for (DependencyType dependency : this.dependencies) {

         if (dependency.getScope().equals(ScopeType.OPERATION))

            applyOperationDependency(wsDTProps, outRTProps, wsRTProps,
                  profileProps, opName, dependency);
      }

   }

   /**
    * Dispatches one condition property by location. Any location other than DT, PF or RT is
    * treated as the server runtime binding wsRTProps. For PF with the sentinel, the outgoing
    * runtime binding stands in for the missing profile.
    */
   private boolean isGlobalCondTrue(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps, PType condProp, LocationType loc,
         ScopeType scope, Map<QName, Set<String>> outValues)
         throws DependencyApplicatorException {

      boolean result = false;

      // if LOCATION is DT
      if (loc.equals(LocationType.DT)) {

         result = matchGlobalPropValue(wsDTProps, scope, condProp, outValues);

      }

      // if LOCATION is PF
      else if (loc.equals(LocationType.PF)) {

         // if profileList is empty
         if (profileProps.equals(emptyProfileList)) {

            result = matchRTGlobalPropValue(outRTProps, scope, condProp,
                  outValues);

         }

         else {

            result = matchProfilePropValue(profileProps, condProp, outValues);

         }

      }

      // if LOCATION is RT
      else if (loc.equals(LocationType.RT))

         result = matchRTGlobalPropValue(outRTProps, scope, condProp,
               outValues);

      // if LOCATION is SERT
      else

         result = matchSERTGlobalPropValue(wsRTProps, scope, condProp,
               outValues);

      return result;

   }

   /**
    * Looks up all profile entries with the condition's namespace and name and records them under
    * that QName before matching, so later $CONDVALUE lookups see them even when the match fails.
    */
   private boolean matchProfilePropValue(Property[] props, PType condProp,
         Map<QName, Set<String>> outValues) throws DependencyApplicatorException {

      String namespace = condProp.getNamespace();

      String name = condProp.getName();

      Set<String> values = getPropValue(namespace, name, props);

      outValues.put(new QName(namespace, name), values);

      return matchPropValue(namespace, name, values, condProp, outValues);

   }

   // if no value is present, the default value is used and also put into
   // the outValues map
   private boolean matchPropValue(String namespace, String name,
         Set<String> values, PType condProp,
         Map<QName, Set<String>> outValues) throws DependencyApplicatorException {

      // Two keywords change the test: $ALL holds when at least one value exists, whatever it is,
      // and $NOEXISTS holds when none exists; neither consults defaults. Any other string is a
      // literal that must equal one of the values.
      String expectedValue = condProp.getValue();

      if (expectedValue.equals("$ALL")) {

         return !values.isEmpty();

      }

      else if (expectedValue.equals("$NOEXISTS")) {

         return values.isEmpty();

      }

      else {

         // take default value
         if (values.isEmpty()) {

            // Example: the condition expects "true", no value is set and the registry default is
            // "true": the default is added, outValues maps the QName to {"true"}, and the loop
            // below returns true. With no default registered the set stays empty and the result is
            // false.
            String defaultValue = SoapApplicationRegistry.getDefaultValue(
                  this.soapAppId, namespace, name);

            if (defaultValue != null) {

               // values is the same set each caller has already stored in outValues, so this add
               // alone updates that entry; the put below replaces it with an equal single-element
               // set.
               values.add(defaultValue);

               Set<String> setOfDefaultValues = new HashSet<String>();

               setOfDefaultValues.add(defaultValue);

               // add default value to result values map
               outValues.put(new QName(namespace, name), setOfDefaultValues);

            }

         }

         // Comparison is exact and case-sensitive; one matching value among several is enough.
         for (String value : values) {

            if (expectedValue.equals(value)) {

               return true;

            }

         }

         return false;

      }

   }

   /**
    * Collects every value of entries whose QName namespace URI and local part both equal the given
    * strings; the HashSet drops duplicate values and loses order. Returns an empty mutable set
    * when nothing matches, which callers rely on to add defaults.
    */
   private Set<String> getPropValue(String namespace, String name,
         Property[] props) {

      Set<String> values = new HashSet<String>();

      for (Property prop : props) {

         if (prop.getName().getNamespaceURI().equals(namespace)) {

            if (prop.getName().getLocalPart().equals(name)) {

               values.add(prop.getValue());

            }

         }

      }

      return values;

   }

   /**
    * Same lookup for design-time and server runtime PropertyType entries, which carry namespace
    * and name as separate strings.
    */
   private Set<String> getPropValue(String namespace, String name,
         PropertyType[] props) {

      Set<String> values = new HashSet<String>();

      for (PropertyType prop : props) {

         if (prop.getNamespace().equals(namespace)) {

            if (prop.getName().equals(name)) {

               values.add(prop.get_value());

            }

         }

      }

      return values;

   }

   /**
    * Reads design-time properties. For GLOBAL condition scope the interface-level list is tested;
    * for any other scope the condition holds if any design-time operation satisfies it.
    */
   private boolean matchGlobalPropValue(InterfaceData wsDTProps,
         ScopeType scope, PType condProp, Map<QName, Set<String>> outValues)
         throws DependencyApplicatorException {

      String namespace = condProp.getNamespace();

      String name = condProp.getName();

      // if the scope is GLOBAL
      if (scope.equals(ScopeType.GLOBAL)) {

         Set<String> values = getPropValue(namespace, name, wsDTProps
               .getSinglePropertyList().getProperty());

         // fill result map
         outValues.put(new QName(namespace, name), values);

         return matchPropValue(namespace, name, values, condProp, outValues);

      }

      else {

         // The map entry is overwritten per operation, so after a match it holds the matching
         // operation's values, if none match it holds the last operation's values, and with no
         // operations nothing is written and the result is false.
         OperationData[] ops = wsDTProps.getOperation();

         for (OperationData op : ops) {

            Set<String> values = getPropValue(namespace, name, op
                  .getSinglePropertyList().getProperty());

            // fill result map
            outValues.put(new QName(namespace, name), values);

            if (matchPropValue(namespace, name, values, condProp, outValues))

               return true;

         }

         return false;

      }

   }

   /**
    * Same as matchGlobalPropValue but against the outgoing runtime binding; the binding and each
    * of its operations must have at least one property list, since index 0 is read.
    */
   private boolean matchRTGlobalPropValue(BindingData outRTProps,
         ScopeType scope, PType condProp, Map<QName, Set<String>> outValues)
         throws DependencyApplicatorException {

      String namespace = condProp.getNamespace();

      String name = condProp.getName();

      // if the scope is GLOBAL
      if (scope.equals(ScopeType.GLOBAL)) {

         Set<String> values = getPropValue(namespace, name, outRTProps
               .getPropertyLists()[0].getProperties());

         // fill result map
         outValues.put(new QName(namespace, name), values);

         return matchPropValue(namespace, name, values, condProp, outValues);

      }

      else {

         // Any runtime operation may satisfy the condition; the first match returns true and
         // leaves its values in outValues.
         BindingOperationData[] ops = outRTProps.getBindingOperationData();

         for (BindingOperationData op : ops) {

            Set<String> values = getPropValue(namespace, name, op
                  .getPropertyLists()[0].getProperties());

            // fill result map
            outValues.put(new QName(namespace, name), values);

            if (matchPropValue(namespace, name, values, condProp, outValues))

               return true;

         }

         return false;

      }

   }

   /**
    * Operation-rule variant for the outgoing runtime binding: a non-GLOBAL condition scope means
    * the named operation only, matched by the local part of its QName.
    */
   private boolean matchRTOperationPropValue(BindingData outRTProps,
         ScopeType scope, PType condProp, String opName,
         Map<QName, Set<String>> outValues) throws DependencyApplicatorException {

      String namespace = condProp.getNamespace();

      String name = condProp.getName();

      // if the scope is GLOBAL
      if (scope.equals(ScopeType.GLOBAL)) {

         Set<String> values = getPropValue(namespace, name, outRTProps
               .getPropertyLists()[0].getProperties());

         // fill result map
         outValues.put(new QName(namespace, name), values);

         return matchPropValue(namespace, name, values, condProp, outValues);

      }

      else {

         // Returns false without writing outValues if no runtime operation has that local name.
         BindingOperationData[] ops = outRTProps.getBindingOperationData();

         for (BindingOperationData op : ops) {

            if (op.getName().getLocalPart().equals(opName)) {

               Set<String> values = getPropValue(namespace, name, op
                     .getPropertyLists()[0].getProperties());

               // fill result map
               outValues.put(new QName(namespace, name), values);

               return matchPropValue(namespace, name, values, condProp,
                     outValues);

            }

         }

         return false;

      }

   }

   /**
    * Server runtime counterpart of matchRTGlobalPropValue, reading the first property list of
    * wsRTProps and of each of its operations.
    */
   private boolean matchSERTGlobalPropValue(
         com.sap.engine.services.webservices.espbase.configuration.BindingData outRTProps,
         ScopeType scope, PType condProp, Map<QName, Set<String>> outValues)
         throws DependencyApplicatorException {

      String namespace = condProp.getNamespace();

      String name = condProp.getName();

      // if the scope is GLOBAL
      if (scope.equals(ScopeType.GLOBAL)) {

         Set<String> values = getPropValue(namespace, name, outRTProps
               .getPropertyList()[0].getProperty());

         // fill result map
         outValues.put(new QName(namespace, name), values);

         return matchPropValue(namespace, name, values, condProp, outValues);

      }

      else {

         OperationData[] ops = outRTProps.getOperation();

         for (OperationData op : ops) {

            Set<String> values = getPropValue(namespace, name, op
                  .getPropertyList()[0].getProperty());

            // fill result map
            outValues.put(new QName(namespace, name), values);

            if (matchPropValue(namespace, name, values, condProp, outValues))

               return true;

         }

         return false;

      }

   }

   /**
    * Operation-rule variant for the server runtime binding; here operation names are plain strings
    * compared with opName.
    */
   private boolean matchSERTOperationPropValue(
         com.sap.engine.services.webservices.espbase.configuration.BindingData outRTProps,
         ScopeType scope, PType condProp, String opName,
         Map<QName, Set<String>> outValues) throws DependencyApplicatorException {

      String namespace = condProp.getNamespace();

      String name = condProp.getName();

      // if the scope is GLOBAL
      if (scope.equals(ScopeType.GLOBAL)) {

         Set<String> values = getPropValue(namespace, name, outRTProps
               .getPropertyList()[0].getProperty());

         // fill result map
         outValues.put(new QName(namespace, name), values);

         return matchPropValue(namespace, name, values, condProp, outValues);

      }

      else {

         OperationData[] ops = outRTProps.getOperation();

         for (OperationData op : ops) {

            if (op.getName().equals(opName)) {
               Set<String> values = getPropValue(namespace, name, op
                     .getPropertyList()[0].getProperty());

               // fill result map
               outValues.put(new QName(namespace, name), values);

               return matchPropValue(namespace, name, values, condProp,
                     outValues);

            }

         }

         return false;

      }

   }

   /**
    * Design-time check for an operation rule: GLOBAL scope reads the interface-level properties,
    * any other scope reads only the operation returned by getOperationData for opName.
    */
   private boolean matchOperationPropValue(InterfaceData dtProps,
         ScopeType scope, PType condProp, String opName,
         Map<QName, Set<String>> outValues) throws DependencyApplicatorException {

      String namespace = condProp.getNamespace();

      String name = condProp.getName();

      // if the scope is GLOBAL
      if (scope.equals(ScopeType.GLOBAL)) {

         Set<String> values = getPropValue(namespace, name, dtProps
               .getSinglePropertyList().getProperty());

         // fill result map
         outValues.put(new QName(namespace, name), values);

         return matchPropValue(namespace, name, values, condProp, outValues);

      }

      else {

         OperationData op = dtProps.getOperationData(opName);

         Set<String> values = getPropValue(namespace, name, op
               .getSinglePropertyList().getProperty());

         // fill result map
         outValues.put(new QName(namespace, name), values);

         return matchPropValue(namespace, name, values, condProp, outValues);

      }

   }

   /**
    * Mirrors isGlobalCondTrue but restricts operation-scoped lookups to opName; a PF condition
    * with real profile properties ignores the operation and searches the whole profile.
    */
   private boolean isOperationCondTrue(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] props, String opName, PType condProp, LocationType loc,
         ScopeType scope, Map<QName, Set<String>> outValues)
         throws DependencyApplicatorException {

      boolean result = false;

      // if LOCATION is DT
      if (loc.equals(LocationType.DT)) {

         result = matchOperationPropValue(wsDTProps, scope, condProp, opName,
               outValues);

      }

      // if LOCATION is PF
      else if (loc.equals(LocationType.PF)) {

         // if profileList is empty
         if (props.equals(emptyProfileList)) {

            result = matchRTOperationPropValue(outRTProps, scope, condProp,
                  opName, outValues);

         }

         else {

            result = matchProfilePropValue(props, condProp, outValues);

         }

      }

      // if LOCATION is RT
      else if (loc.equals(LocationType.RT))

         result = matchRTOperationPropValue(outRTProps, scope, condProp,
               opName, outValues);

      // if LOCATION is SERT
      else

         result = matchSERTOperationPropValue(wsRTProps, scope, condProp,
               opName, outValues);

      return result;

   }

   /**
    * A rule's condition is the conjunction of every property in every list: the first false
    * property ends both loops through the label, leaving outValues only partly filled. A rule with
    * no condition properties is true. Example: for lists [DT: a=1, b=$ALL] and [RT: c=$NOEXISTS],
    * a must be 1 in the interface data, b must have some value and c must be absent at runtime.
    */
   private boolean isGlobalCondListTrue(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps, DependencyType dependency,
         Map<QName, Set<String>> outValues) throws DependencyApplicatorException {

      if (location.beDebug()) {
         location.debugT("check condition of dependency ["
               + dependency.getId() + "]");
      }

      boolean result = true;

      CondPListType[] condPLists = dependency.getCondition().getProperties();

      // check for each condition in the CondPListType
      // if condProp exists in given location and
      // if its defined value matches with value that is redefined in config
      // files

      condLists:
      for (CondPListType condPList : condPLists) {

         // Location and scope belong to the list, so every property in one list is read from the
         // same source.
         PType[] condProps = condPList.getProperty();
         LocationType loc = condPList.getLoc();
         ScopeType scope = condPList.getScope();

         for (PType condProp : condProps) {

            if (!isGlobalCondTrue(wsDTProps, outRTProps, wsRTProps,
                  profileProps, condProp, loc, scope, outValues)) {

               result = false;
               break condLists;

            }

         }

      }

      if (location.beDebug()) {
         location.debugT("check condition of dependency ["
               + dependency.getId() + "] ends with result [" + result + "]");
      }

      return result;

   }

   /**
    * Operation-rule counterpart with the same short-circuit logic, each property checked through
    * isOperationCondTrue for opName.
    */
   private boolean isOperationCondListTrue(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps, String opName, DependencyType dependency,
         Map<QName, Set<String>> outValues) throws DependencyApplicatorException {

      if (location.beDebug()) {
         location.debugT("check condition of dependency ["
               + dependency.getId() + "]");
      }

      boolean result = true;

      CondPListType[] condPLists = dependency.getCondition().getProperties();

      // check for each condition in the CondPListType
      // if condProp exists in given location and
      // if its defined value matches with value that is redefined in config
      // files

      condLists:
      for (CondPListType condPList : condPLists) {

         PType[] condProps = condPList.getProperty();
         LocationType loc = condPList.getLoc();
         ScopeType scope = condPList.getScope();

         for (PType condProp : condProps) {

            if (!isOperationCondTrue(wsDTProps, outRTProps, wsRTProps,
                  profileProps, opName, condProp, loc, scope, outValues)) {

               result = false;
               break condLists;
            }

         }

      }

      if (location.beDebug()) {
         location.debugT("check condition of dependency ["
               + dependency.getId() + "] ends with result [" + result + "]");
      }

      return result;

   }

   /**
    * Evaluates one rule for opName without a profile and, if it holds, returns every profile
    * property name of the rule regardless of each profile list's scope.
    */
   private List<PNameType> getOperationProfileProps(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         String opName, DependencyType dependency)
         throws DependencyApplicatorException {

      List<PNameType> pNames = new ArrayList<PNameType>();

      Map<QName, Set<String>> outValues = new HashMap<QName, Set<String>>();

      // no profile properties are given, so PF conditions are checked against
      // the runtime data
      boolean condIsTrue = isOperationCondListTrue(wsDTProps, outRTProps,
            wsRTProps, emptyProfileList, opName, dependency, outValues);

      // The value map is filled by the check but not used further here; only the result decides.
      if (condIsTrue) {

         ProfilePListType[] profilePLists = dependency.getProfile()
               .getProperties();

         for (ProfilePListType profilePList : profilePLists) {

            profilePList.getScope();

            PNameType[] profilePNames = profilePList.getProperty();

            for (PNameType profilePName : profilePNames) {

               pNames.add(profilePName);
            }

         }

      }

      return pNames;

   }

   /**
    * Applies one GLOBAL rule: calculated properties are written first, then profile properties,
    * both only if the condition holds. A list with GLOBAL scope goes to the binding-level property
    * list; any other scope is copied into every runtime operation.
    */
   private void applyGlobalDependency(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps, DependencyType dependency)
         throws DependencyApplicatorException, NotApplicableConfigTypeException {

      if (location.beDebug())
         location.debugT("start: applyGlobalDependency with id: "
               + dependency.getId());

      Map<QName, Set<String>> outValues = new HashMap<QName, Set<String>>();

      boolean condIsTrue = isGlobalCondListTrue(wsDTProps, outRTProps,
            wsRTProps, profileProps, dependency, outValues);

      if (condIsTrue) {

         if (location.beDebug())
            location.debugT("applyGlobalDependency: apply calculated props of dependency with id: "
                  + dependency.getId());

         // outValues from the condition check feeds $CONDVALUE in applyCalculatedProps, so the
         // check must run before this step in the same call.
         CalcPListType[] calcPLists = dependency.getCalculated()
               .getProperties();

         for (CalcPListType calcPList : calcPLists) {

            ScopeType scope = calcPList.getScope();

            PType[] calcProps = calcPList.getProperty();

            // if the scope is GLOBAL
            if (scope.equals(ScopeType.GLOBAL))

               applyCalculatedProps(dependency.getId(), outRTProps
                     .getPropertyLists()[0], calcProps, outValues);

            else {

               // A non-GLOBAL list in a global rule has no single operation to target, so each
               // runtime operation receives the same properties.
               BindingOperationData[] outOps = outRTProps
                     .getBindingOperationData();

               for (BindingOperationData outOp : outOps) {

                  applyCalculatedProps(dependency.getId(), outOp
                        .getPropertyLists()[0], calcProps, outValues);

               }

            }

         }

         if (location.beDebug())
            location.debugT("applyGlobalDependency: apply profile props of dependency with id: "
                  + dependency.getId());

         // Profile values come from profileProps; a name absent there takes the registry default,
         // and with neither the name is skipped.
         ProfilePListType[] profilePLists = dependency.getProfile()
               .getProperties();

         for (ProfilePListType profilePList : profilePLists) {

            ScopeType scope = profilePList.getScope();

            PNameType[] profilePNames = profilePList.getProperty();

            // if the scope is GLOBAL
            if (scope.equals(ScopeType.GLOBAL))

               applyProfileProps(outRTProps.getPropertyLists()[0],
                     profilePNames, profileProps);

            else {

               BindingOperationData[] ops = outRTProps
                     .getBindingOperationData();

               for (BindingOperationData op : ops)

                  applyProfileProps(op.getPropertyLists()[0], profilePNames,
                        profileProps);

            }

         }

      }

   }

   /**
    * Applies one OPERATION rule to opName. The condition is evaluated before the target operation
    * is looked up, so its reads happen even when the operation turns out to be missing.
    */
   private void applyOperationDependency(InterfaceData wsDTProps,
         BindingData outRTProps,
         com.sap.engine.services.webservices.espbase.configuration.BindingData wsRTProps,
         Property[] profileProps, String opName, DependencyType dependency)
         throws DependencyApplicatorException, NotApplicableConfigTypeException {

      if (location.beDebug())
         location.debugT("start: applyOperationDependency with id: "
               + dependency.getId());

      Map<QName, Set<String>> outValues = new HashMap<QName, Set<String>>();

      boolean condIsTrue = isOperationCondListTrue(wsDTProps, outRTProps,
            wsRTProps, profileProps, opName, dependency, outValues);

      // first find out if opName is the one that we want to set
      BindingOperationData[] opDatas = outRTProps.getBindingOperationData();
      BindingOperationData opData = null;

      // The target is the first runtime operation whose QName local part equals opName.
      for (BindingOperationData op : opDatas) {

         if (op.getName().getLocalPart().equals(opName)) {

            opData = op;
            break;
         }

      }

      // Operations present only at design time get nothing from this rule.
      if (opData == null)

         return;

      if (condIsTrue) {

         if (location.beDebug())
            location.debugT("applyOperationDependency: apply calculated props of dependency with id: "
                  + dependency.getId());

         CalcPListType[] calcPLists = dependency.getCalculated()
               .getProperties();

         for (CalcPListType calcPList : calcPLists) {

            // A GLOBAL-scoped calculated list writes to the binding-level list even inside an
            // operation rule, so it is appended once for every operation whose condition holds.
            ScopeType scope = calcPList.getScope();

            PType[] calcProps = calcPList.getProperty();

            // if the scope is GLOBAL
            if (scope.equals(ScopeType.GLOBAL))

               applyCalculatedProps(dependency.getId(), outRTProps
                     .getPropertyLists()[0], calcProps, outValues);

            else

               applyCalculatedProps(dependency.getId(), opData
                     .getPropertyLists()[0], calcProps, outValues);

         }

         if (location.beDebug())
            location.debugT("applyOperationDependency: apply profile props of dependency with id: "
                  + dependency.getId());

         ProfilePListType[] profilePLists = dependency.getProfile()
               .getProperties();

         for (ProfilePListType profilePList : profilePLists) {

            // As with calculated lists, GLOBAL scope targets the binding-level list and any other
            // scope the matched operation only.
            ScopeType scope = profilePList.getScope();

            PNameType[] profilePNames = profilePList.getProperty();

            // if the scope is GLOBAL
            if (scope.equals(ScopeType.GLOBAL))

               applyProfileProps(outRTProps.getPropertyLists()[0],
                     profilePNames, profileProps);

            else

               applyProfileProps(opData.getPropertyLists()[0], profilePNames,
                     profileProps);

         }

      }

   }

   /**
    * Builds one property per calculated entry and appends them to outPropsList in a single
    * addProperties call after the loop, so a thrown exception leaves outPropsList unchanged by
    * this call.
    */
   private void applyCalculatedProps(String ruleId, PropertyList outPropsList,
         PType[] calcProps, Map<QName, Set<String>> outValues)
         throws NotApplicableConfigTypeException,
         DependencyApplicatorException {

      List<Property> tempPropsList = new ArrayList<Property>();

      for (PType calcProp : calcProps) {

         String calcPropValue = calcProp.getValue();

         // $NOMATCH marks a combination for which no value exists; the whole application stops
         // with NotApplicableConfigTypeException carrying the entry's reason.
         if (calcPropValue.equals("$NOMATCH")) {

            throw new NotApplicableConfigTypeException("RULE ID: " + ruleId
                  + ". Proper value for {" + calcProp.getNamespace() + "}"
                  + calcProp.getName() + " could not be found.", calcProp
                  .getReason());

         }

         else if (calcPropValue.equals("$CONDVALUE")) {

            // $CONDVALUE copies the value recorded for a condition property with the same
            // namespace and name. Example: a condition read {ns}mode as {"strict"}, so the
            // calculated {ns}mode becomes "strict"; with several recorded values an arbitrary one
            // from the set is taken.
            Set<String> propValues = outValues.get(new QName(calcProp
                  .getNamespace(), calcProp.getName()));

            // If no condition read that QName, the loop takes the first element of each non-empty
            // recorded set in turn, so the set visited last in HashMap order supplies the value.
            if (propValues == null) {

               for (Set<String> values : outValues.values()) {

                  if (!values.isEmpty())

                     calcPropValue = values.iterator().next();

               }

            }

            else if (propValues.isEmpty()) {

               // A condition did read this QName but found neither a value nor a default, so there
               // is nothing to copy.
               throw new DependencyApplicatorException("RULE ID: " + ruleId
                     + ". No values are found for condition property {"
                     + calcProp.getNamespace() + "}" + calcProp.getName());

            }

            else {

               calcPropValue = propValues.iterator().next();

            }

         }

         // Any other string is written literally as the property value.
         Property prop = new PropertyImpl(new QName(calcProp.getNamespace(),
               calcProp.getName()), calcPropValue);
         tempPropsList.add(prop);

      }

      outPropsList.addProperties(tempPropsList);

   }

   /**
    * Copies each named profile property into outPropsList; a name with several profile values
    * yields one property per value. All properties are appended in one call after every name is
    * processed.
    */
   private void applyProfileProps(PropertyList outPropsList,
         PNameType[] profilePNames, Property[] profileProps)
         throws DependencyApplicatorException {

      List<Property> tempPropsList = new ArrayList<Property>();

      for (PNameType profilePName : profilePNames) {

         String namespace = profilePName.getNamespace();
         String name = profilePName.getName();

         Set<String> values = getPropValue(namespace, name, profileProps);

         // take default value if values are empty
         if (values.isEmpty()) {

            // The default is looked up under the profile name's own namespace and name for this
            // applicator's SOAP application.
            String defaultValue = SoapApplicationRegistry.getDefaultValue(
                  DependencyApplicator.this.soapAppId, namespace, name);

            if (defaultValue != null) {

               values.add(defaultValue);

            }

         }

         for (String value : values) {

            PropertyImpl prop = new PropertyImpl(new QName(namespace, name),
                  value);

            tempPropsList.add(prop);

         }

      }

      outPropsList.addProperties(tempPropsList);

   }

}
