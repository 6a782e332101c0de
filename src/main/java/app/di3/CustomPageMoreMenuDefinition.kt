/*
 * Registers a Koin factory that builds CustomPageMoreMenuUiFactory from its single dependency,
 * resolved by type.
 */
package app.di3

import app.moremenu.factory.CustomPageMoreMenuUiFactory
import org.koin.core.module.Module
import org.koin.dsl.module

val CustomPageMoreMenuDefinition: Module = module {
    factory { CustomPageMoreMenuUiFactory(get()) }
}
