/*
 * Builds a JSON object of localized player error messages for the device's current language,
 * shaped as {language: {"errors": {key: message}}}. Each key is the name of an ExceptionKey
 * constant, and each message is read from the string resources of the context that the given
 * holder supplies. A missing context or a JSON failure yields an empty object instead of an
 * exception.
 */
package com.jwplayer.api.ads.json;

import android.content.Context;

import app.context.ContextHolder;

import com.jwplayer.pub.api.errors.ExceptionKey;
import com.videotron.clubillico.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessagesSerializer {

  public static final String PARAM_ERRORS = "errors";
  private final String tag = "m";

  public JSONObject toJson(ContextHolder contextHolder) {
    try {
      Context context = contextHolder.contextRef.get();
      // Without a context there are no resources to read, so an empty object is returned rather
      // than a partial map.
      if (context == null) {
        return new JSONObject();
      }
      JSONObject objectToJs = new JSONObject();
      // The default locale's language code is the outer key, e.g. "fr" on a device set to French.
      String alpha2LanguageCode = Locale.getDefault().getLanguage();
      JSONObject strings = new JSONObject();
      JSONObject errors = new JSONObject();
      String badConnectionKey = ExceptionKey.badConnection.name();
      String badConnectionValue = context.getString(R.string.jwplayer_errors_bad_connection);
      // JSONObject.put with a null value removes the mapping, so an empty resource string leaves
      // that key out of the map rather than writing "".
      errors.put(badConnectionKey , badConnectionValue.isEmpty() ? null : badConnectionValue);
      String cantLoadPlayerKey = ExceptionKey.cantLoadPlayer.name();
      String cantLoadPlayerValue = context.getString(R.string.jwplayer_errors_cant_load_player);
      errors.put(cantLoadPlayerKey , cantLoadPlayerValue.isEmpty() ? null : cantLoadPlayerValue);
      String cantPlayVideoKey = ExceptionKey.cantPlayVideo.name();
      String cantPlayVideoValue = context.getString(R.string.jwplayer_errors_cant_play_video);
      errors.put(cantPlayVideoKey , cantPlayVideoValue.isEmpty() ? null : cantPlayVideoValue);
      String liveStreamDownKey = ExceptionKey.liveStreamDown.name();
      String liveStreamDownValue = context.getString(R.string.jwplayer_errors_live_stream_down);
      errors.put(liveStreamDownKey, liveStreamDownValue.isEmpty() ? null : liveStreamDownValue);
      String protectedContentKey = ExceptionKey.protectedContent.name();
      String protectedContentValue = context.getString(R.string.jwplayer_errors_protected_content);
      errors.put(protectedContentKey, protectedContentValue.isEmpty() ? null : protectedContentValue);
      String technicalErrorKey = ExceptionKey.technicalError.name();
      String technicalErrorValue = context.getString(R.string.jwplayer_errors_technical_error);
      errors.put(technicalErrorKey, technicalErrorValue.isEmpty() ? null : technicalErrorValue);
      strings.put(PARAM_ERRORS, errors);
      // For a French device this yields {"fr": {"errors": {"badConnection": "...", ...}}}.
      objectToJs.put(alpha2LanguageCode, strings);
      return objectToJs;
    }
    catch (JSONException e) {
      e.getMessage();
      return new JSONObject();
    }
  }
}
