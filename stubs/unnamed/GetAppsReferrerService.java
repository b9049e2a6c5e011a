package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Xiaomi GetApps' referrer service interface com.miui.referrer.IGetAppsReferrerService
 * (the GetApps referrer library is not served), as GetAppsReferrerClient binds and calls it.
 */
public interface GetAppsReferrerService extends IInterface {
    String DESCRIPTOR = "com.miui.referrer.IGetAppsReferrerService";

    /** The referrer details for the package named in request. */
    Bundle getReferrerBundle(Bundle request) throws RemoteException;

    abstract class Stub {
        /** Calls a service in another process through its binder. */
        public static final class Proxy implements GetAppsReferrerService {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle getReferrerBundle(Bundle request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
