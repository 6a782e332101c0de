/*
 * Stores configuration metadata as three preference entries and reads it back only when both
 * version and increment are usable, returning null otherwise.
 */
package app.config2

import app.prefs.PreferenceStore
import com.sydarix.qub.common.configuration.Environment

fun PreferenceStore.readConfigMeta(): ConfigMetaDto? {
    val version = getNullableString(VERSION, null)
    // The increment is stored as a Long and narrowed to Int here, and -1 marks it as unset, so a
    // written increment of -1 also reads back as null.
    val increment = getLong(INCREMENT, -1L)?.toInt() ?: -1

    if (version.isNullOrBlank() || increment == -1) {
        return null
    }

    // An absent or unrecognised name makes valueOf throw, so the environment falls back to PROD.
    val environment = try {
        Environment.valueOf(getNullableString(ENVIRONMENT, "") ?: "")
    } catch (e: Exception) {
        Environment.PROD
    }

    return ConfigMetaDto(environment, version, increment)
}

fun PreferenceStore.writeConfigMeta(dto: ConfigMetaDto) {
    putString(ENVIRONMENT, dto.environment.name)
    putString(VERSION, dto.version)
    putLong(INCREMENT, dto.increment.toLong())
}

private const val ENVIRONMENT = "CONFIG_ENVIRONMENT"
private const val VERSION = "CONFIG_VERSION"
private const val INCREMENT = "CONFIG_INCREMENT"
