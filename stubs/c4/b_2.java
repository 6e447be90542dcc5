// Stand-in for the ad SDK's banner listener (short name c4.b_2); both results are no-ops unless
// overridden.
package c4;

public abstract class b_2 {
    // failed
    public void c(com.google.android.gms.ads.LoadAdError error) {
    }

    // loaded
    public void e() {
    }
}
