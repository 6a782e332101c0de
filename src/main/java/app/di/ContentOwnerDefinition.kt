/*
 * Binds ContentOwnerEnum to one fixed constant, so every injection point that resolves this
 * definition receives the same owner, whatever the scope or parameters.
 */
package app.di

import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentOwnerDefinition : (Scope, ParametersHolder) -> ContentOwnerEnum {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContentOwnerEnum {
        return ContentOwnerEnum.CLUB_ILLICO
    }
}
