/*
 * Turns second counts into clock strings, and into spoken-style durations whose singular or plural
 * unit labels come from CaptionLabels.
 */
package com.jwplayer.ui.images;

import android.annotation.SuppressLint;

import compose.ComposeUpdater;

import java.util.concurrent.TimeUnit;

import labels.CaptionLabels;

public final class TimeFormatter {
  /**
   * Fractions are truncated and the hours part is dropped when it is zero. For 3725.9, hours is 1,
   * minutes is 62 - 60 = 2 and seconds is 3725 - 120 - 3600 = 5, giving "01:02:05", while 59 gives
   * "00:59".
   */
  @SuppressLint("DefaultLocale") public static String formatTimestamp(final double secondsDouble) {
    final long seconds = (long) secondsDouble;
    final long hours = TimeUnit.SECONDS.toHours(seconds);
    final long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (hours * 60);
    final long sec = seconds - (minutes * 60) - (hours * 3600);
    if (hours == 0) {
      return String.format("%02d:%02d", minutes, sec);
    } else {
      return String.format("%02d:%02d:%02d", hours, minutes, sec);
    }
  }

  @SuppressLint("DefaultLocale") public static String formatDuration(
    final int durationInSeconds,
    final String locale,
    final CaptionLabels labels) {
    // The clock string is split back into numbers, and two pieces mean there are no hours, so 90
    // becomes "01:30" and then minutes 1 and seconds 30.
    final String duration = formatTimestamp(durationInSeconds);
    final String timestampPieces[] = duration.split(":");
    final boolean includesHours = timestampPieces.length == 3;
    final int hours = includesHours ? Integer.parseInt(timestampPieces[0]) : 0;
    final int minutes = Integer.parseInt(includesHours ? timestampPieces[1] : timestampPieces[0]);
    final int seconds = Integer.parseInt(includesHours ? timestampPieces[2] : timestampPieces[1]);
    final StringBuilder stringBuilder = new StringBuilder();
    // Zero units are left out and a value of exactly one picks the singular label. Each part is
    // padded with spaces on both sides, and a zero duration leaves the builder empty.
    if (hours > 0) {
      final String label;
      if (hours == 1) {
        label = labels.getHourLabel();
      } else {
        label = labels.getHoursLabel();
      }
      stringBuilder.append(String.format(" %1$d %2$s ", hours, label));
    }
    if (minutes > 0) {
      final String label;
      if (minutes == 1) {
        label = labels.getMinuteLabel();
      } else {
        label = labels.getMinutesLabel();
      }
      stringBuilder.append(String.format(" %1$d %2$s ", minutes, label));
    }
    if (seconds > 0) {
      final String label;
      if (seconds == 1) {
        label = labels.getSecondLabel();
      } else {
        label = labels.getSecondsLabel();
      }
      stringBuilder.append(String.format(" %1$d %2$s ", seconds, label));
    }

    return ComposeUpdater.appendAndBuild(stringBuilder, " ", locale);
  }
}
