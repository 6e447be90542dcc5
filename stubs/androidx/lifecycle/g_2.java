// Stand-in for the process lifecycle owner under its short name (g_2): one process-wide state,
// moved to STARTED while at least one activity is started.
package androidx.lifecycle;

import java.util.ArrayList;

public class g_2 implements LifecycleOwner {
    public static final g_2 i = new g_2();

    public final a_2 f = new a_2();

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }

    // The registry: current state plus the wrapped observers.
    public static class a_2 extends Lifecycle {
        public c_2.c_3 b = c_2.c_3.CREATED;
        public int started;
        public final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();
        // The objects as passed to addObserver, same order as observers.
        public final ArrayList<Object> originals = new ArrayList<>();

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (originals.contains(observer)) {
                return;
            }
            LifecycleEventObserver wrapped = Lifecycling.lifecycleEventObserver(observer);
            observers.add(wrapped);
            originals.add(observer);
            // Bring the new observer up to the current state.
            if (b.compareTo(c_2.c_3.CREATED) >= 0) {
                wrapped.onStateChanged(i, Event.ON_CREATE);
            }
            if (b.compareTo(c_2.c_3.STARTED) >= 0) {
                wrapped.onStateChanged(i, Event.ON_START);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            int index = originals.indexOf(observer);
            if (index >= 0) {
                originals.remove(index);
                observers.remove(index);
            }
        }

        @Override
        public State getCurrentState() {
            return State.valueOf(b.name());
        }

        // Called from the activity base: true from onStart, false from onStop.
        public void a(boolean activityStarted) {
            if (activityStarted) {
                started++;
                if (started == 1) {
                    b = c_2.c_3.STARTED;
                    dispatch(Event.ON_START);
                }
            } else if (started > 0) {
                started--;
                if (started == 0) {
                    b = c_2.c_3.CREATED;
                    dispatch(Event.ON_STOP);
                }
            }
        }

        private void dispatch(Event event) {
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                observer.onStateChanged(i, event);
            }
        }
    }
}
