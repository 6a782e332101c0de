// JW Player SDK stand-in (SDK not served): marker of the view models behind the player controls.
package com.jwplayer.pub.api.ui.viewmodels;

public interface IBaseViewModel {
}
