/*
 * Static facade: each method passes its int arguments unchanged to the same-named static method of
 * superclass h and returns that result.
 */
package kotlin.b;

public final class e_2 extends h {

    public static int a(int a, int b) {
        return h.a(a, b);
    }

    public static int a(int a, int b, int c) {
        return h.a(a, b, c);
    }

    public static int b(int a, int b) {
        return h.b(a, b);
    }

    public static b_2 c(int start, int end) {
        return h.c(start, end);
    }

    public static d_2 d(int start, int end) {
        return h.d(start, end);
    }

}
