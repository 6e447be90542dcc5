// Stand-in for the themed-attributes helper (short name l6.k_2).
package l6;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class k_2 {
    public static TypedArray d(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
            int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
