package com.jwplayer.ui.images;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface for abstracting image loading.
 */
public interface ImageLoader {
  /**
   * Load an image into the given imageView using an arbitrary image loading library.
   *
   * @param imageView   the view onto which the image will be set once it is successfully loaded.
   * @param imageSource the url from which the image should be loaded.
   */
  void loadImage(@NonNull ImageView imageView, @Nullable String imageSource);

  /**
   * Load an image from a playlist into the given imageView using an arbitrary image loading library.
   *
   * @param imageView   the view onto which the image will be set once it is successfully loaded.
   * @param imageSource the url from which the image should be loaded.
   */
  void loadPlaylistImage(@NonNull ImageView imageView, @Nullable String imageSource);
}
