// Stand-in for the HTTP client's media type (short name z9.t_2): "type/subtype" plus
// optional ";name=value" parameters.
package z9;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class t_2 {
    private static final Pattern TYPE = Pattern.compile("[^\\s/;=\"]+/[^\\s/;=\"]+");
    private static final Pattern PARAM = Pattern.compile("([^\\s;=\"]+)=(\"[^\"]*\"|[^\\s;=\"]+)");

    private final String text;
    // the charset parameter, or null
    public final String c;

    private t_2(String text, String charset) {
        this.text = text;
        this.c = charset;
    }

    // Parses the text; null when it is not a valid media type.
    public static t_2 a(String text) {
        String[] parts = text.split(";", -1);
        if (!TYPE.matcher(parts[0].trim()).matches()) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            if (part.isEmpty()) {
                continue;
            }
            Matcher m = PARAM.matcher(part);
            if (!m.matches()) {
                return null;
            }
            if (m.group(1).equalsIgnoreCase("charset")) {
                String value = m.group(2);
                charset = value.startsWith("\"") ? value.substring(1, value.length() - 1) : value;
            }
        }
        return new t_2(text, charset);
    }

    @Override
    public String toString() {
        return text;
    }
}
