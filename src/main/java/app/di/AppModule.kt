/*
 * Registers the app's Koin dependency graph: repositories, use cases, configuration values and
 * view models, each bound either to its interface or to a name qualifier. Nothing is built when
 * the module loads. Koin builds each entry when something asks for it: a factory builds a new
 * instance on every request, a single builds one shared instance, and a viewModel entry is scoped
 * to the screen that owns it. Each get() call finds its entry by the type expected at that spot.
 */
package app.di

import account.AccountViewModel
import account.LoginViewModel
import accountdata.AccountRepository
import analytics.AnalyticsEventService
import android.content.Context
import androidx.media3.common.util.UnstableApi
import api.ApiService
import auth.AuthService
import auth.state.AuthStateHolder
import auth.state.AuthStateSource
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.zendevex.clubillico.category.CategoryViewModel
import com.videotron.clubillico.R
import app.config2.AppConfigProvider
import content.ContentDetailsUseCase
import content.ContentListUseCase
import content.ContentRepository
import content.ContentSearchUseCase
import contentdata.DefaultContentDetailsUseCase
import contentdata.DefaultContentListUseCase
import contentdata.DefaultContentSearchUseCase
import deeplink.AppScreenNavigator
import app.connect2.DeepLinkViewModel
import devices.DeviceRegistry
import download.DownloadManager
import endpoint.EndpointProvider
import endpointdata.ConfigEndpointProvider
import events.EventBus
import favorites.FavoritesRepository
import app.home.HomeViewModel
import library.LibraryRepository
import librarydata.DefaultLibraryRepository
import app.logging.Logger2 as Logger
import login.LoginRepository
import navigation.NavigationTracker
import navigation.ScreenNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import page.PageRepository
import pagemapping.PageMapper
import permission.DefaultPermissionStateStore
import app.permission.PermissionChecker
import permission.PermissionStateStore
import profile.ProfilePreferences
import profile.ProfileRepository
import push.PushNotificationManager
import resources.StringProvider
import search.SearchViewModel
import session.SessionManager
import settings.DefaultSettingsRepository
import settings.SettingsRepository
import settings.SettingsViewModel
import subscription.SubscriptionPlanProvider
import subscription.SubscriptionStatusProvider
import app.time2.Clock
import user.UserRepository
import user.UserSettingsRepository

/**
 * The module carries this opt-in marker, so code that refers to it must opt in to the same
 * unstable Media3 API.
 */
@UnstableApi
val module: Module = module {
    // Binding to the interface lets consumers ask for LibraryRepository; a request for the
    // concrete class would not match this entry.
    factory<LibraryRepository> {
        DefaultLibraryRepository(get(), get(), get())
    }
    factory<ContentListUseCase> {
        DefaultContentListUseCase(get(), get())
    }
    factory<ContentSearchUseCase> {
        DefaultContentSearchUseCase(get(), get())
    }
    factory<ContentDetailsUseCase> {
        DefaultContentDetailsUseCase(get(), get())
    }
    factory<EndpointProvider> {
        ConfigEndpointProvider(get())
    }
    // As a single, every consumer shares one state holder. Its auth service comes from the same
    // name qualifier that the login and account view models use.
    single<AuthStateSource> {
        AuthStateHolder(get(named("QUB_CONNECT_AUTH_SERVICE")))
    }
    // androidContext() only works if the Android context was given when Koin started; otherwise
    // resolving this entry fails.
    factory { PermissionChecker(androidContext()) }
    // This enum constant is registered without a qualifier, so any get() expecting this enum type
    // receives it.
    single { FamilyTypeEnum.CLUB_ILLICO }
    single<PermissionStateStore> { DefaultPermissionStateStore() }
    // String values are told apart by their qualifiers
    single(named("PLATFORM_NAME")) {
        "ANDROIDAPP"
    }
    single(named("PLATFORM")) {
        "ANDROID"
    }
    factory<ScreenNavigator> {
        AppScreenNavigator()
    }

    // Holding each dependency in a named local lets the constructor take them in a different order
    // than they are resolved, such as favoritesRepository before pageMapper.
    viewModel {
        // Dependencies are resolved in this order before the constructor call
        val pageRepository: PageRepository = get()
        val pageMapper: PageMapper = get()
        val favoritesRepository: FavoritesRepository = get()
        val contentRepository: ContentRepository = get()
        val logger: Logger = get()
        val appConfigProvider: AppConfigProvider = get()
        val downloadManager: DownloadManager = get()
        val stringProvider: StringProvider = get()
        val clock: Clock = get()
        // An unqualified get() for this type would not find an entry that is registered only under
        // this name.
        val analyticsEventService: AnalyticsEventService = get(named("ANALYTICS_EVENT_SERVICE"))
        HomeViewModel(
            pageRepository,
            favoritesRepository,
            pageMapper,
            contentRepository,
            logger,
            appConfigProvider,
            downloadManager,
            stringProvider,
            clock,
            analyticsEventService
        )
    }
    // LoginViewModel takes userRepository and profilePreferences first, even though they are
    // resolved third and sixth.
    viewModel {
        // Dependencies are resolved in this order before the constructor call
        val loginRepository: LoginRepository = get()
        val profileRepository: ProfileRepository = get()
        val userRepository: UserRepository = get()
        val authService: AuthService = get(named("QUB_CONNECT_AUTH_SERVICE"))
        val sessionManager: SessionManager = get()
        val profilePreferences: ProfilePreferences = get()
        val logger: Logger = get()
        val appConfigProvider: AppConfigProvider = get()
        val clock: Clock = get()
        val pushNotificationManager: PushNotificationManager = get()
        LoginViewModel(
            userRepository,
            profilePreferences,
            loginRepository,
            profileRepository,
            authService,
            sessionManager,
            logger,
            appConfigProvider,
            clock,
            pushNotificationManager
        )
    }
    // apiService is resolved last but passed first. The other ten arguments keep the order in
    // which they are resolved.
    viewModel {
        // Dependencies are resolved in this order before the constructor call
        val accountRepository: AccountRepository = get()
        val appConfigProvider: AppConfigProvider = get()
        val authService: AuthService = get(named("QUB_CONNECT_AUTH_SERVICE"))
        val clock: Clock = get()
        val subscriptionStatusProvider: SubscriptionStatusProvider = get()
        val subscriptionPlanProvider: SubscriptionPlanProvider = get()
        val eventBus: EventBus = get()
        val navigationTracker: NavigationTracker = get()
        val deviceRegistry: DeviceRegistry = get()
        val userSettingsRepository: UserSettingsRepository = get()
        val apiService: ApiService = get()
        AccountViewModel(
            apiService,
            accountRepository,
            appConfigProvider,
            authService,
            clock,
            subscriptionStatusProvider,
            subscriptionPlanProvider,
            eventBus,
            navigationTracker,
            deviceRegistry,
            userSettingsRepository
        )
    }
    // Each bare get() is matched to its constructor parameter by that parameter's type.
    viewModel {
        SearchViewModel(get(), get())
    }
    viewModel {
        CategoryViewModel(get(), get(), get())
    }
    viewModel {
        // The middle argument is resolved by the name qualifier alone, so it takes the entry
        // registered under that name, not one matched by type.
        DeepLinkViewModel(
            get(),
            get(named("CLUB_ILLICO_SCHEME")),
            get()
        )
    }
    // A factory, so each request builds a new repository from the context and two dependencies
    // resolved by type.
    factory<SettingsRepository> {
        DefaultSettingsRepository(androidContext(), get(), get())
    }
    viewModel {
        // All six dependencies are resolved by type, so each parameter type needs exactly one
        // unqualified matching entry.
        SettingsViewModel(get(), get(), get(), get(), get(), get())
    }
    // Like the platform strings, this value can only be reached with its name qualifier.
    single(named("APP_ID")) { "clubillico" }
    // One SharedPreferences instance is shared app-wide. It uses the file named by a string
    // resource and is opened in MODE_PRIVATE, which limits access to this app.
    single {
        androidContext().getSharedPreferences(
            androidContext().getString(R.string.shared_preferences),
            Context.MODE_PRIVATE
        )
    }
}
