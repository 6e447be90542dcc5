// Stand-in for the local broadcast manager (short name g1.a_2): receivers are kept in b (by
// receiver) and c (by action); the app edits both itself. Delivery is posted to the main looper.
package g1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public class a_2 {
    private static a_2 instance;
    private Context context;

    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        Context app = context.getApplicationContext();
        // The context is replaced on every call here, while the library keeps the application
        // context from its first call.
        instance.context = app != null ? app : context;
        return instance;
    }

    /**
     * Returns nothing, while the library's sendBroadcast returns whether any receiver matched.
     */
    public void sendBroadcast(Intent intent) {
        String action = intent.getAction();
        String type = intent.resolveTypeIfNeeded(context.getContentResolver());
        ArrayList<c_2> targets = new ArrayList<>();
        synchronized (b) {
            ArrayList<c_2> entries = c.get(action);
            if (entries != null) {
                for (c_2 record : entries) {
                    if (record.a.match(action, type, intent.getScheme(), intent.getData(),
                            intent.getCategories(), "LocalBroadcast") >= 0) {
                        targets.add(record);
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        Context receiverContext = context;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (c_2 record : targets) {
                if (!record.d) {
                    record.b.onReceive(receiverContext, intent);
                }
            }
        });
    }

    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean d; // dead: unregistered

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }
}
