package screen

import annotations.Keep2

/**
 * A screen in the back stack, with its name and params.
 * Two screens are equal when their names match.
 */
@Keep2
class Screen(val name: String, val params: Map<String, String>) {
  /**
   * Params are ignored, so screens with one name but different params compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Screen) return false

    if (name != other.name) return false

    return true
  }

  /**
   * Uses only name to match equals; params never affect hashing.
   */
  override fun hashCode(): Int {
    return name.hashCode()
  }

  override fun toString(): String {
    return "QubScreen(name=$name, params=$params)"
  }


}
