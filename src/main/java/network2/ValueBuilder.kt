/*
 * Declares one method that builds and returns a String value.
 */
package network2

interface ValueBuilder {

    fun build(): String
}
