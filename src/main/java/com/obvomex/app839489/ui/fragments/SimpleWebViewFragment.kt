/*
 * Shows a web page in the shared simple web view under a fixed title, taking the address from the
 * fragment's "url" argument. onViewCreated normalises the address and loads it only when AMSUtils
 * reports a connection; otherwise it shows the timeout image. The binding, repository and view
 * model come from the BaseFragment hooks, and the repository is built around an ApiInterface from
 * remoteDataSource.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.databinding.FragmentSimpleWebViewBinding
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.viewmodel.SplashViewModel
import com.obvomex.baselibrary.webview.AMSSimpleWebView

class SimpleWebViewFragment :
    BaseFragment<SplashViewModel, FragmentSimpleWebViewBinding, SplashRepository>() {
    private lateinit var webViewCus: AMSSimpleWebView
    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSimpleWebViewBinding.inflate(inflater, container, false)
    override fun getFragmentRepository() =
        SplashRepository(
            remoteDataSource.buildApi(
                ApiInterface::class.java
            )
        )
    override fun getViewModel() = SplashViewModel::class.java
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val args = arguments
            webViewCus = binding.simpleWebview
            webViewCus.setTitleHeading("Terms & Conditions")

            try {
                // If the arguments are missing, args!! throws, and the inner catch reports it
                // through AMSUtils.showException, so the page is never loaded.
                val weburl = args!!.getString("url")
                val webURl: String = if (URLUtil.isNetworkUrl(weburl)) {
                    weburl!!
                } else {
                    "http://$weburl"
                }

                if (AMSUtils.checkForInternet(requireContext())) {
                    webViewCus.loadWebUrl(webURl)
                }else{
                    binding.imgTimeout.visibility = View.VISIBLE
                }

            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }
}
