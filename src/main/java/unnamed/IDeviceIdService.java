/*
 * Client side of a binder interface that returns a device identifier string from another process.
 * Stub.asInterface takes a service binder and returns the local implementation when the binder
 * lives in this process, otherwise a Proxy that turns each getDeviceId call into a transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    String getDeviceId() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {

        public static IDeviceIdService asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            // The descriptor must match the one the service registers; the proxy writes the same
            // string as its interface token.
            IInterface iIn = service
                    .queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if ((iIn != null) && (iIn instanceof IDeviceIdService)) {
                return (IDeviceIdService) iIn;
            }
            return new Stub.Proxy(service);
        }

        public static class Proxy implements IDeviceIdService {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(
                            "com.samsung.android.deviceidservice.IDeviceIdService");
                    // The first call code selects getDeviceId; flag 0 makes the call wait for the reply.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels return to the pool even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
