package com.sydarix.qub.common.messaging

/**
 * Defines the rendering style of a QubMessage.
 */
enum class QubMessageType { TOAST, SNACKBAR, DIALOG }
