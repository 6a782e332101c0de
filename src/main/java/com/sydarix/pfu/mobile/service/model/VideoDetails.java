/*
 * Adds only a serialization version to Video and inherits everything else unchanged.
 */
package com.sydarix.pfu.mobile.service.model;

/** A video with its full details, as a series shows its live preview. */
public class VideoDetails extends Video {

  private static final long serialVersionUID = 1L;
}
