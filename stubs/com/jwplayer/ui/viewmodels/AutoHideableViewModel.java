// JW Player SDK stand-in (SDK not served): a control view model that hides itself.
package com.jwplayer.ui.viewmodels;

public abstract class AutoHideableViewModel extends BaseUiViewModel {
}
