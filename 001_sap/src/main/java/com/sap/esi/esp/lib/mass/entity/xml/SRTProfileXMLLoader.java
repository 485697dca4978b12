/*
 * Reads and writes SRTProfile objects as XML through one shared marshaller, which the static
 * initializer sets up from a type-mapping resource before any method can run. Loading and storing
 * use the same qualified element name, so whatever store writes is read back under that element by
 * load. Every public method is synchronized on the class, so the shared marshaller is never used
 * by two calls at once.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import com.sap.engine.services.webservices.jaxrpc.encoding.XMLMarshaller;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.namespace.QName;

public class SRTProfileXMLLoader
{
    protected static XMLMarshaller marshaller;
    protected static QName elementName;
    /**
     * Any failure while building or initializing the marshaller is rethrown as
     * ExceptionInInitializerError, so the class fails to load and no method can run with a partly
     * configured marshaller.
     */
    static
    {
        try
        {
            marshaller = new XMLMarshaller();
            marshaller.setStringTrim(true);
            InputStream config = SRTProfileXMLLoader.class.getResourceAsStream(
                    "/com/sap/esi/esp/lib/mass/entity/xml/profile/frm/types.xml");
            marshaller.init(config, SRTProfileXMLLoader.class.getClassLoader());
        }
        catch (Exception mEx)
        {
            throw new ExceptionInInitializerError(mEx);
        }
        elementName = new QName("http://sap.com/xi/BASIS", "SRTProfile");
    }
    
    public synchronized static SRTProfile load(InputStream input)
            throws TypeMappingException, IOException
    {
        try
        {
            // The stream is closed in the finally block even when unmarshalling throws, so the
            // caller gives up the stream on this call and must not read from it afterwards.
            return (SRTProfile) marshaller.unmarshal(SRTProfile.class, elementName, input);
        }
        finally
        {
            input.close();
        }
    }
    
    public synchronized static SRTProfile load(File f)
            throws TypeMappingException, IOException
    {
        // The file stream opened here is closed by the stream overload it delegates to; if the
        // constructor itself throws, there is no stream to close.
        return load(new FileInputStream(f));
    }
    
    public synchronized static void store(SRTProfile item, OutputStream output)
            throws TypeMappingException, IOException
    {
        try
        {
            // As with load, the output stream is closed on success and on failure, so a caller
            // cannot write anything after the profile.
            marshaller.marshal(item, elementName, output);
        }
        finally
        {
            output.close();
        }
    }
}
