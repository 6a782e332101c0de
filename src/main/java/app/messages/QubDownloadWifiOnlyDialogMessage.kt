/*
 * Dialog message whose data-class equality replaces the inherited one and covers every constructor
 * field, lambdas included. positiveButtonClick keeps the inherited empty default.
 */
package app.messages

data class QubDownloadWifiOnlyDialogMessage(
    override val titleRes: Int = 0,
    override val positiveButtonTextRes: Int = 0,
    override val negativeButtonTextRes: Int = 0,
    override val imageRes: Int = 0,
    override val messageRes: Int = 0,
    override val negativeButtonClick: () -> Unit = {},
) : DialogMessage(
    titleRes, positiveButtonTextRes, negativeButtonTextRes, imageRes, messageRes,
)
