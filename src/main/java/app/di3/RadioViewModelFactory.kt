/*
 * Builds the HomePageViewModel from the home package, a different class from the app.home3 one
 * despite the shared name. It gets a fixed family type plus seven scope-resolved dependencies.
 */
package app.di3

import home.HomePageViewModel
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for Radio view model with RADIO family type
 */
internal object RadioViewModelFactory : (Scope, ParametersHolder) -> HomePageViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomePageViewModel {
        return HomePageViewModel(
            homePagePagingSource = scope.get(),
            getCompleteInfoService = scope.get(),
            lazyLoadContentUseCase = scope.get(),
            familyTypeEnum = FamilyTypeEnum.RADIO,
            shareCommand = scope.get(),
            clock = scope.get(),
            configService = scope.get(),
            advertisementPositionResolver = scope.get()
        )
    }
}
