package app.util.math

/** Public end of the math helper class chain. */
abstract class MathFunctions : RoundingHelperBase()
