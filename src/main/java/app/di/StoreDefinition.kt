/*
 * Koin definition that supplies the SlotContent binding as a new ClubIllicoThemeProvider and takes
 * nothing from the scope or parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.theme.SlotContent
import theme.ClubIllicoThemeProvider

internal object StoreDefinition : Function2<Scope, ParametersHolder, SlotContent> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SlotContent {
        return ClubIllicoThemeProvider()
    }
}
