/*
 * Static facade over two helpers. The no-argument a returns c_2.a(), and the three overloads
 * taking a d_2 forward their arguments unchanged to b_2.a. Those overloads differ in whether they
 * pass a creation function alone or with a receiver.
 */
package kotlin.coroutines.intrinsics;

import kotlin.coroutines.d_2;
import kotlin.j;
import kotlin.jvm.a.l;
import kotlin.jvm.a.p;

public final class a_2 extends c_2 {

    public static Object a() {
        return c_2.a();
    }

    public static <T> d_2<T> a(d_2<? super T> intercepted) {
        return b_2.a(intercepted);
    }

    public static <T> d_2<j> a(l<? super d_2<? super T>, ? extends Object> createCoroutine, d_2<? super T> completion) {
        return b_2.a(createCoroutine, completion);
    }

    public static <R, T> d_2<j> a(p<? super R, ? super d_2<? super T>, ? extends Object> createCoroutine, R receiver, d_2<? super T> completion) {
        return b_2.a(createCoroutine, receiver, completion);
    }

}
