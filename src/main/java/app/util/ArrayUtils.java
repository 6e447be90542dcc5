/*
 * Linear membership tests over arrays, returning at the first match.
 */
package app.util;

import androidx.annotation.RecentlyNonNull;

public final class ArrayUtils {

    public static boolean contains(@RecentlyNonNull int[] array, int target) {
        // Compares with ==; a null array throws NullPointerException when length is read.
        for (int i_ = 0, k = array.length; i_ < k; i_++) {
            if (array[i_] == target) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean containsElement(@RecentlyNonNull T[] array, @RecentlyNonNull T target) {
        // A null array counts as empty and gives false; elements are tested with x4.i_2.a in index
        // order.
        int length = array != null ? array.length : 0;
        int i_ = 0;
        while (i_ < length) {
            if (!x4.i_2.a(array[i_], target)) {
                i_++;
                continue;
            }
            if (i_ >= 0) {
                return true;
            }
            break;
        }
        return false;
    }
}
