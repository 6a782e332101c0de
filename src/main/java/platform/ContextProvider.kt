package platform

/** Holds the application's Context for the services that need one. */
interface ContextProvider
