package com.sydarix.qub.common.download.dto

/**
 * Ordinal follows declaration order: IN_QUEUE is 0, EXPIRED is 9.
 */
enum class DownloadState {
    IN_QUEUE,
    PENDING,
    DOWNLOADING,
    PAUSED,
    DOWNLOADED,
    ERROR,
    NONE,
    CANCELING,
    CANCELED,
    EXPIRED // Downloaded content is now expired
}
