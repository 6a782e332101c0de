/*
 * Provides ContentListStateProvider as a ContentListUiStateFactory configured for the current
 * device.
 */
package app.di

import app.content.mapper2.ContentListStateProvider
import app.content.mapper2.ContentListUiStateFactory
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.videotron.clubillico.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContentLayoutDefinition : (Scope, ParametersHolder) -> ContentListStateProvider {

    /**
     * isTablet is read from the R.bool.isTablet resource of the Android context, so it follows the
     * device configuration; the image format is fixed to COLOR, and four more arguments are
     * resolved by type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContentListUiStateFactory(
        isTablet = scope.androidContext().resources.getBoolean(R.bool.isTablet),
        scope.androidContext(),
        scope.get(),
        SourceImageFormat.COLOR,
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
