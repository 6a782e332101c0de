/*
 * Holds a VAST ad config with a single tag string and an optional provider, built through
 * VastBuilder, whose public vastTag field the private constructor copies. The config crosses a
 * Parcel as one JSON string from the shared codec. CREATOR parses that string back and casts it to
 * this type.
 */
package com.jwplayer.api.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.api.ads.json.JsonCodec;
import com.jwplayer.api.ads.json.holder.JsonCodecHolder;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;

import androidx.annotation.NonNull;

import org.json.JSONException;

public final class VastAdvertisingConfig extends BaseAdvertisingConfig implements Parcelable {
    @NonNull
    public final String vastTag;

    private VastAdvertisingConfig(VastBuilder builder) {
        super(builder);

        this.vastTag = builder.vastTag;
    }

    @Override
    public final int describeContents() {
        // Zero, since the parcel carries only a string.
        return 0;
    }

    // The config is parcelled as its JSON form.
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonCodecHolder.get().toJson(this).toString());
    }

    public static final class VastBuilder extends BaseBuilder {
        @NonNull
        public String vastTag;

        public VastBuilder() {
            // The base builder constructor runs first and sets IMA, which this line then replaces
            // with VAST.
            super.adClient(AdClient.VAST);
        }

        @Override
        public final VastBuilder setProvider(@NonNull AdProvider provider) {
            super.setProvider(provider);
            return this;
        }

        @Override
        public final AdvertisingConfig build() {
            return new VastAdvertisingConfig(this);
        }
    }

    public static final Creator<VastAdvertisingConfig> CREATOR = new Creator<VastAdvertisingConfig>() {
        @Override
        public final VastAdvertisingConfig createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public final VastAdvertisingConfig[] newArray(int size) {
            return new VastAdvertisingConfig[size];
        }

        private VastAdvertisingConfig fromParcel(Parcel parcel) {
            JsonCodec jsonCodec = JsonCodecHolder.get();
            String jsonConfig = parcel.readString();
            // Null is returned when parsing fails; the JSONException is printed, not rethrown.
            VastAdvertisingConfig config = null;
            try {
                config = (VastAdvertisingConfig) jsonCodec.parseJson(jsonConfig);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return config;
        }
    };
}
