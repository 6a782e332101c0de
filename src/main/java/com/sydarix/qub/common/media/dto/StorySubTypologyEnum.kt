package com.sydarix.qub.common.media.dto

/**
 * Enum class representing sub-typologies for a story.
 *
 * @property value The string value representing the sub-typology.
 */
enum class StorySubTypologyEnum(val value: String) {
    /**
     * Represents the "COLUMN" sub-typology for a story.
     */
    COLUMN("COLUMN"),

    /**
     * Represents the "HUBLO" sub-typology for a story.
     */
    HUBLO("HUBLO"),

    /**
     * Represents the "STORY" sub-typology for a story.
     */
    STORY("STORY"),

    /**
     * Represents the "IMMERSIVE_STORY" sub-typology for a story.
     */
    IMMERSIVE_STORY("IMMERSIVE_STORY")
}
