/*
 * Koin definition that builds a HomePageViewModel from seven scope-resolved collaborators plus a
 * fixed family constant, so every instance it yields carries the same family.
 */
package app.di3

import app.multicontent2.ContentItemActions
import app.time2.Clock
import app.config2.AppConfigProvider
import content.lazy.ContentLazyLoader
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import home.HomePagePagingSource
import home.HomePageViewModel
import labels.PositionLabeler
import app.moreMenu.command.ShareCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * HomePageViewModel view-model definition, bound to the TVAPLUS family.
 */
object LibraryViewModelFactory :
    Function2<Scope, ParametersHolder, HomePageViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomePageViewModel {
        // HomePagePagingSource is the type SettingsRepositoryFactory in this document constructs.
        // The family constant sits fourth, between the lazy loader and the share command, and is
        // never taken from the scope.
        return HomePageViewModel(
            scope.get(HomePagePagingSource::class, null, null),
            scope.get(ContentItemActions::class, null, null),
            scope.get(ContentLazyLoader::class, null, null),
            FamilyTypeEnum.TVAPLUS,
            scope.get(ShareCommand::class, null, null),
            scope.get(Clock::class, null, null),
            scope.get(AppConfigProvider::class, null, null),
            scope.get(PositionLabeler::class, null, null),
        )
    }
}
