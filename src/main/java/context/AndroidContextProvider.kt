/*
 * Wraps an Android Context as a ContextProvider, held in a private field.
 */
package context

import android.content.Context
import platform.ContextProvider

 class AndroidContextProvider(
    private val context: Context
) : ContextProvider
