/*
 * Gives the Koin setup the playerModule defined in app.profile.text.AppModules.
 */
package modules

import org.koin.core.module.Module

/**
 * The player module of app.profile.text.AppModules.
 */
object AppModules {
    fun getModule(): Module = app.profile.text.AppModules.playerModule
}
