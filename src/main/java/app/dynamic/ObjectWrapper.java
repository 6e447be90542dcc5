/*
 * Binder interface with a Stub whose asInterface turns an IBinder into an ObjectWrapper. A null
 * binder gives null, and a local object registered under the same descriptor string is returned as
 * it is. Any other binder is wrapped in a new ObjectWrapperImpl.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import k5.b_2;

public interface ObjectWrapper extends IInterface {
    public static abstract class Stub extends b_2 implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperImpl(iBinder);
        }
    }
}
