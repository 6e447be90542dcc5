// Stand-in for the ad SDK's banner view (short name c4.h_2); all behaviour is in its base view.
package c4;

import android.content.Context;

public class h_2 extends com.google.android.gms.ads.b_2 {
    public h_2(Context context) {
        super(context);
    }
}
