// Stand-in for media3-exoplayer-hls's HlsTrackMetadataEntry: the HLS group and variants a track belongs to.
package androidx.media3.exoplayer.hls;

import android.os.Parcel;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.UnstableApi;

import java.util.Collections;
import java.util.List;

@UnstableApi
public final class HlsTrackMetadataEntry implements Metadata.Entry {
    public final String groupId;
    public final List<VariantInfo> variantInfos;

    public HlsTrackMetadataEntry(String groupId, List<VariantInfo> variantInfos) {
        this.groupId = groupId;
        this.variantInfos = Collections.unmodifiableList(variantInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only the group id and audio groups; media3 also writes the name, bitrates and
        // other group ids.
        dest.writeString(groupId);
        dest.writeInt(variantInfos.size());
        for (VariantInfo variantInfo : variantInfos) {
            dest.writeString(variantInfo.audioGroupId);
        }
    }

    public static final class VariantInfo {
        public final String audioGroupId;

        public VariantInfo(String audioGroupId) {
            this.audioGroupId = audioGroupId;
        }
    }
}
