// Stand-in for the ad SDK's banner base view (short name com.google.android.gms.ads.b_2): a blank
// unit id fails with code 1, any other fills with a grey "Ad" placeholder. Results are posted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class b_2 extends FrameLayout {
    private String adUnitId;
    private c4.f_2 adSize;
    private c4.b_2 listener;

    public b_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(c4.f_2 adSize) {
        this.adSize = adSize;
    }

    // load; the listener is read at delivery, as callers set it after this call
    public void a(AdRequest request) {
        // A null id gives failure code 1 and the size is never read, whereas the ad SDK throws
        // IllegalStateException when the size or unit id is unset at load.
        String id = adUnitId;
        boolean fill = id != null && !id.trim().isEmpty();
        Log.i("Ads", "banner load id=" + id + (fill ? " filled" : " failed"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                removeAllViews();
                setBackgroundColor(0xFFDDDDDD);
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setTextColor(0xFF333333);
                addView(label, new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                if (listener != null) {
                    listener.e();
                }
            } else if (listener != null) {
                listener.c(new LoadAdError(1, "invalid request"));
            }
        });
    }

    public void setAdListener(c4.b_2 listener) {
        this.listener = listener;
    }
}
