package app.util.math

/** Base class for rounding helpers. */
abstract class RoundingHelperBase : MathBase()
