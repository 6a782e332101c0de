package app.di3

import app.home3.HomePageViewModel
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for Radio view model with RADIO family type
 */
internal object RadioViewModelFactory : (Scope, ParametersHolder) -> HomePageViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomePageViewModel {
        // The family type is fixed to RADIO, so every view model this factory builds is bound to
        // radio content. The rest resolve by type.
        return HomePageViewModel(
            pagingSource = scope.get(),
            actions = scope.get(),
            lazyLoader = scope.get(),
            familyType = FamilyTypeEnum.RADIO,
            shareCommand = scope.get(),
            clock = scope.get(),
            config = scope.get(),
            positionLabeler = scope.get(),
        )
    }
}
