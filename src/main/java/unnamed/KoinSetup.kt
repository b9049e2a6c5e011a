/*
 * Builds the app's Koin graph. KoinSetup runs as a function of the KoinApplication: it registers
 * the Application as the Android context and then loads appModule. appModule declares the services
 * as singles and the screens' view models as view-model definitions. Most entries are constructor
 * references, and Koin fills their parameters by type from this same graph. The rest take a
 * prebuilt factory object that the definition helper casts to a Definition.
 */
package unnamed

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * BaseApplication's startKoin block (kind 0): the app context and the app's module, that is the
 * services (singles) and the view models the screens resolve. DefinitionFactory,
 * DefinitionFactory2 and ServiceDefinitionFactory build the definitions they hold by kind.
 */
class KoinSetup(val kind: Int, val application: Application) : (KoinApplication) -> Unit {
    override fun invoke(koin: KoinApplication) {
        // Registered before the modules, so constructors that take an Application or Context can
        // resolve it by type.
        koin.androidContext(application)
        koin.modules(appModule)
    }
}

/**
 * The cast is unchecked. Koin calls a Definition<T> with a Scope and a ParametersHolder and
 * expects a T back, so a factory that returns another type fails only where the instance is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> definition(factory: Function2<*, *, *>): Definition<T> = factory as Definition<T>

val appModule = module {
    // Services
    singleOf(::PreferenceStore)
    // Each single is built on its first request, and that one instance is then handed to every
    // caller.
    singleOf(::CmsRepository)
    singleOf(::AppDatabase)
    singleOf(::DimensionProvider)
    singleOf(::ResourceHolder)
    singleOf(::NetworkMonitor)
    singleOf(::PreferenceHolder)
    singleOf(::Analytics)
    singleOf(::AnalyticsTracker)
    singleOf(::NetworkClient)
    singleOf(::DownloadRepository)
    singleOf(::HomeRepository)
    // Registered under the type argument given to definition, so a constructor asking for
    // PoolRepository receives whatever this factory builds.
    single(definition = definition<PoolRepository>(DefinitionFactory(2)))
    single(definition = definition<AudioController>(DefinitionFactory(1)))
    single(definition = definition<BetRepository>(ServiceDefinitionFactory(2)))

    // View models
    viewModel(definition = definition<SettingsViewModel>(DefinitionFactory2(0)))
    viewModel(definition = definition<SpinnerProviderPickerViewModel>(DefinitionFactory2(1)))
    viewModel(definition = definition<ProfileViewModel>(DefinitionFactory2(2)))
    viewModel(definition = definition<HistoryViewModel>(DefinitionFactory(0)))
    viewModel(definition = definition<AppUpdateViewModel>(ServiceDefinitionFactory(0)))
    viewModel(definition = definition<SpinnerPickerViewModel>(ServiceDefinitionFactory(1)))
    viewModelOf(::SettingViewModel)
    viewModelOf(::AnnouncementViewModel)
    viewModelOf(::AppIconViewModel)
    viewModelOf(::BetOneViewModel)
    viewModelOf(::BetSelectionViewModel)
    viewModelOf(::BonusCommissionViewModel)
    viewModelOf(::CancelBetViewModel)
    viewModelOf(::WalletViewModel)
    viewModelOf(::ContactUsViewModel)
    viewModelOf(::DailyCheckInViewModel)
    viewModelOf(::DepositViewModel)
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::FontSizeViewModel)
    viewModelOf(::HomeViewModel)
    // Gets the Application from androidContext and the CmsRepository single, so the language code
    // it stores goes through the same repository that every other caller holds.
    viewModelOf(::LanguageViewModel)
    viewModelOf(::BetThreeViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::HistoryTabsViewModel)
    viewModelOf(::MaintenanceViewModel)
    viewModelOf(::ChangePasswordViewModel)
    viewModelOf(::MyReferralUserViewModel)
    viewModelOf(::NavigationViewModel)
    viewModelOf(::PackageSelectionViewModel)
    viewModelOf(::PackageRankViewModel)
    viewModelOf(::PartnershipViewModel)
    viewModelOf(::AddBankViewModel)
    viewModelOf(::PromotionViewModel)
    viewModelOf(::ReferralUserDetailViewModel)
    viewModelOf(::ReferralViewModel)
    viewModelOf(::RegisterViewModel)
    viewModelOf(::RenameUsernameViewModel)
    viewModelOf(::ResetPasswordViewModel)
    viewModelOf(::BlogViewModel)
    viewModelOf(::SocialRegisterViewModel)
    viewModelOf(::TextInputViewModel)
    viewModelOf(::WithdrawViewModel)
}
