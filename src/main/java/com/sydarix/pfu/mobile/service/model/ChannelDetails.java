/*
 * Adds no members, so equality, hash code and text all come from Content.
 */
package com.sydarix.pfu.mobile.service.model;

/** The details of the channel a video or series belongs to. */
public class ChannelDetails extends Content {

  private static final long serialVersionUID = 1L;
}
