package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
* Contains the data for a transport.
*
* You can access information about the transport after 
* it has been retrieved. This information includes:
* <UL>
*   <LI>The transport name
*   <LI>The transport port
* </UL>
*/
@SuppressWarnings("javadoc")
public class Transport
{
	
	// Instance variables
	private String mName;
	/**
	 * -1 marks a transport with no port property, which keeps an absent port distinct from 0.
	 */
	private int mPort = -1;

	/**
	 * Constructs and populates a Transport from the specified data.
	 *
	 * @param transport a SOAPObject contain the data from which to construct the
	 * Transport.
	 */
    Transport(SoapObject transport)
    {
		if (transport.hasProperty("transportName"))
		{
			mName = transport.getPrimitivePropertyAsString("transportName");
		}
	
		if (transport.hasProperty("transportPort"))
		{
			// Non-numeric text throws NumberFormatException out of the constructor. There is no
			// range check, so any int value is accepted.
			mPort = Integer.parseInt(transport.getPrimitivePropertyAsString("transportPort"));
		}
	}
	
    /**
    * Retrieves the name of the transport.
    * 
    * @return the name of the transport. If the transport 
    * does not have a name defined, <code>null</code> is returned.
    */
	public String getName()
	{
		return mName;
	}
  
    /**
    * Retrieves the port of the transport.
    * 
    * @return the port of the transport.  If the transport
	* does not have a port defined, -1 is returned.
    */
    public int getPort()
    {
        return mPort;
    }
}
