/*
 * Koin definition that builds a DownloadButtonViewModel from a download-state use case, three
 * command objects, the download repository and the message broker, all resolved without
 * qualifiers.
 */
package app.di3

import app.moreMenu.command.ActionCommand
import app.moreMenu.command.DownloadCommand
import app.moreMenu.command.QueueCommand
import app.messages.MessageBroker
import download2.DownloadRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import toolbox.download.DownloadButtonViewModel
import usecase.GetFileDownloadStateUseCase

/**
 * DownloadButtonViewModel factory.
 */
object SessionViewModelFactory :
    Function2<Scope, ParametersHolder, DownloadButtonViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadButtonViewModel {
        // Arguments resolve in constructor order and each one is required, so a missing
        // DownloadCommand, ActionCommand or QueueCommand binding throws before the view model
        // exists.
        return DownloadButtonViewModel(
            scope.get(GetFileDownloadStateUseCase::class, null, null),
            scope.get(DownloadCommand::class, null, null),
            scope.get(ActionCommand::class, null, null),
            scope.get(QueueCommand::class, null, null),
            scope.get(DownloadRepository::class, null, null),
            scope.get(MessageBroker::class, null, null),
        )
    }
}
