/*
 * Writes outgoing SOAP requests so that a null property value becomes an xsi:nil="true" attribute
 * on its element, and any other value goes through the default kSOAP writing.
 */
package com.jaltatia.clientservices.provider.ppm;

import java.io.IOException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

class PPMSerializationEnvelope extends SoapSerializationEnvelope
{
	public PPMSerializationEnvelope ()
	{
		// VER11 makes the envelope use the SOAP 1.1 namespaces.
		super (VER11);
	}

	@Override
	protected void writeProperty (XmlSerializer xmlSerializer,
	                              Object objectToWrite,
	                              PropertyInfo propertyInfo)
	    throws IOException
	{
	    if (objectToWrite == null) {
	        xmlSerializer.attribute (xsi, "nil", "true");
	    } else {
	        super.writeProperty (xmlSerializer, objectToWrite, propertyInfo);
	    }
	}
}
