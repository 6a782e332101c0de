/*
 * Names eleven command kinds covering queue placement, library membership, downloads and sharing;
 * holds no behavior itself.
 */
package com.sydarix.qub.toolbox.moreMenu.command

enum class CommandType{
    ADD_FIRST_IN_QUEUE,
    ADD_LAST_IN_QUEUE,
    ADD_TO_LIBRARY,
    ADD_SOURCE_TO_LIBRARY,
    CANCEL_DOWNLOAD,
    RENEW_DOWNLOAD,
    DOWNLOAD,
    REMOVE_DOWNLOAD,
    REMOVE_FROM_LIBRARY,
    REMOVE_SOURCE_FROM_LIBRARY,
    SHARE
}
