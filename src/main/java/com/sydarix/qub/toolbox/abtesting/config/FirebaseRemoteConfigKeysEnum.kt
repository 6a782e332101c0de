/*
 * Holds remote config key names as enum constants, each carrying its string key.
 */
package com.sydarix.qub.toolbox.abtesting.config

enum class FirebaseRemoteConfigKeysEnum(val value: String) {
    UNIT_TEST_CONFIG_KEY("unit_test_config_key")
}
