/*
 * Forwards a two-value Comparable comparison to b_2.a and returns its int.
 */
package kotlin.a;

public final class a_2 extends d_2 {

    public static <T extends Comparable<?>> int a(T first, T second) {
        return b_2.a(first, second);
    }

}
