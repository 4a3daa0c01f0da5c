/*
 * Full-screen image gallery that reads image URLs, a start page and display flags from the
 * launching intent, and shows each image as a ViewPager2 page through GalleryRecyclerAdapter.
 * Below the pager, a position indicator follows the current page: either a row of dot ImageViews
 * built once, or a Compose row of thumbnails rebuilt on every page change. The shared `position`
 * field links the pager, the thumbnails and onResume. Touches reach a double-tap detector and a
 * pinch detector, and both write `scaleFactor` to scale the whole pager. onResume restores the
 * page and lays the screen out edge to edge.
 */
package com.obvomex.app839489.ui.activities

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import coil.compose.rememberAsyncImagePainter
import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseActivity
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.network.API
import com.obvomex.app839489.ui.adapters.GalleryRecyclerAdapter
import com.obvomex.app839489.ui.interfaces.GalleryInterface
import com.obvomex.baselibrary.floatingIcon.AMSFloatingView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.launch

/**
 * Implements GalleryInterface so the adapter can report a swipe-to-close back to this screen.
 */
class GalleryActivity : BaseActivity(), GalleryInterface {
    lateinit var viewPagerImage: ViewPager2
    private lateinit var closeImageView: ImageView
    /**
     * One dot per image, with the list index equal to the page index; it is only initialised by
     * setupPagerIndicatorDots, so it is read only on the dots path.
     */
    private lateinit var ivArrayDotsPager: MutableList<ImageView>
    private lateinit var amsTitleBar: AMSTitleBar
    private lateinit var allAps: AMSFloatingView

    private var llPagerDots: LinearLayout? = null

    private lateinit var gestureDetector: GestureDetector
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * Shared by the double-tap and pinch handlers, so a pinch continues from whatever scale a
     * double tap left.
     */
    private var scaleFactor = 1.0f
    private var isZoomedIn = false

    private var rootView: RelativeLayout? = null
    private var cvImageView: ComposeView? = null
    /**
     * True selects the thumbnail strip, false the dots.
     */
    private var showImage: Boolean = false
    /**
     * False hides both indicators after they have been set up.
     */
    private var showTile: Boolean = true
    var imageList = ArrayList<String>()
    /**
     * -1 means no page was requested; it then follows page changes and thumbnail taps.
     */
    var position: Int = -1
    private var selectedColorFilter: Color = AMSThemeColorUtils.getGalleryDotSelectedColor()
    /**
     * An empty value falls back to 10dp rounded corners in loadImageTile.
     */
    private var imageShape: String = "soft_corner"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedColorFilter = AMSThemeColorUtils.getGalleryDotSelectedColor()
        // Set on the decor view before setContentView, so the inflated layout follows the text
        // direction.
        if (AMSCustomColorUtils.isRTL()) {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        setContentView(R.layout.activity_gallery)

        val extra = intent.extras
        // If reading any extra throws, the exception is printed and the remaining fields keep
        // their defaults.
        try {
            position = intent.getIntExtra("viewPosition", -1)
            if (extra != null && extra.containsKey("imageList")) {
                // A null list becomes empty, giving a pager with no pages.
                imageList = extra.getStringArrayList("imageList") ?: arrayListOf()
            }
            if (extra != null && extra.containsKey("show_image_tile")) {
                showImage = extra.getBoolean("show_image_tile")
            }
            if (extra != null && extra.containsKey("show_tile")) {
                showTile = extra.getBoolean("show_tile")
            }

            if (extra != null && extra.containsKey("image_shape")) {
                imageShape = extra.getString("image_shape") ?: "soft_corner"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        amsTitleBar = findViewById(R.id.amsTitleBar)

        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // Toggles between 1x and 2x whatever the pinch scale is, e.g. after pinching to 3.5
            // while not zoomed in, a double tap gives 2.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Toggle the zoom state
                isZoomedIn = !isZoomedIn

                // Reset scale to 1 if zooming out, otherwise apply zoom
                scaleFactor = if (isZoomedIn) 2f else 1f

                // Apply zoom scaling
                viewPagerImage.scaleX = scaleFactor
                viewPagerImage.scaleY = scaleFactor

                return true
            }
        })

        viewPagerImage = findViewById(R.id.viewPagerImage)
        rootView = findViewById(R.id.rootView)

        // The activity is passed both as context and as the GalleryInterface callback; the
        // item-click lambda only logs.
        val imageAdapter = GalleryRecyclerAdapter(imageList, this, this) {
            SentryLogcatAdapter.e("Clicked", "true")
        }
        viewPagerImage.adapter = imageAdapter
        // Swiping is disabled for one image and also for none, since 0 > 1 is false.
        viewPagerImage.isUserInputEnabled = imageList.size > 1

        closeImageView = findViewById(R.id.closeImageView)
        closeImageView.setOnClickListener { ActivityCompat.finishAfterTransition(this) }

        rootView?.setBackgroundColor(AMSThemeColorUtils.getDefaultImageColor().toArgb())

        if (AMSCustomColorUtils.getColorMode(this) == AMSColorUtils.ColorMode.DARK) {
            closeImageView.setImageResource(R.drawable.ic_gallery_close_white)
        } else {
            closeImageView.setImageResource(R.drawable.ic_gallery_close_black)
        }

        llPagerDots = findViewById(R.id.llPagerDots)
        cvImageView = findViewById(R.id.cvImageView)

        viewPagerImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // In dots mode every dot is reset to the unselected drawable before the current one is
            // marked; in thumbnail mode the whole strip is recomposed so the border moves.
            override fun onPageSelected(pos: Int) {
                super.onPageSelected(pos)
                position = pos
                if (!showImage) {
                    for (i in imageList.indices) {
                        ivArrayDotsPager[i].setImageResource(R.drawable.gallery_dot_unselected) // deselect all dots
                        ivArrayDotsPager[i].setColorFilter(selectedColorFilter.toArgb())
                    }
                    ivArrayDotsPager[pos].setImageResource(R.drawable.gallery_dot_selected)  // select current dot
                    ivArrayDotsPager[pos].setColorFilter(selectedColorFilter.toArgb())
                } else {
                    loadImageTile()
                }
            }
        })


        SentryLogcatAdapter.e("ValueOfPosition", position.toString())
        // The initial indicator setup also follows this flag, e.g. with show_image_tile true the
        // dots row is never populated.
        if (showImage) {
            loadImageTile()
        } else {
            llPagerDots!!.visibility = View.VISIBLE
            cvImageView!!.visibility = View.GONE
            setupPagerIndicatorDots()
        }

        amsTitleBar.setTitleVisibility(View.GONE)

        // Runs after the branch above, so it overrides the visibility that branch set.
        if (!showTile) {
            llPagerDots!!.visibility = View.GONE
            cvImageView!!.visibility = View.GONE
        }
        allAps = findViewById(R.id.allAps)
        // In demo mode the floating apps view is attached onto the root layout.
        if (API.IS_DEMO) {
            setAllApps(allAps, rootView!!)
        }


    }

    private fun loadImageTile() {
        // Each call replaces the whole composition; `position` is a plain field, so the selected
        // border only updates because onPageSelected calls this again.
        cvImageView!!.setContent {
            val shape = if (imageShape.isNotEmpty()) {
                AMSViewUtils.imageShape(imageShape, 1f)
            } else {
                RoundedCornerShape(10.dp)
            }
            val listState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()

            LazyRow(state = listState) {
                items(imageList.size) { index ->
                    val modifier = Modifier
                        .padding(4.dp)
                        .clip(shape)
                    val borderModifier = modifier
                        .clickable {
                            AMSUtils.showLogs("Clicked")
                            viewPagerImage.currentItem = index
                            position = index
                        }
                        .border(if (position == index) 1.dp else 0.dp, Color.Gray, shape)
                    Box(modifier = borderModifier) {
                        Image(
                            painter = rememberAsyncImagePainter(
                                model = imageList[index],
                                placeholder = painterResource(id = R.drawable.default_image),
                                error = painterResource(id = R.drawable.default_image)
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(80.dp).clip(shape),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Scrolls the strip to the current thumbnail; coerceAtLeast(0) maps the -1 "no
                // position" value to the first item.
                coroutineScope.launch {
                    listState.animateScrollToItem(position.coerceAtLeast(0))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPagerImage.unregisterOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this applies the intent's viewPosition; later it returns to the last
        // page seen, since page changes update `position`.
        if (position != -1) {
            viewPagerImage.currentItem = position
        }
        setStatusBarColor()
    }

    /**
     * Routes the adapter's swipe-close through the close button, so both paths finish the activity
     * the same way.
     */
    override fun onSwipeCloseDetected() {
        closeImageView.performClick()
    }

    private fun setStatusBarColor() {
        // Lets content draw behind a transparent status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)
        var statusBar = 0

        // Pads the root with the left, right and bottom insets but a top of 0, so images run under
        // the status bar; the top height is passed to setStatusHeight instead. Returning CONSUMED
        // stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<RelativeLayout>(
                R.id.rootView
            )
        ) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            statusBar = systemBars.top
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            AMSCustomColorUtils.setStatusHeight(statusBar)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupPagerIndicatorDots() {
        // Dots are added in index order, so add(i, …) always appends.
        ivArrayDotsPager = ArrayList(imageList.size)

        for (i in imageList.indices) {
            ivArrayDotsPager.add(i, ImageView(this))
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // These margins are raw pixels, not dp.
            params.setMargins(7, 0, 7, 0)
            ivArrayDotsPager[i].layoutParams = params

            ivArrayDotsPager[i].setImageResource(R.drawable.gallery_dot_unselected)
            // Selected and unselected dots get the same tint; only the drawable distinguishes
            // them.
            ivArrayDotsPager[i].setColorFilter(selectedColorFilter.toArgb())
            ivArrayDotsPager[i].setOnClickListener {
                AMSUtils.showLogs("Clicked in Gallery")
                // Moving the pager fires onPageSelected, which redraws the dots.
                viewPagerImage.currentItem = i
                it.alpha = 1f
            }

            llPagerDots!!.addView(ivArrayDotsPager[i])
            // Keeps the dot row drawn above its siblings in its parent.
            llPagerDots!!.bringToFront()
        }
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // The pinch multiplies onto the current scale and is then clamped, e.g. 1.8 × 1.5 =
            // 2.7, 8 × 1.5 = 12 → 10, and 1 × 0.5 → 1.
            scaleFactor *= scaleGestureDetector.scaleFactor
            scaleFactor =
                Math.max(1f, Math.min(scaleFactor, 10.0f)) // Limit zoom to range [1.0, 10.0]

            // Apply zoom scaling
            viewPagerImage.scaleX = scaleFactor
            viewPagerImage.scaleY = scaleFactor
            return true
        }
    }

    /**
     * Every activity-level touch reaches both detectors, and returning true claims the event
     * stream so later events of the gesture keep arriving.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(motionEvent)
        scaleGestureDetector.onTouchEvent(motionEvent)
        return true
    }
}
