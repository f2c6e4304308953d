package com.jaltatia.clientservices.calllog;

import com.jaltatia.clientservices.contact.Contact;

import java.util.Date;

/**
 * <p>
 * Entry in the call log conference participant
 * </p>
 */
public interface CallLogRemoteParticipant {

    /**
     * <p>
     * Get the display name
     * </p>
     * 
     * @return display name for the remote participant
     */
    public String getDisplayName();
    
    /**
     * <p>
     * Get the remote participant's address
     * </p>
     * 
     * @return the remote address
     */
    public String getRemoteAddress();
    
    /**
     * <p>
     * Get the remote participant's number
     * </p>
     *  
     * @return the remote party's number
     */
    public String getRemoteNumber();
    
    /**
     * <p>
     * Get the remote participant's matching contact
     * </p>
     * 
     * @return the contact associated with this remote participant
     */
    public Contact getMatchingContact();
    
    /**
     * <p>
     * Returns true if the remote participant has moderator privileges
     * </p>
     * 
     * @return true if the participant is a moderator
     */
    public boolean isModerator();
    
    /**
     * <p>
     * Returns the time the participant entered the session
     * </p>
     * 
     * @return when the user entered the call
     */
    public Date getEnterTime();
    
    /**
     * <p>
     * Returns the time the participant left the session
     * </p>
     * 
     * @return when the user left the call
     */
    public Date getLeaveTime();
    
    /**
     * <p>
     * Returns the source from which the entry was generated
     * </p>
     * 
     * @return the source of this object
     */
    public CallLogItemEndpointAddressSourceType getProviderType();
}
