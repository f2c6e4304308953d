/*
 * A stand-in for the native library avayaclientservices, which can't be had: the native side of a User.
 * start() registers the user with the SIP server its ConnectionPolicy names (REGISTER over TCP, answering a
 * Digest challenge with the credentials of its CredentialProvider); the user's services are made here. An
 * INVITE the server sends is an incoming call of the user's CallService.
 */
package standin.jaltatia;

import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.calllog.impl.CallLogServiceImpl;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.credentials.Challenge;
import com.jaltatia.clientservices.credentials.CredentialCompletionHandler;
import com.jaltatia.clientservices.credentials.CredentialProvider;
import com.jaltatia.clientservices.credentials.UserCredential;
import com.jaltatia.clientservices.presence.PresenceService;
import com.jaltatia.clientservices.provider.sip.SIPUserConfiguration;
import com.jaltatia.clientservices.user.RegistrationError;
import com.jaltatia.clientservices.user.RegistrationException;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.clientservices.user.UserConfiguration;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(className = "com.jaltatia.clientservices.user.UserImpl")
public class ShadowUserImpl {
    @RealObject
    private User realUser;
    Engine engine;
    UserConfiguration configuration;
    SipLink link;
    private CallService callService;
    private CallLogServiceImpl callLogService;
    private PresenceService presenceService;
    private final String registrationCallId = UUID.randomUUID().toString();

    void attach(Engine engine, UserConfiguration configuration) {
        this.engine = engine;
        this.configuration = configuration;
        callService = Engine.create("com.jaltatia.clientservices.call.CallServiceImpl", new Class<?>[0]);
        Engine.set(callService, "mNativeStorage", 1L);
        ((ShadowCallServiceImpl) Shadow.extract(callService)).owner = this;
        callLogService = new CallLogServiceImpl();
        Engine.set(callLogService, "nativeStorage", 1L);
        presenceService = Engine.create("com.jaltatia.clientservices.presence.PresenceServiceImpl", new Class<?>[0]);
        Engine.set(presenceService, "mNativeStorage", 1L);
        ((ShadowPresenceServiceImpl) Shadow.extract(presenceService)).owner = this;
    }

    SIPUserConfiguration sip() {
        return configuration.getSIPUserConfiguration();
    }

    SignalingServer server() {
        return sip().getConnectionPolicy() == null ? null : sip().getConnectionPolicy().getSignalingServer();
    }

    CallLogServiceImpl callLog() {
        return callLogService;
    }

    @Implementation
    protected void start() {
        SignalingServer server = server();
        if (server == null) {
            engine.callback(realUser, "onUserAllRegistrationsFailed", false);
            return;
        }
        engine.callback(realUser, "onUserRegistrationInProgress", server);
        try {
            link = new SipLink(server.getRemoteAddress(), server.getRemotePort(), sip().getUserId(),
                    server.getDomain(), "Jaltatia Client Services " + ShadowClient.getVersion());
            link.requests = request -> {
                if ("INVITE".equals(request.method())) {
                    ((ShadowCallServiceImpl) Shadow.extract(callService)).incoming(request);
                }
            };
            SipMessage response = register(3600);
            if (response.status() == 200) {
                engine.callback(realUser, "onUserRegistrationSuccessful", server);
                engine.callback(realUser, "onUserAllRegistrationsSuccessful");
                engine.callback(presenceService, "onPresenceServiceAvailable");
                return;
            }
            fail(server, new RegistrationException(errorOf(response.status()), response.status(), response.reason()));
        } catch (IOException e) {
            fail(server, new RegistrationException(RegistrationError.CONNECTION_ERROR, 0, e.getMessage()));
        }
    }

    @Implementation
    protected void stop() {
        SignalingServer server = server();
        if (link == null) {
            engine.callback(realUser, "onUserUnregistrationComplete");
            return;
        }
        engine.callback(realUser, "onUserUnregistrationInProgress", server);
        try {
            SipMessage response = register(0);
            if (response.status() == 200) {
                engine.callback(realUser, "onUserUnregistrationSuccessful", server);
            } else {
                engine.callback(realUser, "onUserUnregistrationFailed", server,
                        new RegistrationException(errorOf(response.status()), response.status(), response.reason()));
            }
            link.close();
        } catch (IOException e) {
            engine.callback(realUser, "onUserUnregistrationFailed", server,
                    new RegistrationException(RegistrationError.CONNECTION_ERROR, 0, e.getMessage()));
        }
        link = null;
        engine.callback(realUser, "onUserUnregistrationComplete");
    }

    private void fail(SignalingServer server, RegistrationException exception) {
        engine.callback(realUser, "onUserRegistrationFailed", server, exception);
        engine.callback(realUser, "onUserAllRegistrationsFailed", false);
        if (link != null) {
            try {
                link.close();
            } catch (IOException ignored) {
                // already closed
            }
            link = null;
        }
    }

    private SipMessage register(int expires) throws IOException {
        String uri = "sip:" + server().getDomain();
        SipMessage response = link.request("REGISTER", uri, link.aor(), registrationCallId,
                Collections.singletonMap("Expires", String.valueOf(expires)), null, null, null);
        if (response.status() != 401 || sip().getCredentialProvider() == null) {
            return response;
        }
        String challengeHeader = response.header("WWW-Authenticate");
        String realm = SipMessage.param(challengeHeader, "realm");
        String nonce = SipMessage.param(challengeHeader, "nonce");
        UserCredential credential = askCredential(sip().getCredentialProvider(), realm, server().getRemoteAddress());
        if (credential == null) {
            return response;
        }
        String ha1 = SipMessage.md5(credential.getUsername() + ":" + realm + ":" + credential.getPassword());
        String digest = SipMessage.md5(ha1 + ":" + nonce + ":" + SipMessage.md5("REGISTER:" + uri));
        String authorization = "Digest username=\"" + credential.getUsername() + "\", realm=\"" + realm
                + "\", nonce=\"" + nonce + "\", uri=\"" + uri + "\", response=\"" + digest + "\", algorithm=MD5";
        java.util.Map<String, String> headers = new java.util.LinkedHashMap<String, String>();
        headers.put("Expires", String.valueOf(expires));
        headers.put("Authorization", authorization);
        return link.request("REGISTER", uri, link.aor(), registrationCallId, headers, null, null, null);
    }

    /** Asks the application for credentials; the provider is expected to answer before it returns. */
    private static UserCredential askCredential(CredentialProvider provider, String realm, String host) {
        Challenge challenge = Engine.create(Challenge.class.getName(),
                new Class<?>[] {String.class, String.class, boolean.class, int.class, int.class}, realm, host, false,
                0, 1);
        final UserCredential[] answer = new UserCredential[1];
        provider.onAuthenticationChallenge(challenge, new CredentialCompletionHandler() {
            @Override
            public void onCredentialProvided(UserCredential credentials) {
                answer[0] = credentials;
            }
        });
        return answer[0];
    }

    private static RegistrationError errorOf(int status) {
        switch (status) {
            case 401:
            case 403:
            case 407:
                return RegistrationError.AUTHENTICATION_ERROR;
            case 404:
                return RegistrationError.DOMAIN_ERROR;
            default:
                return RegistrationError.SERVER_ERROR;
        }
    }

    @Implementation
    protected CallService getCallService() {
        return callService;
    }

    @Implementation
    protected CallLogService getCallLogService() {
        return callLogService;
    }

    @Implementation
    protected PresenceService getPresenceService() {
        return presenceService;
    }
}
