package common

/** Thrown by the generated JSON adapters when asked to write a null value. */
class NullValueException(message: String) : NullPointerException(message)
