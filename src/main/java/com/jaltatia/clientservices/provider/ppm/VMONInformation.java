package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
* Information about the VMON configuration for this user is available at the 
* configured server. 
*
*/
@SuppressWarnings("javadoc")
public class VMONInformation
{
	
	// Instance variables
	private String   mRTCPServer;
	/**
	 * These ints default to 0 when their property is absent, unlike Transport's -1, so a missing
	 * port or period reads the same as 0.
	 */
	private int mReportPeriod;
	private int mVMONPort;
		
	/**
	* Constructs and populates this object from the specified data.
	* 
	* @param info a SOAPObject contain the data from which to construct
	* this object.
	*/
	VMONInformation(SoapObject info)
	{			
		if (info.hasProperty("RtcpServer"))
		{
			mRTCPServer = info.getPrimitivePropertyAsString("RtcpServer");
		}
			
		if (info.hasProperty("VmonPort"))
		{
			// Integer.parseInt throws NumberFormatException on non-numeric text, which aborts
			// construction of the whole object.
			mVMONPort = Integer.parseInt(info.getPrimitivePropertyAsString("VmonPort"));
		}
		
		if (info.hasProperty("ReportPeriod"))
		{
			mReportPeriod = Integer.parseInt(info.getPrimitivePropertyAsString("ReportPeriod"));
		}			
	}
 
    /**
    * Retrieves the name of the RTCP server that VMON 
	* uses to collect performance data.
    * 
    * @return a reference to a String that contains the name of the RTCP server,
    * or null.
    * 
    * @see #getVMONPort()
	* @see #getReportPeriod()
    */
	public String getRTCPServer()
	{
		return mRTCPServer;
	}
	
    /**
    * Retrieves the VMON report period.
    * 
    * @return the VMON report period.
    * 
    * @see #getVMONPort()
	* @see #getRTCPServer()
    */
	public int getReportPeriod()
	{
		return mReportPeriod;
	}
	
    /**
    * Retrieves the port number for VMON.
    * 
    * @return the VMON port number.
    * 
    * @see #getRTCPServer()
	* @see #getReportPeriod()
    */
	public int getVMONPort()
	{
		return mVMONPort;
	}
}
