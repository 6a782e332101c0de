package strings

/** [format] with its placeholder filled by [argument], as String.format does. */
fun formatArgument(format: String, argument: String): String = String.format(format, argument)
