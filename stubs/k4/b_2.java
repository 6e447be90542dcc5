// Stand-in for the ad SDK's interstitial load callback (short name k4.b_2); both results are
// no-ops unless overridden.
package k4;

public abstract class b_2 {
    // loaded; ad is a k4.a_2
    public void b(Object ad) {
    }

    // failed
    public void a(com.google.android.gms.ads.LoadAdError error) {
    }
}
