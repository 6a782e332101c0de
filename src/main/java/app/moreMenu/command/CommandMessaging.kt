/*
 * Shared helpers that turn command outcomes into snackbar messages on a MessageBroker.
 * sendErrorMessage always sends an error snackbar whose text comes from errorStringResId.
 * sendResultMessage chooses a success or error snackbar from a CommonResult's status.
 */
package app.moreMenu.command

import app.messages.Message2
import app.messages.MessageBroker
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.messaging.QubMessageType
import com.sydarix.qub.toolbox.errorStringResId
import kotlin.reflect.KClass

object CommandMessaging {

    /**
     * exception may be null, and it is passed to errorStringResId as is.
     */
    suspend fun sendErrorMessage(
        messagingService: MessageBroker,
        exception: Exception?,
    ) {
        messagingService.send(
            Message2(
                messageType = QubMessageType.SNACKBAR,
                messageStatus = Status.ERROR,
                messageRes = errorStringResId(exception)
            )
        )
    }

    suspend fun <T> sendResultMessage(
        messagingService: MessageBroker,
        successMessageRes: Int,
        result: CommonResult<T>,
        sourceClass: KClass<out Command>? = null,
    ) {
        // Any status other than SUCCESS counts as an error. In that case the text comes from the
        // result's exception, not successMessageRes. sourceClass is attached in both branches.
        if (result.status == Status.SUCCESS) {
            messagingService.send(
                Message2(
                    messageType = QubMessageType.SNACKBAR,
                    messageStatus = Status.SUCCESS,
                    messageRes = successMessageRes,
                    sourceClass = sourceClass
                )
            )
        } else {
            messagingService.send(
                Message2(
                    messageType = QubMessageType.SNACKBAR,
                    messageStatus = Status.ERROR,
                    messageRes = errorStringResId(result.exception),
                    sourceClass = sourceClass
                )
            )
        }
    }
}
