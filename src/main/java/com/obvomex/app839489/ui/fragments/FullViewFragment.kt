/*
 * Shows an HTML snippet, passed in the fragment arguments, inside one of two WebViews, with a
 * close button drawn in Compose and back handling that returns to the host screen. onViewCreated
 * reads the "DataUrl" argument and removes two fixed rounded-corner styles from it. It uses the
 * second WebView when the markup contains "iframe" and the first otherwise, then shows the
 * matching container and hides the other. The chosen WebView gets JavaScript, DOM storage and
 * viewport settings, plus a chrome client that moves full-screen video into the activity's decor
 * view in landscape. Back press and the cross button both show the HomeActivity bottom bar again,
 * which onViewCreated hid.
 */
package com.obvomex.app839489.ui.fragments

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.obvomex.app839489.R
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentFullViewBinding
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.activities.HomeActivity
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.utils.AMSComposeViewUtils

class FullViewFragment :
    BaseFragment<SplashViewModel, FragmentFullViewBinding, SplashRepository>() {
    /**
     * Starts as binding.videoView and is switched to binding.videoView2 for iframe markup; the
     * settings, clients and load call below act on whichever view it holds by then.
     */
    private lateinit var videoView: WebView
    /**
     * Holds the HTML markup itself, not an address, read from the "DataUrl" argument; it stays
     * null when the argument is absent.
     */
    private var dataUrl: String? = null

    override fun getViewModel(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFullViewBinding {
        return FragmentFullViewBinding.inflate(inflater, container, false)
    }

    override fun getFragmentRepository(): SplashRepository {
        // Builds a new repository around an API instance made by the base class's remoteDataSource
        // each time the base class asks for one.
        return SplashRepository(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed; passing true enables it at once, so it takes every back press
        // while registered.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        // In HomeActivity the bottom bar hidden in onViewCreated is restored
                        // before the fragment is removed as a sub-fragment; any other activity
                        // just pops its top back stack entry.
                        if (requireActivity() is HomeActivity) {
                            (requireActivity() as HomeActivity).showBottomBar()
                            (requireActivity() as HomeActivity).removeSubFragment(this@FullViewFragment)
                        } else {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    } catch (e: Exception) {
                        // Any exception, such as requireActivity throwing once the fragment is
                        // detached, is printed, and the back press is consumed with nothing else
                        // done.
                        e.printStackTrace()
                    }
                }
            })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as HomeActivity).hideBottomBar()
        videoView = binding.videoView

        if (arguments != null) {
            try {
                if (requireArguments().containsKey("DataUrl")) {
                    dataUrl = requireArguments().getString("DataUrl")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        dataUrl?.let {
            // strip rounded corners from the embedded markup
            dataUrl = it.replace("border-radius: 20px;", "").replace("border-radius:20px;", "")
            AMSUtils.showLogs(dataUrl!!)
        }

        // Any occurrence of "iframe", even in plain text, selects the second WebView; this must
        // run before the settings below so that they apply to that view.
        if (dataUrl!!.contains("iframe")) {
            videoView = binding.videoView2
        }

        // The close button is a cross icon at the end of the row on a translucent white circle;
        // tapping it restores the bottom bar and calls the base class's removeFragment, unlike
        // back, which uses HomeActivity.removeSubFragment.
        binding.imageCross.setContent {
            Box(
                modifier = Modifier
                    .padding(16.dp, 0.dp, 16.dp, 0.dp)
                    .fillMaxWidth()
                    .padding(0.dp, 0.dp, 0.dp, 12.3.dp)
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .background(
                            AMSComposeViewUtils.getColor("#FFFFFF").copy(0.1f),
                            shape = CircleShape
                        )
                        .clip(RoundedCornerShape(7.dp))
                        .clickable {
                            (requireActivity() as HomeActivity).showBottomBar()
                            removeFragment(this@FullViewFragment)
                        }) {
                    Image(
                        painterResource(R.drawable.ic_cross),
                        "",
                        modifier = Modifier
                            .size(27.dp, 24.dp)
                            .padding(0.dp, 6.dp, 0.dp, 6.dp)
                            .align(alignment = Alignment.TopEnd)
                    )
                }
            }
        }

        videoView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        // Only the selected WebView gets these settings; the unused one keeps its defaults.
        videoView.settings.javaScriptEnabled = true
        videoView.settings.loadWithOverviewMode = true  // Allow scaling
        videoView.settings.useWideViewPort = true // Allow content to fit within available screen width
        videoView.settings.domStorageEnabled = true
        videoView.isNestedScrollingEnabled = true
        videoView.isHorizontalScrollBarEnabled = true
        videoView.isVerticalScrollBarEnabled = true
        // onPageStarted makes the WebView visible again, undoing a GONE left by onShowCustomView;
        // onPageFinished adds nothing to the default behaviour.
        videoView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                videoView.visibility = View.VISIBLE
            }
        }
        // shows full-screen video views over the window's decor view
        var fullscreen: View? = null
        // fullscreen is a local captured by this client, so it tracks the single custom view
        // currently attached to the decor view for as long as the client lives.
        videoView.webChromeClient = object : WebChromeClient() {

            @SuppressLint("SourceLockedOrientationActivity")
            override fun onHideCustomView() {
                super.onHideCustomView()
                // Exit always forces portrait instead of restoring the earlier orientation, clears
                // the immersive flags and hides the custom view, which stays attached until the
                // next onShowCustomView removes it.
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                requireActivity().window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                if (fullscreen != null) {
                    fullscreen!!.visibility = View.GONE
                }
                videoView.visibility = View.VISIBLE
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                videoView.visibility = View.GONE
                val mainActivity = requireActivity()
                // A view left from an earlier full-screen session is detached first, so the decor
                // view holds one custom view at a time.
                if (fullscreen != null) {
                    (mainActivity.window?.decorView as FrameLayout).removeView(fullscreen)
                }
                mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // The -1, -1 layout params are MATCH_PARENT for width and height, so the video
                // fills the whole window.
                fullscreen = view
                (mainActivity.window?.decorView as FrameLayout).addView(
                    fullscreen,
                    FrameLayout.LayoutParams(-1, -1)
                )
                fullscreen!!.visibility = View.VISIBLE
                // These flags hide the status and navigation bars and lay content out beneath them
                // until onHideCustomView resets the flags to visible.
                mainActivity.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }

        }
        // Repeats the "iframe" test so the visible container always matches the WebView configured
        // above; nestedScroll is shown only with the first WebView.
        if (dataUrl!!.contains("iframe")) {
            binding.constWebView.visibility = View.GONE
            binding.constWebView2.visibility = View.VISIBLE
            binding.nestedScroll.visibility = View.GONE
        } else {
            binding.constWebView2.visibility = View.GONE
            binding.constWebView.visibility = View.VISIBLE
            binding.nestedScroll.visibility = View.VISIBLE
        }
        // The markup is loaded as data rather than fetched, and relative links in it resolve
        // against the fixed https base URL.
        videoView.loadDataWithBaseURL("https://www.google.com", dataUrl ?: "", "text/html", "UTF-8", null);
    }

}
