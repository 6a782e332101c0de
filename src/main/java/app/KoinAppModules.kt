package app

import app.di.KoinAppModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The application's module: the definitions that KoinAppModule declares.
 */
fun getAppModule(): Module = module(moduleDeclaration = KoinAppModule)
