// Stand-in for the lifecycle class under its short name (c_2); holds the state enum c_3.
package androidx.lifecycle;

public abstract class c_2 {
    public enum c_3 {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
