// JW Player SDK stand-in (SDK not served): a track that can be picked for an offline download.
package com.jwplayer.pub.api.offline;

public interface MediaDownloadOption {
    String getLabel();

    String getBitrate();

    MediaDownloadType getType();
}
