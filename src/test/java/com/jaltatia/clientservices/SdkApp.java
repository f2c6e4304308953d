package com.jaltatia.clientservices;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.client.ClientConfiguration;
import com.jaltatia.clientservices.client.ClientListener;
import com.jaltatia.clientservices.client.CreateUserCompletionHandler;
import com.jaltatia.clientservices.client.UserCreatedException;
import com.jaltatia.clientservices.common.ConnectionPolicy;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.credentials.Challenge;
import com.jaltatia.clientservices.credentials.CredentialCompletionHandler;
import com.jaltatia.clientservices.credentials.CredentialProvider;
import com.jaltatia.clientservices.credentials.UserCredential;
import com.jaltatia.clientservices.provider.sip.SIPUserConfiguration;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.clientservices.user.UserConfiguration;
import com.jaltatia.clientservices.user.UserRegistrationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What an application does to use the SDK: a Client, a User made from a configuration that points at a SIP
 * server by host, port and domain, and the events they report.
 */
public final class SdkApp implements ClientListener, CreateUserCompletionHandler, UserRegistrationListener {
    public final List<String> events = new ArrayList<String>();
    public Client client;
    public User user;
    public UserCreatedException createError;

    /** @return a listener of the given interface that writes the name of each event it gets to the list */
    public static <T> T recorder(Class<T> type, final List<String> events) {
        // Every call on the proxy is recorded by method name, including equals, hashCode and
        // toString. The handler returns null, which fits void listener methods only. A method with
        // a primitive result, hashCode among them, throws NullPointerException.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
    }

    /**
     * Robolectric runs main-thread callbacks only when the main looper is idled. Each step that
     * expects SDK callbacks calls this before returning.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a SIP-only configuration over TCP to host:port. The extension serves both as the user
     * id and as the credential user name.
     */
    public static UserConfiguration userConfiguration(String host, int port, String domain, final String extension,
            final String password) {
        UserConfiguration configuration = new UserConfiguration();
        SIPUserConfiguration sip = configuration.getSIPUserConfiguration();
        sip.setEnabled(true);
        sip.setUserId(extension);
        sip.setDomain(domain);
        sip.setConnectionPolicy(new ConnectionPolicy(new SignalingServer(SignalingServer.TransportType.TCP, host, port,
                domain, SignalingServer.FailbackPolicy.AUTOMATIC)));
        sip.setCredentialProvider(new CredentialProvider() {
            @Override
            public void onAuthenticationChallenge(Challenge challenge, CredentialCompletionHandler handler) {
                // Every challenge gets the same credentials. With a wrong password, each retry
                // fails the same way.
                handler.onCredentialProvided(new UserCredential(extension, password));
            }

            @Override
            public void onCredentialAccepted(Challenge challenge) {
            }

            @Override
            public void onAuthenticationChallengeCancelled(Challenge challenge) {
            }
        });
        return configuration;
    }

    /** Makes the client and asks it for a user; the user comes with the callbacks. */
    public SdkApp start(UserConfiguration configuration) {
        client = new Client(new ClientConfiguration(), RuntimeEnvironment.getApplication(), this);
        // The user arrives through onSuccess, or the failure through onError. After the idle
        // below, either user or createError is set. If creation failed, user stays null, and login
        // would throw NullPointerException.
        client.createUser(configuration, this);
        idle();
        return this;
    }

    /** Registers the user. */
    public SdkApp login() {
        // The listener is added before start so the first "registering" event is not missed.
        user.addRegistrationListener(this);
        user.start();
        idle();
        return this;
    }

    @Override
    public void onClientShutdown(Client client) {
        events.add("shutdown");
    }

    @Override
    public void onClientUserCreated(Client client, User user) {
        // The user id is part of the event so tests can check that the extension reached the user.
        events.add("userCreated " + user.getUserId());
    }

    @Override
    public void onClientUserRemoved(Client client, User user) {
        events.add("userRemoved");
    }

    @Override
    public void onSuccess(User user) {
        this.user = user;
    }

    @Override
    public void onError(UserCreatedException exception) {
        createError = exception;
    }

    @Override
    public void onUserRegistrationInProgress(User user, SignalingServer server) {
        // The remote port shows which server the registration went to.
        events.add("registering " + server.getRemotePort());
    }

    @Override
    public void onUserRegistrationSuccessful(User user, SignalingServer server) {
        events.add("registered " + server.getDomain());
    }

    @Override
    public void onUserRegistrationFailed(User user, SignalingServer server, Exception exception) {
        events.add("failed " + exception.getClass().getSimpleName());
        // The exception is kept so tests can cast it and read its error code.
        lastRegistrationError = exception;
    }

    public Exception lastRegistrationError;

    @Override
    public void onUserAllRegistrationsSuccessful(User user) {
        events.add("allRegistered");
    }

    @Override
    public void onUserAllRegistrationsFailed(User user, boolean willRetry) {
        events.add("allFailed");
    }

    @Override
    public void onUserUnregistrationInProgress(User user, SignalingServer server) {
        events.add("unregistering");
    }

    @Override
    public void onUserUnregistrationSuccessful(User user, SignalingServer server) {
        events.add("unregistered");
    }

    @Override
    public void onUserUnregistrationFailed(User user, SignalingServer server, Exception exception) {
        events.add("unregistrationFailed");
    }

    @Override
    public void onUserUnregistrationComplete(User user) {
        events.add("unregistrationComplete");
    }
}
