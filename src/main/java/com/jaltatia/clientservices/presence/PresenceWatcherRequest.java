package com.jaltatia.clientservices.presence;

/**
 * A {@code PresenceWatcherRequest} object indicates a pending request from a watcher to subscribe to this agent's
 * presence. It contains:
 * <UL><LI>The identifier (URI) of the agent initiating the subscription</LI>
 * <LI>A display name representation for the agent's URI</LI></UL>
 * <p>
 * Thread safety: This class is not internally synchronized.
 * </p>
 */
public class PresenceWatcherRequest{
    private String mDisplayName;
    private long mNativeStorage = 0;
    private String mURI;


    /**
     * Package-private, with no setters in this class. A request built here keeps a null display
     * name and URI.
     */
    PresenceWatcherRequest(){}

    /**
     * The local representation of the agents displayed name
     *
     * @return The local representation of the agent's displayed name
     */
    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * The identifier (URI) of the agents who has added this watcher request
     *
     * @return The identifier (URI) of the agents who has added this watcher request
     */
    public String getURI() {
        return mURI;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null". For example, a null display name gives a result
        // that starts with "null <".
        return mDisplayName + " <" + mURI + ">";
    }
}
