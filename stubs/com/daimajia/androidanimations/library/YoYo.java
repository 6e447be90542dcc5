// Stand-in for the view animation library's entry point: with(technique), then delay, duration,
// repeat and onEnd; playOn(view) runs the animation on the view.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

import java.util.ArrayList;
import java.util.List;

public final class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public interface AnimatorCallback {
        void call(Animator animator);
    }

    public static class AnimationComposer {
        private final Techniques technique;
        private final List<AnimatorCallback> endCallbacks = new ArrayList<>();
        private long duration = 1000;
        private long delay;
        private int repeat;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer delay(long delay) {
            this.delay = delay;
            return this;
        }

        public AnimationComposer repeat(int times) {
            this.repeat = times;
            return this;
        }

        // The callback runs when the animation ends.
        public AnimationComposer onEnd(AnimatorCallback callback) {
            endCallbacks.add(callback);
            return this;
        }

        // FadeIn fades the view in; BounceInDown also drops it in from above its height.
        public void playOn(View target) {
            List<ObjectAnimator> parts = new ArrayList<>();
            if (technique == Techniques.BounceInDown) {
                float height = target.getHeight();
                if (height == 0 && target.getParent() instanceof View) {
                    height = ((View) target.getParent()).getHeight();
                }
                // The drop here uses a BounceInterpolator and falls back to the parent's height.
                // The library's BounceInDown instead runs fixed translationY keyframes from minus
                // the view's own height, overshooting slightly before settling.
                ObjectAnimator drop = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -height, 0f);
                drop.setInterpolator(new BounceInterpolator());
                parts.add(drop);
            }
            parts.add(ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f));
            for (ObjectAnimator part : parts) {
                part.setDuration(duration);
                part.setRepeatCount(repeat);
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(parts.toArray(new Animator[0]));
            set.setStartDelay(delay);
            for (AnimatorCallback callback : endCallbacks) {
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        callback.call(animation);
                    }
                });
            }
            set.start();
        }
    }
}
