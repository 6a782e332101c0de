package app.di.cast

import org.koin.core.module.Module

/**
 * The cast module: castModule's definitions.
 */
object CastModules {
    fun getModule(): Module = castModule
}
