/*
 * Two-button click hooks; both default to no-ops, so overrides are optional.
 */
package app.exclusive

interface DialogCallbacks {
    fun onPrimaryClick() = Unit

    fun onSecondaryClick() = Unit
}
