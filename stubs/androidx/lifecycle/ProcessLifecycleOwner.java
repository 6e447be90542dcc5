// Stand-in for the process lifecycle owner under its full name; same state as g_2.i.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public static LifecycleOwner get() {
        return g_2.i;
    }
}
