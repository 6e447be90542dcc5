// Stand-in for the binder proxy base (short name a4.a_2): keeps the remote binder (b) and the
// interface token (c) written before each call.
package a4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder b;
    public final String c;

    public a_2(IBinder remote) {
        b = remote;
        String descriptor;
        try {
            descriptor = remote.getInterfaceDescriptor();
        } catch (RemoteException e) {
            descriptor = null;
        }
        c = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }
}
