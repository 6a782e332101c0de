/*
 * Provides ProfileSettings as a DeviceConfig built from the values under the
 * CLUB_ILLICO_FAMILY_TYPE_NAME and CLUB_ILLICO_CONTENT_OWNER_TYPE_NAME qualifiers, passed in that
 * order.
 */
package app.di

import app.profile.ProfileSettings
import com.sydarix.qub.toolbox.DeviceConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class FamilyConfigDefinition : (Scope, ParametersHolder) -> ProfileSettings {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = DeviceConfig(
        scope.get(named("CLUB_ILLICO_FAMILY_TYPE_NAME")),
        scope.get(named("CLUB_ILLICO_CONTENT_OWNER_TYPE_NAME")),
    )
}
