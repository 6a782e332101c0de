package app.error

/**
 * This class allows wrapping an exception within another exception
 */
class WrappedException(cause: Throwable) : Exception(cause)
