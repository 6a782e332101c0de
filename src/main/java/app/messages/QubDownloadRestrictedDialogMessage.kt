package app.messages

/**
 * 下载受限弹窗
 */
data class QubDownloadRestrictedDialogMessage(
    override val titleRes: Int = 0,
    override val positiveButtonTextRes: Int = 0,
    override val negativeButtonTextRes: Int = 0,
    override val imageRes: Int = 0,
    override val messageRes: Int = 0,
    override val positiveButtonClick: () -> Unit = {},
    override val negativeButtonClick: () -> Unit = {},
) : DialogMessage(
    titleRes, positiveButtonTextRes, negativeButtonTextRes, imageRes, messageRes,
)
