/*
 * Plays a 100 ms FadeIn on the clicked view, and only when that animation ends does it mark the
 * splash as done and dismiss the dialog it was given.
 */
package app.ads2;

import android.animation.Animator;
import android.app.Dialog;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog1) {
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {

        YoYo.AnimationComposer builder = YoYo.with(Techniques.FadeIn);
        builder.delay(0L);
        builder.duration(100L);
        YoYo.AnimatorCallback listener = new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {

                MyApplication.isSplashDone =true;
                dialog.dismiss();

            }
        };
        // The work runs in the end callback rather than in onClick itself, so the dialog stays
        // visible for the whole 100 ms fade.
        builder.onEnd(listener);
        builder.playOn(view);

    }
}
