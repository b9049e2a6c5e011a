/*
 * A two-argument function whose behaviour is fixed by kind. Kinds 0 to 2 are Koin definitions:
 * each takes the resolving Scope and a ParametersHolder, null-checks both, and builds one object
 * from dependencies it resolves by Kotlin class. Kind 2 builds a PoolRepository, and kind 1 an
 * AudioController from the Application and AnalyticsTracker. Kind 0 builds a HistoryViewModel from
 * the Application, PoolRepository, AnalyticsTracker and AppDatabase. Any other kind is one fold
 * step over a coroutine context.
 */
package unnamed;

import android.app.Application;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DefinitionFactory implements Function2
{
    public DefinitionFactory(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(Object value, final Object o) {
        switch (kind) {
            case 2: {
                final Scope scope = (Scope)value;
                final ParametersHolder parametersHolder = (ParametersHolder)o;
                // getClass throws NullPointerException on a null scope or null parameters before
                // anything is resolved.
                scope.getClass();
                parametersHolder.getClass();
                return new PoolRepository();
            }
            case 1: {
                final Scope scope = (Scope)value;
                final ParametersHolder parametersHolder = (ParametersHolder)o;
                scope.getClass();
                parametersHolder.getClass();
                // Each scope.get call passes no qualifier and no parameters, so the dependency
                // must be registered under its class alone or resolution fails.
                final Application application = (Application)scope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null);
                final AnalyticsTracker tracker = (AnalyticsTracker)scope.get(JvmClassMappingKt.getKotlinClass(AnalyticsTracker.class), null, null);
                return new AudioController(application, tracker);
            }
            case 0: {
                final Scope scope = (Scope)value;
                final ParametersHolder parametersHolder = (ParametersHolder)o;
                scope.getClass();
                parametersHolder.getClass();
                final Application application2 = (Application)scope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null);
                final PoolRepository poolRepository = (PoolRepository)scope.get(JvmClassMappingKt.getKotlinClass(PoolRepository.class), null, null);
                final AnalyticsTracker tracker2 = (AnalyticsTracker)scope.get(JvmClassMappingKt.getKotlinClass(AnalyticsTracker.class), null, null);
                return new HistoryViewModel(application2, poolRepository, tracker2, (AppDatabase)scope.get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null));
            }
            default: {
                // Folds a coroutine context, counting thread-bound elements
                final CoroutineContext.Element element = (CoroutineContext.Element)o;
                if (element instanceof ThreadContextElement) {
                    int intValue;
                    // A non-Integer accumulator, which is an element stored by an earlier step,
                    // counts as one element already seen.
                    if (value instanceof Integer) {
                        intValue = (int)value;
                    }
                    else {
                        intValue = 1;
                    }
                    // A zero count stores the element itself instead of a number, and any other
                    // count grows by one. For example, accumulator 0 becomes the element, that
                    // element then becomes 2, and 2 becomes 3.
                    if (intValue != 0) {
                        value = (intValue + 1);
                    }
                    else {
                        value = element;
                    }
                    return value;
                }
                return value;
            }
        }
    }
    public final int kind;
}
