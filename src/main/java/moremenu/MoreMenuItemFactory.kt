/*
 * Turns flags describing a piece of content into more-menu items, each pairing an icon and title
 * resource with a command that the caller's CommandFactory builds for one CommandType. Most
 * builders return null when their action does not apply, while the library, source-library and
 * download builders choose between opposite actions from the current state. The object keeps no
 * state, so its builders can be called in any order.
 */
package moremenu

import app.moreMenu.command.CommandFactory
import com.sydarix.qub.common.download.dto.DownloadState
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import com.sydarix.qub.toolbox.moreMenu.command.CommandType
import com.videotron.clubillico.R

object MoreMenuItemFactory {

    fun createAddNextItem(isQueueEmpty: Boolean, isStreamable: Boolean, moreMenuCommandFactory: CommandFactory): MoreMenuItem? {
        // Both conditions must hold: an empty queue or non-streamable content gives null, and
        // createAddToQueueItem uses the same gate.
        return if (!isQueueEmpty && isStreamable) {
            MoreMenuItem(
                R.drawable.ic_next_audio,
                R.string.add_next_listen,
                moreMenuCommandFactory.create(CommandType.ADD_FIRST_IN_QUEUE)
            )
        } else {
            null
        }
    }

    fun createLibraryItem(isLibraryEnabled: Boolean, isInLibrary: Boolean, moreMenuCommandFactory: CommandFactory): MoreMenuItem? {
        // A disabled library wins, and isInLibrary is then ignored; otherwise the item toggles,
        // offering removal when the content is already in the library and adding when it is not.
        return if (!isLibraryEnabled) {
            null
        } else if (isInLibrary) {
            MoreMenuItem(
                R.drawable.ic_checkbox_marked_circle,
                R.string.remove_from_library,
                moreMenuCommandFactory.create(CommandType.REMOVE_FROM_LIBRARY)
            )
        } else {
            MoreMenuItem(
                R.drawable.ic_plus_circle_outline,
                R.string.add_to_library,
                moreMenuCommandFactory.create(CommandType.ADD_TO_LIBRARY)
            )
        }
    }

    fun createAddToQueueItem(
        isQueueEmpty: Boolean,
        isStreamable: Boolean,
        moreMenuCommandFactory: CommandFactory
    ): MoreMenuItem? {
        // Same gate as createAddNextItem; only the command differs, appending with
        // ADD_LAST_IN_QUEUE rather than ADD_FIRST_IN_QUEUE.
        return if (!isQueueEmpty && isStreamable) {
            MoreMenuItem(
                R.drawable.ic_last,
                R.string.add_to_queue,
                moreMenuCommandFactory.create(CommandType.ADD_LAST_IN_QUEUE)
            )
        } else {
            null
        }
    }

    fun createDownloadItem(
        isDownloadEnabled: Boolean,
        hasDownloadRights: Boolean,
        downloadState: DownloadState,
        hasContentToDownload: Boolean,
        moreMenuCommandFactory: CommandFactory
    ): MoreMenuItem? {
        var item: MoreMenuItem? = null
        // All three flags must be true, e.g. rights and download enabled but no content to
        // download leaves item null whatever the state; a state outside the listed pairs hits the
        // empty else and stays null too.
        if (hasDownloadRights && isDownloadEnabled && hasContentToDownload) {
            when (downloadState) {
                // An expired download is handled like a finished one, so removal is offered rather
                // than a new download.
                DownloadState.DOWNLOADED, DownloadState.EXPIRED -> item = MoreMenuItem(
                    R.drawable.ic_delete,
                    R.string.remove_from_download,
                    moreMenuCommandFactory.create(CommandType.REMOVE_DOWNLOAD)
                )
                // A failed download offers the same download action as one never started.
                DownloadState.ERROR, DownloadState.NONE -> item = MoreMenuItem(
                    R.drawable.ic_downloaded_circle_outline,
                    R.string.download,
                    moreMenuCommandFactory.create(CommandType.DOWNLOAD)
                )
                // Queued or running downloads can only be cancelled.
                DownloadState.PENDING, DownloadState.DOWNLOADING -> item = MoreMenuItem(
                    R.drawable.ic_cancel,
                    R.string.cancel_download,
                    moreMenuCommandFactory.create(CommandType.CANCEL_DOWNLOAD)
                )
                else -> {}
            }
        }

        return item
    }

    /**
     * Takes no flags and never returns null, so whether to show it is decided by the caller.
     */
    fun createRenewDownloadItem(moreMenuCommandFactory: CommandFactory): MoreMenuItem {
        return MoreMenuItem(
            R.drawable.ic_renew,
            R.string.renew_download,
            moreMenuCommandFactory.create(CommandType.RENEW_DOWNLOAD)
        )
    }

    fun createShareItem(
        isSharable: Boolean,
        isFromPersonalPlaylist: Boolean,
        moreMenuCommandFactory: CommandFactory
    ): MoreMenuItem? {
        // Personal-playlist content never gets a share item, even when isSharable is true.
        return if (isSharable && !isFromPersonalPlaylist) {
            MoreMenuItem(
                R.drawable.ic_share,
                R.string.share,
                moreMenuCommandFactory.create(CommandType.SHARE)
            )
        } else {
            null
        }
    }

    fun createSourceLibraryItem(
        isLibraryEnabled: Boolean,
        isSourceInLibrary: Boolean,
        moreMenuCommandFactory: CommandFactory
    ): MoreMenuItem? {
        // Mirrors createLibraryItem for the source, with source-specific titles and command types;
        // a disabled library still yields null.
        return if (!isLibraryEnabled) {
            null
        } else if (isSourceInLibrary) {
            MoreMenuItem(
                R.drawable.ic_source,
                R.string.remove_source_from_library,
                moreMenuCommandFactory.create(CommandType.REMOVE_SOURCE_FROM_LIBRARY)
            )
        } else {
            MoreMenuItem(
                R.drawable.ic_plus_circle_outline,
                R.string.add_source_to_library,
                moreMenuCommandFactory.create(CommandType.ADD_SOURCE_TO_LIBRARY)
            )
        }
    }
}
