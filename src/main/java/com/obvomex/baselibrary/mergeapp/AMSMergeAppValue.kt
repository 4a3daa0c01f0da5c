/*
 * Mutable settings holder passed with the item list to createMergeApp. It has defaults for a map
 * toggle, a layout resource id, the title text, distance display and title visibility, and nested
 * data classes for map points and markers.
 */
package com.obvomex.baselibrary.mergeapp

import com.google.android.gms.maps.model.LatLng

class AMSMergeAppValue {
    var isMapEnabled:Boolean = false
    var mapLayout:Int = 0
    var title:String = "Make a selection"
    var showDistance:Boolean = true
    var isTitleEnabled:Boolean = true
    /**
     * Nullable, but it starts as an empty list, so callers can append points without creating one
     * first.
     */
    var locationPoints:ArrayList<MapCoordinates>? = ArrayList()

    data class MapCoordinates(var isParent:Int = 0,
                              var latitude:Double = 0.0,
                              var longitude:Double = 0.0,
                              var name:String = "",
                              var country:String = "",
                              var id:String = "",
                              var marker:String = "",
                              var iconUrl: String = "",
                              var selectedMarkerColor: String = "",
                              var markerColor: String = "",
                              var isBlackIcon: Int = 0)

    data class MarkerData(
        val position: LatLng,
        val title: String,
        val id: String,
        val country: String
    )
}
