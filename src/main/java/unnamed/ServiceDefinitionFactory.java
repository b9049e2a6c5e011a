/*
 * Koin definition lambda whose kind chooses what invoke builds. Kinds 0 and 1 resolve dependencies
 * from the Scope and build a view model, and kind 2 returns a new BetRepository. Any other kind
 * acts as one fold step over coroutine context elements.
 */
package unnamed;

import android.app.Application;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

import org.koin.core.scope.Scope;

public final class ServiceDefinitionFactory implements Function2 {
    public final int kind;

    public ServiceDefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Scope scope = (Scope) obj;
                // Each dependency is looked up by its Kotlin class with no qualifier and no
                // parameters. Koin throws if a definition is missing.
                return new AppUpdateViewModel((Application) scope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null), (DownloadRepository) scope.get(JvmClassMappingKt.getKotlinClass(DownloadRepository.class), null, null), (PreferenceStore) scope.get(JvmClassMappingKt.getKotlinClass(PreferenceStore.class), null, null), (AppDatabase) scope.get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null));
            }
            case 1: {
                Scope scope = (Scope) obj;
                return new SpinnerPickerViewModel((Application) scope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null), (AppDatabase) scope.get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null));
            }
            case 2:
                // Ignores both arguments and returns a new instance on each call.
                return new BetRepository();
            default:
                // Any other kind merges context elements: keep an existing scope, else take the
                // element if it is a ThreadContextElement, else null.
                ThreadContextElement closeableCoroutineScope = (ThreadContextElement) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // Once a ThreadContextElement has been found it is returned for the rest of the
                // fold. E.g. folding elements [X, T, U], starting from null, where T and U are
                // ThreadContextElements, yields T.
                if (closeableCoroutineScope != null) {
                    return closeableCoroutineScope;
                }
                if (element instanceof ThreadContextElement) {
                    return (ThreadContextElement) element;
                }
                return null;
        }
    }
}
