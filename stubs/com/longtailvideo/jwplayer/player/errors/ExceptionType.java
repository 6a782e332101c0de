// JW Player SDK stand-in (SDK not served): kinds of playback failure, each with its own error code.
package com.longtailvideo.jwplayer.player.errors;

public enum ExceptionType {
    HttpInvalidResponseCodeException, HttpDataSourceException, ClearTextNotPermitted, InvalidContentTypeException,
    AssetDataSourceException, ContentDataSourceException, FileDataSourceException, RawResourceDataSourceException,
    DecoderInitializationException, DecoderQueryException, DrmCryptoException, DrmMissingSchemeDataException,
    DrmSessionException, DrmKeysExpiredException, UnsupportedDrmException, AudioDecoderException,
    AudioProcessorUnhandledFormatException, AudioSinkConfigurationException, AudioSinkInitializationException,
    AudioSinkWriteException, InvalidAudioTrackTimestampException, SubtitleDecoderException,
    HlsSampleQueueMappingException, HlsPlaylistResetException, HlsPlaylistStuckException, SsMissingFieldException,
    DashManifestStaleException, BehindLiveWindowException, UnrecognizedInputFormatException,
    IllegalSeekPositionException, ParserException, IllegalArgumentException, IOException, ExoPlaybackException
}
