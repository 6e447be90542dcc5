// Stand-in for the drawer layout: a FrameLayout whose layout_gravity="start" child is the drawer,
// hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This is a FrameLayout, so drawers are only shown and hidden by visibility, with no sliding,
 * scrim or swipe, unlike the AndroidX DrawerLayout.
 */
public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        c(false);
    }

    private static boolean hasGravity(View child, int gravity) {
        if (!(child.getLayoutParams() instanceof FrameLayout.LayoutParams) || gravity == 0) {
            return false;
        }
        int childGravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
        return childGravity != -1 && (childGravity & gravity) == gravity;
    }

    // The drawer child with that gravity, or null.
    public View d(int gravity) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (hasGravity(child, gravity)) {
                return child;
            }
        }
        return null;
    }

    public void n(View drawerView, boolean animate) {
        drawerView.setVisibility(View.VISIBLE);
        drawerView.bringToFront();
    }

    // Closes every drawer.
    public void c(boolean animate) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (hasGravity(child, Gravity.START)) {
                child.setVisibility(View.GONE);
            }
        }
    }

    public static String i(int gravity) {
        if ((gravity & Gravity.START) == Gravity.START) {
            return "START";
        }
        return Integer.toHexString(gravity);
    }
}
