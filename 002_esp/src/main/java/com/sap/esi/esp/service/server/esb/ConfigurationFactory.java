package com.sap.esi.esp.service.server.esb;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationBuilder;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationMarshallerException;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationMarshallerFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.marshallers.MarshallerRegistry;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.wssec.srt.features.configuration.SecurityConfigurationMarshaller;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Helper for Configuration object creation.
 */
public class ConfigurationFactory
{
   private static final Location LOCATION = Location.getLocation(ConfigurationFactory.class);

   /**
    * Create a new {@link ConfigurationBuilder} object. Used for reading and
    * generating all configuration elements for Service Groups.
    * 
    * @return a {@link ConfigurationBuilder}
    * @throws TechnicalException
    *            technical exception if any exception occurs
    */
   public static ConfigurationBuilder createConfigurationBuilder() throws TechnicalException
   {
      // A new builder is made on each call. The security marshaller is registered on the factory
      // before the factory is handed to the builder.
      ConfigurationMarshallerFactory factory = MarshallerRegistry.getInitializedFactory();
      factory.registerMarshaller(new SecurityConfigurationMarshaller());

      try
      {
         return new ConfigurationBuilder(factory);
      }
      catch (ConfigurationMarshallerException e)
      {
         LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
         // This TechnicalException is the web services query one, not the ESP config
         // TechnicalException used elsewhere in this package. Callers must catch it by this type.
         throw new TechnicalException(e);
      }
   }

   /**
    * Load ConfigurationRoot based on a definitions
    * 
    * @param builder
    *           configuration builder
    * @param definitions
    *           definitions used for configuration root creation
    * @param mode
    *           mode passed to the configuration builder
    * @return {@link ConfigurationRoot}
    * @throws TechnicalException
    *            technical exception
    */
   @SuppressWarnings("deprecation")
   public static ConfigurationRoot createConfigurationRoot(ConfigurationBuilder builder, Definitions definitions, int mode) throws TechnicalException
   {
      // Any failure from create is wrapped, including runtime exceptions. The message names the
      // definitions so the failing document can be traced in the log.
      try
      {
         return builder.create(definitions, mode);
      }
      catch (Exception e)
      {
         throw new TechnicalException("Failed to load ConfigurationRoot for Definitions " + definitions, e);
      }
   }
}
