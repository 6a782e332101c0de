// JW Player SDK stand-in (SDK not served): cast state the UI manager is handed.
package com.jwplayer.ui.common.models;

public interface CastingModel {
}
