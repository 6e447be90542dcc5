// Stand-in for the process lifecycle owner: one process-wide state, moved to STARTED while at
// least one activity is started (the activity base reports each start and stop).
package androidx.lifecycle;

import java.util.ArrayList;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    public final Registry registry = new Registry();

    public static LifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    // The registry: current state plus the wrapped observers.
    public static class Registry extends Lifecycle {
        /**
         * Only CREATED and STARTED are used here, while the AndroidX process lifecycle also
         * reaches RESUMED and sends ON_RESUME and ON_PAUSE.
         */
        public State state = State.CREATED;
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
            if (state.isAtLeast(State.CREATED)) {
                wrapped.onStateChanged(instance, Event.ON_CREATE);
            }
            if (state.isAtLeast(State.STARTED)) {
                wrapped.onStateChanged(instance, Event.ON_START);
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
            return state;
        }

        // Called from the activity base: true from onStart, false from onStop.
        public void activityStarted(boolean activityStarted) {
            // Start and stop reach observers at once, whereas AndroidX delays the process ON_STOP
            // briefly after the last activity stops, to ride out configuration changes.
            if (activityStarted) {
                started++;
                if (started == 1) {
                    state = State.STARTED;
                    dispatch(Event.ON_START);
                }
            } else if (started > 0) {
                started--;
                if (started == 0) {
                    state = State.CREATED;
                    dispatch(Event.ON_STOP);
                }
            }
        }

        private void dispatch(Event event) {
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                observer.onStateChanged(instance, event);
            }
        }
    }
}
