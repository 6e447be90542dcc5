/*
 * Reacts to three events by updating AppOpenManager's shared static fields: method a clears the
 * held ad and the showing flag and then calls loadAd, and method c raises the flag.
 */
package app.ads2;

import com.quavivia.powervpn.smartvpn.Util.AppOpenManager;

public class AppOpenCallback extends c4.j_2 {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    // ad dismissed
    @Override
    public void a() {
        AppOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    // ad failed to show
    @Override
    public void b(c4.a_2 adError) {
    }

    // ad shown
    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }

}
