// Stand-in for Glide's DownsampleStrategy: how a decoded image is scaled to its target.
package com.bumptech.glide.load.resource.bitmap

import coil.size.Scale

class DownsampleStrategy private constructor(internal val scale: Scale) {
    companion object {
        /** The strategy the code names a: the whole image fits inside the target. */
        @JvmField
        val a = DownsampleStrategy(Scale.FIT)
    }
}
