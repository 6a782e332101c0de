/*
 * Holds one optional EnvironmentConfig per environment and picks the one that matches a given
 * Environment.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import com.sydarix.qub.common.configuration.Environment

@Keep
data class MultiEnvironmentConfig(
    val dev: EnvironmentConfig? = null,
    val prod: EnvironmentConfig? = null,
    val mock: EnvironmentConfig? = null
) {
    /**
     * The when has no else branch, so it must cover every Environment case to compile; the result
     * is null when the matching field was never set.
     */
    fun getEnvironmentConfig(environment: Environment): EnvironmentConfig? {
        return when (environment) {
            Environment.MOCK -> mock
            Environment.DEV -> dev
            Environment.PROD -> prod
        }
    }
}
