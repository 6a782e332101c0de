/*
 * Dialog content for a video started on another device, which fixes the title, fallback message,
 * restart button and close button strings.
 */
package dialog.playback

import com.videotron.clubillico.R

class OtherDeviceDialogInfo(
    override val isPlaying: Boolean,
    override val dialogMessageStr: String?
) : PlaybackDialogInfo(
    isPlaying,
    R.string.other_device_start_video_title,
    dialogMessageStr,
    R.string.other_device_start_video_description,
    R.string.other_device_start_video_restart,
    R.string.other_device_start_video_close,
)
