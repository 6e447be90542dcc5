// Stand-in for the styleable table holder (short name t5.a_2): the checkbox styleable
// (index 0 button tint, index 1 useMaterialThemeColors).
package t5;

public final class a_2 {
    public static final int[] p = com.quavivia.powervpn.smartvpn.R.styleable.MaterialCheckBox;
}
