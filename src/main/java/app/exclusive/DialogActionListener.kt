package app.exclusive

/**
 * Receives the dialog's button clicks. The dialog passes no state with them, and it drops clicks
 * when no listener is set.
 */
interface DialogActionListener {

    /**
     * User has clicked on the unlock button.
     *
     * The parameters of the dialog might have configured the unlock call to action
     * to be something that we need to navigate to.
     */
    fun onUnlockClick()

    /**
     * User has clicked on the user status text.
     *
     * The parameters of the dialog might have configured the unlock call to action
     * to be something that we need to navigate to.
     */
    fun onUserStatusClick()

    /**
     * User has clicked on the help link button.
     *
     * The parameters of the dialog might have configured the unlock call to action
     * to be something that we need to navigate to.
     */
    fun onHelpClick()

    /**
     * User has clicked on the back button of the dialog.
     */
    fun onBackClick()

    /**
     * User has clicked on the close button of the dialog.
     */
    fun onCloseClick()
}
