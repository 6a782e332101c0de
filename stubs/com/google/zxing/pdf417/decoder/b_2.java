// Stand-in for zxing's package-private PDF417 bounding box: the image rows h (first) to i (last) that a detection column covers.
package com.google.zxing.pdf417.decoder;

public final class b_2 {
    public final int h;
    public final int i;

    public b_2(b_2 boundingBox) {
        // Only the two rows are copied; zxing's copy also takes the image and corners.
        this.h = boundingBox.h;
        this.i = boundingBox.i;
    }
}
