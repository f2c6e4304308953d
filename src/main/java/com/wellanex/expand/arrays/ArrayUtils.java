/*
 * Array lookup that returns null for a null array or a position at or past the end.
 */
package com.wellanex.expand.arrays;

public final class ArrayUtils {

    public static <T> T getOrNull(T[] array, int position) {
        if (array == null || array.length <= position) {
            return null;
        }
        return array[position];
    }
}
