/*
 * Broadcast receiver that passes each download broadcast on to its registered observers. It calls
 * onDeleted when the intent carries a true ISDELETED extra, and onCompleted otherwise, including
 * for a null intent. Observers are kept in a set, so one added twice is notified once.
 */
package download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class DownloadCompletionReceiver : BroadcastReceiver(), DownloadObservable {
    private val observers = mutableSetOf<DownloadObserver>()

    override fun addObserver(observer: DownloadObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: DownloadObserver) {
        observers.remove(observer)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val isDeleted = intent != null && intent.getBooleanExtra("ISDELETED", false)
        observers.forEach { if (isDeleted) it.onDeleted() else it.onCompleted() }
    }

    companion object {
    }
}
