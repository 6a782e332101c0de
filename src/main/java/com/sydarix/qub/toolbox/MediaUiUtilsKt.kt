/*
 * Collects top-level UI helpers for opening URLs and deep links and for observing LiveData. It
 * also shows error dialogs and toasts and toggles view visibility. Other helpers map media DTO
 * types to colours, placeholders and image formats. Video playback state changes are reported to a
 * CredentialsValidator. Most helpers are stateless and fall back to a default branch when given
 * null or an unmatched type.
 */
package com.sydarix.qub.toolbox

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import app.content.model.ShowDto
import credentials.CredentialsValidator
import app.deeplink2.DeepLinkController
import app.exclusive.MessageDialogFragment
import app.error.ApiException
import dialog.playback.OtherDeviceDialogInfo
import dialog.playback.PlaybackDialogInfo

import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.PermissionDetailsDto
import com.sydarix.qub.common.media.dto.SourceImageFormat
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.VideoParentDto
import com.sydarix.qub.common.media.dto.VideoStreamDto
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.videotron.clubillico.R

import java.text.NumberFormat
import java.util.Locale

/** Opens a URL **/
fun openUrl(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (_: ActivityNotFoundException) {
        val uri = if (url.startsWith("http://") || url.startsWith("https://")) {
            Uri.parse(url)
        } else {
            Uri.parse("https://$url")
        }
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (_: ActivityNotFoundException) {
        }
    }
}

fun handleDeepLink(uri: String, deepLinkController: DeepLinkController, deepLinkDefaultScheme: String, context: Context) {
    deepLinkController.parseDeepLinkUri(uri, deepLinkDefaultScheme).also {
        // Relative results are dispatched inside the app, and absolute ones are opened externally
        // through openUrl.
        if (it.isRelative) {
            deepLinkController.dispatchUri(it)
        } else {
            openUrl(context, it.toString())
        }
    }
}

/** Observe the LiveData progress by producing an event only once **/
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // The wrapper removes itself after delivering the first value, so the caller's observer runs
    // at most once.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

/** Observes the LiveData for as long as the fragment's view lives. */
fun <T> Fragment.observeOnViewLifecycle(liveData: LiveData<T>, observer: Observer<T>) {
    // viewLifecycleOwner throws when there is no view, so call this only between onCreateView and
    // onDestroyView.
    liveData.observe(viewLifecycleOwner, observer)
}

fun showConnectErrorDialog(errorCode: String, context: Context, fragmentManager: FragmentManager) {
    MessageDialogFragment.Factory.create(
        titleRes = R.string.connect_error_dialog_title,
        messageRes = R.string.connect_error_dialog_message,
        message = context.getString(R.string.connect_error_dialog_code_message, errorCode),
        positiveButtonTextRes = R.string.ok,
        imageRes = R.drawable.ic_warning,
        isCancelable = false,
    ).show(fragmentManager, "ComposeDialogFragment")
}

fun ActionBar.hiddenToVisibility(): Int {
    // Inverted on purpose: GONE while the bar shows and VISIBLE while it is hidden.
    return if (isShowing) View.GONE else View.VISIBLE
}

fun TextView?.setTextOrHide(text: String?, invisible: Boolean = false) {
    // A null receiver makes this a no-op. Blank text hides the view, with INVISIBLE keeping its
    // space and GONE not.
    if (text.isNullOrBlank()) {
        this?.visibility = if (invisible) View.INVISIBLE else View.GONE
    } else {
        this?.text = text
        this?.visibility = View.VISIBLE
    }
}

fun buildQueryString(parameters: HashMap<String, String>): String {
    // Writes each pair as key=value followed by "&", then strips the final "&"; {a=1, b=2} gives
    // "a=1&b=2" in HashMap iteration order, and an empty map gives "".
    return buildString {
        parameters.forEach { (key, value) ->
            append("$key=$value&")
        }
    }.removeSuffix("&")
}

/**
 * Only video tracks produce a dialog state; audio, other items and null give null.
 */
fun createPlaybackState(
    mediaTrack: MediaItem?,
    isPlaying: Boolean,
    deviceTypeEnum: DeviceTypeEnum
): PlaybackDialogInfo? = when (mediaTrack) {
    is VideoStreamDto, is VideoDto -> createWarningState((mediaTrack as ContentDto).currentPermissionDetails(deviceTypeEnum), isPlaying)
    else -> null
}

private fun createWarningState(
    permissionDetailsDto: PermissionDetailsDto?,
    isPlaying: Boolean
) = OtherDeviceDialogInfo(isPlaying, permissionDetailsDto?.multiDeviceWarningMessage)

fun formatCount(number: Long): String {
    // Groups digits with the French-Canadian locale's grouping separator.
    val format = NumberFormat.getInstance(Locale.CANADA_FRENCH)
    return format.format(number)
}

fun resolveVisibleColor(context: Context, @ColorRes colorRes: Int): Int? {
    // Returns the resource id itself, not the colour value, and returns null when the resolved
    // colour is fully transparent.
    if (Color.alpha(context.getColor(colorRes)) == 0) return null
    return colorRes
}

fun ellipsize(text: String, length: Int): String {
    // "abcdef" with length 3 gives "abc…", one character longer than length; length must not be
    // negative, or take throws.
    return if (text.length > length) {
        text.take(length) + "…"
    } else {
        text
    }
}

private fun errorMessageFor(context: Context?, exception: Exception?): String? {
    // ApiException maps to the no-network message, and anything else, null included, maps to the
    // generic message. A null context gives null.
    return if (exception is ApiException) {
        context?.getString(R.string.no_network_connection_error)
    } else {
        context?.getString(R.string.generic_server_error)
    }
}

fun errorStringResId(exception: Exception?): Int {
    return if (exception is ApiException) {
        R.string.no_network_connection_error
    } else {
        R.string.generic_server_error
    }
}

fun sourceImageFormatFor(familyType: FamilyTypeEnum): SourceImageFormat {
    return when (familyType) {
        // The listed families get the BLACK format and every other family gets WHITE.
        FamilyTypeEnum.UNIVERSEL, FamilyTypeEnum.JDM,
        FamilyTypeEnum.JDQ, FamilyTypeEnum.TVANOUVELLES,
        FamilyTypeEnum.TVASPORTS,
        -> SourceImageFormat.BLACK

        else -> SourceImageFormat.WHITE
    }
}

/**
 * This and the next two colour helpers give audio shows their own colour, and every other parent,
 * null included, gets the video colour.
 */
fun parentBackgroundColorRes(mediaParentDto: ShowDto?) = when (mediaParentDto) {
    is AudioShowDto -> R.color.audio_show_background_color
    else -> R.color.video_parent_background_color
}

fun parentOrchestratedColorRes(mediaParentDto: ShowDto?) = when (mediaParentDto) {
    is AudioShowDto -> R.color.audio_show_orchestrated_content
    else -> R.color.video_parent_orchestrated_content
}

fun parentAutomaticColorRes(mediaParentDto: ShowDto?) = when (mediaParentDto) {
    is AudioShowDto -> R.color.audio_show_automatic_content
    else -> R.color.video_parent_automatic_content
}

@DrawableRes
fun trackPlaceholderRes(mediaTrackDto: MediaItem?) = when (mediaTrackDto) {
    is VideoDto, is VideoStreamDto -> R.drawable.placeholder_video
    is AudioDto -> R.drawable.placeholder_podcast
    else -> R.drawable.placeholder_app
}

@DrawableRes
fun parentPlaceholderRes(mediaParentDto: ShowDto?) = when (mediaParentDto) {
    is VideoParentDto -> R.drawable.placeholder_video
    is AudioShowDto -> R.drawable.placeholder_podcast
    else -> R.drawable.placeholder_app
}

fun convertWidthToPx(context: Context, widthInDpi: Float, ratio: Int = 3): Int {
    val displayMetrics = context.resources.displayMetrics
    val dpi = displayMetrics.density
    // Divides by screen density and then multiplies by ratio: 300 at density 2.0 with ratio 3
    // gives (300 / 2.0) * 3 = 450.
    return ((widthInDpi / dpi) * ratio).toInt()
}

fun showEventError(context: Context?, event: ConsumableEvent<Exception?>) {
    // An event already marked handled produces no toast.
    if (event.isHandled) return
    showErrorToast(context, event.getContentIfNotHandled())
}

fun showErrorToast(context: Context?, e: Exception?) {
    if (context == null) return
    // A null exception still shows the generic server error message.
    Toast.makeText(context, errorMessageFor(context, e), Toast.LENGTH_LONG).show()
}

fun MediaItem?.notifyPermissionsGranted(credentialsValidator: CredentialsValidator?) {
    // Only video items with a non-null validator are reported; audio, other and null items are
    // ignored. The two helpers below follow the same rule.
    if ((this is VideoDto || this is VideoStreamDto) && credentialsValidator != null) {
        credentialsValidator.onPlaybackInProgress(permissionGroups, owner)
    }
}

fun MediaItem?.notifyPermissionsRevoked(credentialsValidator: CredentialsValidator?) {
    if ((this is VideoDto || this is VideoStreamDto) && credentialsValidator != null) {
        credentialsValidator.onPlaybackEnded(permissionGroups, owner)
    }
}

fun MediaItem?.notifyPermissionsChanged(credentialsValidator: CredentialsValidator?) {
    if ((this is VideoDto || this is VideoStreamDto) && credentialsValidator != null) {
        credentialsValidator.onPlaybackPaused(permissionGroups, owner)
    }
}

fun ContentDto?.hasStickyContent(): Boolean {
    // True only for a FeedDto whose flag is true; null, non-feed content and false all give false.
    return ((this as? FeedDto)?.hasStickyContent?.takeIf { it } == true)
}

fun ImageView?.loadImageWithPlaceholder(
    url: String?,
    @DrawableRes placeholder: Int? = R.drawable.placeholder_app
) {
    // The placeholder goes first and the url second when calling loadImageWithDefaults.
    loadImageWithDefaults(placeholder, url)
}
