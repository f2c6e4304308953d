/*
 * A stand-in for the native library avayaclientservices (with gnustl_shared, vsshcommonv7, vsshdecoderv7,
 * vsshencoderv7 and scpmedia), which can't be had. One Engine serves one Client: it queues the callbacks it
 * owes the Java side and hands them over the way the library does, by calling Client.onCallbacksPending()
 * and running the queue when the Client's looper calls processCallbacks().
 */
package standin.jaltatia;

import com.jaltatia.clientservices.client.Client;
import com.jaltatia.clientservices.client.ClientConfiguration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Queue;

final class Engine {
    final Client client;
    final ClientConfiguration configuration;
    private final Queue<Runnable> pending = new ArrayDeque<Runnable>();

    Engine(Client client, ClientConfiguration configuration) {
        this.client = client;
        this.configuration = configuration;
    }

    /** Queues a callback to the Java side; it runs on the client's looper. */
    void post(Runnable callback) {
        // The lock covers only the queue. onCallbacksPending is called after the lock is released.
        synchronized (pending) {
            pending.add(callback);
        }
        call(client, "onCallbacksPending");
    }

    /** Queues a call of a (private) callback method, as native code makes it through JNI. */
    void callback(final Object target, final String method, final Object... args) {
        post(new Runnable() {
            @Override
            public void run() {
                call(target, method, args);
            }
        });
    }

    void processCallbacks() {
        // Callbacks are polled one at a time and run outside the lock. Any callback posted while
        // this loop runs is handled in the same call before it returns.
        while (true) {
            Runnable callback;
            synchronized (pending) {
                callback = pending.poll();
            }
            if (callback == null) {
                return;
            }
            callback.run();
        }
    }

    /** Calls a method of any visibility by name and argument count, as JNI does. */
    static Object call(Object target, String name, Object... args) {
        // The search walks up from the runtime class, so private methods of superclasses are
        // found. Methods match by name and argument count only. Between two overloads with the
        // same count, the first one getDeclaredMethods lists is called.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        // The callee's own exception, not the reflective wrapper, becomes the
                        // cause.
                        throw new IllegalStateException(name, e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no method " + name + " in " + target.getClass());
    }

    /** Creates a Java object of the SDK through any constructor, as JNI's NewObject does. */
    static <T> T create(String className, Class<?>[] types, Object... args) {
        try {
            @SuppressWarnings("unchecked")
            Constructor<T> constructor = (Constructor<T>) Class.forName(className).getDeclaredConstructor(types);
            constructor.setAccessible(true);
            // The types must match the declared constructor exactly. A primitive parameter needs
            // boolean.class, not Boolean.class.
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }

    /** Sets a field of any visibility, as JNI's Set<Type>Field does. */
    static void set(Object target, String name, Object value) {
        // The nearest class declaring a field of that name wins. A field of the same name further
        // up is shadowed.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(name, e);
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + target.getClass());
    }
}
