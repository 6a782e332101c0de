/*
 * Provides many unrelated orderings in one Comparator, picked by the integer given at
 * construction; the no-argument constructor selects 15. compare casts both arguments to the type
 * its case expects, so a comparator must only see objects of that type. Types 0 and 5 delegate to
 * compareViews, which switches on the same field again. Types 1, 7, 8 and the default put larger
 * values first.
 */
package view.util;

import android.view.View;

import androidx.core.view.o1_2;
import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.y_2;

import com.jwplayer.pub.api.media.markers.CueMarker;

import comparison.ComparisonUtils;

import java.util.Comparator;
import java.util.Map;

import marker.MarkerPair;

/**
 * Comparator whose ordering is selected by {@code comparatorType}.
 */
public final class ItemComparator implements Comparator<Object> {
    public int comparatorType;

    public ItemComparator(int i) {
        this.comparatorType = i;
    }

    public ItemComparator() {
        this(15);
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.comparatorType) {
            case 0:
            case 5:
                return compareViews((View) obj, (View) obj2);
            case 1:
                // Larger size first: sizes 5 on the left and 3 on the right give 3 - 5 = -2, so
                // the 5-sized item sorts first.
                return ((ranking.RankedItem) obj2).getSize() - ((ranking.RankedItem) obj).getSize();
            case 2:
                return ((y_2) obj).a - ((y_2) obj2).a;
            case 3:
                m0_2 leftTask = (m0_2) obj;
                // Items with non-null d come before those with null d, then items whose a is true,
                // then larger b, then smaller c.
                m0_2 rightTask = (m0_2) obj2;
                boolean leftEmpty = leftTask.d == null;
                boolean rightEmpty = rightTask.d == null;
                if (leftEmpty != rightEmpty) {
                    return leftEmpty ? 1 : -1;
                }
                boolean leftFlag = leftTask.a;
                if (leftFlag != rightTask.a) {
                    return leftFlag ? -1 : 1;
                }
                int i = rightTask.b - leftTask.b;
                return i != 0 ? i : leftTask.c - rightTask.c;
            case 4:
                b6.c_2 leftInfo = (b6.c_2) obj;
                b6.c_2 rightInfo = (b6.c_2) obj2;
                return leftInfo.b - rightInfo.b;
            case 6:
                // Shorter byte arrays come first.
                return ((byte[]) obj).length - ((byte[]) obj2).length;
            case 7:
                records.TimedRecord leftRecord = (records.TimedRecord) obj;
                records.TimedRecord rightRecord = (records.TimedRecord) obj2;
                // Newest timestamp first; a null left timestamp returns -1 even when the right one
                // is also null, and a null right one against a set left returns 1.
                Long leftTime = leftRecord.timestamp;
                if (leftTime == null) {
                    return -1;
                }
                Long rightTime = rightRecord.timestamp;
                return rightTime == null ? 1 : rightTime.compareTo(leftTime);
            case 8:
                logs.LogEntry leftLog = (logs.LogEntry) obj;
                logs.LogEntry rightLog = (logs.LogEntry) obj2;
                // Same rule as type 7, applied to log entries.
                Long leftStamp = leftLog.timestamp;
                if (leftStamp == null) {
                    return -1;
                }
                Long rightStamp = rightLog.timestamp;
                return rightStamp == null ? 1 : rightStamp.compareTo(leftStamp);
            case 9:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 10:
                CueMarker cueMarker = (CueMarker) obj;
                CueMarker cueMarker2 = (CueMarker) obj2;
                // Begin strings are parsed as floats on every call, so a non-numeric begin throws
                // NumberFormatException; "2.5" against "10" gives -1. On a tie, a left cue of type
                // "ads" returns 1 and anything else -1, so ads cues sort after others at the same
                // time.
                int compare = Float.compare(Float.parseFloat(cueMarker.getBegin()), Float.parseFloat(cueMarker2.getBegin()));
                if (compare != 0) {
                    return compare;
                }
                return cueMarker.getCueType().equals("ads") ? 1 : -1;
            case 11:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 12:
                // Unlike 9 and 11, obj2 is passed without a cast to Comparable.
                return ((Comparable) obj).compareTo(obj2);
            case 13:
                // Types 13 and 14 compare by the name of each item's source, looked up anew on
                // every comparison.
                return ordering.ComparatorUtils.compareValues(sources.SourceUtils.getSource((items.SourceItem) obj).getName(), sources.SourceUtils.getSource((items.SourceItem) obj2).getName());
            case 14:
                return ordering.ComparatorUtils.compareValues(sources.SourceUtils.getSource((items.SourceItem) obj).getName(), sources.SourceUtils.getSource((items.SourceItem) obj2).getName());
            case 15:
                labels.LabeledItem leftItem = (labels.LabeledItem) obj;
                labels.LabeledItem rightItem = (labels.LabeledItem) obj2;
                // Each side uses its label, or its name when the label is null, compared ignoring
                // case, so "apple" sorts before "Banana".
                String str = leftItem.label;
                if (str == null) {
                    str = leftItem.name;
                }
                String str2 = rightItem.label;
                if (str2 == null) {
                    str2 = rightItem.name;
                }
                return str.compareToIgnoreCase(str2);
            case 16:
                MarkerPair markerPair = (MarkerPair) obj;
                MarkerPair markerPair2 = (MarkerPair) obj2;
                // Ties on the pair's value fall back to the base offset.
                int byValue = ComparisonUtils.compare(markerPair.first.valueFor(markerPair.second), markerPair2.first.valueFor(markerPair2.second));
                return byValue != 0 ? byValue : ComparisonUtils.compare(markerPair.first.base.offset, markerPair2.first.base.offset);
            case 17:
                timeline.TimelineEntry leftEntry = (timeline.TimelineEntry) obj;
                timeline.TimelineEntry rightEntry = (timeline.TimelineEntry) obj2;
                return ComparisonUtils.compare(leftEntry.getPosition(), rightEntry.getPosition());
            case 18:
                timeline.TimelinePair leftPair = (timeline.TimelinePair) obj;
                timeline.TimelinePair rightPair = (timeline.TimelinePair) obj2;
                // Position first, then detail offset when positions tie.
                int byEntry = ComparisonUtils.compare(leftPair.getEntry().getPosition(), rightPair.getEntry().getPosition());
                if (byEntry != 0) {
                    return byEntry;
                }
                int byDetail = ComparisonUtils.compare(leftPair.getDetail().getOffset(), rightPair.getDetail().getOffset());
                return byDetail != 0 ? byDetail : byDetail;
            case 19:
                timeline.TimelineSpan leftSpan = (timeline.TimelineSpan) obj;
                timeline.TimelineSpan rightSpan = (timeline.TimelineSpan) obj2;
                // Start first, then detail offset when starts tie.
                int byStart = ComparisonUtils.compare(leftSpan.getStart(), rightSpan.getStart());
                if (byStart != 0) {
                    return byStart;
                }
                int bySpanOffset = ComparisonUtils.compare(leftSpan.getDetail().getOffset(), rightSpan.getDetail().getOffset());
                return bySpanOffset != 0 ? bySpanOffset : bySpanOffset;
            case 20:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                // Shorter strings first and equal lengths in natural order: "b" comes before "aa",
                // and "ab" before "ac".
                return str3.length() == str4.length() ? str3.compareTo(str4) : str3.length() - str4.length();
            default:
                // Map entries with longer String keys come first.
                Map.Entry entry = (Map.Entry) obj;
                return ((String) ((Map.Entry) obj2).getKey()).length() - ((String) entry.getKey()).length();
        }
    }

    /**
     * Type 0 puts the view with the larger o1_2.m value first, returning -1 when the left one is
     * larger and 0 on equality. Type 5, and any other type, reads layout params as b6.d_2, puts
     * views whose a is false before those whose a is true, then orders by e ascending.
     */
    public final int compareViews(View view, View view2) {
        switch (this.comparatorType) {
            case 0:
                float elevation = o1_2.m(view);
                float elevation2 = o1_2.m(view2);
                if (!(elevation > elevation2)) {
                    if (elevation < elevation2) {
                        return 1;
                    }
                    return 0;
                }
                break;
            default:
                b6.d_2 layoutParams = (b6.d_2) view.getLayoutParams();
                b6.d_2 layoutParams2 = (b6.d_2) view2.getLayoutParams();
                boolean z = layoutParams.a;
                if (z != layoutParams2.a) {
                    return z ? 1 : -1;
                }
                return layoutParams.e - layoutParams2.e;
        }
        return -1;
    }
}
