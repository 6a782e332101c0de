/*
 * Registers a Koin factory that gives each AddNextInQueueCommand request a fresh instance wired
 * from the graph.
 */
package app.di3

import app.moreMenu.command.AddNextInQueueCommand
import org.koin.core.module.Module
import org.koin.dsl.module

val AddNextInQueueDefinition: Module = module {
    factory {
        AddNextInQueueCommand(
            playerSharedViewModel = get(),
            messagingService = get()
        )
    }
}
