// JW Player SDK stand-in (SDK not served): view model of the chapters menu.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

public interface ChaptersViewModel {
    LiveData<String> getCurrentChapterTitle();

    LiveData<Boolean> isChapterTitleVisible();

    void showChapterMenu();

    LiveData getChapterList();
}
