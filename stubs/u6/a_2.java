// Stand-in for the theme-overlay context wrapper (short name u6.a_2); no overlay is declared
// here, so the context is returned as is.
package u6;

import android.content.Context;
import android.util.AttributeSet;

public final class a_2 {
    public static Context a(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        return context;
    }
}
