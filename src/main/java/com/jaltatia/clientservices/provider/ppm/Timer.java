package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
* Contains the data for a timer.
*
* You can access information about the timer after 
* it has been successfully created. This information includes:
* <UL>
*	<LI>The timer name
*	<LI>The timer value
*	<LI>The timer precision
* </UL>
*/
@SuppressWarnings("javadoc")
public class Timer
{

	// Instance variables
	private String mName;
	/**
	 * Name, value and precision are kept as raw strings. No numeric parsing happens here, so
	 * malformed values are not rejected.
	 */
	private String mValue;
	private String mPrecision;
	
    /**
    * Constructs and populates a Timer object from the specified data.
    * 
    * @param timer a SOAPObject contain the data from which to construct the
    * Timer.
    */
	Timer(SoapObject timer)
	{
		// Each property is optional, and an absent one leaves its field null.
		if (timer.hasProperty("TimerName"))
		{
			mName = timer.getPrimitivePropertyAsString("TimerName");
		}
			
		if (timer.hasProperty("TimerValue"))
		{
			mValue = timer.getPrimitivePropertyAsString("TimerValue");
		}
					
		if (timer.hasProperty("Precision"))
		{
			mPrecision = timer.getPrimitivePropertyAsString("Precision");
		}
	}
	
    /**
    * Retrieves the timer name.
    * 
    * @return the name of the timer.  <code>null</code> if the specified timer 
    * did not have a name.
    */
	public String getName()
	{
		return mName;
	}
	
    /**
    * Retrieves the timer precision.
    * 
    * @return the precision of the timer, or 
    * <code>null</code> if the timer did not have a precision property.
    */
	public String getPrecision()
	{
		return mPrecision;
	}

    /**
    * Retrieves the timer value.
    * 
    * @return the value of the timer, or 
    * <code>null</code> if the timer did not have a value property.
    */
	public String getValue()
	{
		return mValue;
	}
}
