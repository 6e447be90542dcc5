/*
 * After a 100 ms FadeIn on the clicked view, marks the splash as done and opens a chooser to share
 * plain text. The subject is the app name, and the body is the share message followed by the store
 * link. The dialog is dismissed only if the chooser starts, and any exception is swallowed, which
 * leaves the dialog open.
 */
package app.ads2;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.quavivia.powervpn.smartvpn.R;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;

public class ShareClickListener implements View.OnClickListener {

    /**
     * This must be an Activity, because the callback casts it. A failed cast ends up in the empty
     * catch.
     */
    public final Context context;
    public final Dialog dialog;

    public ShareClickListener(Context context1, Dialog dialog1) {
        context = context1;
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

                // This is set before the try, so it stays true even when sharing fails.
                MyApplication.isSplashDone =true;
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ((Activity)context).getResources().getString(R.string.app_name));
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, MyApplication.instance.getResources().getString(R.string.share_App_msg)+"https://play.google.com/store/apps/details?id=com.quavivia.powervpn.smartvpn"+"\n\n");
                    ((Activity)context).startActivity(Intent.createChooser(sendIntent, "choose one"));
                    dialog.dismiss();
                }
                catch (Exception e){

                }


            }
        };
        builder.onEnd(listener);
        builder.playOn(view);

    }
}
