/*
 * Helpers for XmlPullParser: readText reads an element's text and moves past its end tag, and
 * skipElement consumes a whole element subtree.
 */
package app.util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import logging.Logger2;

public abstract class XmlPullParserUtil {

	public static final String TAG = Logger2.tag("XmlPullParserUtil");

	public static String readText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
		String text = null;
		// If the next event is not text, e.g. an empty element's end tag, null is returned and the
		// parser stays on that event.
		if (xmlPullParser.next() == XmlPullParser.TEXT) {
			text = xmlPullParser.getText();
			// Moves the parser to the tag after the text, normally the element's end tag.
			xmlPullParser.nextTag();
		}

		return text != null ? text.trim() : null;
	}

	public static void skipElement(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
		if (xmlPullParser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}

		// The depth counter starts at 1 for the current start tag; e.g. <a><b/></a> goes 2, 1, 0
		// and stops on </a>. Other event types leave the depth unchanged.
		for (int i = 1; i != 0;) {
			switch (xmlPullParser.next()) {
			case XmlPullParser.START_TAG:
				++i;
				break;
			case XmlPullParser.END_TAG:
				--i;
				break;
			}
		}
	}
}
