// JW Player SDK stand-in (SDK not served): chapter menu actions of the control bar.
package com.jwplayer.ui;

import androidx.lifecycle.LiveData;

public interface ChapterCallbacks {
    LiveData<String> getCurrentChapterTitle();

    LiveData<Boolean> isChapterTitleVisible();

    LiveData getChapterList();

    void showChapterMenu();
}
