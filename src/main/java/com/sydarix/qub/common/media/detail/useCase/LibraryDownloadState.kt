/*
 * Three status values with no attached data: two pending forms and ERROR.
 */
package com.sydarix.qub.common.media.detail.useCase

enum class LibraryDownloadState {
    ADDED_AND_PENDING,
    PENDING,
    ERROR
}
