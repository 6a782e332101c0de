/*
 * Callback contract for a dialog's positive, negative and neutral button clicks.
 */
package app.exclusive

interface DialogButtonListener {

    fun onPositiveClick()

    fun onNegativeClick()

    fun onNeutralClick()
}
