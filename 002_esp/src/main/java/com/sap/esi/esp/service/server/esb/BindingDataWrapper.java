/*
 * Collects a binding's display name, first operation name, URL and first property list into a
 * nested map, then renders that map as indented, JSON-like text; a property's value is masked when
 * its name is the password setting.
 */
package com.sap.esi.esp.service.server.esb;

import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.AuthenticationMethodSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper for BindingData. Prints all the wrapped BindingData in a more
 * detailed way.
 */
public class BindingDataWrapper
{
   public HashMap<String, Object> map = new HashMap<String, Object>();

   public BindingDataWrapper(BindingData bindingData)
   {
      map.put("bindingDisplayName", bindingData.getDisplayName());
      // Only index 0 is read here and for the property lists, so further operations and lists are
      // left out.
      map.put("operationData", bindingData.getBindingOperationData()[0].getName());
      map.put("bindingUri", bindingData.getURL());
      Property[] props = bindingData.getPropertyLists()[0].getProperties();
      HashMap<String, String> newProps = new HashMap<String, String>();
      for (Property property : props)
      {
         String value = property.getValue();
         if (property.getName().equals(AuthenticationMethodSetting.PASSWORD_PROP))
         {
            // Masking keeps the password out of the printed text.
            value = "******";
         }
         newProps.put(property.getName().toString(), value);
      }
      map.put("props", newProps);

   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String toString()
   {
      return printMap(map, 2);
   }

   @SuppressWarnings("unchecked")
   private String printMap(Map<String, Object> map, int offset)
   {
      // The indent is cut from this fixed run of spaces, one space per offset unit.
      String whiteSpace = "                             ";
      whiteSpace = whiteSpace.substring(0, offset);

      StringBuilder result = new StringBuilder();
      result.append("{").append("\n");
      // HashMap iteration order is unspecified, so key order in the output can vary.
      for (Map.Entry<String, Object> entry : map.entrySet())
      {
         String key = entry.getKey();

         result.append(whiteSpace).append("\"").append(key).append("\": ");
         Object value = entry.getValue();
         if (value instanceof Map)
         {
            // Nested maps go two spaces deeper: toString starts at offset 2, so "props" entries
            // get four spaces and their closing brace two.
            result.append(this.printMap((Map<String, Object>) value, offset + 2));
         }
         else
         {
            result.append("\"").append(value.toString()).append("\"");
         }
         result.append("\n");
      }
      // The closing brace sits at the parent's indent, offset minus two.
      whiteSpace = whiteSpace.substring(0, offset - 2);
      result.append(whiteSpace).append("}").append("\n");

      return result.toString();
   }

}
