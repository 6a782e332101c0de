package com.sydarix.qub.toolbox.ad.video.adVideoPlayer

import android.content.Context
import app.config2.AppConfigProvider
import app.logging.Logger2

/** Plays the video ads set in the configuration's ad settings. */
class VideoAdsPlayer(context: Context, configService: AppConfigProvider, loggerService: Logger2)
