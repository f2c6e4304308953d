package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.MatchedContactsWithMatchLevel;

public interface Participant
{

    /**
     * Returns the number, SIP URI, or other identification of the remote party.
     */
    public String getAddress();

    /**
     * Returns all possible matched contacts, with their match level, for the Address and DisplayName of this remote party.
     *
     * @see MatchedContactsWithMatchLevel
     */
    public MatchedContactsWithMatchLevel getAllPossibleContactMatches();

    /**
     * Returns the contact with the best matching Address and/or DisplayName for this remote party,
     * or null if there is none.
     */
    public Contact getBestContactMatch();

    /**
     * Returns the displayable name of the remote party.
     */
    public String getDisplayName();

    /**
     * Both equals and hashCode depend on this id. A participant without an id equals only itself.
     */
    public String getParticipantId();

    /**
     * Returns <code>true</code> if this participant represents the local user.
     */
    public boolean isLocalUser();
}
