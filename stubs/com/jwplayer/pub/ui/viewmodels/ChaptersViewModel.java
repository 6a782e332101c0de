// JW Player SDK stand-in (SDK not served): view model of the chapters menu.
package com.jwplayer.pub.ui.viewmodels;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.ui.models.VttCue;

public interface ChaptersViewModel {
    LiveData<String> getCurrentChapterTitle();

    LiveData<Boolean> isChapterTitleVisible();

    void showChapterMenu();

    LiveData getChapterList();

    Bitmap getThumbnailForChapter(VttCue vttCue);

    void hideChapterMenu();

    boolean isChaptersAvailable();

    LiveData isFullScreen();

    void seekToChapter(VttCue vttCue);
}
