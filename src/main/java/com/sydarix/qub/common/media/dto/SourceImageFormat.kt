/*
 * Image format variants, each returning a lowercase caption through its own caption override.
 */
package com.sydarix.qub.common.media.dto

enum class SourceImageFormat {
    CIRCLE {
        override fun caption(): String {
            return "circle"
        }
    },
    BLACK {
        override fun caption(): String {
            return "black"
        }
    },
    WHITE {
        override fun caption(): String {
            return "white"
        }
    },
    COLOR {
        override fun caption(): String {
            return "color"
        }
    },
    INVERSE {
        override fun caption(): String {
            return "inverse"
        }
    },
    /**
     * Captions for the horizontal variants use a hyphen where the constant names use an
     * underscore.
     */
    HORIZONTAL_INVERSE {
        override fun caption(): String {
            return "horizontal-inverse"
        }
    },
    HORIZONTAL_WHITE {
        override fun caption(): String {
            return "horizontal-white"
        }
    };

    /**
     * Abstract, so every constant must supply its own caption.
     */
    abstract fun caption(): String

}
