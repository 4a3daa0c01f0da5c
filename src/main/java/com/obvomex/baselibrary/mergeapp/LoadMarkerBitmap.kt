/*
 * Downloads a marker image with Coil and stores it in a Compose bitmap state, falling back to the
 * given bitmap when loading does not succeed. If the first location point has isBlackIcon equal to
 * 1, the stored bitmap is recoloured and stored again. Readers of the state therefore see the
 * plain image first and the tinted one afterwards.
 */
package com.obvomex.baselibrary.mergeapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

suspend fun loadMarkerBitmap(
    view:AMSMergeComposeView,
    context: Context,
    url: String,
    marker: Bitmap,
    bitmapState: MutableState<Bitmap?>,
) {
    val imageLoader = ImageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .allowHardware(false).size(60, 60)
        .build()
    // Any non-success result, such as an error, yields the fallback marker.
    val loadedImage: Bitmap = when (val result = imageLoader.execute(request)) {
        is SuccessResult -> (result.drawable as BitmapDrawable).bitmap
        else -> marker
    }
    AMSMergeComposeView.setMarkerBitmap(markerBitmap = loadedImage,markerState = bitmapState)
  // A null or empty locationPoints list skips tinting and keeps the plain image.
  if(view.mergeAppValue.locationPoints?.size?:0>0) {
      if (view.mergeAppValue.locationPoints?.get(0)?.isBlackIcon == 1) {
          // A null markerColor gives a null color, which is passed on to the theme helper as is.
          val color = view.mergeAppValue.locationPoints?.get(0)?.markerColor?.let { Color(it.toColorInt()) }
          AMSMergeComposeView.setMarkerBitmap(markerBitmap = view.changeBitmapColor(
              bitmap = AMSMergeComposeView.getMarkerBitmap(markerState = bitmapState) ?: marker,
              color = AMSThemeColorUtils.getMergeLocationUnSelectedImageColor(
                  color
              )
          ), markerState = bitmapState)
      }
  }
}
