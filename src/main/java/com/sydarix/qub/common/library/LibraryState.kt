/*
 * Five plain constants: LOADING, plus added and deleted outcomes that each have a failed variant.
 */
package com.sydarix.qub.common.library

enum class LibraryState {
    LOADING,
    ADDED,
    DELETED,
    ADDED_FAILED,
    DELETED_FAILED,
}
