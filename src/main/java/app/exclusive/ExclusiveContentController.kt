package app.exclusive

import android.content.Context
import android.net.Uri
import app.config2.AppConfigProvider
import app.deeplink2.DeepLinkController
import app.dialog.ContentDialogListener
import app.messages.QubExclusiveDialogMessage
import app.messages.MessageBroker
import app.permission.PermissionChecker
import app.profile.ProfileSettings
import app.util2.letIfNotBlank
import auth.AuthService
import com.sydarix.qub.common.media.dto.PermissionDetailsDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.sourceImageFormatFor
import com.videotron.clubillico.R
import java.util.LinkedHashMap
import ui.ext.dismissSafely

open class ExclusiveContentController(
    val appHelper: ProfileSettings,
    val configService: AppConfigProvider,

    private val permissionService: PermissionChecker,
    private val messagingService: MessageBroker,

    val authenticationService: AuthService,
) : ExclusiveContentService {

    companion object Factory

    override fun isExclusive(contentDto: ContentDto?): Boolean {
        // Null content and content in teaser mode are never exclusive. Other content is exclusive
        // when its permission groups are not granted.
        contentDto?.apply {
            if (!teaserMode) {
                return !hasPermissionGroups(permissionGroups)
            }
        }

        return false
    }

    /**
     * getExclusiveDialog
     *
     * This method returns a dialog fragment to display and
     * can set the current linked activity can stop or not
     * depending on the parameter passed.
     *
     * @param context The context in which the dialog is displayed.
     * @param contentDto The content of the exclusive content.
     * @param shouldBackWhenPermissionDenied True mean the current activity will have to be closed to give access to the parent activity.
     * @param exclusiveContentDialogListener The listener to follow the behavior of the dialog
     */
    override fun getExclusiveDialog(
        context: Context?,
        contentDto: ContentDto?,
        shouldBackWhenPermissionDenied: Boolean,
        exclusiveContentDialogListener: ContentDialogListener
    ): ExclusiveContentDialogFragment? {
        contentDto?.apply {
            // When no details exist for this device type, a default entry is added before
            // createDialog reads the details again.
            if (currentPermissionDetails(appHelper.deviceType) == null) {
                ensurePermissionDetails(context, contentDto)
            }
        }
        return createDialog(
            contentDto,
            shouldBackWhenPermissionDenied,
            exclusiveContentDialogListener
        )
    }

    /**
     * sendMessage
     *
     * Sends a permission message over the service's messaging broker.
     *
     * @param contentDto The content DTO associated with the dialog.
     * @param shouldBackWhenPermissionDenied If `true`, the current activity will close
     * when permission is denied.
     */
    override suspend fun sendMessage(
        contentDto: ContentDto?,
        shouldBackWhenPermissionDenied: Boolean
    ) {
        // Suspends until the broker accepts the message, which carries the content and the go-back
        // flag.
        messagingService.send(
            QubExclusiveDialogMessage(contentDto, shouldBackWhenPermissionDenied)
        )
    }

    // region Util

    private fun createDialog(
        contentDto: ContentDto?,
        shouldBackWhenPermissionDenied: Boolean,
        exclusiveContentDialogListener: ContentDialogListener
    ): ExclusiveContentDialogFragment? {
        // Without permission details there is nothing to show, so no dialog is returned.
        val details = contentDto?.currentPermissionDetails(appHelper.deviceType)
        if (details != null) {
            val dialog = buildDialogFragment(
                shouldBackWhenPermissionDenied,
                details
            )

            dialog?.apply {
                listener = object : DialogActionListener {

                    override fun onBackClick() {
                        dismissDialog(dialog)
                        notifyUnlocked(
                            exclusiveContentDialogListener,
                            shouldBackWhenPermissionDenied
                        )
                    }

                    // Close only dismisses the dialog. Unlike back, it never calls onDismiss on
                    // the content listener.
                    override fun onCloseClick() {
                        dismissDialog(dialog)
                    }

                    // Help always dismisses the dialog, then calls onDismiss if going back was
                    // requested, then forwards the help link.
                    override fun onHelpClick() {
                        dismissDialog(dialog)
                        notifyUnlocked(
                            exclusiveContentDialogListener,
                            shouldBackWhenPermissionDenied
                        )

                        openHelpLink(
                            exclusiveContentDialogListener,
                            details.helpLink
                        )
                    }

                    override fun onUnlockClick() {
                        // The dialog is dismissed, and the caller told to go back, only when going
                        // back was requested and the link is not a local deep link.
                        val oldPermissionState = shouldGoBackForUrl(
                            shouldBackWhenPermissionDenied,
                            details.unlockLink
                        )
                        if (oldPermissionState) {
                            dismissDialog(dialog)
                        }

                        // The caller is notified before the link action is forwarded.
                        notifyUnlocked(
                            exclusiveContentDialogListener,
                            oldPermissionState
                        )

                        openHelpLink(
                            exclusiveContentDialogListener,
                            details.unlockLink
                        )
                    }

                    override fun onUserStatusClick() {
                        // Both calls compute the same value from the same inputs, so the dismiss
                        // and the notification always agree.
                        if (shouldGoBackForUrl(
                                shouldBackWhenPermissionDenied,
                                details.userStatusMessageLink
                            )) {
                            dismissDialog(dialog)
                        }

                        notifyUnlocked(
                            exclusiveContentDialogListener,
                            shouldGoBackForUrl(
                                shouldBackWhenPermissionDenied,
                                details.userStatusMessageLink
                            )
                        )

                        openHelpLink(
                            exclusiveContentDialogListener,
                            details.userStatusMessageLink
                        )
                    }

                }
            }
            return dialog
        }
        return null
    }

    private fun dismissDialog(dialog: ExclusiveContentDialogFragment) {
        dialog.dismissSafely()
    }

    private fun notifyUnlocked(
        exclusiveContentDialogListener: ContentDialogListener,
        shouldBackWhenPermissionDenied: Boolean
    ) {
        // onDismiss is the signal for the caller to leave the current screen, so it is sent only
        // when going back applies.
        if (shouldBackWhenPermissionDenied) {
            exclusiveContentDialogListener.onDismiss()
        }
    }

    private fun openHelpLink(
        exclusiveContentDialogListener: ContentDialogListener,
        link: String?
    ) {
        // Null or blank links are ignored, so no action is sent for an empty link.
        if (link != null) {
            link.letIfNotBlank {
                exclusiveContentDialogListener.onAction(it)
            }
        }
    }

    /**
     * This method will make sure that all Permissions object are normalized to have
     * some minimal data to display in the popup.
     *
     * @param context The context used to get the default lock title
     */
    private fun ensurePermissionDetails(context: Context?, contentDto: ContentDto?) {
        contentDto?.let { contentDto ->
            val permissionId = contentDto.permissionId
            // A blank or missing permission id becomes "DEFAULT", so the map entry below has a
            // key.
            if (permissionId.isNullOrBlank()) {
                contentDto.permissionId = "DEFAULT"
            }

            // Works on a mutable copy and reassigns it at the end. Entries for other permission
            // ids and device types are kept.
            val permissionInformationMap = contentDto.permissionInformationMap?.toMutableMap() ?: LinkedHashMap()
            // With a null context, the default entry's lock title is null.
            context?.getString(R.string.exclusivity_default_lock_title).apply {
                val model = PermissionDetailsDto(
                    lockTitle = this
                )

                val entryKey =
                    permissionInformationMap[contentDto.permissionId ?: ""]?.toMutableMap() ?: LinkedHashMap()
                // Sets or replaces the entry for this device type under the permission id.
                entryKey[appHelper.deviceType.value] = model
                permissionInformationMap[contentDto.permissionId ?: ""] = entryKey
            }
            contentDto.permissionInformationMap = permissionInformationMap
        }
    }

    private fun shouldGoBackForUrl(
        shouldBackWhenPermissionDenied: Boolean,
        unlockLink: String?
    ): Boolean {
        // Examples: with the flag true and an external link, the result is true. With a local deep
        // link, it is false. With the flag false, it is always false.
        return when {
            (shouldBackWhenPermissionDenied && unlockLink != null) -> {
                !DeepLinkController.isLocalLink(Uri.parse(unlockLink))
            }
            else -> shouldBackWhenPermissionDenied
        }
    }

    /**
     * @param permissionGroups The permission groups of the content.
     * @return Returns true if the current permissionGroup is granted by the user or system.
     */
    private fun hasPermissionGroups(permissionGroups: List<String>): Boolean {
        return permissionService.isGranted(permissionGroups)
    }

    /**
     * @param shouldBackWhenPermissionDenied If the activity should return to the parent activity or not.
     * @param permissionDetailsDto The permission to apply on the popup.
     * @return Returns the new created object representing the dialog fragment.
     */
    open fun buildDialogFragment(
        shouldBackWhenPermissionDenied: Boolean,
        permissionDetailsDto: PermissionDetailsDto
    ): ExclusiveContentDialogFragment {
        // The configured logo base url is passed as the image base url. isGuest is true when the auth
        // token has expired.
        return ExclusiveContentDialogFragment.create(
            configService.logoConfig.baseUrl,
            permissionDetailsDto.lockImage,
            sourceImageFormatFor(appHelper.familyType),
            permissionDetailsDto.lockTitle,
            permissionDetailsDto.lockMessage,
            permissionDetailsDto.unlockMessage,
            permissionDetailsDto.userStatusText,
            permissionDetailsDto.userStatusMessage,
            permissionDetailsDto.helpMessage,
            useBackButton = shouldBackWhenPermissionDenied,
            isGuest = authenticationService.isTokenExpired(),
        )
    }

    // endregion Util

}
