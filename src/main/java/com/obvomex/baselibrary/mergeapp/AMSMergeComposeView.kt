/*
 * Hosts a ComposeView inside a RelativeLayout and renders a list of AMSMergeAppModel entries,
 * optionally with a Google map and a distance from the device to each entry. The createMergeApp
 * overloads store the list and the AMSMergeAppValue settings in plain fields and then set the
 * Compose content. mergeAppView checks the fine-location permission, polls for it while it is
 * missing, and asks for the last known location. It can reorder the list by computed distance
 * before CreateMergeList renders each row through MergeAppSelectedView. A row click stores the
 * item and forwards it to the registered AMSMergeAppListener, while MapBoxMap draws one tinted
 * marker per location point and a button that recentres the camera on the user.
 */
package com.obvomex.baselibrary.mergeapp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberAsyncImagePainter
import com.obvomex.baselibrary.R
import com.obvomex.baselibrary.model.AMSMergeAppModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSFontUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.getMergeLocationColor
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import java.util.ArrayList
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Both constructors run initView, so composeView is looked up before any createMergeApp call can
 * set content on it.
 */
@Suppress("ObjectLiteralToLambda")
class AMSMergeComposeView : RelativeLayout, AMSMergeApp {
    private var composeView:ComposeView? = null
    /**
     * A plain field rather than Compose state, so changing it does not by itself recompose content
     * that is already shown; composables pick up the new value the next time they run.
     */
    internal var backColor = AMSThemeColorUtils.getMergeBackColor()
    /**
     * Read by MapBoxMap to place the track-location button: centre-end while true, bottom-end
     * while false.
     */
    internal var isBottomBarOpen = true
    private var appContext:Context? = null
    /**
     * Null until createMergeApp runs; every composable checks isNotEmpty() == true before reading
     * it with !!.
     */
    internal var mergeList: List<AMSMergeAppModel>? = null
    /**
     * Replaced by the second createMergeApp overload; the first overload keeps the default value
     * built here.
     */
    private var mergeAppValue = AMSMergeAppValue()
    private var showMapDistance = false
    /**
     * Set by the row click just before the listener is called, so it always holds the most
     * recently clicked entry.
     */
    private var mergeAppModel:AMSMergeAppModel? = null
    private var amsMergeAppListener: AMSMergeAppListener? = null
    /**
     * The three text styles read fonts and colours from the utils once, when the view is built, so
     * a later theme change does not reach them.
     */
    private val fontStyleAppName = TextStyle(
        fontFamily = AMSFontUtils.getCurrentHeadingFont() ?: AMSFontUtils.getCurrentParagraphFont(),
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        color = AMSThemeColorUtils.getMergeTextColor(),
    )
    private val fontStyleText = TextStyle(
        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        color = AMSThemeColorUtils.getMergeText2Color(),
    )
    private val fontStyleTextDistance = TextStyle(
        fontFamily = AMSFontUtils.getCurrentParagraphFont(),
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        color = AMSThemeColorUtils.getMergeText2Color(),
    )

    /**
     * appContext is stored before initView inflates the layout into this view.
     */
    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }


    /**
     * An empty list emits nothing at all, not even the background.
     */
    @Composable
    fun CreateMergeList(mergeItemList: List<AMSMergeAppModel>) {
        if(mergeItemList.isNotEmpty()) {
            // The list takes half the available height when the map is enabled and the full height
            // otherwise; the background is applied both outside and inside the padding.
            LazyColumn(
                modifier = Modifier
                    .background(backColor)
                    .padding(20.dp, 20.dp, 20.dp, 0.dp)
                    .fillMaxHeight(if (mergeAppValue.isMapEnabled) 0.5f else 1f)
                    .fillMaxWidth()
                    .background(backColor)
            ) {
                // Each index becomes one MergeAppSelectedView; there is no item key, so rows are
                // matched by position across recompositions.
                items(mergeItemList.size) { index ->
                    MergeAppSelectedView(mergeItem = mergeItemList[index])
                }
            }

        }
    }

    /**
     * Scales dp by the display density, e.g. 16 dp at density 2.0 gives 32 px.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * Decides which order the list is shown in. With the map enabled, permission granted and
     * showDistance on, entries are sorted by distance from the last known location; otherwise
     * mergeList is shown as stored.
     */
    @SuppressLint("MissingPermission")
    @Composable
    fun mergeAppView() {
        // A new Handler is created on every composition. While permission is missing, one polling
        // loop runs on the Handler of the composition that started it.
        val handler = Handler(Looper.getMainLooper())
        // These survive recomposition through remember; permissionGranted is also recomputed from
        // the real permission check on every pass while the map is enabled.
        var permissionGranted by remember { mutableStateOf(false) }
        var lat by remember { mutableStateOf(0.0) }
        var lon by remember { mutableStateOf(0.0) }
        var shouldCalculateDistance by remember { mutableStateOf(false) }
        ArrayList<AMSMergeAppModel>()

        if (mergeAppValue.isMapEnabled) {
            // Rechecking here means a permission granted outside the polling loop is still seen on
            // the next recomposition.
            permissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

            if (!permissionGranted) {
                // Poll every second until the location permission is granted
                DisposableEffect(Unit) {
                // The first run happens right away; each run then re-queues itself for one second
                // later.
                handler.post(object : Runnable {
                    override fun run() {
                        permissionGranted =
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED

                        // The re-post comes before the removal, so once permission is found the
                        // call below cancels the run that was just queued and polling stops.
                        handler.postDelayed(this, 1000)
                        if (permissionGranted) handler.removeCallbacksAndMessages(null)
                    }
                })
                // When permission is granted, the next composition skips this branch and the
                // effect leaves composition, so its queued runs are removed here as well.
                onDispose { handler.removeCallbacksAndMessages(null) }
                }
            }
        }
        if (permissionGranted) {
            // The request is made on every composition while permission holds. Because
            // mutableStateOf ignores writes of an equal value, a repeated identical location does
            // not trigger another recomposition.
            LocationServices.getFusedLocationProviderClient(context)
                .lastLocation.addOnCompleteListener {
                    if (it.isSuccessful) {
                        it.result?.let { location ->
                            lat = location.latitude
                            lon = location.longitude
                            shouldCalculateDistance = true
                        }
                    }
                }
            // Before the first location fix, lat and lon are both 0.0, so distances are first
            // measured from that point and are recomputed once the callback writes the real
            // coordinates.
            if (mergeList?.isNotEmpty() == true && mergeAppValue.showDistance == true && mergeAppValue.isMapEnabled) {
                val objListUrl = calculateDistance(mergeList!!, lat, lon)
                // Only models with mergeDistance exactly 0.0 or above 0.0 reach the final list;
                // any other value, such as NaN, appears in neither part.
                val positiveDistanceList = objListUrl.filter { model ->
                    model.mergeDistance > 0.0
                }
                // Sort the positive distances in ascending order
                val sortedPositiveDistanceList = positiveDistanceList.sortedBy { model ->
                    model.mergeDistance
                }

                // Filter the list where mergeDistance is 0.0 while keeping the rest of the list unchanged
                val zeroDistanceList = objListUrl.filter { model ->
                    model.mergeDistance == 0.0
                }

                // Concatenate the filtered list with 0.0 distance models at the beginning and the sorted positive distance models
                val finalList = zeroDistanceList + sortedPositiveDistanceList
                // Example: distances [5.2, 0.0, 1.3] become [0.0, 1.3, 5.2]; several 0.0 entries
                // keep their original relative order.
                CreateMergeList(finalList)
            } else if (mergeList?.isNotEmpty() == true) {
                CreateMergeList(mergeList!!)
            }
        } else if (mergeList?.isNotEmpty() == true) {
            CreateMergeList(mergeList!!)
        }
    }

    /**
     * Reads the combined coarse and fine location state and maps it to one of three callbacks; it
     * does not launch a permission request itself.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun RequestLocationPermission(
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        onPermissionsRevoked: () -> Unit
    ) {
        val locationPermissionsState = rememberMultiplePermissionsState(
            permissions = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        // Keyed on the remembered state object, so the check runs when this composable enters
        // composition and is not re-run when the state's permissions later change.
        LaunchedEffect(locationPermissionsState) {
            when {
                locationPermissionsState.allPermissionsGranted -> {
                    onPermissionGranted()
                }
                // Reached only when not every permission is granted; a state with no rationale
                // falls through to onPermissionsRevoked.
                locationPermissionsState.shouldShowRationale -> {
                    onPermissionDenied()
                }
                else -> {
                    onPermissionsRevoked()
                }
            }
        }
    }

    /**
     * Stacks two bitmaps vertically. Example: 100×40 on top of 80×30 gives a 100×70 bitmap with
     * the bottom image drawn at y = 40, and any uncovered area stays transparent.
     */
    private fun joinBitmap(topBitmap: Bitmap, bottomBitmap: Bitmap): Bitmap {
        val width = max(topBitmap.width, bottomBitmap.width)
        val height = topBitmap.height + bottomBitmap.height

        val joinBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(joinBitmap)
        canvas.drawBitmap(topBitmap, 0f, 0f, null)
        canvas.drawBitmap(bottomBitmap, 0f, topBitmap.height.toFloat(), null)

        return joinBitmap
    }

    /**
     * Builds the map style from the raw map_style resource; MapBoxMap builds the same style inline
     * when it creates its MapProperties.
     */
    private fun loadMapStyle(context: Context): MapStyleOptions {
        return MapStyleOptions.loadRawResourceStyle(
            context, R.raw.map_style
        )
    }


    /**
     * Draws the Google map with one marker per location point and a button that recentres on the
     * user's last known location. Permission state comes from RequestLocationPermission, a direct
     * check on each pass, and a one-second poll while permission is missing.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "MissingPermission")
    @Composable
    internal fun MapBoxMap(
        amsMergeAppValue: AMSMergeAppValue,
        emptyId: String,
        closeBottomSheet: (Triple<Boolean, Boolean, String>) -> Unit
    ) {

        // Resolves to the view's own context, because the LocalContext value is declared further
        // down; the bitmap is remembered per context and throws if the drawable is missing.
        val mapMarker =
            remember(context) { context.getDrawable(R.drawable.ic_map_marker)!!.toBitmap() }
        var userLat by remember { mutableStateOf(0.0) }
        var userLon by remember { mutableStateOf(0.0) }
        var showBottomSheet by remember { mutableStateOf(false) }
        var clickedId by remember { mutableStateOf(emptyId) }
        var showTrackLocation by remember { mutableStateOf(true) }
        var selectedLocation by remember { mutableStateOf(Pair(LatLng(0.0, 0.0), false)) }
        var hasLocationPermissionEnabled by remember { mutableStateOf(false) }
        val context = LocalContext.current
        var customMarker by remember { mutableStateOf<Bitmap?>(null) }

        // Only the first location point's marker string is used, and it tints every marker on the
        // map.
        var markerIcon: String? = null
        val locationPoints = amsMergeAppValue.locationPoints
        if (locationPoints != null && locationPoints.size > 0) {
            markerIcon = locationPoints[0].marker
        }

        markerIcon?.let {
            // parseColor throws IllegalArgumentException for a string it cannot parse. Until this
            // effect finishes, customMarker stays null and markers use the untinted mapMarker.
            LaunchedEffect(markerIcon) {
                customMarker = changeBitmapColor(mapMarker, Color(android.graphics.Color.parseColor(markerIcon)))
            }
        }
        val onPermissionGranted: () -> Unit = {
            hasLocationPermissionEnabled = true
        }
        val onPermissionDenied: () -> Unit = {
            hasLocationPermissionEnabled = false
        }
        val onPermissionsRevoked: () -> Unit = {

        }

        if (amsMergeAppValue.isMapEnabled) {
            RequestLocationPermission(
                onPermissionGranted,
                onPermissionDenied,
                onPermissionsRevoked
            )
        }

        // This direct check runs after the permission callbacks on every composition, so it
        // decides the value used below.
        hasLocationPermissionEnabled = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED


        // The default target for the initial camera, at zoom 2, used until a location fix moves
        // the camera.
        var markerPosition = LatLng(1.35, 103.87)

        // The initializer runs only once; later camera moves assign position directly.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(
                markerPosition,
                2f
            )
        }

        if (hasLocationPermissionEnabled) {


            LocationServices.getFusedLocationProviderClient(
                context
            )
                .lastLocation.addOnCompleteListener {
                    if (it.isSuccessful) {
                        it.result?.let { location ->

                            if (clickedId == "") {
                                userLat = location.latitude
                                userLon = location.longitude
                                // Centring the camera 15 degrees of latitude south of the user
                                // places the user's point above the middle of the map at zoom 2.
                                // This happens only while clickedId is empty.
                                markerPosition =
                                    LatLng(location.latitude - 15, location.longitude)
                                cameraPositionState.position =
                                    CameraPosition.fromLatLngZoom(
                                        markerPosition,
                                        2f
                                    )
                            }

                        }
                    }
                }
        } else {
            // Same pattern as in mergeAppView: the run re-queues itself each second, then clears
            // the queue once permission is seen, and the branch's effect is disposed on the next
            // recomposition.
            val handler = Handler(Looper.getMainLooper())
            // Poll every second until the location permission is granted
            DisposableEffect(Unit) {
            handler.post(object : Runnable {
                override fun run() {
                    hasLocationPermissionEnabled =
                        ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    // Re-posting before the removal is what lets the removal cancel the follow-up
                    // run.
                    handler.postDelayed(this, 1000)
                    if (hasLocationPermissionEnabled) handler.removeCallbacksAndMessages(null)
                }
            })
            onDispose { handler.removeCallbacksAndMessages(null) }
            }
        }
        // Rebuilt on every composition from locationPoints; a null list yields no markers.
        val locationPointsTemp = ArrayList<AMSMergeAppValue.MarkerData>()
        val coordinatesList = amsMergeAppValue.locationPoints
        if (coordinatesList != null) {
            for (coordinates in coordinatesList) {
                locationPointsTemp.add(
                    AMSMergeAppValue.MarkerData(
                        LatLng(
                            coordinates.latitude, coordinates.longitude
                        ), coordinates.name, coordinates.id, coordinates.country
                    )
                )
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The blue my-location dot is shown only while fine-location permission is held.
            val mapProperties = MapProperties(
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style),
                isMyLocationEnabled = hasLocationPermissionEnabled
            )
            val mapUiSettings = MapUiSettings(
                compassEnabled = false,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = true
            )
            GoogleMap(
                cameraPositionState = cameraPositionState,
                properties = mapProperties,
                uiSettings = mapUiSettings
            ) {
                // Every marker shares the same icon; only each point's position differs.
                for (markerData in locationPointsTemp) {
                    // Returning false from onClick leaves the map's default marker-click behaviour
                    // in place after the flag is set.
                    Marker(
                        state = MarkerState(position = markerData.position),
                        icon = BitmapDescriptorFactory.fromBitmap(customMarker ?: mapMarker),
                        onClick = {
                            showBottomSheet = true
                            false
                        }
                    )
                }
            }

            // The vertical offset rises to -140 dp when a marker has been tapped and the bottom
            // bar is closed, and is -40 dp otherwise.
            Image(painter = painterResource(id = R.drawable.ic_track_location),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .align(if (isBottomBarOpen) Alignment.CenterEnd else Alignment.BottomEnd)
                    .offset(
                        x = (-20).dp, y = if (showBottomSheet && !isBottomBarOpen)
                            (-140).dp else (-40).dp
                    )
                    .background(
                        color = AMSThemeColorUtils
                            .getMergeLocationColor()
                            .copy(alpha = 0.8f), CircleShape
                    )
                    .padding(12.dp)
                    .clickable {
                        // Applies the same 15-degree southward shift as the location callback;
                        // before any fix, userLat and userLon are 0.0, so the camera goes to (-15,
                        // 0).
                        markerPosition = LatLng(userLat - 15, userLon)
                        cameraPositionState.position =
                            CameraPosition.fromLatLngZoom(markerPosition, 2f)
                    })
        }
    }

    /**
     * Returns "mi" when the system locale's country matches us, gb, lr or mm in any letter case,
     * and "km" for every other value, including an empty country.
     */
    private fun getCurrentLocale(): String {
        val currentLocale = getCountryName()
        val imperialMap = listOf("us", "gb", "lr", "mm")
        return if (imperialMap.any { currentLocale.equals(it, true) }) {
            "mi"
        } else {
            "km"
        }
    }

    /**
     * One list row: an optional image on the left or right depending on mapLayout, up to three
     * text lines, and a distance label. Each row makes its own location request rather than
     * sharing the one in mergeAppView.
     */
    @SuppressLint("MissingPermission")
    @Composable
    fun MergeAppSelectedView(
        mergeItem: AMSMergeAppModel
    ) {
        var hasLocationPermissionEnabled by remember { mutableStateOf(false) }
        var lat by remember { mutableStateOf(0.0) }
        var lon by remember { mutableStateOf(0.0) }
        var shouldCalculateDistance by remember { mutableStateOf(false) }
        if (mergeAppValue.isMapEnabled) {
            // Without the map, the flag stays false, so no location is requested and no distance
            // is shown.
            hasLocationPermissionEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
        if(hasLocationPermissionEnabled) {
            // shouldCalculateDistance turns true only after a successful, non-null fix, so the
            // label stays hidden until then.
            LocationServices.getFusedLocationProviderClient(context)
                .lastLocation.addOnCompleteListener {
                    if (it.isSuccessful) {
                        it.result?.let { location ->
                            lat = location.latitude
                            lon = location.longitude
                            shouldCalculateDistance = true
                        }
                    }
                }
        }
        // Padding, then a 10 dp border in backColor, then inner padding; the clickable area covers
        // the whole padded row.
        Row(
            modifier = Modifier
                .padding(10.dp, 10.dp, 10.dp, 27.dp)
                .border(10.dp, backColor)
                .padding(10.dp, 10.dp, 10.dp, 10.dp)
                .clickable {
                    // The item is stored before the listener call, so the non-null assertion on
                    // mergeAppModel holds.
                    mergeAppModel = mergeItem
                    if (amsMergeAppListener != null) {
                        amsMergeAppListener?.onItemClick(mergeAppModel!!)
                    }
                }
        ){


            // With mapLayout 1 the image moves to the trailing side instead; a null imageUrl shows
            // no image at either position.
            if (mergeItem.imageUrl != null && mergeAppValue.mapLayout != 1) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = mergeItem.imageUrl,
                        error = painterResource(id = AMSThemeColorUtils.placeHolderImage),
                        placeholder = painterResource(id = AMSThemeColorUtils.placeHolderImage),
                    ),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(end = 6.dp, start = 0.dp, top = 0.dp, bottom = 0.dp)
                        .size(67.dp)
                        .clip(RoundedCornerShape(17))
                        .align(Alignment.CenterVertically)
                )
            }

            Column(
                modifier = Modifier
                    .padding(top = 0.dp, start = 14.dp, end = 0.dp, bottom = 0.dp)
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            ) {
                // Each line needs its show flag to equal exactly 1 and its text to be non-empty;
                // `and` evaluates both sides.
                if ((mergeItem.showAppName == 1) and !mergeItem.appName.isNullOrEmpty()) {
                    Text(
                        text = mergeItem.appName ?: "",
                        modifier = Modifier
                            .padding(top = 0.dp, start = 0.dp, end = 0.dp, bottom = 9.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = fontStyleAppName
                    )
                }
                if ((mergeItem.showSiteUrl == 1) and !mergeItem.siteUrl.isNullOrEmpty()) {
                    Text(
                        text = mergeItem.siteUrl ?: "",
                        modifier = Modifier
                            .padding(top = 0.dp, start = 0.dp, end = 0.dp, bottom = 3.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = fontStyleText
                    )
                }
                if ((mergeItem.showCountryName == 1) and !mergeItem.countryName.isNullOrEmpty()) {
                    Text(
                        text = mergeItem.countryName ?: "",
                        modifier = Modifier
                            .padding(top = 0.dp, start = 0.dp, end = 0.dp, bottom = 0.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = fontStyleText
                    )
                }
            }


            // Find the index of the mergeItem.id in mergeAppValue.locationPoints
            val index = mergeAppValue.locationPoints?.indexOfFirst { it.id == mergeItem.id } ?: -1

            // indexOfFirst gives -1 when no point has this item's id, and a null locationPoints
            // also gives -1, so no label appears.
            if (mergeAppValue.showDistance && mergeAppValue.isMapEnabled && index >= 0) {
                // Get the corresponding latitude and longitude from mergeAppValue.locationPoints
                val markerPosition = mergeAppValue.locationPoints?.get(index)

                markerPosition?.let {

                    // Points lying exactly on 0.0 latitude or longitude are skipped. Example for
                    // the label: 0.4 km rounds to 0, so it shows 0.4 × 1000 = 400 m, or 0.4 ×
                    // 1609.344 ≈ 644 m in mile mode; 0.6 rounds to 1 and shows "1 km".
                    if (shouldCalculateDistance && it.latitude != 0.0 && it.longitude != 0.0) {
                        // Calculate the distance using the haversine function
                        val distance = haversine(it.latitude, it.longitude, lat, lon)

                        // Display the distance
                        Text(
                            text = if (distance.roundToInt() >= 1.0) {
                                "${distance.roundToInt()} ${getCurrentLocale()}"
                            } else {
                                "${(distance * if (getCurrentLocale() == "mi") 1609.344 else 1000.0).roundToInt()} m"
                            },
                            modifier = Modifier
                                .padding(top = 0.dp, start = 10.dp, end = 10.dp, bottom = 0.dp)
                                .align(Alignment.CenterVertically),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = fontStyleTextDistance
                        )
                    }
                }
            }



            // The trailing image adds a 1 dp gray border, drawn before the clip, so the border
            // keeps square corners.
            if (mergeItem.imageUrl != null && mergeAppValue.mapLayout == 1) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = mergeItem.imageUrl,
                        error = painterResource(id = AMSThemeColorUtils.placeHolderImage),
                        placeholder = painterResource(id = AMSThemeColorUtils.placeHolderImage),
                    ),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 20.dp, end = 6.dp, top = 0.dp, bottom = 0.dp)
                        .size(67.dp)
                        .border(1.dp, Color.Gray,)
                        .clip(RoundedCornerShape(17))
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }

    /**
     * Reads the device's first configured locale through Resources.getSystem(), not the app's own
     * configuration; the country may be an empty string.
     */
    private fun getCountryName(): String {
        Locale.getDefault().country
        val countryCode: String =
            Resources.getSystem().configuration.locales.get(0).country
        return countryCode
    }

    /**
     * Great-circle distance between two coordinates, with the radius chosen so the result is in
     * miles or kilometres to match getCurrentLocale.
     */
    private fun haversine(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Determine the radius of the Earth based on the locale
        val radius = if (getCurrentLocale() == "mi") 3958.8 else 6371.0 // Radius in miles or kilometers

        // Convert the differences from degrees to radians
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)
        // Example: points one degree of latitude apart on the same meridian give dLat ≈ 0.017453,
        // a ≈ 7.615e-5 and c ≈ 0.017453, so 6371 × c ≈ 111.2 km.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return radius * c
    }
    /**
     * lat and lon are the user's coordinates from mergeAppView; each stored distance is in the
     * unit of the current locale.
     */
    private fun calculateDistance(mergeList: List<AMSMergeAppModel>, lat: Double, lon: Double): List<AMSMergeAppModel> {
        val objListUrl = ArrayList<AMSMergeAppModel>()
        objListUrl.addAll(mergeList)

        // Distances are paired with locationPoints by id: each model takes its distance from the
        // point with the same id. A model with no matching point, or with a point
        // whose latitude or longitude is exactly 0.0, keeps its existing mergeDistance. The list
        // copy is shallow, so the distance is written onto the same model objects held in
        // mergeList.
        for (index in mergeList.indices) {
            // A null or empty locationPoints only skips the step.
            if (mergeAppValue.showDistance && mergeAppValue.isMapEnabled && mergeAppValue.locationPoints?.isNotEmpty() == true) {

                // Get the corresponding latitude and longitude from mergeAppValue.locationPoints
                val markerPosition = mergeAppValue.locationPoints?.let { points ->
                    points.firstOrNull { point -> point.id == objListUrl[index].id }
                }
                markerPosition?.let {
                    if (it.latitude != 0.0 && it.longitude != 0.0) {
                        // Calculate the distance using the haversine function
                        objListUrl[index].mergeDistance = haversine(it.latitude, it.longitude, lat, lon)
                    }
                }
            }
        }
        return objListUrl
    }

    /**
     * Returns a mutable ARGB_8888 copy, so the source bitmap passed in is left unmodified.
     */
    private fun changeBitmapColor(oldBitmap: Bitmap, newColor: Color): Bitmap {
        val bitmap: Bitmap = Bitmap.createBitmap(oldBitmap)
        val newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint()
        // SRC_IN keeps each pixel's alpha and replaces its colour with newColor; drawing the copy
        // over itself through this filter turns opaque areas into newColor.
        paint.colorFilter = PorterDuffColorFilter(newColor.toArgb(), PorterDuff.Mode.SRC_IN)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(newBitmap, 0f, 0f, paint)
        return newBitmap
    }


    /**
     * ams_common_layout is inflated directly into this view; if cv_main is not found, composeView
     * stays null and both createMergeApp calls set no content.
     */
    private fun initView(context: Context) {

        fitsSystemWindows = true
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.ams_common_layout, this, true)

        composeView = findViewById(R.id.cv_main)

    }

    override fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType) {
        
    }

    override fun setTitleHeading(msg: String) {
        
    }

    /**
     * Both bitmaps are bottom-aligned in a canvas as wide as the wider one and as tall as both
     * heights combined; sc's left edge is placed at fr's width.
     */
    private fun mergeBitmap(fr: Bitmap, sc: Bitmap): Bitmap {
        val w: Int = java.lang.Math.max(fr.width, sc.width)
        val h: Int = fr.height + sc.height
        val result = Bitmap.createBitmap(
            w,
            h,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        val leftVal = 0f
        val topVal = (h - fr.height).toFloat()
        canvas.drawBitmap(fr, leftVal, topVal, null)
        canvas.drawBitmap(
            sc,
            fr.width.toFloat(),
            (h - sc.height).toFloat(),
            null
        )
        return result
    }

    /**
     * Renders a single line of text with its top at the ascent, so the height covers ascent plus
     * descent, rounded by adding 0.5; text must be non-null.
     */
    private fun textAsBitmap(text: String?, textColor: Color): Bitmap {
        val textSize = 40.0f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = textColor.toArgb()
        paint.textAlign = Paint.Align.LEFT
        val baseline = -paint.ascent() // ascent() is negative
        // Adds 60 px of empty space to the right of the measured text width.
        val width = (paint.measureText(text) + 60.0f).toInt()
        val height = (baseline + paint.descent() + 0.5f).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        canvas.drawText(text!!, 0f, baseline, paint)
        return image
    }

    /**
     * Shows the list with the current mergeAppValue, which keeps its default unless the other
     * overload set it earlier.
     */
    override fun createMergeApp(list: List<AMSMergeAppModel>, isStart: Boolean) {
        mergeList = list
        composeView?.setContent {
            mergeAppView()
        }
        // backColor is assigned after setContent and is not Compose state, so whether already
        // composed content uses the new colour depends on when that content next recomposes.
        backColor = if(isStart) AMSThemeColorUtils.getMergeBackColor() else AMSThemeColorUtils.getMergeBackColor2()
    }

    /**
     * mergeAppValue is assigned before setContent, so the new content reads the new settings;
     * backColor is left as it was.
     */
    override fun createMergeApp(list: List<AMSMergeAppModel>, amsMergeAppValue: AMSMergeAppValue) {
        mergeList = list
        mergeAppValue = amsMergeAppValue
        composeView?.setContent {
            // The function is called with the settings and this view, and its result is then
            // invoked as the composable content.
            AMSMergeComposeViewCreateMergeApp1(amsMergeAppValue, this@AMSMergeComposeView)()
        }
    }

    /**
     * Replaces any earlier listener; rows call it on click and skip the call when no listener is
     * set.
     */
    override fun setMergeAppListener(amsMergeListener: AMSMergeAppListener) {
        amsMergeAppListener = amsMergeListener
    }

}
