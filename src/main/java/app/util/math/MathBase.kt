package app.util.math

/** Base class for math helpers. */
abstract class MathBase {}
