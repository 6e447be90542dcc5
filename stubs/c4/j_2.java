// Stand-in for the ad SDK's full-screen content callback (short name c4.j_2); every event is a
// no-op unless overridden.
package c4;

public abstract class j_2 {
    // dismissed
    public void a() {
    }

    // failed to show
    public void b(a_2 error) {
    }

    // shown
    public void c() {
    }
}
