package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
* Provided information about the service is available at the configured server.
*
*/
@SuppressWarnings("javadoc")
public class Service
{

	// Instance variables
	private List<Feature> mFeatures;
	private String        mName;
	private List<Transport> mTransports;	
	private String          mType;
	private String          mURI;
	private String          mVersion;

    /**
    * Constructs and populates this object from the specified data.
    * 
    * @param feature a SOAPObject contain the data from which to construct
    * this object.
    */
	Service(SoapObject feature)
	{
		// Every property is optional. An absent one leaves its field null: strings and lists
		// alike, never an empty string or list.
		if (feature.hasProperty("ServiceName"))
		{
			mName = feature.getPrimitivePropertyAsString("ServiceName");
		}
			
		if (feature.hasProperty("ServiceURI"))
		{
			mURI = feature.getPrimitivePropertyAsString("ServiceURI");
		}

		if (feature.hasProperty("ServiceType"))
		{
			mType = feature.getPrimitivePropertyAsString("ServiceType");
		}
			
		if (feature.hasProperty("ServiceTransport"))
		{
			mTransports = new ArrayList<Transport>();
						
			// getList casts the property value to a Vector with no further check, so a
			// ServiceTransport value of another type throws ClassCastException and construction
			// fails.
			List<SoapObject> temp = SoapUtils.getList(feature, "ServiceTransport");
			for(SoapObject obj : temp)
			{
				Transport t = new Transport(obj);
				mTransports.add(t);
			}
		}
			
		if (feature.hasProperty("ServiceVersion"))
		{
			mVersion = feature.getPrimitivePropertyAsString("ServiceVersion");
		}
						
		if (feature.hasProperty("ServiceFeatures"))
		{
			mFeatures = new ArrayList<Feature>();
	
			// Features are built the same way as transports. When ServiceFeatures is absent the
			// list stays null, so callers must check for null before iterating.
			List<SoapObject> temp = SoapUtils.getList(feature, "ServiceFeatures");
			for(SoapObject obj : temp)
			{
				Feature f = new Feature(obj);
				mFeatures.add(f);
			}
		}
	}
	
    /**
    * Retrieves the service features associated with this service.
    * 
    * @return a reference to this service's <code>List<Feature</code>,
    * or null. This List contains the features associated with this
    * service.
    */
	public List<Feature> getFeatures()
	{
		// The internal list itself is returned, so changes a caller makes to it are visible
		// through this object.
		return mFeatures;
	}
  
    /**
    * Retrieves the name of this service.
    * 
    * @return a reference to a String that contains this service's name,
    * or null.
    */
	public String getName()
	{
		return mName;
	}
  
    /**
    * Retrieves the transport associated with the service.
    * 
    * @return a reference to this service's <code>List<Transport</code>,
    * or null. This List contains the transports for this service.
    */
	public List<Transport> getTransports()
	{
		return mTransports;	
	}
	
    /**
    * Retrieves the type of service.
    * 
    * @return a reference to a String that contains this service's type.
    */
	public String getType()
	{
		return mType;
	}
  
    /**
    * Retrieves the URI of the web service.
    * 
    * @return a reference to a String that contains this service's URI.
    */
	public String getURI()
	{
		return mURI;
	}
  
    /**
    * Retrieves the current version of the service.
    * 
    * @return a reference to a String that contains the version of this service,
    * or null.
    */
	public String getVersion()
	{
		return mVersion;
	}	
}
