/*
 * Handles clicks for a rating dialog. After a 100 ms FadeIn on the clicked view, it saves
 * rate_pref, marks the splash as done, opens the store listing for this package and dismisses the
 * dialog. The rating that RatingListener stores in RatingPrefs decides only which toast is shown,
 * and both branches otherwise do the same work.
 */
package app.ads2;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.quavivia.powervpn.smartvpn.Util.MyApplication;

public class RateClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor prefsEditor;
    /**
     * This must be an Activity, because every launch below casts it.
     */
    public final Context context;
    public final Dialog dialog;

    public RateClickListener(SharedPreferences.Editor editor, Context context1, Dialog dialog1) {
        prefsEditor = editor;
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

                // apply writes to disk asynchronously, so saving the flag does not block the
                // animation callback.
                prefsEditor.putBoolean("rate_pref", true);
                prefsEditor.apply();
                MyApplication.isSplashDone =true;

                // The comparison is strict: the default of 3.5, left as is when the user never
                // moves the bar, takes the first branch, while a rating of exactly 3.0 takes the
                // second.
                if(RatingPrefs.rating>3.0) {
                    String appPackageName = MyApplication.instance.getPackageName();

                    // The market scheme is tried first. If no activity can handle it, the
                    // ActivityNotFoundException branch opens the web listing built from the
                    // activity's package name instead.
                    try {
                        ((Activity)context).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException unused) {
                        ((Activity)context).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ((Activity)context).getPackageName())));
                    }
                    Toast.makeText(context, "Thanks for good Rating..", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }else{
                    String appPackageName = MyApplication.instance.getPackageName();

                    try {
                        ((Activity)context).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException unused) {
                        ((Activity)context).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ((Activity)context).getPackageName())));
                    }
                    Toast.makeText(context, "Thanks for Rating..", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }


            }
        };
        builder.onEnd(listener);
        builder.playOn(view);

    }
}
