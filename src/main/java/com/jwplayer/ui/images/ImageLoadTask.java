/*
 * Deferred image load that is posted to a view's queue. When it runs, mode 0 loads a general image
 * and any other mode loads a playlist image, both through PicassoImageLoader with the stored
 * source and view.
 */
package com.jwplayer.ui.images;

import android.widget.ImageView;

public final class ImageLoadTask implements Runnable {
  public final ImageView imageView;
  public final String source;
  public final int mode;

  public ImageLoadTask(String source, ImageView imageView, int mode) {
    this.mode = mode;
    this.source = source;
    this.imageView = imageView;
  }

  @Override
  public void run() {
    int i = this.mode;
    ImageView imageView = this.imageView;
    String source = this.source;
    switch (i) {
      case 0:
        PicassoImageLoader.showImage(source, imageView);
        return;
      default:
        PicassoImageLoader.showPlaylistImage(source, imageView);
        return;
    }
  }
}
