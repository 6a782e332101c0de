/*
 * Logs the text of any uncaught coroutine exception; it sits in a context under the
 * CoroutineExceptionHandler key.
 */
package app.download.service

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DownloadErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler  {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error(exception.toString())
    }

}
