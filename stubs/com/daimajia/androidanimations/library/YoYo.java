// Stand-in for the view animation library's entry point: with(technique).duration(..)
// .repeat(..).playOn(view) runs the animation on the view.
package com.daimajia.androidanimations.library;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

public final class YoYo {
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    public static class AnimationComposer {
        private final Techniques technique;
        private long duration = 1000;
        private int repeat;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer repeat(int times) {
            this.repeat = times;
            return this;
        }

        // BounceInDown (the only technique): drops in from above its height while fading in.
        public void playOn(View target) {
            float height = target.getHeight();
            if (height == 0 && target.getParent() instanceof View) {
                height = ((View) target.getParent()).getHeight();
            }
            ObjectAnimator drop = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -height, 0f);
            drop.setInterpolator(new BounceInterpolator());
            ObjectAnimator fade = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            for (ObjectAnimator animator : new ObjectAnimator[] {drop, fade}) {
                animator.setDuration(duration);
                animator.setRepeatCount(repeat);
            }
            set.playTogether(drop, fade);
            set.start();
        }
    }
}
