package app.multicontent2

import com.sydarix.qub.common.media.dto.library.PresentationFormatEnum
import com.videotron.clubillico.R

// Returns the integer resource that holds the span count, not the count itself.
fun getSpanCount(presentationFormatEnum: PresentationFormatEnum?): Int {

    // A null format, or any format other than MULTI and _2X3, falls back to the default mosaic
    // span resource.
    return if(presentationFormatEnum == PresentationFormatEnum.MULTI)
        R.integer.mosaicMultiGridLayoutSpanCount
    else if(presentationFormatEnum == PresentationFormatEnum._2X3)
        R.integer.videoMosaicGridLayoutSpanCount
    else
        R.integer.mosaicGridLayoutSpanCount
}
