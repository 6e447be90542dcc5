/*
 * Declares a binder interface whose one call sends a Bundle and returns the Bundle sent back.
 * BundleProxy writes the request into a Parcel and makes a synchronous FIRST_CALL_TRANSACTION. It
 * then rethrows any reported exception and reads the reply, recycling both Parcels.
 */
package app.remote;

import a4.a_2;
import a4.b_2;
import a4.c_2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface BundleService extends IInterface {
    public abstract Bundle sendBundle(Bundle bundle) throws RemoteException;

    abstract class BundleStub extends b_2 implements BundleService {

        public static final int transactionBase = 0;

        public static class BundleProxy extends a_2 implements BundleService {

            public BundleProxy(IBinder remote) {
                super(remote);
            }

            @Override
            public final Bundle sendBundle(Bundle bundle) throws RemoteException {
                Parcel args = Parcel.obtain();
                args.writeInterfaceToken(c);
                int value = c_2.a;
                // Writes 1 as a present marker and then the Bundle itself; bundle must not be
                // null, since writeToParcel is called on it without a check.
                args.writeInt(1);
                bundle.writeToParcel(args, 0);
                Parcel reply = Parcel.obtain();
                try {
                    b.transact(IBinder.FIRST_CALL_TRANSACTION, args, reply, 0);
                    reply.readException();
                } catch (RuntimeException | RemoteException e) {
                    // The reply is recycled here on a failure. On success it is read below and
                    // then recycled.
                    reply.recycle();
                    throw e;
                } finally {
                    args.recycle();
                }
                final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // Mirrors that layout on the reply: a leading 0 means the other side returned
                // null.
                Bundle result = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
                reply.recycle();
                return result;
            }
        }
    }
}
