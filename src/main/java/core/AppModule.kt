/*
 * Returns the Koin module held by app.di2.AppModule, unchanged.
 */
package core

import org.koin.core.module.Module

/**
 * The core module: the network, use-case and repository definitions of app/di2.
 */
object AppModule {
    fun getModule(): Module = app.di2.AppModule
}
