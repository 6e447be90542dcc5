// Stand-in for the ripple background view: a RelativeLayout with three circle views behind its
// children and the animator set k that pulses them (the app starts and ends k itself).
package com.skyfishjy.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;
    private static final int RIPPLE_COLOR = 0x4D2196F3;

    // Whether k is running.
    public boolean j;
    public AnimatorSet k;
    public final ArrayList<a_2> n = new ArrayList<>();

    public RippleBackground(Context context) {
        super(context);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The XML attributes for colour, count, duration, radius and scale are ignored here and the
     * fixed values above are always used, while the library reads them in its constructor.
     */
    private void init() {
        ArrayList<Animator> animators = new ArrayList<>();
        for (int index = 0; index < RIPPLE_COUNT; index++) {
            a_2 ripple = new a_2(getContext());
            ripple.setVisibility(View.INVISIBLE);
            addView(ripple, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            n.add(ripple);
            long delay = index * DURATION / RIPPLE_COUNT;
            animators.add(pulse(ripple, View.SCALE_X, 1f, 3f, delay));
            animators.add(pulse(ripple, View.SCALE_Y, 1f, 3f, delay));
            animators.add(pulse(ripple, View.ALPHA, 1f, 0f, delay));
        }
        k = new AnimatorSet();
        k.playTogether(animators);
    }

    private static ObjectAnimator pulse(View view, Property<View, Float> property, float from,
            float to, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    // One ripple: a translucent filled circle filling its bounds.
    public class a_2 extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public a_2(Context context) {
            super(context);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(RIPPLE_COLOR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Each circle fills its view here, while the library sizes ripples from its radius
            // attribute.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
