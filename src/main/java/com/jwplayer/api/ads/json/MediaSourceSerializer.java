/*
 * Converts playlist media sources between JSON and MediaSource objects, singly or as lists. The
 * list methods loop over entries and hand each element to parseJson or toJson, so the format of
 * one source is defined only in those two methods. On output the media type is written in
 * lowercase through getTypeStr. On input it is uppercased before lookup, and when it is absent or
 * not recognized it is inferred from the file's extension.
 */
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.MediaType;

import crypto.LanguageUtil;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to serialize and deserialize MediaSource objects with/from JSON.
 */
public class MediaSourceSerializer {
  public static final String PARAM_FILE = "file";
  public static final String PARAM_LABEL = "label";
  public static final String PARAM_DEFAULT = "default";
  public static final String PARAM_TYPE = "type";
  public static final String PARAM_HTTP_HEADERS = "httpheaders";
  public static final String PARAM_DRM = "drm";

  public List<MediaSource> listFromJson(String json) throws JSONException {
    // Null input gives null rather than an empty list, so callers must check for null.
    if (json == null) return null;
    JSONArray jsArray = new JSONArray(json);
    return listFromJson(jsArray);
  }

  public List<MediaSource> listFromJson(JSONArray jsArray) throws JSONException {
    if (jsArray == null) return null;
    List<MediaSource> mediaSources = new ArrayList<>();
    // An entry that is not an object or has no "file" throws and aborts the whole list.
    for (int i = 0; i < jsArray.length(); i++) {
      JSONObject jsObj = jsArray.getJSONObject(i);
      MediaSource mediaSource = parseJson(jsObj);
      mediaSources.add(mediaSource);
    }
    return mediaSources;
  }

  public JSONObject toJson(MediaSource mediaSource) {
    JSONObject jsObj = new JSONObject();
    try {
      // putOpt skips null values, so a missing file, label or type leaves its key out.
      jsObj.putOpt(PARAM_FILE, mediaSource.getFile());
      jsObj.putOpt(PARAM_LABEL, mediaSource.getLabel());
      jsObj.put(PARAM_DEFAULT, mediaSource.getDefault());
      jsObj.putOpt(PARAM_TYPE, getTypeStr(mediaSource.getType()));
      if (mediaSource.getHttpHeaders() != null) {
        jsObj.put(PARAM_HTTP_HEADERS, new JSONObject(mediaSource.getHttpHeaders()));
      } else {
        // put with a null value removes the key, so a source without headers has no "httpheaders"
        // entry, as with the other optional fields.
        jsObj.put(PARAM_HTTP_HEADERS, null);
      }
      jsObj.putOpt(PARAM_DRM, mediaSource.getDrm());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsObj;
  }

  public JSONArray toJsonArray(List<MediaSource> mediaSources) {
    if (mediaSources == null) return null;
    JSONArray jsArray = new JSONArray();
    for (MediaSource mediaSource: mediaSources) {
      jsArray.put(toJson(mediaSource));
    }
    return jsArray;
  }

  public MediaSource parseJson(String json) throws JSONException {
    JSONObject jsObj = new JSONObject(json);
    return parseJson(jsObj);
  }

  public MediaSource parseJson(JSONObject jsObj) throws JSONException {
    // "file" is required: getString throws JSONException when it is missing, while every other key
    // is optional.
    String file = jsObj.getString(PARAM_FILE);
    String label = jsObj.optString(PARAM_LABEL, null);
    boolean isDefault = jsObj.optBoolean(PARAM_DEFAULT, false);
    JSONObject drm = jsObj.optJSONObject(PARAM_DRM);
    String typeStr = null;
    if (jsObj.has(PARAM_TYPE)) {
      typeStr = jsObj.getString(PARAM_TYPE).toUpperCase(Locale.US);
    }
    // A type string that parseMediaType cannot resolve is treated like a missing one and falls
    // through to the extension check.
    MediaType mediaType = typeStr != null ? LanguageUtil.parseMediaType(typeStr) : null;
    if (mediaType == null) {
      // Based on extension.
      Pattern pattern = Pattern.compile(".+\\.([a-zA-Z0-9_]+)[\\?|#]?.*$");
      Matcher matcher = pattern.matcher(file);
      if (matcher.find()) {
        String extension = matcher.group(1).toUpperCase(Locale.US);
        mediaType = LanguageUtil.parseMediaType(extension);
      }
    }
    Map<String,String> httpHeaders = null;
    // Headers stay null when the key is absent. When the key is present, its value must be a JSON
    // object, and each value is read as a string with getString.
    if (jsObj.has(PARAM_HTTP_HEADERS)) {
      httpHeaders = new HashMap<>();
      JSONObject httpHeadersJson = jsObj.getJSONObject(PARAM_HTTP_HEADERS);
      Iterator<String> keysIterator = httpHeadersJson.keys();
      while (keysIterator.hasNext()) {
        String key = keysIterator.next();
        httpHeaders.put(key, httpHeadersJson.getString(key));
      }
    }
    MediaSource mediaSource = new MediaSource.Builder()
            .file(file)
            .label(label)
            .isDefault(isDefault)
            .type(mediaType)
            .drm(drm)
            .httpHeaders(httpHeaders)
            .build();
    return mediaSource;
  }

  @Nullable
  public String getTypeStr(MediaType mediaType) {
    String typeStr = null;
    if (mediaType != null) {
      // Lowercases the enum's string form, and parseJson uppercases it again, so the two
      // directions round-trip.
      typeStr = mediaType.toString().toLowerCase(Locale.US);
    }
    return typeStr;
  }
}
