/*
 * Builds the API client for this Api registration. The options object is cast to NoOptions, and a
 * ClientNotificationTelemetryClient is created from the context, looper, settings and both
 * connection callbacks, with the fixed values 449 and 0 passed through unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientFactory extends Api.AbstractClientBuilder
{
	@Override
    public final Api.Client buildClient(final Context context, final Looper looper, final ClientSettings settings, final Object o, final ConnectionCallbacks connection, final OnConnectionFailedListener connection2) {
        // Options of any other type fail this cast with ClassCastException.
        final Api.ApiOptions.NoOptions options = (Api.ApiOptions.NoOptions)o;
        return new ClientNotificationTelemetryClient(context, looper, 449, settings, connection, connection2, 0);
    }
}
