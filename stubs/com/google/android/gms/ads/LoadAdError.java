// Stand-in for the ad SDK's load error given to the app-open load callback.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final int a; // error code

    public LoadAdError(int code) {
        a = code;
    }
}
