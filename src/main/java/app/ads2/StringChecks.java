/*
 * Treats a string as blank when it is null, whitespace only, or "undefined" after trimming.
 */
package app.ads2;

public class StringChecks {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() <= 0 || s.trim().equals("undefined");
    }
}
