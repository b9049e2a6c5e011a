/*
 * Builds one of three view models for a Koin scope. invoke casts its arguments to a Scope and a
 * ParametersHolder and rejects nulls. It then resolves each constructor dependency from the scope
 * by its Kotlin class and returns a new instance. The integer fixed at construction picks the
 * branch. The parameters holder is checked but never read.
 */
package unnamed;

import android.app.Application;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Koin definition factory; classId selects which view model is built.
public final class DefinitionFactory2 implements kotlin.jvm.functions.Function2 {
    /**
     * Never changes after construction, so an instance always builds the same kind; any value
     * other than 0 or 1, such as 2 or -1, yields the profile view model.
     */
    public final int classId;

    public DefinitionFactory2(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Scope scope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                // getClass() throws NullPointerException on a null reference, so this line and the
                // next reject null arguments before any lookup.
                scope.getClass();
                parametersHolder.getClass();
                // Every lookup passes a null qualifier and null parameters, so each type needs a
                // default binding in the scope.
                return new SettingsViewModel((Application) scope.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null), (PreferenceStore) scope.get(JvmClassMappingKt.getKotlinClass(PreferenceStore.class), null, null), (CmsRepository) scope.get(JvmClassMappingKt.getKotlinClass(CmsRepository.class), null, null), (AnalyticsTracker) scope.get(JvmClassMappingKt.getKotlinClass(AnalyticsTracker.class), null, null), (AppDatabase) scope.get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null));
            case 1:
                Scope scope2 = (Scope) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                scope2.getClass();
                parametersHolder2.getClass();
                return new SpinnerProviderPickerViewModel((Application) scope2.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null), (AppDatabase) scope2.get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null));
            default:
                Scope scope3 = (Scope) obj;
                ParametersHolder parametersHolder3 = (ParametersHolder) obj2;
                scope3.getClass();
                parametersHolder3.getClass();
                // Dependencies are resolved in this order before construction.
                Application application = (Application) scope3.get(JvmClassMappingKt.getKotlinClass(Application.class), null, null);
                PreferenceStore preferenceStore = (PreferenceStore) scope3.get(JvmClassMappingKt.getKotlinClass(PreferenceStore.class), null, null);
                CmsRepository cmsRepository = (CmsRepository) scope3.get(JvmClassMappingKt.getKotlinClass(CmsRepository.class), null, null);
                NetworkClient networkClient = (NetworkClient) scope3.get(JvmClassMappingKt.getKotlinClass(NetworkClient.class), null, null);
                AppDatabase appDatabase = (AppDatabase) scope3.get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null);
                // The constructor takes its arguments in a different order from the lookups above,
                // with application last.
                return new ProfileViewModel(preferenceStore, appDatabase, cmsRepository, networkClient, application);
        }
    }
}
