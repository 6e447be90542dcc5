// Stand-in for the compat activity base (short name j.h_2): reports start/stop to the process
// lifecycle and exposes the default back action through f.b().
package j;

import android.app.Activity;

public class h_2 extends Activity {
    public final BackAction f = new BackAction();

    public class BackAction {
        // Runs the default back action (finishes the activity).
        public void b() {
            h_2.super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        androidx.lifecycle.ProcessLifecycleOwner.instance.registry.activityStarted(true);
    }

    @Override
    protected void onStop() {
        androidx.lifecycle.ProcessLifecycleOwner.instance.registry.activityStarted(false);
        super.onStop();
    }
}
