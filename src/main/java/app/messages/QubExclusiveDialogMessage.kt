/*
 * Dialog-type success message whose data-class equality compares only contentDto and the flag,
 * ignoring the fixed Message2 fields.
 */
package app.messages

import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.messaging.QubMessageType

data class QubExclusiveDialogMessage(
    val contentDto: ContentDto?,
    val shouldBackWhenPermissionDenied: Boolean
) : Message2(QubMessageType.DIALOG, Status.SUCCESS, 0)
