/*
 * Gives read and write access to the currently selected Environment.
 */
package app.config2

import com.sydarix.qub.common.configuration.Environment

interface EnvironmentProvider {

    fun getEnvironment(): Environment

    fun setEnvironment(environment: Environment)
}
