package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The bound remote measurement service, as the service client holds it.
 */
public interface RemoteService {
    void sendConsentSettings(Bundle request) throws RemoteException;
}
