/*
 * Holds only a log tag built by Logger2.tag.
 */
package app.util;

import logging.Logger2;

public abstract class LocationUtil {

	public static final String TAG = Logger2.tag("LocationUtil");
}
