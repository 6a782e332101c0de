/*
 * Six deep link kinds: navigate, play, both, native link, web view or Chrome.
 */
package com.sydarix.qub.common.deeplink

enum class DeepLinkType {
    NAVIGATE,
    PLAY,
    NAVIGATE_AND_PLAY,
    NATIVE_LINK,
    WEBVIEW,
    CHROME
}
