/*
 * Koin definition that supplies the app name string from the CLUB_ILLICO entry of VamAppName and
 * ignores its scope and parameters.
 */
package app.di

import com.sydarix.qub.common.analytics.VamAppName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppNameDefinition2: Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return VamAppName.CLUB_ILLICO.value
    }
}
