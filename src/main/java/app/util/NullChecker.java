/*
 * tryNullCheck always returns false: false after both non-null checks pass, and false when a null
 * argument makes requireNonNull throw.
 */
package app.util;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

public final class NullChecker {

    public static boolean tryNullCheck(@RecentlyNonNull Context context, @RecentlyNonNull Throwable updated) {
        try {
            Objects.requireNonNull(context, "null reference");
            Objects.requireNonNull(updated, "null reference");
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }
}
