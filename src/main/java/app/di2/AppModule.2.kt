/*
 * Exposes one Module built from AppModuleDefinition, with createdAtStart set to false.
 */
package app.di2

import g10.Module
import m10.module

abstract class AppModule private constructor() {
  public companion object {
    public val module: Module = module(createdAtStart = false, moduleDeclaration =
        AppModuleDefinition)
  }
}
