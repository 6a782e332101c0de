/*
 * Names three environments; the companion helper returns the two non-mock ones, DEV then PROD.
 */
package com.sydarix.qub.common.configuration

enum class Environment {
    MOCK,
    DEV,
    PROD;

    companion object {
        /**
         * Returns all environments except [MOCK].
         */
        fun getNonMockEnvironments(): List<Environment> {
            return listOf(DEV, PROD)
        }
    }
}
