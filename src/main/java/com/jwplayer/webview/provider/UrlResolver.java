/*
 * Puts the scheme of the last absolute http or https URL seen in front of protocol-relative URLs,
 * starting from "https:".
 */
package com.jwplayer.webview.provider;

import compose.ComposeUpdater;

import androidx.annotation.NonNull;

public final class UrlResolver {
  // Scheme of the last absolute URL seen, applied to protocol-relative URLs.
  @NonNull
  private String protocol = "https:";

  public final String resolveUrl(String url) {
    if (url == null) return null;

    if (url.startsWith("//")) {
      return ComposeUpdater.concat(new StringBuilder(), protocol, url);
    } else if (url.startsWith("http://") || url.startsWith("https://")) {
      this.protocol = url.substring(0, url.indexOf("://") + 1);
    }

    return url;
  }
}
