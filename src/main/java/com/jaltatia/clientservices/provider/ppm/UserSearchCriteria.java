package com.jaltatia.clientservices.provider.ppm;

import org.ksoap2.serialization.SoapObject;

/**
 * A mutable bean that callers fill through the setters. Every field starts null and is sent only
 * when set.
 */
@SuppressWarnings("javadoc")
public class UserSearchCriteria
{
	// Instance variables
	private String mFirstName;
	private String mFirstNameASCII;
	private String mHandle;
	private String mHandleSubtype;
	private String mHandleType;
    private String mLastName;
	private String mLastNameASCII;
	private String mLoginName;
    
	// Accessors

	public String getFirstName()
	{
		return mFirstName;
	}

	public String getFirstNameASCII()
	{
		return mFirstNameASCII;
	}

	public String getHandle()
	{
		return mHandle;
	}

	public String getHandleSubtype()
	{
		return mHandleSubtype;
	}
	
	public String getHandleType()
	{
		return mHandleType;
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

	// Mutators

	public void setFirstName(String firstName)
	{
		mFirstName = firstName;
	}

	public void setFirstNameASCII(String firstNameASCII)
	{
		mFirstNameASCII = firstNameASCII;
	}

	public void setHandle(String handle)
	{
		mHandle = handle;
	}

	public void setHandleSubtype(String handleSubtype)
	{
		mHandleSubtype = handleSubtype;
	}

	public void setHandleType(String handleType)
	{
		mHandleType = handleType;
	}

	public void setLastName(String lastName)
	{
		mLastName = lastName;
	}

	public void setLastNameASCII(String lastNameASCII)
	{
		mLastNameASCII = lastNameASCII;
	}

	public void setLoginName(String loginName)
	{
		mLoginName = loginName;
	}

	/**
	 * Given the namespace and top level object name, it creates a SoapObject and adds the members
	 * of UserSearchCriteria.
	 * If some fields are empty (null) they are not set in the SoapObject.
	 *
	 * @param namespace - the namespace of the top level object
	 * @param objectName - the top level object name
	 */
	SoapObject toSoapObject(String namespace, String objectName)
	{
		// The namespace and element name come from the caller, so this class fixes only the child
		// element names.
		SoapObject result = new SoapObject(namespace, objectName);
		
		// addPropertyIfValue skips null fields, so unset criteria are omitted entirely rather than
		// sent empty. The element names here, including the "Ascii" spelling, differ from the Java
		// names and are what goes on the wire.
		result.addPropertyIfValue("FirstName", mFirstName);
		result.addPropertyIfValue("LastName", mLastName);
		result.addPropertyIfValue("FirstNameAscii", mFirstNameASCII);
		result.addPropertyIfValue("LastNameAscii", mLastNameASCII);
		result.addPropertyIfValue("LoginName", mLoginName);
		result.addPropertyIfValue("Handle", mHandle);
		result.addPropertyIfValue("HandleType", mHandleType);
		result.addPropertyIfValue("HandleSubtype", mHandleSubtype);
		
		return result;
	}
}
