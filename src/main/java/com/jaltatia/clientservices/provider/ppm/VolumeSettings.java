package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
* Contains the user's settings for the volume of the 
* receiver, speaker, and ringer. This class also contains the ringer 
* cadence setting.
*
*/
@SuppressWarnings("javadoc")
public class VolumeSettings
{
	/**
	* Indicates that a value has not been set.
	*/
    public final static short NOT_SET = -1;
        
	/**
	 * NOT_SET (-1) marks an absent property. A server value of -1 is indistinguishable from a
	 * missing one.
	 */
	private short mRingerVolume = NOT_SET;
	private short mReceiverVolume = NOT_SET;
	private short mSpeakerVolume = NOT_SET;
	private short mRingerCadence = NOT_SET;
    
	//
	// Package protected constructor
	//	
	VolumeSettings(SoapObject info)
	{
		// Volume for the ringer.
		if (info.hasProperty("RingerVolume"))
		{
			String temp = info.getPrimitivePropertyAsString("RingerVolume");
			// parseShort accepts only -32768 to 32767. Text outside that range, or non-numeric
			// text, throws NumberFormatException and construction fails. Values are stored with no
			// check against any volume scale.
			mRingerVolume = Short.parseShort(temp);
		}
		
		//volume for the telset receiver.
		if (info.hasProperty("ReceiverVolume"))
		{
			String temp = info.getPrimitivePropertyAsString("ReceiverVolume");
			mReceiverVolume = Short.parseShort(temp);
		}
			
		//volume for the telset speaker.
		if (info.hasProperty("SpeakerVolume"))
		{
			String temp = info.getPrimitivePropertyAsString("SpeakerVolume");
			mSpeakerVolume = Short.parseShort(temp);
		}
	
		// The cadence is parsed the same way as the volumes, with the same exception on bad input.
		if (info.hasProperty("RingerCadence"))
		{
			String temp = info.getPrimitivePropertyAsString("RingerCadence");
			mRingerCadence = Short.parseShort(temp);
		}
	}
 
    /**
    * Retrieves the user's setting for the volume of the receiver.
    * 
    * @return the user's setting for the receiver, or NOT_SET.
    */
	public short getReceiverVolume()
	{
		return mReceiverVolume;
	}
	
    /**
    * Retrieves the user's setting for the ringer cadence.
    * 
    * @return the user's setting for the ringer cadence, or NOT_SET.
    */
	public short getRingerCadence()
	{
		return mRingerCadence;	
	}

    /**
    * Retrieves the user's setting for the volume of the ringer.
    * 
    * @return the user's setting for the ringer, or NOT_SET.
    */	
	public short getRingerVolume()
	{
		return mRingerVolume;
	}

    /**
    * Retrieves the user's setting for the volume of the speaker.
    * 
    * @return the user's setting for the speaker, or NOT_SET.
    */	
	public short getSpeakerVolume()
	{
		return mSpeakerVolume;
	}
	
}
