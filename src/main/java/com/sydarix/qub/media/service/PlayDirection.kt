/*
 * Names exactly two directions, Next and Previous, and nothing else.
 */
package com.sydarix.qub.media.service

enum class PlayDirection {
    Next, Previous
}
