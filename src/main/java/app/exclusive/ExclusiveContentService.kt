package app.exclusive

import android.content.Context
import app.dialog.ContentDialogListener
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * ExclusiveContentService
 *
 * Gets dialog to display for exclusive content.
 */
interface ExclusiveContentService {

    /**
     * isExclusive
     *
     * Gets whether the content contains exclusive stuff.
     *
     * @param contentDto The content dto whose exclusivity must be checked.
     *
     * @return True if the permissions of the content dto are not granted.
     */
    fun isExclusive(contentDto: ContentDto?): Boolean

    /**
     * getExclusiveDialog
     *
     * Gets a dialog from a content dto.
     *
     * @param context The context of the dialog.
     * @param contentDto The content dto for which to get the dialog.
     * @param shouldBackWhenPermissionDenied If back should happen when permissions are denied.
     * @param exclusiveContentDialogListener The listener for the unlocking of the dialog.
     *
     * @return The dialog for the provided content dto or null if the content dto does not have a
     * valid dialog.
     */
    fun getExclusiveDialog(context: Context?, contentDto: ContentDto?, shouldBackWhenPermissionDenied: Boolean, exclusiveContentDialogListener: ContentDialogListener): ExclusiveContentDialogFragment?

    /**
     * sendMessage
     *
     * Sends a permission message over the messaging service.
     *
     * @param contentDto The content DTO associated with the dialog.
     * @param shouldBackWhenPermissionDenied If `true` the current activity will close.
     */
    suspend fun sendMessage(contentDto: ContentDto?, shouldBackWhenPermissionDenied: Boolean = true)

}
