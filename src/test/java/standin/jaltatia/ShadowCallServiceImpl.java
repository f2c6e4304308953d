/*
 * A stand-in for the native library avayaclientservices, which can't be had: the native side of a user's
 * CallService. It makes the outgoing calls, reports the incoming ones and keeps the list of the calls in progress.
 */
package standin.jaltatia;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

@Implements(className = "com.jaltatia.clientservices.call.CallServiceImpl")
public class ShadowCallServiceImpl {
    /**
     * This counter is static, so call ids keep counting across users and tests in the same JVM.
     */
    private static int sNextCallId = 1;

    @RealObject
    private CallService realService;
    ShadowUserImpl owner;
    /**
     * The list is copy-on-write, so nativeGetCalls takes a consistent snapshot while calls are
     * added and removed.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<Call>();

    @Implementation
    protected Call createCall() {
        // The boolean constructor argument is false for calls made here and true for incoming ones
        // in incoming().
        Call call = Engine.create("com.jaltatia.clientservices.call.CallImpl", new Class<?>[] {boolean.class}, false);
        Engine.set(call, "mNativeStorage", 1L);
        ((ShadowCallImpl) Shadow.extract(call)).attach(this, sNextCallId++);
        calls.add(call);
        // The callback is queued, not made at once. Listeners get it when the client's looper
        // processes callbacks.
        owner.engine.callback(realService, "onCallCreated", call);
        return call;
    }

    /** An INVITE from the server: an incoming call, alerting, reported to the service's listeners. */
    void incoming(SipMessage invite) {
        Call call = Engine.create("com.jaltatia.clientservices.call.CallImpl", new Class<?>[] {boolean.class}, true);
        Engine.set(call, "mNativeStorage", 1L);
        ((ShadowCallImpl) Shadow.extract(call)).alerting(this, sNextCallId++, invite);
        calls.add(call);
        owner.engine.callback(realService, "onIncomingCall", call);
    }

    void removed(Call call) {
        calls.remove(call);
        // The call leaves the list before its callback is queued, so listeners never find it in
        // nativeGetCalls.
        owner.engine.callback(realService, "onCallRemoved", call);
    }

    @Implementation
    protected Call[] nativeGetCalls() {
        return calls.toArray(new Call[0]);
    }

    @Implementation
    protected Call[] nativeGetIgnoredCalls() {
        return new Call[0];
    }
}
