package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiDefinition.ClientBuilder
{
	@Override
    public final ApiDefinition.Client createClient(final Context context, final Looper looper, final ClientSettingsData settings, final Object o, final ApiConnection connection, final ApiConnection connection2) {
        final ApiDefinition.Options.None options = (ApiDefinition.Options.None)o;
        return new ClientNotificationTelemetryClient(context, looper, 449, settings, connection, connection2, 0);
    }
}
