package app.util.math

/** Returns the sign of this [Int]: -1 for negative, 0 for zero, +1 for positive. */
public fun Int.signInt(): Int = when {
    this < 0 -> -1
    this > 0 -> 1
    else -> 0
}

/** Returns the sign of this [Long]: -1 for negative, 0 for zero, +1 for positive. */
public fun Long.signLong(): Int = when {
    this < 0L -> -1
    this > 0L -> 1
    else -> 0
}

/**
 * Rounds this [Double] to the nearest [Int], using Java's ties-to-positive-infinity behavior.
 * Values outside the [Int] range are clamped to [Int.MIN_VALUE]/[Int.MAX_VALUE]; throws on NaN.
 */
public fun Double.roundDoubleToInt(): Int = when {
    // Math.round returns 0 for NaN, so NaN must be rejected before rounding.
    this.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
    // Clamp before Math.round's Long result reaches toInt: 3e9 would otherwise wrap to
    // -1294967296.
    this > Int.MAX_VALUE -> Int.MAX_VALUE
    this < Int.MIN_VALUE -> Int.MIN_VALUE
    else -> Math.round(this).toInt()
}

/**
 * Rounds this [Float] to the nearest [Int], using Java's ties-to-positive-infinity behavior.
 * Values outside the [Int] range are clamped to [Int.MIN_VALUE]/[Int.MAX_VALUE]; throws on NaN.
 */
public fun Float.roundFloatToInt(): Int = when {
    // Math.round(Float) already returns an Int saturated at the Int bounds.
    this.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
    else -> Math.round(this)
}

/** Rounds this [Double] to the nearest [Long]; range-clamps and throws on NaN. */
public fun Double.roundDoubleToLong(): Long = when {
    // Math.round(Double) saturates at the Long bounds, so no explicit clamp is needed.
    this.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
    else -> Math.round(this)
}

/** Rounds this [Float] to the nearest [Long]; range-clamps and throws on NaN. */
public fun Float.roundFloatToLong(): Long = this.toDouble().roundDoubleToLong()

/**
 * Truncates this [Double] toward zero.
 * NaN and ±Infinity values are returned unchanged.
 */
public fun Double.truncateDouble(): Double = when {
    this.isNaN() || this.isInfinite() -> this
    // 2.7 floors to 2.0 and -2.7 ceils to -2.0, both toward zero.
    this > 0.0 -> kotlin.math.floor(this)
    else -> kotlin.math.ceil(this)
}
