package app.player;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Metadata arrives as a key-value Bundle annotated non-null.
 */
public interface MetadataListener
{
    /**
     * New metadata was received from the stream
     */
    void onMetadata(@NonNull AbstractPlayer caller, @NonNull Bundle keyValue);
}
