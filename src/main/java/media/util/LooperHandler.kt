package media.util

import android.os.Handler
import android.os.Looper

/**
 * [Handler] bound to the given [Looper].
 */
class LooperHandler(looper: Looper) : Handler(looper)
