/*
 * Generates JAXRPC Java classes from a WSIL-related XML schema and writes the matching type
 * registry next to them. generateForSchema reads the schema from the wsil package folder under
 * SRC_DIR and maps each schema namespace to a Java package. It then generates classes into
 * SRC_DIR, registers the generated types in a default type mapping, and saves that mapping as
 * types.xml in the target package's folder.
 */
package com.sap.engine.services.webservices.wsil;

import com.sap.engine.services.webservices.jaxrpc.encoding.TypeMappingRegistryImpl;
import com.sap.engine.services.webservices.jaxrpc.schema2java.SchemaToJavaGenerator;
import com.sap.engine.services.webservices.jaxrpc.util.NameConvertor;

import java.io.File;
import java.util.Properties;

import javax.xml.transform.stream.StreamSource;

/**
 * Converts WSIL schemas from com/sap/engine/services/webservices/wsil/ into
 * a set of corresponding JAXRPC classes
 */
class DescriptorsGenerator {

  private static final String OUTPUT_PACKAGE = "com.sap.engine.services.webservices.wsil.descriptors";
  
  /**
   * Absolute source root, used both as the folder the schema is read from and as the output root
   * for generated classes and types.xml.
   */
  private static final String SRC_DIR = "D:\\ESP\\tc\\ESPExtensions\\dev\\src\\tc~esi~esp~lib\\_tc~esi~esp~lib\\java"; 
  
  /**
   * Generation must come before registerTypes, because the types are registered from the same
   * generator; types.xml is written last, into the folder that matches packageName.
   */
  private static void generateForSchema(String schemaName, String packageName) throws Exception {
    String outputDir = SRC_DIR;
		File dir = new File(outputDir);
		// Creates the output root if it is missing, so generation does not start without a target
		// folder.
		dir.mkdirs();
		
    SchemaToJavaGenerator g = new SchemaToJavaGenerator();
    g.addSchemaSource(new StreamSource(outputDir + "/com/sap/engine/services/webservices/wsil/" + schemaName));
    Properties packageMapping = new Properties();
    // Inspection elements and the standard XML namespace map to one shared package, while the SAP,
    // WSIL UDDI and UDDI v2 namespaces each get their own subpackage.
    packageMapping.setProperty("http://schemas.xmlsoap.org/ws/2001/10/inspection/", "com.sap.engine.services.webservices.wsil.descriptors");
    packageMapping.setProperty("http://www.w3.org/XML/1998/namespace", "com.sap.engine.services.webservices.wsil.descriptors");
    packageMapping.setProperty("http://www.sap.com/ws/inspection/", "com.sap.engine.services.webservices.wsil.descriptors.sap");
    packageMapping.setProperty("http://schemas.xmlsoap.org/ws/2001/10/inspection/uddiv2/", "com.sap.engine.services.webservices.wsil.descriptors.wsiluddi");
    packageMapping.setProperty("urn:uddi-org:api_v2", "com.sap.engine.services.webservices.wsil.descriptors.uddi");
    g.setUriToPackagetMapping(packageMapping);
    g.generateAll(dir, packageName, false);
    TypeMappingRegistryImpl baseRegistry = new TypeMappingRegistryImpl();
    g.registerTypes(baseRegistry.getDefaultTypeMappingImpl());
    NameConvertor convertor = new NameConvertor();
    // Folder for packageName under the output root, so types.xml lands beside the classes
    // generated for that package.
    File perm = new File(dir, convertor.packageToPath(packageName));
    baseRegistry.toXmlFile(new File(perm, "types.xml"));    
  }
}
