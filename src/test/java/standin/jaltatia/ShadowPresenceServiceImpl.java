/*
 * A stand-in for the native library avayaclientservices, which can't be had: the native side of a user's
 * PresenceService. publishPresence() sends a SIP PUBLISH (PIDF) to the user's SIP server; the presence
 * becomes the user's own once the server accepts it.
 */
package standin.jaltatia;

import com.jaltatia.clientservices.presence.Presence;
import com.jaltatia.clientservices.presence.PresenceService;
import com.jaltatia.clientservices.presence.PresenceState;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.jaltatia.clientservices.presence.PresenceServiceImpl")
public class ShadowPresenceServiceImpl {
    @RealObject
    private PresenceService realService;
    ShadowUserImpl owner;
    /**
     * This is a default Presence until a publish is accepted.
     */
    private Presence selfPresence = new Presence();

    @Implementation
    protected void publishPresence(Presence presence) {
        SipLink link = owner.link;
        // With no link the user is not registered. The failure still comes through the callback,
        // not as an exception.
        if (link == null) {
            owner.engine.callback(realService, "onPresencePublishFailed", presence, "not registered");
            return;
        }
        PresenceState state = presence.getManualState();
        // Only OFFLINE maps to closed, and every other manual state is open. The state's name goes
        // into the note.
        String pidf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" entity=\"" + link.aor() + "\">"
                + "<tuple id=\"" + UUID.randomUUID() + "\"><status><basic>"
                + (state == PresenceState.OFFLINE ? "closed" : "open") + "</basic></status>"
                + "<note>" + state + "</note></tuple></presence>";
        try {
            // Each PUBLISH gets its own fresh Call-ID.
            SipMessage answer = link.request("PUBLISH", link.aor(), link.aor(), UUID.randomUUID().toString(),
                    Collections.singletonMap("Event", "presence"), "application/pidf+xml", pidf, null);
            // Only a 200 replaces the self presence. A failed publish leaves the last accepted one
            // in place.
            if (answer.status() == 200) {
                selfPresence = presence;
                owner.engine.callback(realService, "onPresencePublishSuccessful", presence);
            } else {
                owner.engine.callback(realService, "onPresencePublishFailed", presence, answer.reason());
            }
        } catch (IOException e) {
            owner.engine.callback(realService, "onPresencePublishFailed", presence, e.getMessage());
        }
    }

    @Implementation
    protected Presence getSelfPresence() {
        return selfPresence;
    }
}
