package app.ads2;

import android.animation.Animator;
import android.app.Dialog;
import android.view.View;

import com.quavivia.powervpn.smartvpn.Util.MyApplication;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog1) {
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {

        // There is no delay and the FadeIn on the clicked view runs for 100 ms. The dialog closes
        // only when the animation listener fires.
        f8.a_2.b_2 builder = f8.a_2.a(f8.d_2.FadeIn);
        builder.d = 0L;
        builder.c = 100L;
        f8.a_2.c_2 listener = new f8.a_2.c_2() {
            @Override
            public void call(Animator animator) {

                MyApplication.isSplashDone =true;
                dialog.dismiss();

            }
        };
        builder.a.add(new f8.b_2(builder, listener));
        builder.a(view);

    }
}
