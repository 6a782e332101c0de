// JW Player SDK stand-in (SDK not served): the app hook told about offline download progress.
package com.jwplayer.pub.api.offline;

import java.util.List;

public interface MediaDownloadResultListener {
    void onDownloadOptionsAvailable(List<MediaDownloadOption> qualities, List<MediaDownloadOption> languages,
                                    List<MediaDownloadOption> captions);

    void onDownloadUpdate(String id, float percentage);

    void onDownloadComplete(String id);

    void onMediaDownloadFailed(Exception exception);
}
