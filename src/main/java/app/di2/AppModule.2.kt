package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Cannot be instantiated; it only exposes module through its companion.
 */
abstract class AppModule private constructor() {
  public companion object {
    public val module: Module = module(createdAtStart = false, moduleDeclaration =
        AppModuleDefinition)
  }
}
