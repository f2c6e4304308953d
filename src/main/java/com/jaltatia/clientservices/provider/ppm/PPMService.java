package com.jaltatia.clientservices.provider.ppm;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.http.client.HttpClient;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The <em>PPM service</em> provides access to
 * <em>Personal Profile Manager</em> (PPM) subscriber data.
 * 
 * <p>
 * This service functions as the client-side interface to a Personal Profile 
 * Manager SOAP service. It is used for accessing and manipulating contacts, call
 * history, device data and other subscriber data on the PPM server.
 * </p>
 * 
 * @see PPMConfiguration#setEnabled(boolean)
 */
public class PPMService
{
    /**
     * The default path to the PPM service.
     */
    public static final String DEFAULT_PPM_PATH = "/axis/services/PPM";

    /**
     * Always sent as the "deviceVendor" value by setDeviceTypeInformation. Callers cannot supply
     * their own vendor there.
     */
    private static final String DEVICE_VENDOR = "Jaltatia";

    /**
     * Upper bound for Limit in searchUsers. Larger requested limits are lowered to this value
     * before sending.
     */
    private static final int MAXIMUM_USER_SEARCH_COUNT = 250;

    /**
     * Namespace of every request element built by createRequest.
     */
    private static final String NAMESPACE
        = "http://xml.jaltatia.com/service/ProfileManagement/112004";

    private static final String PROPERTY_HANDLE = "Handle";

    private static final String PROPERTY_IDENTITY = "Identity";

    private PPMTransport mTransport;

    /**
     * Sent as the "Handle" property of every request. setHandle maps null to "", but the
     * four-argument constructor stores its argument as given.
     */
    private String mHandle;

    /**
     * Constructs a PPM service with an empty handle.
     */
    public PPMService ()
    {
        // One transport per service. Its HTTP client, credentials and debug dumps are shared by
        // all calls on this service.
        mTransport = new PPMTransport ();
        mHandle = "";
    }

    /**
     * Adds a new contact as specified to the subscriber's PPM.
     * 
     * @param contact
     *      The new contact which should be added to the PPM.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     *      
     * @see #deleteContact(String)
     * @see #updateContact(String, Contact)
     */
    public void addContact (Contact contact)
        throws IOException
    {
        // Throws NullPointerException for a null contact before anything is sent.
        SoapObject request = createRequest ("addContact");
        
        request.addSoapObject (contact.toSoapObject (null, "Contact"));
        
        sendRequest (request);
    }

    /**
     * Aborts pending requests and closes the underlying HTTP client. You should
     * call this method to free up network-related resources.
     */
    public void close ()
    {
        mTransport.close ();
    }

    /**
     * Handle is always the first child of the method element. Later properties appear in the order
     * the callers add them.
     */
    SoapObject createRequest (String method)
    {
        SoapObject soapRequest = new SoapObject (NAMESPACE, method);;

        soapRequest.addProperty (PROPERTY_HANDLE, mHandle);

        return soapRequest;
    }

    /**
     * Deletes call history entries that match the criteria specified.
     * <p>
     * You should call the {@link #getCallHistoryEntries()} or
     * {@link #getCallHistoryEntries (CallHistoryCriteria)} to retrieve the existing
     * call history entries.
     * </p> 
     * 
     * @param entries
     *      The list of call history deletion criteria, each of which have the 
     *      potential to match against one or more call history entries stored in the 
     *      PPM server.
     *      
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     * 
     * @see #deleteCallHistoryEntry(String, String)
     * @see #getCallHistoryEntries()
     */
    public void deleteCallHistoryEntries (List<CallHistoryDeleteCriteria> entries)
        throws IOException
    {
        SoapObject request = createRequest ("deleteCallHistory");
        
        SoapObject container;
        
        // Each criterion becomes an "item" child of this container. An empty list still sends an
        // empty DeleteCriteriaList.
        container = new SoapObject (null,"DeleteCriteriaList");
        
        // A null element in the list throws NullPointerException while the request is being built,
        // before anything is sent.
        for (CallHistoryDeleteCriteria deleteCriteria : entries)
            container.addSoapObject (deleteCriteria.toSoapObject (null, "item"));
        
        request.addSoapObject (container);

        sendRequest (request);
    }
    
    /**
     * Deletes a call history entry that matches the criteria specified.
     * <p>
     * You should call the {@link #getCallHistoryEntries()} or
     * {@link #getCallHistoryEntries (CallHistoryCriteria)} to retrieve the existing
     * call history entries.
     * </p> 
     * 
     * @param attribute
     *      The attribute that will be used to match against the call history entries.
     * 
     * @param value
     *      The value used to match against the subscriber's call history entries. 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     * 
     * @see #deleteCallHistoryEntries(List)
     * @see #getCallHistoryEntries()
     */
    public void deleteCallHistoryEntry (String attribute, String value)
        throws IOException
    {
        ArrayList<CallHistoryDeleteCriteria> criteriaList;
        
        // Wraps the single criterion in a one-element list so it uses the same request as the bulk
        // delete.
        criteriaList = new ArrayList<CallHistoryDeleteCriteria> ();
        
        criteriaList.add (new CallHistoryDeleteCriteria (attribute, value));
        
        deleteCallHistoryEntries (criteriaList);
    }

    /**
     * Deletes the contact matching the address specified.
     * 
     * @param address
     *      The address of the contact that will be deleted.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     * 
     * @see #addContact(Contact)
     * @see #updateContact(String, Contact)
     */
    public void deleteContact (String address)
        throws IOException
    {
        SoapObject request = createRequest ("deleteContact");

        // The address is not checked. A null value is passed on to the envelope, which writes null
        // properties as xsi:nil.
        request.addProperty ("Address", address);
        sendRequest (request);
    }

    /**
     * Retrieves the values of the subscriber settings specified via the specified 
     * attributes.
     * 
     * @param attributes
     *      The subscriber configuration attribute keys for which to get their 
     *      associated subscriber data.
     * 
     * @return 
     *      The values of the subscriber settings associated with the specified 
     *      attributes.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     */
    public AllEndpointConfiguration getAllEndpointConfiguration (String[] attributes)
        throws IOException
    {
        // A null scope means the Scope property is omitted from the request.
        return getAllEndpointConfiguration (attributes, null);
    }

    /**
     * Gets the call history entries in a PPM server matching the specified criteria.
     * 
     * @param criteria
     *      The criteria for filtering the call history entries that are returned 
     *      (may be {@code null}).
     *      
     * @return
     *      The list of call history entries needed to satisfy the query.
     *      
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     *      
     * @see #deleteCallHistoryEntry(String, String)
     * @see #deleteCallHistoryEntries(List)
     */
    public List<CallHistoryEntry> getCallHistoryEntries (CallHistoryCriteria criteria)
        throws IOException
    {
        SoapObject request = createRequest ("getCallHistory");

        // With null criteria the request carries only the Handle, which asks for the whole
        // history.
        if (criteria != null)
            request.addSoapObject (criteria.toSoapObject (null, "CallHistoryCriteria"));

        CallHistoryEntry entry;
        List<CallHistoryEntry> results = new ArrayList<CallHistoryEntry> ();
        
        // The cast assumes the response body is a SoapObject. Any other body type throws
        // ClassCastException, and a null body fails at hasProperty.
        SoapObject response = (SoapObject) sendRequest (request);
        
        // Returns an empty list, never null, when the response has no CallHistoryInfo.
        if (response.hasProperty("CallHistoryInfo"))
        {
            Vector<SoapObject> list = SoapUtils.getList (response, "CallHistoryInfo");

            for (SoapObject entryContent : list)
            {
                entry = new CallHistoryEntry (entryContent);
                
                results.add (entry);
            }
        }
        
        return results;
    }
    
    /**
     * Retrieves the entire call history of the current subscriber.
     * 
     * @return
     *      The call history entries stored on the server for the subscriber.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     * 
     * @see #deleteCallHistoryEntries(List)
     * @see #deleteCallHistoryEntry(String, String)
     */
    public List<CallHistoryEntry> getCallHistoryEntries ()
        throws IOException
    {
        return getCallHistoryEntries (null);
    }

    /**
     * Retrieves the set of contacts associated with the current subscriber.
     * 
     * @return
     *      The list of contact data.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     * 
     * @see #addContact(Contact)
     * @see #deleteContact(String)
     * @see #updateContact(String, Contact)
     */
    public List<Contact> getContacts ()
        throws IOException
    {
        SoapObject request = createRequest ("getContactList");

        List<Contact> results = new ArrayList<Contact> ();
        
        SoapObject response = (SoapObject) sendRequest (request);
        
        if (response.hasProperty ("ContactInfo"))
        {
            Contact contact;
         
            Vector<SoapObject> list = SoapUtils.getList (response, "ContactInfo");

            for (SoapObject entry : list)
            {
                contact = new Contact (entry);
                
                results.add (contact);
            }
        }
        
        return results;
    }

    /**
     * Provides access to data on particular subscriber devices.
     * 
     * @param handle
     *      The identity of the device whose data is requested.
     * 
     * @param vendor
     *      The data category to get.
     * 
     * @param type
     *      The data name to get.
     *      
     * @return
     *      The device data of the first device returned by the PPM.
     *      
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     *      
     * @see #setDeviceData(DeviceIdentity, List)
     */
    public List<DeviceData> getDeviceData (DeviceIdentity handle,
                                           String vendor,
                                           String type)
        throws IOException
    {
        SoapObject request = createRequest ("getDeviceData");

        // A null handle throws NullPointerException here.
        request.addSoapObject (handle.toSoapObject (null, PROPERTY_IDENTITY));

        // addPropertyIfValue leaves out null values, so a null vendor or type is omitted rather
        // than sent as nil.
        request.addPropertyIfValue ("DataCategory", vendor);
        request.addPropertyIfValue ("DataName", type);
        
        List<DeviceData> results = new ArrayList<DeviceData> ();
        
        SoapObject response = (SoapObject) sendRequest (request);
        
        if (response.hasProperty ("DeviceIdentityList"))
        {
            Vector<SoapObject> list3 = SoapUtils.getList (response, "DeviceIdentityList");
         
            // Only the first DeviceIdentityList entry is read; data for any further devices in the
            // response is dropped.
            if (list3.size () > 0)
            {
                SoapObject container;
                
                container = list3.get (0);
                
                if (container.hasProperty ("DeviceDataList"))
                {
                    DeviceData data;
                    
                    Vector<SoapObject> list5
                        = SoapUtils.getList (container, "DeviceDataList");

                    for (SoapObject entry : list5)
                    {
                        data = new DeviceData (entry);
                        
                        results.add (data);
                    }
                }
            }
        }
        
        // Empty when the response lacks DeviceIdentityList, the list is empty, or the first entry
        // has no DeviceDataList.
        return results;
    }

    /**
     * Returns the data about the subscriber's home capabilities.
     * 
     * @return
     *      The capabilities of the subscriber's home domain.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     */
    public HomeCapabilities getHomeCapabilities ()
        throws IOException
    {
        SoapObject request = createRequest ("getHomeCapabilities");

        SoapObject response = (SoapObject) sendRequest (request);

        // The whole response body is passed on; HomeCapabilities does its own parsing.
        return new HomeCapabilities (response);
    }
    
    /**
     * Returns information about the subscriber's home server.
     * 
     * @return
     *      The data about the subscriber's home server.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     */
    public HomeServerInformation getHomeServerInformation ()
        throws IOException
    {
        SoapObject request = createRequest ("getHomeServer");

        SoapObject response = (SoapObject) sendRequest (request);
        
        return new HomeServerInformation (response);
    }

    /**
     * Returns the underlying HTTP client.
     * 
     * @return
     *      The underlying HTTP client implementation used to manage the HTTP/HTTPS
     *      connection to the Personal Profile Manager (PPM) service.
     */
    public HttpClient getHttpClient ()
    {
        return mTransport.getHttpClient ();
    }

    /**
     * Text of the last request. It is null when debugging was off for that call.
     */
    public String getLastRequest ()
    {
        return mTransport.requestDump;
    }

    /**
     * Text of the last response. It is null when debugging was off, or when the last call failed
     * before its body was read.
     */
    public String getLastResponse ()
    {
        return mTransport.responseDump;
    }
    
    /**
     * Returns whether this service has its request and responses bodies retained and 
     * stored.
     * 
     * <p>
     * You should disable this attribute for services which generate many large 
     * payloads.
     * </p>
     * 
     * @return
     *      {@code true} if debugging is enabled.
     * 
     * @see #setDebuggingEnabled(boolean)
     */
    public boolean isDebuggingEnabled ()
    {
        // Read by the transport at the start of each call. Changing it affects only later
        // requests.
        return mTransport.debug;
    }

    /**
     * Searches for users which match the criteria specified, returning at most 250
     * results.
     * 
     * @param criteria
     *      The search criteria against which to match user entries.
     * 
     * @return
     *      The object representing the list that was returned by the search.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     *      
     * @see #searchUsers(UserSearchCriteria,int,int)
     */
    public List<UserSearchResult> searchUsers (UserSearchCriteria criteria)
        throws IOException
    {
        // Starts at offset 0 and asks for the maximum of 250 entries.
        return searchUsers (criteria, 0, MAXIMUM_USER_SEARCH_COUNT);
    }
    
    /**
     * Searches for users which match the criteria specified.
     * 
     * <p>
     * You may specify a {@code start} offset which represents the first result that
     * should be returned. Each request may include the specification of
     * {@code limit}, which is the number of resulting entries to return to the 
     * caller. You may use this value as a way to page through results.
     * </p>
     * 
     * <p>
     * The maximum number of entries that is returned regardless of the {@code limit}
     * that is specified is 250.
     * </p>
     * 
     * @param criteria
     *      The search criteria against which to match user entries.
     *      
     * @param start
     *      The offset within the result set that represents where results should begin.
     *           
     * @param limit
     *      The maximum number of results that can be returned.
     * 
     * @return
     *      The object representing the list that was returned by the search.
     * 
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     */
    public List<UserSearchResult> searchUsers (UserSearchCriteria criteria,
                                               int start,
                                               int limit)
        throws IOException
    {
        // A negative start is raised to 0. For example, searchUsers(c, -5, 1000) sends Start 0 and
        // Limit 250.
        if (start < 0)
            start = 0;

        // Only the upper bound is enforced. A zero or negative limit is sent unchanged.
        if (limit > MAXIMUM_USER_SEARCH_COUNT)
            limit = MAXIMUM_USER_SEARCH_COUNT;

        SoapObject request = createRequest ("searchUser");

        // A null criteria object throws NullPointerException before anything is sent.
        request.addSoapObject (criteria.toSoapObject (null, "SearchQuery"));
        
        request.addProperty ("Start", start);
        request.addProperty ("Limit", limit);
        
        UserSearchResult entry;
        List<UserSearchResult> results = new ArrayList<UserSearchResult> ();
        
        SoapObject response = (SoapObject) sendRequest (request);
        
        if (response.hasProperty ("SearchResultsInfo"))
        {
            Vector<SoapObject> list = SoapUtils.getList (response,
                    "SearchResultsInfo");

            for (SoapObject entryResult : list)
            {
                entry = new UserSearchResult (entryResult);
                
                results.add (entry);
            }
        }
        
        return results;
    }

    // Sends the request with an empty SOAP action and returns the response body.
    Object sendRequest (SoapObject request)
        throws IOException
    {
        // A fresh envelope per call, so no response state carries over between requests.
        PPMSerializationEnvelope envelope = new PPMSerializationEnvelope ();
        
        // Requests are written without xsi:type attributes on their elements.
        envelope.implicitTypes = true;
        
        envelope.setOutputSoapObject (request);

        try
        {
            // The SOAP action is left empty. PPMTransport never uses the action argument in any
            // case.
            mTransport.call ("", envelope);
        }
        catch (XmlPullParserException exception)
        {
            // Parse failures are turned into IOException so callers deal with a single checked
            // exception type. The parser error is kept as the cause.
            throw new IOException ("Exception while parsing response", exception);
        }
        
        return envelope.getResponse ();
    }

    /**
     * Specifies the credentials for HTTP/HTTPS authentication using a basic
     * scheme, scoped to the host and port of the configured URI.
     * 
     * @param username
     *      The username being authenticated.
     * 
     * @param password
     *      The password which serves as a proof of identity to the remote server.
     *      
     * @see #getHttpClient()
     * @see #setURI(URI)
     */
    public void setCredentials (String username, String password)
    {
        // The scope is taken from the current URI. Both setCredentials and setURI rebuild the
        // context, so they can be called in either order.
        mTransport.setCredentials (username, password);
    }
    
    /**
     * Sets whether the service has its request and responses bodies retained and 
     * stored.
     * 
     * <p>
     * You should disable this attribute for services which generate many large 
     * payloads.
     * </p>
     *
     * @param debug
     *      {@code true} if debugging is enabled.
     * 
     * @see #isDebuggingEnabled()
     */
    public void setDebuggingEnabled (boolean debug)
    {
        mTransport.debug = debug;
    }

    /**
     * Stores data for a particular subscriber device.
     * 
     * @param handle
     *      The identity of the device whose data is set.
     * 
     * @param list
     *      The device data to store.
     *      
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     * 
     * @see #getDeviceData(DeviceIdentity, String, String)
     * @see #setDeviceTypeInformation(String, String, String, String)
     */
    public void setDeviceData (DeviceIdentity handle, List<DeviceData> list)
        throws IOException
    {
        SoapObject request = createRequest ("setDeviceData");

        request.addSoapObject (handle.toSoapObject (null, PROPERTY_IDENTITY));
        
        // An empty list still sends an empty DeviceDataList. A null list throws
        // NullPointerException.
        SoapObject container = new SoapObject (null, "DeviceDataList");
        
        for (DeviceData data : list)
        {
            container.addSoapObject (data.toSoapObject (null, "item"));
        }
        
        request.addSoapObject (container);
        
        sendRequest (request);
    }

    /**
     * Sets the vendor, type, model and version of a device.
     * 
     * <p>
     * The values are stored as device data in the "public" category under the names
     * "deviceVendor", "deviceType", "deviceModel" and "deviceVersion".
     * </p>
     * 
     * @param handle
     *      The handle of the device.
     *      
     * @param type
     *      The type of the device.
     *      
     * @param model
     *      The model of the device.
     *      
     * @param version
     *      The version of the device.
     *            
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     * 
     * @see #setDeviceData(DeviceIdentity, List)
     */
    public void setDeviceTypeInformation (String handle,
                                          String type,
                                          String model,
                                          String version)
        throws IOException
    {
        // The identity carries only the handle; no other identity fields are set.
        DeviceIdentity identity = new DeviceIdentity ();
        
        identity.setHandle (handle);
        
        List<DeviceData> data = new ArrayList<DeviceData> ();
        
        // All four entries go in a single setDeviceData request. A null type, model or version is
        // passed on as is.
        data.add (new DeviceData ("public", "deviceVendor", DEVICE_VENDOR));
        data.add (new DeviceData ("public", "deviceType", type));
        data.add (new DeviceData ("public", "deviceModel", model));
        data.add (new DeviceData ("public", "deviceVersion", version));
        
        setDeviceData (identity, data);
    }
    
    /**
     * Sets the handle sent with every request.
     * 
     * @param handle
     *      The new handle; {@code null} is treated as an empty handle.
     */
    public void setHandle (String handle)
        
    {
        // Storing "" instead of null keeps the Handle property a string in every request.
        if (handle != null)
            mHandle = handle;
        else
            mHandle = "";
    }

    /**
     * Specifies the URI used to communicate with the PPM service.
     * 
     * @param uri
     *      The address of the PPM service.
     */
    public void setURI (URI uri)
    {
        mTransport.setURI (uri);
    }

    /**
     * Overrides the default user agent setting of "ksoap2-android/2.6.0+".
     * 
     * @param agent
     *      The new user agent setting; if it is {@code null} or empty, the default
     *      user agent "ksoap2-android/2.6.0+" is used.
     */
    public void setUserAgent (String agent)
    {
        mTransport.setUserAgent (agent);
    }

    /**
     * Updates a contact as specified at the subscriber's PPM.
     * 
     * <p>
     * To add a new contact, use the {@link #addContact(Contact)} method instead of
     * this method.
     * </p> 
     * 
     * @param ppmAddress
     *      The address of the contact to update.
     *      
     * @param updatedContact
     *      The updated contact data.
     *      
     * @throws IOException
     *      Thrown if an network problem occurs when attempting to contact the server.
     *      
     * @see #addContact(Contact)
     * @see #deleteContact(String)
     */
    public void updateContact (String ppmAddress, Contact updatedContact)
        throws IOException
    {
        SoapObject request = createRequest ("updateContact");
        
        request.addProperty ("OldAddress", ppmAddress);
        // The old group name is always "top"; the caller cannot choose another.
        request.addProperty ("OldGroupName", "top");
        
        request.addSoapObject (updatedContact.toSoapObject (null, "Contact"));
        
        sendRequest (request);
    }
    
    /**
     * Sends the attribute names as a Fields list. A null scope omits Scope.
     */
    public AllEndpointConfiguration getAllEndpointConfiguration (String[] attributes,
                                                                 String scope)
        throws IOException
    {
        SoapObject request = createRequest ("getAllEndpointConfiguration");

        Vector<String> fields = new Vector<String> ();
        
        // A null attributes array throws NullPointerException. An empty array sends an empty
        // Fields list.
        Collections.addAll (fields, attributes);
        
        request.addProperty ("Fields", fields);
        request.addPropertyIfValue ("Scope", scope);
        
        SoapObject response = (SoapObject) sendRequest (request);
        
        return new AllEndpointConfiguration (response);
    }

    /**
     * The handle is stored without the null-to-"" mapping done by setHandle. A null uri throws
     * NullPointerException in setURI.
     */
    public PPMService (URI uri, String handle, String username, String password)
    {
        this ();
        setURI (uri);
        setCredentials (username, password);
        mHandle = handle;
    }
}
