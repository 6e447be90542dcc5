// Stand-in for the animation helper's end listener (short name f8.b_2): calls back when the
// animation ends.
package f8;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class b_2 extends AnimatorListenerAdapter {
    public final a_2.b_2 composer;
    public final a_2.c_2 callback;

    public b_2(a_2.b_2 composer, a_2.c_2 callback) {
        this.composer = composer;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.call(animation);
    }
}
