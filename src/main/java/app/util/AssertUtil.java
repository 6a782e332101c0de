/*
 * Assertion helpers that throw AssertionFailedError when TestAppDetector reports the test app, and
 * otherwise only log the message at Log.wtf level. The other methods build a message and funnel it
 * through fail.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import compose.ComposeUpdater;

import junit.framework.AssertionFailedError;

import logging.Logger2;

public abstract class AssertUtil {

	public static final String TAG = Logger2.tag("Assert");

	public static void fail(String message) {
		if (TestAppDetector.isTestApp()) {
			// A null message uses the no-argument constructor.
			if (message == null) { 
				throw new AssertionFailedError();
			}
			throw new AssertionFailedError(message);
		}

		Log.wtf(TAG, message);
	}

	public static void failWithMessage(String prefix, String message) {
		fail(prefix + ": " + message);
	}

	public static void failUnhandledValue(int value, String name, String context) {
		failUnhandledValueWithDetail(name, String.valueOf(value), context);
	}

	public static void failUnhandledValueWithDetail(String tag, String value, String detail) {
		// The detail part, with its " - " separator, is added only when detail is non-empty.
		String message = ComposeUpdater.concat(tag, " - Unhandled value: ", value);
		if (!TextUtils.isEmpty(detail)) {
			message = ComposeUpdater.concat(message, " - ", detail);
		}
		fail(message);
	}
}
