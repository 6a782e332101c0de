/*
 * Groups the configuration environment with a version string and an increment counter.
 */
package app.config2

import com.sydarix.qub.common.configuration.Environment

data class ConfigMetaDto(
    val environment: Environment,
    val version: String,
    val increment: Int
)
