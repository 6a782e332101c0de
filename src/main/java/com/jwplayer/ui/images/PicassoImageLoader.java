/*
 * Loads image URLs or asset names into ImageViews with Picasso and falls back to bundled
 * drawables. The public load methods only post an ImageLoadTask to the view, so the request is
 * built later on the thread that runs the view's queue. The task then calls back into showImage or
 * showPlaylistImage.
 */
package com.jwplayer.ui.images;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.videotron.clubillico.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PicassoImageLoader implements ImageLoader {
  private static void loadDefaultImage(String imageSource, ImageView imageView) {
    if (imageSource == null) {
      imageSource = "";
    }

    if (imageSource.isEmpty()) {
      Picasso.get().load(R.drawable.bg_jw_no_image).into(imageView, null);
      return;
    }
    String src = imageSource;

    if (!src.startsWith("/") && !src.contains("//")) {
      src = "file:///android_asset/" + src;
    }
    imageView.setVisibility(View.VISIBLE);
    RequestCreator request = Picasso.get().load(src);
    request.error(R.drawable.bg_jw_no_image);
    request.noPlaceholder();
    request.into(imageView, null);
  }

  @Override
  public void loadImage(@NonNull final ImageView imageView, @Nullable final String imageSource) {
    imageView.post(new ImageLoadTask(imageSource, imageView, 0));
  }

  /**
   * Uses the same path rules as loadDefaultImage, but both empty sources and failed loads show the
   * playlist placeholder drawable.
   */
  private static void loadPlaylistPlaceholder(String imageSource, ImageView imageView) {
    if (imageSource == null) {
      imageSource = "";
    }

    if (imageSource.isEmpty()) {
      RequestCreator request = Picasso.get().load(R.drawable.bg_jw_playlist_placeholder_image);
      request.noPlaceholder();
      request.error(R.drawable.bg_jw_playlist_placeholder_image);
      request.into(imageView, null);
      return;
    }
    String src = imageSource;

    if (!src.startsWith("/") && !src.contains("//")) {
      src = "file:///android_asset/" + src;
    }
    imageView.setVisibility(View.VISIBLE);
    RequestCreator request = Picasso.get().load(src);
    request.error(R.drawable.bg_jw_playlist_placeholder_image);
    request.noPlaceholder();
    request.into(imageView, null);
  }

  @Override
  public void loadPlaylistImage(@NonNull final ImageView imageView, @Nullable final String imageSource) {
    imageView.post(new ImageLoadTask(imageSource, imageView, 1));
  }

  public static void showPlaylistImage(String imageSource, ImageView imageView) {
    loadPlaylistPlaceholder(imageSource, imageView);
  }

  public static void showImage(String imageSource, ImageView imageView) {
    loadDefaultImage(imageSource, imageView);
  }
}
