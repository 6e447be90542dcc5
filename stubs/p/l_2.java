// Stand-in for the theme colour helpers (short name p.l_2): read a colour attribute and
// layer one colour over another.
package p;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class l_2 {
    // Colour of a theme attribute of the view's context.
    public static int b(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0
                && "color".equals(context.getResources().getResourceTypeName(value.resourceId))) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }

    // overlay (its alpha scaled by alpha) drawn source-over onto background.
    public static int d(int background, int overlay, float alpha) {
        float overAlpha = Color.alpha(overlay) / 255f * alpha;
        float backAlpha = Color.alpha(background) / 255f;
        float outAlpha = overAlpha + backAlpha * (1f - overAlpha);
        if (outAlpha <= 0f) {
            return Color.TRANSPARENT;
        }
        int red = blend(Color.red(background), Color.red(overlay), backAlpha, overAlpha, outAlpha);
        int green = blend(Color.green(background), Color.green(overlay), backAlpha, overAlpha, outAlpha);
        int blue = blend(Color.blue(background), Color.blue(overlay), backAlpha, overAlpha, outAlpha);
        return Color.argb(Math.round(outAlpha * 255f), red, green, blue);
    }

    private static int blend(int back, int over, float backAlpha, float overAlpha, float outAlpha) {
        return Math.round((over * overAlpha + back * backAlpha * (1f - overAlpha)) / outAlpha);
    }
}
