// Stand-in for Glide's DecodeFormat: the bitmap configuration a load prefers.
package com.bumptech.glide.load

enum class DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565,
}
