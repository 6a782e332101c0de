package app.messages

import com.sydarix.qub.common.Status
import com.sydarix.qub.common.messaging.QubMessageType

/**
 * 弹窗消息
 */
open class DialogMessage(
    open val titleRes: Int = 0,
    open val positiveButtonTextRes: Int = 0,
    open val negativeButtonTextRes: Int = 0,
    open val imageRes: Int = 0,
    override val messageRes: Int = 0,
    open val positiveButtonClick: () -> Unit = {},
    open val negativeButtonClick: () -> Unit = {}
) : Message2(QubMessageType.DIALOG, Status.SUCCESS, messageRes)
