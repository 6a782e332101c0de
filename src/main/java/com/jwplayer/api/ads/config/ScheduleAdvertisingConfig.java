/*
 * Holds an IMA ad config with an ad break schedule, assembled by ScheduleBuilder on top of the
 * base builder's provider. The schedule list is taken from the builder's public field as is and
 * returned by getSchedule without copying. The whole config crosses a Parcel as a JSON string
 * written by the shared codec. The static fromParcel parses that string back, and CREATOR, set up
 * in a static block, calls it.
 */
package com.jwplayer.api.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.api.ads.json.JsonCodec;
import com.jwplayer.api.ads.json.holder.JsonCodecHolder;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithSchedule;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdClient;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONException;

public final class ScheduleAdvertisingConfig extends BaseAdvertisingConfig implements Parcelable, AdvertisingWithSchedule {
    @NonNull
    private final List<AdBreak> schedule;

    private ScheduleAdvertisingConfig(ScheduleBuilder builder) {
        super(builder);

        this.schedule = builder.schedule;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    @NonNull
    public final List<AdBreak> getSchedule() {
        // The same list object the builder held, so later edits to that builder list show here.
        return this.schedule;
    }

    // The config is parcelled as its JSON form.
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonCodecHolder.get().toJson(this).toString());
    }

    public static final class ScheduleBuilder extends BaseBuilder {
        @NonNull
        public List<AdBreak> schedule;

        public ScheduleBuilder() {
            super.adClient(AdClient.IMA);
        }

        @Override
        public final ScheduleBuilder setProvider(@NonNull AdProvider provider) {
            super.setProvider(provider);
            return this;
        }

        @Override
        public final AdvertisingConfig build() {
            return new ScheduleAdvertisingConfig(this);
        }
    }

    public static final Creator<ScheduleAdvertisingConfig> CREATOR;

    private static ScheduleAdvertisingConfig fromParcel(Parcel parcel) {
        JsonCodec jsonCodec = JsonCodecHolder.get();
        String jsonConfig = parcel.readString();
        // Left null when the JSON fails to parse; the exception is printed and createFromParcel
        // passes the null on.
        ScheduleAdvertisingConfig config = null;
        try {
            config = (ScheduleAdvertisingConfig) jsonCodec.parseJson(jsonConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    static {
        // Reader for the parcel format above, where each record is one JSON string handed to
        // fromParcel.
        CREATOR = new Creator<ScheduleAdvertisingConfig>() {
            @Override
            public ScheduleAdvertisingConfig createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }

            @Override
            public ScheduleAdvertisingConfig[] newArray(int size) {
                return new ScheduleAdvertisingConfig[size];
            }
        };
    }
}
