/*
 * A stand-in for the native library avayaclientservices, which can't be had: the native methods of Client.
 * createUser makes the User (UserImpl, with its call, call log and presence services) and reports it through
 * the Client's callbacks.
 */
package standin.jaltatia;

import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.client.ClientConfiguration;
import com.jaltatia.clientservices.client.CreateUserCompletionHandler;
import com.jaltatia.clientservices.user.User;
import com.jaltatia.clientservices.user.UserConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(Client.class)
public class ShadowClient {
    @RealObject
    private Client realClient;
    private Engine engine;
    private final List<User> users = new ArrayList<User>();

    @Implementation
    protected void nativeInit(ClientConfiguration configuration, long nativeMediaEngine) {
        // The Engine is created here, so every other method of this class needs nativeInit to have
        // run first.
        engine = new Engine(realClient, configuration);
    }

    @Implementation
    protected void processCallbacks() {
        engine.processCallbacks();
    }

    @Implementation
    protected void createUser(UserConfiguration config, CreateUserCompletionHandler handler) {
        String userId = config.getSIPUserConfiguration().getUserId();
        // A missing or empty user id fails through the queued callback, not by throwing, and no
        // User is made.
        if (userId == null || userId.isEmpty()) {
            engine.callback(realClient, "onCreateUserFailed",
                    com.jaltatia.clientservices.client.UserCreatedFailureReason.INVALID_PARAM, handler);
            return;
        }
        User user = Engine.create("com.jaltatia.clientservices.user.UserImpl", new Class<?>[] {String.class},
                userId);
        ShadowUserImpl shadow = Shadow.extract(user);
        shadow.attach(engine, config);
        users.add(user);
        // Both callbacks are queued in this order, so the handler hears of success before
        // onUserCreated is reported.
        engine.callback(realClient, "onCreateUserSuccess", user, handler);
        engine.callback(realClient, "onUserCreated", user);
    }

    /** Unregisters the users when asked to, then reports the shutdown. */
    @Implementation
    protected void shutdown(boolean forceUnregisterUsers) {
        // Without the force flag, users are dropped without being stopped.
        if (forceUnregisterUsers) {
            for (User user : users) {
                user.stop();
            }
        }
        // The list is cleared either way, so a later shutdown stops no user twice.
        users.clear();
        engine.callback(realClient, "onShutdown");
    }

    @Implementation
    protected static String getVersion() {
        return "stand-in";
    }
}
