// JW Player SDK stand-in (SDK not served): reads an RSS related feed into playlist items.
package related;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RelatedFeedHandler extends DefaultHandler {
    public final ArrayList<PlaylistItem> items = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private PlaylistItem.Builder item;
    private String file;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if ("item".equals(qName)) {
            item = new PlaylistItem.Builder();
            file = null;
        } else if (item != null && file == null && ("media:content".equals(qName) || "enclosure".equals(qName) || "jwplayer:source".equals(qName))) {
            file = attributes.getValue("url") != null ? attributes.getValue("url") : attributes.getValue("file");
            item.file(file);
        } else if (item != null && "media:thumbnail".equals(qName)) {
            item.image(attributes.getValue("url"));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (item == null) {
            return;
        }
        String value = text.toString().trim();
        switch (qName) {
            case "item":
                items.add(item.build());
                item = null;
                break;
            case "title":
                item.title(value);
                break;
            case "description":
                item.description(value);
                break;
            case "guid":
            case "jwplayer:mediaid":
                item.mediaId(value);
                break;
            case "jwplayer:image":
                item.image(value);
                break;
            default:
                break;
        }
        text.setLength(0);
    }
}
