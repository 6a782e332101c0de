// Stand-in for Glide's Encoder (minified): writes a data class to the disk cache, as an encoder registry hands it out.
package com.bumptech.glide.load;

public interface l_2 {
}
