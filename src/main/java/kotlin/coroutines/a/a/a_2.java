/*
 * Exposes b_2.a() as a static method here, returning its Object unchanged.
 */
package kotlin.coroutines.a.a;

public final class a_2 extends c_2 {

    public static Object a() {
        return b_2.a();
    }

}
