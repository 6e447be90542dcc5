/*
 * Compiles a lazy ${...} placeholder pattern when the class loads, keeping no reference.
 */
package app.util;

import java.util.regex.Pattern;

public class PlaceholderPattern {

    public static final int FLAG_NONE = 0;

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
