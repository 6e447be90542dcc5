/*
 * Returns w.c_2 for up to 128 elements when middleSized, else up to 256; larger sizes get a
 * HashSet with load factor 0.75 or 1.0 respectively.
 */
package app.util;

import java.util.HashSet;
import java.util.Set;

public final class SetFactory {

    public static <T> Set<T> createSet(int possibleSize, boolean middleSized) {
        final float loadFactor = true != middleSized ? 1.0f : 0.75f;
        final int i_ = true != middleSized ? 256 : 128;
        if (possibleSize <= i_) {
            return new w.c_2<>(possibleSize);
        }
        return new HashSet<>(possibleSize, loadFactor);
    }
}
