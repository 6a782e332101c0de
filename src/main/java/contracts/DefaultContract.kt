/*
 * An open Contract implementation with no members of its own, which subclasses can extend.
 */
package contracts

open class DefaultContract : Contract
