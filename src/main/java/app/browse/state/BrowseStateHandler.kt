package app.browse.state

/**
 * The browse screen's state holder, as Koin hands it out.
 */
interface BrowseStateHandler
