/*
 * Ignores its scope and parameters and always returns one fixed ConfigAppName constant.
 */
package app.di

import com.sydarix.qub.common.configuration.ConfigAppName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AppNameConfigDefinition = { _: Scope, _: ParametersHolder ->
    ConfigAppName.CLUB_ILLICO
}
