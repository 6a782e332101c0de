/*
 * Converts playback metadata between a Metadata object and JSON made of a "video" object, an
 * "audio" object and an "id3" array. toJson reads the Metadata fields directly and turns each
 * supported ID3 frame class into an object tagged by a "type" string. parseJson switches on those
 * same tags and rebuilds the frames through Metadata.Builder. Byte payloads of PRIV, GEOB and
 * binary frames travel as Base64 text, encoded and decoded with the same DEFAULT flag. In both
 * directions, a frame of an unrecognized class or type is logged and dropped instead of failing
 * the whole conversion.
 */
package com.jwplayer.api.ads.json;

import android.util.Base64;
import android.util.Log;

import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import com.google.common.collect.ImmutableList;
import com.jwplayer.pub.api.media.meta.Metadata;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetadataSerializer {
  public static final String VIDEO_OBJ_TAG = "video";
  public static final String AUDIO_OBJ_TAG = "audio";
  public static final String ID3_ARRAY_TAG = "id3";

  public static final String VIDEO_DROPPED_FRAMES_TAG = "droppedFrames";
  public static final String VIDEO_HEIGHT_TAG = "height";
  public static final String VIDEO_WIDTH_TAG = "width";
  public static final String VIDEO_FRAMERATE_TAG = "frameRate";
  public static final String AV_BITRATE_TAG = "bitrate";
  public static final String AUDIO_LANGUANGE_TAG = "language";
  public static final String AV_MIMETYPE_TAG = "mimeType";
  public static final String AUDIO_SAMPLING_RATE_TAG = "samplingRate";
  public static final String AUDIO_CHANNELS_TAG = "channels";
  public static final String AV_ID_TAG = "id";

  /**
   * These values tag each id3 entry: toJson writes them and parseJson switches on them, so both
   * sides must keep identical strings.
   */
  public static final String TYPE_VALUE_TIF = "TIF";
  public static final String TYPE_VALUE_PRIV_FRAME = "PRIV";
  public static final String TYPE_VALUE_GEOB_FRAME = "GEOB";
  public static final String TYPE_VALUE_BYTE_ARRAY = "BYTE_ARRAY";
  public static final String META_TYPE_TAG = "type";

  public static final String META_OWNER_TAG = "owner";
  public static final String META_PRIVATE_DATA_TAG = "privateData";
  public static final String META_DESCRIPTION_TAG = "description";
  public static final String META_VALUE_TAG = "value";
  public static final String META_MIMETYPE_TAG = "mimeType";
  public static final String META_FILENAME_TAG = "filename";
  public static final String META_DATA_TAG = "data";
  public static final String META_ID_TAG = "id";


  /**
   * Never throws. A JSONException is logged and the object built so far is returned, so a caller
   * can receive JSON lacking the audio or id3 parts.
   */
  public JSONObject toJson(Metadata metadata) {
    JSONObject data = new JSONObject();
    try {
      JSONObject videoObj = new JSONObject();
      // Values are copied as they are. When parsed back, a missing number becomes -1 and a missing
      // string becomes "".
      videoObj.put(AV_BITRATE_TAG, metadata.mVideoBitrate);
      videoObj.put(AV_MIMETYPE_TAG, metadata.mVideoMimeType);
      videoObj.put(AV_ID_TAG, metadata.mVideoId);
      videoObj.put(VIDEO_FRAMERATE_TAG, metadata.mFramerate);
      videoObj.put(VIDEO_DROPPED_FRAMES_TAG, metadata.mDroppedFrames);
      videoObj.put(VIDEO_WIDTH_TAG, metadata.mWidth);
      videoObj.put(VIDEO_HEIGHT_TAG, metadata.mHeight);
      data.put(VIDEO_OBJ_TAG, videoObj);

      JSONObject audioObj = new JSONObject();
      audioObj.put(AV_BITRATE_TAG, metadata.mAudioBitrate);
      audioObj.put(AV_MIMETYPE_TAG, metadata.mAudioMimeType);
      audioObj.put(AV_ID_TAG, metadata.mAudioId);
      audioObj.put(AUDIO_CHANNELS_TAG, metadata.mAudioChannels);
      audioObj.put(AUDIO_SAMPLING_RATE_TAG, metadata.mAudioSamplingRate);
      audioObj.put(AUDIO_LANGUANGE_TAG, metadata.mLanguage);
      data.put(AUDIO_OBJ_TAG, audioObj);

      JSONArray id3Array = new JSONArray();
      // Frames keep their list order in the array, and parseJson rebuilds them in the same order.
      for (Id3Frame id3Frame : metadata.mId3Metadata) {
        JSONObject id3Data = null;
        if (id3Frame instanceof TextInformationFrame) {
          id3Data = new JSONObject();
          TextInformationFrame txxxFrame = (TextInformationFrame) id3Frame;
          id3Data.put(META_TYPE_TAG, TYPE_VALUE_TIF);
          id3Data.put(META_ID_TAG, txxxFrame.id);
          id3Data.put(META_DESCRIPTION_TAG, txxxFrame.description);
          // Only the single value field is written, and parseJson rebuilds the frame from a
          // one-element list holding it.
          id3Data.put(META_VALUE_TAG, txxxFrame.value);
        } else if (id3Frame instanceof PrivFrame) {
          id3Data = new JSONObject();
          PrivFrame priv = (PrivFrame) id3Frame;
          id3Data.put(META_TYPE_TAG, TYPE_VALUE_PRIV_FRAME);
          id3Data.put(META_OWNER_TAG, priv.owner);
          // Base64.DEFAULT breaks long output into lines, and parseJson's decode with the same
          // flag accepts those line breaks.
          String base64Priv = Base64.encodeToString(priv.privateData, Base64.DEFAULT);
          id3Data.put(META_PRIVATE_DATA_TAG, base64Priv);
        } else if (id3Frame instanceof GeobFrame) {
          id3Data = new JSONObject();
          GeobFrame geob = (GeobFrame) id3Frame;
          id3Data.put(META_TYPE_TAG, TYPE_VALUE_GEOB_FRAME);
          id3Data.put(META_MIMETYPE_TAG, geob.mimeType);
          id3Data.put(META_FILENAME_TAG, geob.filename);
          id3Data.put(META_DESCRIPTION_TAG, geob.description);
          String base64Geob = Base64.encodeToString(geob.data, Base64.DEFAULT);
          id3Data.put(META_DATA_TAG, base64Geob);
        } else if (id3Frame instanceof BinaryFrame) {
          id3Data = new JSONObject();
          BinaryFrame byteArray = (BinaryFrame) id3Frame;
          id3Data.put(META_TYPE_TAG, TYPE_VALUE_BYTE_ARRAY);
          id3Data.put(META_ID_TAG, byteArray.id);
          String base64ByteArray = Base64.encodeToString(byteArray.data, Base64.DEFAULT);
          id3Data.put(META_DATA_TAG, base64ByteArray);
        } else {
          // id3Data stays null for this frame, so the check below leaves it out of the array.
          Log.e("Metadata", "Unsupported id3Frame type: " + id3Frame.getClass());
        }
        if (id3Data != null) {
          id3Array.put(id3Data);
        }
      }
      data.put(ID3_ARRAY_TAG, id3Array);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return data;
  }

  /**
   * Unlike the JSONObject overload, this one throws when the text itself is not valid JSON.
   */
  public Metadata parseJson(String json) throws JSONException {
    JSONObject data = new JSONObject(json);
    return parseJson(data);
  }

  /**
   * Returns null rather than a partial Metadata when "video", "audio" or "id3" is missing, or when
   * an id3 entry lacks a key it requires.
   */
  public Metadata parseJson(JSONObject data) {
    Metadata.Builder builder = new Metadata.Builder();
    try {
      JSONObject videoObj = data.getJSONObject(VIDEO_OBJ_TAG);
      // optString without a fallback returns "" for a missing key, while numeric fields default to
      // -1, e.g. a JSON object with no "width" gives width -1.
      builder.
              videoBitrate(videoObj.optInt(AV_BITRATE_TAG, -1)).
              videoMimeType(videoObj.optString(AV_MIMETYPE_TAG)).
              frameRate((float) videoObj.optDouble(VIDEO_FRAMERATE_TAG, -1)).
              droppedFrames(videoObj.optInt(VIDEO_DROPPED_FRAMES_TAG, -1)).
              videoId(videoObj.optString(AV_ID_TAG)).
              width(videoObj.optInt(VIDEO_WIDTH_TAG, -1)).
              height(videoObj.optInt(VIDEO_HEIGHT_TAG, -1));


      JSONObject audioObj = data.getJSONObject(AUDIO_OBJ_TAG);
      builder.
              audioChannels(audioObj.optInt(AUDIO_CHANNELS_TAG, -1)).
              audioBitrate(audioObj.optInt(AV_BITRATE_TAG, -1)).
              audioSamplingRate(audioObj.optInt(AUDIO_SAMPLING_RATE_TAG, -1)).
              audioMimeType(audioObj.optString(AV_MIMETYPE_TAG)).
              audioId(audioObj.optString(AV_ID_TAG)).
              language(audioObj.optString(AUDIO_LANGUANGE_TAG));

      ArrayList<Id3Frame> id3FrameList = new ArrayList<>();
      JSONArray id3Array = data.getJSONArray(ID3_ARRAY_TAG);
      for (int i = 0; i < id3Array.length(); i++) {
        JSONObject id3Data = id3Array.getJSONObject(i);
        String type = id3Data.getString(META_TYPE_TAG);
        switch (type) {
          case TYPE_VALUE_TIF: {
            // isNull is true both for JSON null and for an absent key, so a text frame written
            // without a description comes back with a null description instead of throwing.
            String owner = id3Data.isNull(META_DESCRIPTION_TAG)
                    ? null : id3Data.getString(META_DESCRIPTION_TAG);
            String privateDataB64 = id3Data.getString(META_VALUE_TAG);
            String id = id3Data.getString(META_ID_TAG);
            // The id comes first and the value string is wrapped in a one-element immutable list,
            // mirroring the fields that toJson wrote.
            id3FrameList.add(new TextInformationFrame(id, owner, ImmutableList.of(privateDataB64)));
            break;
          }
          case TYPE_VALUE_PRIV_FRAME: {
            String owner = id3Data.getString(META_OWNER_TAG);
            String privateDataB64 = id3Data.getString(META_PRIVATE_DATA_TAG);
            // Reverses the Base64 encoding done in toJson. Malformed Base64 raises
            // IllegalArgumentException, which is not a JSONException and so is not caught here.
            byte[] privData = Base64.decode(privateDataB64, Base64.DEFAULT);
            id3FrameList.add(new PrivFrame(owner, privData));
            break;
          }
          case TYPE_VALUE_GEOB_FRAME: {
            String mimeType = id3Data.getString(META_MIMETYPE_TAG);
            String fileName = id3Data.getString(META_FILENAME_TAG);
            // Unlike the text frame, the description is read with getString here, so it must be
            // present.
            String description = id3Data.getString(META_DESCRIPTION_TAG);
            String dataB64 = id3Data.getString(META_DATA_TAG);
            byte[] data1 = Base64.decode(dataB64, Base64.DEFAULT);
            id3FrameList.add(new GeobFrame(mimeType, fileName, description,
                    data1));
            break;
          }
          case TYPE_VALUE_BYTE_ARRAY: {
            // The id string is passed through unchanged, and only the data is Base64-decoded.
            String idBase64 = id3Data.getString(META_ID_TAG);
            String dataB64 = id3Data.getString(META_DATA_TAG);
            byte[] data1 = Base64.decode(dataB64, Base64.DEFAULT);
            id3FrameList.add(new BinaryFrame(idBase64, data1));
            break;
          }
          default:
            // Unknown types are logged and skipped, so one unrecognized entry does not fail the
            // whole parse.
            Log.e("Metadata", "Unsupported metadata type: " + type);
            break;

        }
      }
      // The frame list is set only after every entry is read, so a JSONException part way through
      // discards it along with the rest of the builder.
      builder.id3Metadata(id3FrameList);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return builder.build();
  }
}
