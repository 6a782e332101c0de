/*
 * Base message carrying a type, status, optional resource id and optional source class. Subclasses
 * that don't override equals, such as DialogMessage, are compared on these four fields alone.
 */
package app.messages

import com.sydarix.qub.common.Status
import com.sydarix.qub.common.messaging.QubMessageType
import kotlin.reflect.KClass

/**
 * 消息基类
 */
open class Message2(
    val messageType: QubMessageType,
    val messageStatus: Status,
    open val messageRes: Int? = null,
    private val sourceClass: KClass<*>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message2) return false

        if (messageType != other.messageType) return false
        if (messageStatus != other.messageStatus) return false
        if (messageRes != other.messageRes) return false
        if (sourceClass != other.sourceClass) return false

        return true
    }

    /**
     * Null sourceClass or messageRes is skipped rather than mixed in. For example, type hash t,
     * status hash s, no class and res 5 give 31*(31*t+s)+5.
     */
    override fun hashCode(): Int {
        var result = messageType.hashCode()
        result = 31 * result + messageStatus.hashCode()
        sourceClass?.let {
            result = 31 * result + it.hashCode()
        }
        messageRes?.let {
            result = 31 * result + it
        }
        return result
    }

}
