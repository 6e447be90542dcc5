/*
 * Wraps a given IBinder as an ObjectWrapper, returns that same binder from asBinder and keeps no
 * other state.
 */
package app.dynamic;

import android.os.IBinder;

/**
 * The proxy for an ObjectWrapper that lives in another process.
 */
public class ObjectWrapperImpl implements ObjectWrapper {
    public final IBinder remote;

    public ObjectWrapperImpl(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
