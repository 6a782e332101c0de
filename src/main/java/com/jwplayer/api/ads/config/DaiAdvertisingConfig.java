/*
 * Holds an IMA DAI ad config with optional DAI settings and provider, built through DaiBuilder,
 * whose public fields the private constructor reads once. The config crosses a Parcel as a single
 * JSON string. writeToParcel encodes it through the shared codec from JsonCodecHolder, and CREATOR
 * parses that string back and casts the result to this type.
 */
package com.jwplayer.api.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.api.ads.json.JsonCodec;
import com.jwplayer.api.ads.json.holder.JsonCodecHolder;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import androidx.annotation.Nullable;

import org.json.JSONException;

public final class DaiAdvertisingConfig extends AdvertisingConfig implements Parcelable {
    @Nullable
    public final ImaDaiSettings imaSettings;
    @Nullable
    public final AdProvider provider;

    private DaiAdvertisingConfig(DaiBuilder builder) {
        super(builder);

        this.imaSettings = builder.imaSettings;
        this.provider = builder.provider;
    }

    @Override
    public final int describeContents() {
        // Zero, as the parcel holds only a string and no special objects such as file descriptors.
        return 0;
    }

    // The config is parcelled as its JSON form.
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonCodecHolder.get().toJson(this).toString());
    }

    public static final class DaiBuilder extends Builder {
        public ImaDaiSettings imaSettings;
        public AdProvider provider;

        public DaiBuilder() {
            // Every config this builder makes starts with the IMA_DAI client.
            super.adClient(AdClient.IMA_DAI);
        }

        @Override
        public final AdvertisingConfig build() {
            return new DaiAdvertisingConfig(this);
        }
    }

    public static final Creator<DaiAdvertisingConfig> CREATOR = new Creator<DaiAdvertisingConfig>() {
        @Override
        public final DaiAdvertisingConfig createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public final DaiAdvertisingConfig[] newArray(int size) {
            return new DaiAdvertisingConfig[size];
        }

        private DaiAdvertisingConfig fromParcel(Parcel parcel) {
            JsonCodec jsonCodec = JsonCodecHolder.get();
            String jsonConfig = parcel.readString();
            // Stays null when the stored string fails to parse; the exception is printed, not
            // rethrown, so createFromParcel returns null instead of throwing.
            DaiAdvertisingConfig config = null;
            try {
                config = (DaiAdvertisingConfig) jsonCodec.parseJson(jsonConfig);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return config;
        }
    };
}
