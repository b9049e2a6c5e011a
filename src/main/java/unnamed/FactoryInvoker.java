/*
 * A no-argument function whose work depends on kind. Kind 0 builds a ServiceContext from a
 * ServiceModule and ServiceSettings. Any other kind drops the scoped instance held for a Scope in
 * a ScopedInstanceFactory and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.scope.Scope;

public final class FactoryInvoker implements Function0
{
    public FactoryInvoker(int kind, Object factory, Object input) {
        this.kind = kind;
        this.factory = factory;
        this.input = input;
    }
    
    @Override
    public final Object invoke() {
    	final int kind = this.kind;
    	final Object input = this.input;
        final Object factory = this.factory;
            switch (kind) {
                default:
                    ((ScopedInstanceFactory)factory).drop((Scope)input);
                    return Unit.INSTANCE;
                case 0:
                    final ServiceModule module = (ServiceModule)factory;
                    final ServiceSettings settings = (ServiceSettings)input;
                    final HostConfig hostConfig = settings.hostConfig;
                    // The context combines the module's client, the host resolved for the
                    // environment in the settings, the current host, both credentials and the
                    // options. These are read on each call, so a later change to the settings
                    // shows up in newly built contexts.
                    return new ServiceContext((ServiceClient)module.client.getValue(), hostConfig.resolve(settings.environment), hostConfig.current(), settings.credentials.primary(), settings.credentials.secondary(), settings.options);
            }
    }
    
    public final Object input;
    public final Object factory;
    public final int kind;
}
