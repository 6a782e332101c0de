/*
 * Two native link kinds, one to connect and one to register.
 */
package com.sydarix.qub.common.deeplink

enum class NativeLinkType {
    CONNECT,
    REGISTER
}
