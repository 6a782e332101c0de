/*
 * Four fixed outcome values for an attempt to add content to a queue.
 */
package com.sydarix.qub.toolbox.music.queue

enum class AddContentQueueState {
    ADDED,
    NOT_ADDED,
    TRACKS_NOT_RIGHTS,
    ALREADY_EXISTS
}
