package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
* Information about the IP soft phone, shortened to softphone, and IP video
* availability for this user is available at the configured server.
* 
* This information indicates whether the softphone and IP video are enabled 
* or disabled.
*
*/
@SuppressWarnings("javadoc")
public class VideoInformation
{
	
	// Instance variables
	private boolean mIPSoftphoneEnabled;
	/**
	 * Both flags default to false when their property is absent.
	 */
	private boolean mIPVideoEnabled;

	/**
	* Constructs and populates this object from the specified data.
	* 
	* @param info a SOAPObject contain the data from which to construct
	* this object.
	*/
	VideoInformation(SoapObject info)
	{					
		if (info.hasProperty("IPSoftphoneEnable"))
		{
			String temp = info.getPrimitivePropertyAsString("IPSoftphoneEnable");
			// Only the exact, case-sensitive text "true" enables the flag. Unlike
			// SoapUtils.getBoolean, "y" gives false here.
			mIPSoftphoneEnabled = temp.equals("true");
		}
			
		if (info.hasProperty("IPVideoEnable"))
		{
			String temp = info.getPrimitivePropertyAsString("IPVideoEnable");
			mIPVideoEnabled = temp.equals("true");
		}			
	}
 
    /**
    * Determines whether the softphone is enabled.
    * 
    * @return true if the softphone is enabled. Otherwise, it
    * returns false and the softphone is not enabled.
    * 
    * @see #isVideoEnabled()    
    */
	public boolean isSoftphoneEnabled()
	{
		return mIPSoftphoneEnabled;
	}
	
    /**
    * Determines whether IP video is enabled.
    * 
    * @return true if IP video is enabled. Otherwise, it
    * returns false and IP video is not enabled.
    * 
    * @see #isSoftphoneEnabled()
    */
	public boolean isVideoEnabled()
	{
		return mIPVideoEnabled;
	}
}
