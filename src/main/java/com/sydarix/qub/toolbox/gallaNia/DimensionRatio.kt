/*
 * Supported aspect ratios, each with a width:height string and its width-to-height quotient.
 */
package com.sydarix.qub.toolbox.gallaNia

enum class DimensionRatio(val value: String) {
    RATIO_1_1("1:1"){
        override fun getRatioValue() = 1.0f
    },

    RATIO_16_9("16:9") {
        // 16 divided by 9 as a float.
        override fun getRatioValue() = 1.7777778f
    },

    RATIO_4_3("4:3") {
        override fun getRatioValue() = 1.3333334f
    };

    abstract fun getRatioValue(): Float
    
}
