package app.video

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings
import com.brightcove.player.model.Video
import com.sydarix.videoplayer.utils.OrientationType
import java.time.Instant

/**
 * Utility functions for managing screen orientation and video URLs.
 *
 * Provides helper methods for:
 * - Building advertising URLs with a PPID parameter
 * - Setting activity orientation
 * - Calculating orientation types from sensor angles
 * - Checking auto-rotate settings
 * - Validating video license expiry
 * - Applying default screen orientations
 */
object OrientationUtils {
    /**
     * Builds an advertising URL with a "ppid" parameter appended.
     *
     * @param videoAdBaseUrl Base advertising URL
     * @param anonymousId Identifier appended as the ppid parameter
     * @return Complete advertising URL with PPID, or empty string if base URL is null
     */
    fun buildAdUrlWithPpid(videoAdBaseUrl: String?, anonymousId: String?): String = videoAdBaseUrl?.plus("&ppid=" + anonymousId).orEmpty()

    /**
     * Sets the activity to full user orientation.
     *
     * @param activity Activity to apply orientation to
     */
    fun applyFullUserOrientation(activity: Activity?) {
        // A null activity makes this a no-op.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
    }

    /**
     * Locks the activity to user landscape orientation.
     *
     * @param activity Activity to apply orientation lock to
     */
    fun lockUserLandscape(activity: Activity?) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    /**
     * Angles in the gaps between ranges give UNKNOWN, as do negatives and values above 360. For
     * example, 45 and 135 give UNKNOWN, and 200 gives PORTRAIT.
     */
    fun getOrientationType(orientation: Int): OrientationType {
        return when {
            isPortraitAngle(orientation) -> OrientationType.PORTRAIT
            isLandscapeAngle(orientation) -> OrientationType.LANDSCAPE
            else -> OrientationType.UNKNOWN
        }
    }

    /**
     * Ranges are inclusive and do not overlap, so the order of checks in getOrientationType never
     * changes the result. Both 0 and 360 count as portrait.
     */
    private val PORTRAIT_RANGE_1 = 0..30
    private val PORTRAIT_RANGE_2 = 330..360
    /**
     * Angles around 180, the upside-down position, count as portrait too.
     */
    private val PORTRAIT_RANGE_3 = 150..210
    private val LANDSCAPE_RANGE_1 = 60..120
    private val LANDSCAPE_RANGE_2 = 240..300

    /**
     * Checks if auto-rotate is enabled in the device settings.
     *
     * @param activity Activity context used to access system settings
     * @return true if auto-rotate is enabled, false otherwise
     */
    fun isAutoRotateEnabled(activity: Activity?): Boolean {
        // If the setting is absent, the default 0 is returned, which is read as auto-rotate
        // disabled.
        val accelerometerRotation = Settings.System.getInt(
                activity?.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
        )
        // Only the exact value 1 counts as enabled.
        return (accelerometerRotation == 1)
    }

    /**
     * Checks if the given angle represents a landscape orientation.
     *
     * @param orientation Sensor angle in degrees (0-360)
     * @return true if angle is in landscape range, false otherwise
     */
    fun isLandscapeAngle(orientation: Int): Boolean {
        val isLandscapeLeft = orientation in LANDSCAPE_RANGE_1
        val isLandscapeRight = orientation in LANDSCAPE_RANGE_2
        return isLandscapeLeft || isLandscapeRight
    }

    /**
     * Checks if the activity is currently locked to user landscape orientation.
     *
     * @param activity Activity to check
     * @return true if locked to user landscape, false otherwise
     */
    fun isUserLandscapeLocked(activity: Activity?): Boolean {
        // A null activity compares null with the constant and returns false.
        return (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
    }

    /**
     * Checks if the given angle represents a portrait orientation.
     *
     * @param orientation Sensor angle in degrees (0-360)
     * @return true if angle is in portrait range, false otherwise
     */
    fun isPortraitAngle(orientation: Int): Boolean {
        val isPositivePortrait = orientation in PORTRAIT_RANGE_1
        val isNegativePortrait = orientation in PORTRAIT_RANGE_2
        val isNormalPortrait = orientation in PORTRAIT_RANGE_3
        return isPositivePortrait || isNegativePortrait || isNormalPortrait
    }

    /**
     * Checks if a video's license has expired.
     *
     * @param video Video to check license for
     * @return true if license has expired, false if valid or no expiry date set
     */
    fun isLicenseExpired(video: Video?): Boolean {
        // Instant.now() is read on every call. An expiry equal to the current instant is not
        // before it, so it is not yet expired.
        val licenseExpiry = video
                ?.licenseExpiryDate
                ?.toInstant()
                ?.isBefore(Instant.now())
        // A null video or a missing expiry date counts as not expired.
        return licenseExpiry ?: false
    }

    /**
     * Applies a specific screen orientation or falls back to full user orientation.
     *
     * @param activity Activity to apply orientation to
     * @param defaultScreenOrientation Specific orientation to apply, or null for full user orientation
     */
    fun applyDefaultOrientation(activity: Activity?, defaultScreenOrientation: Int?) {
        // The let block returns Unit, not null, so full-user orientation is the fallback only when
        // defaultScreenOrientation is null. The Int is applied as given.
        defaultScreenOrientation?.let { activity?.requestedOrientation = it } ?: applyFullUserOrientation(activity)
    }
}
