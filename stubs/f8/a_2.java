// Stand-in for the small animation helper (short name f8.a_2): a(technique) gives a composer
// with delay d, duration c and listeners a; a(view) plays it.
package f8;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static b_2 a(d_2 technique) {
        return new b_2(technique);
    }

    public interface c_2 {
        void call(Animator animator);
    }

    public static final class b_2 {
        public final List<Animator.AnimatorListener> a = new ArrayList<>();
        // Duration in ms.
        public long c = 1000;
        // Start delay in ms.
        public long d;
        private final d_2 technique;

        b_2(d_2 technique) {
            this.technique = technique;
        }

        // Plays FadeIn (the only technique) on the view.
        public void a(View view) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            animator.setDuration(c);
            animator.setStartDelay(d);
            for (Animator.AnimatorListener listener : a) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }
}
