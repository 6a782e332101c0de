/*
 * Parses WebVTT bytes into a sorted list of VttCue objects using the Media3 WebVTT helpers. A
 * single reused byte buffer holds the input, so one instance must not parse two inputs at once.
 * After the header, each block is classified by its first line and then either parsed as a cue or
 * skipped.
 */
package com.jwplayer.ui.images.chapters;

import android.text.TextUtils;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.extractor.text.webvtt.WebvttCueParser;
import androidx.media3.extractor.text.webvtt.WebvttParserUtil;

import com.google.common.base.Charsets;
import com.jwplayer.pub.ui.models.VttCue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class VttParser {
  private static final String BLOCK_TYPE_COMMENT = "NOTE";
  private final ParsableByteArray buffer;

  public VttParser() {
    buffer = new ParsableByteArray();
  }

  public List<VttCue> parse(byte[] bytes) {
    final List<VttCue> cues = new ArrayList<>();
    // Set up mutable buffer
    buffer.reset(bytes, bytes.length);

    final List cuesList = new ArrayList<>();
    WebvttCueInfo cueInfo;
    try {
      //verify header and skip optional text
      WebvttParserUtil.validateWebvttHeaderLine(buffer);
    } catch (ParserException parserException) {
      // An invalid header yields an empty list rather than an error.
      return cues;
    }

    // Skips the rest of the header block, up to the first blank line.
    skipBlock(buffer);

    // parse cues, skipping other blocks
    int blockType;
    while ((blockType = readBlockType(buffer)) != BlockType.EOF) {
      switch (blockType) {
        case BlockType.CUE:
          cueInfo = WebvttCueParser.parseCue(buffer, cuesList);
          if (cueInfo != null) {
            // Times are cut to whole seconds, so a cue starting at 1,500,000 microseconds starts
            // at 1; missing text becomes "".
            cues.add(new VttCue(
              cueInfo.cue.text != null ? cueInfo.cue.text.toString() : "",
              TimeUnit.MICROSECONDS.toSeconds(cueInfo.startTimeUs),
              TimeUnit.MICROSECONDS.toSeconds(cueInfo.endTimeUs)));
          }
          break;
        default:
          skipBlock(buffer);
      }
    }

    Collections.sort(cues);

    return cues;
  }

  /**
   * Reads one line to classify the block, then rewinds to the line's start so the parser sees the
   * full block. Every branch sets a known type, so the loop runs only once.
   */
  private static int readBlockType(ParsableByteArray buffer) {
    int blockType = BlockType.UNKNOWN;
    int position = 0;
    while (blockType == BlockType.UNKNOWN) {
      position = buffer.getPosition();
      String line = buffer.readLine(Charsets.UTF_8);
      if (line == null) {
        blockType = BlockType.EOF;
      } else if ("STYLE".equals(line)) {
        blockType = BlockType.STYLE;
      } else if (line.startsWith(BLOCK_TYPE_COMMENT)) {
        blockType = BlockType.COMMENT;
      } else {
        blockType = BlockType.CUE;
      }
    }
    buffer.setPosition(position);
    return blockType;
  }

  /**
   * Consumes lines through the next blank line or the end of input.
   */
  private static void skipBlock(ParsableByteArray buffer) {
    do {
    } while (!TextUtils.isEmpty(buffer.readLine(Charsets.UTF_8)));
  }

  private interface BlockType {
    int UNKNOWN = -1;
    int EOF = 0;
    int COMMENT = 1;
    int STYLE = 2;
    int CUE = 3;
  }
}
