/*
 * Registers Koin singletons for casting, where one CastPlayerWrapper serves as CastPlayerWrapper2
 * and is injected into the CastService bound as CastController.
 */
package app.di.cast

import cast.CastController
import cast.CastPlayerWrapper
import cast.CastPlayerWrapper2
import cast.CastService
import androidx.mediarouter.media.MediaRouter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val castModule = module {
    single<CastController> {
        CastService(
            androidContext(),
            get<CastPlayerWrapper2>(),
            MediaRouter.getInstance(androidContext())
        )
    }
    // Koin resolves get() when the instance is first created, so this binding can follow its user.
    single<CastPlayerWrapper2> { CastPlayerWrapper(androidContext()) }
}
