/*
 * Builds a read-only user search result from a SOAP response object. The constructor copies each
 * string property through SoapUtils.getString, so an absent property leaves its field null, reads
 * the video flag through SoapUtils.getBoolean, and wraps each entry under Handles and then
 * HandleList in a Handle. The getters return the stored values as they are.
 */
package com.jaltatia.clientservices.provider.ppm;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("javadoc")
public class UserSearchResult
{

	// Instance variables
	
	private String mFirstName;
	private String mFirstNameASCII;
	private String mLastNameASCII;
	private String mLastName;
	private String mLoginName;
	private String mPreferredLanguage;
	private boolean mVideoCapable;
	private String mPrimaryHandle;
			
	private List<Handle> mHandles;
	
	// Package protected constructor
	
	UserSearchResult(SoapObject userResult)
	{	
		mPrimaryHandle = SoapUtils.getString(userResult, "PrimaryHandle");
		mFirstName = SoapUtils.getString(userResult, "FirstName");
		mLastName = SoapUtils.getString(userResult, "LastName");
		mFirstNameASCII = SoapUtils.getString(userResult, "FirstNameAscii");
		mLastNameASCII = SoapUtils.getString(userResult, "LastNameAscii");
		mLoginName = SoapUtils.getString(userResult, "LoginName");
		mPreferredLanguage = SoapUtils.getString(userResult, "PreferredLanguage");
		// True only for the exact text "true" or "y"; a missing property gives false.
		mVideoCapable = SoapUtils.getBoolean(userResult, "VideoCapable");
		
		// Without Handles, mHandles stays null; with Handles but no HandleList child, the list is
		// empty.
		if (userResult.hasProperty("Handles"))
		{
			mHandles = new ArrayList<Handle>();
			
			List<SoapObject> temp = SoapUtils.getList(userResult, "Handles", "HandleList");
			for(SoapObject obj : temp)
			{
				Handle h = new Handle(obj);
				mHandles.add(h);
			}
		}
	}
	
	// Accessors
	
	public String getFirstName()
	{
		return mFirstName;
	}
	
	public String getFirstNameASCII()
	{
		return mFirstNameASCII;
	}
	
	public List<Handle> getHandles()
	{
		// May be null, as set by the constructor.
		return mHandles;
	}
	
	public String getLastName()
	{
		return mLastName;
	}
	
	public String getLastNameASCII()
	{
		return mLastNameASCII;
	}
	
	public String getLoginName()
	{
		return mLoginName;
	}
	
	public String getPreferredLanguage()
	{
		return mPreferredLanguage;
	}
	
	public String getPrimaryHandle()
	{
		return mPrimaryHandle;
	}
	
	public boolean isVideoCapable()
	{
		return mVideoCapable;
	}
}
