/*
 * A check box that can tint its button from theme colors. The constructor reads the styled
 * attributes: index 0, when present, sets an explicit button tint, and index 1 sets
 * useMaterialThemeColors. On attach, the theme tint is applied only when that flag is on and no
 * tint is set, so an explicit tint wins. The theme tint list is built once and cached in tintList.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quavivia.powervpn.smartvpn.R;

import l6.k_2;

import n6.c_2;

import p.g_2;
import p.l_2;

public class MaterialCheckBox  extends g_2 {
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * A negative attribute means the state must be absent. The four rows cover every
     * enabled/checked pairing, in the same order as the colors array, so each row's index picks
     * its color.
     */
    public static final int[][] CHECKED_STATES = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(
                u6.a_2.a(context, attrs, R.attr.checkboxStyle, DEF_STYLE_RES),
                attrs,
                R.attr.checkboxStyle);
        Context context2 = getContext();
        TypedArray a = k_2.d(
                context2,
                attrs,
                t5.a_2.p,
                R.attr.checkboxStyle,
                DEF_STYLE_RES);
        if (a.hasValue(0)) {
            setButtonTintList(c_2.a(context2, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Turning the flag off clears the button tint to null rather than restoring an earlier
        // one.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are resolved on the first call only; later calls return the cached list
        // even if the theme changes.
        if (tintList == null) {

            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = l_2.b(this, R.attr.colorControlActivated);
            int colorSurface = l_2.b(this, R.attr.colorSurface);
            int colorOnSurface = l_2.b(this, R.attr.colorOnSurface);
            // Enabled and checked
            colors[0] = l_2.d(colorSurface, colorControlActivated, 1f);
            // Enabled and unchecked
            colors[1] = l_2.d(colorSurface, colorOnSurface, 0.54f);
            // Disabled and checked
            colors[2] = l_2.d(colorSurface, colorOnSurface, 0.38f);
            // Disabled and unchecked
            colors[3] = l_2.d(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(states, colors);
        }
        return tintList;
    }

}
