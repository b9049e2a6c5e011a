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
        koin.androidContext(application)
        koin.modules(appModule)
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> definition(factory: Function2<*, *, *>): Definition<T> = factory as Definition<T>

val appModule = module {
    // Services
    singleOf(::PreferenceStore)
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
    single(definition = definition<PoolRepository>(DefinitionFactory(2)))
    single(definition = definition<AudioController>(DefinitionFactory(1)))
    single(definition = definition<BetRepository>(ServiceDefinitionFactory(2)))

    // View models
    viewModel(definition = definition<SettingsViewModel>(DefinitionFactory2(0)))
    viewModel(definition = definition<LaunchViewModel>(DefinitionFactory2(1)))
    viewModel(definition = definition<ProfileViewModel>(DefinitionFactory2(2)))
    viewModel(definition = definition<HistoryViewModel>(DefinitionFactory(0)))
    viewModel(definition = definition<AppUpdateViewModel>(ServiceDefinitionFactory(0)))
    viewModel(definition = definition<SpinnerFragment>(ServiceDefinitionFactory(1)))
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
    viewModelOf(::LanguageFragment)
    viewModelOf(::LoginFragment)
    viewModelOf(::LoginViewModel)
    viewModelOf(::LogoutFragment)
    viewModelOf(::MaintenanceViewModel)
    viewModelOf(::MessageViewModel)
    viewModelOf(::MyReferralUserViewModel)
    viewModelOf(::NavigationViewModel)
    viewModelOf(::NotificationViewModel)
    viewModelOf(::PackageRankViewModel)
    viewModelOf(::PartnershipViewModel)
    viewModelOf(::ProfileFragment2)
    viewModelOf(::PromotionViewModel)
    viewModelOf(::ReferralUserDetailViewModel)
    viewModelOf(::ReferralViewModel2)
    viewModelOf(::RegisterViewModel)
    viewModelOf(::RenameUsernameViewModel)
    viewModelOf(::ResetPasswordViewModel)
    viewModelOf(::ResetViewModel)
    viewModelOf(::SocialRegisterViewModel)
    viewModelOf(::TextInputViewModel)
    viewModelOf(::WithdrawViewModel)
}
