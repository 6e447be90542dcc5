// Stand-in for the context compat helper (short name h0.a_2).
package h0;

import android.content.Context;

public final class a_2 {
    // The colour of a colour resource.
    public static int b(Context context, int colorResId) {
        return context.getColor(colorResId);
    }
}
