/*
 * Holds the arguments for one of two deferred calls and makes that call when invoked with a
 * Boolean. The constructor used sets kind: kind 0 forwards to
 * PostBlogListFragment.onPageDownloadResult, and kind 1 forwards to
 * SplashFragment.handleLanguageDownloaded. Each constructor fills the fields once, and after that
 * only invoke reads them, passing the Boolean as the last argument.
 */
package com.obvomex.app839489.ui.fragments

import java.io.Serializable

import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.F_2

class BlogOrSplashCallback : (Any) -> Any {
    private val kind: Int
    private val primary: Any
    private val secondary: Any?
    private val tertiary: Any?
    private val extra: Serializable
    constructor(
            functionsArray: ArrayList<*>,
            fragment: PostBlogListFragment,
            pageItemCount: HashMap<Int, Int>,
            pageDownloadArray: ArrayList<*>
    ) {
        kind = 0
        primary = functionsArray
        // The stored slots do not follow the parameter order: the download list goes to secondary
        // and the fragment to tertiary, and invoke swaps them back when it makes the call.
        secondary = pageDownloadArray
        tertiary = fragment
        extra = pageItemCount
    }
    constructor(
            fragment: SplashFragment,
            cached: F_2,
            splashData: B_2,
            isProductChanged: Function1<*, *>
    ) {
        kind = 1
        primary = fragment
        secondary = isProductChanged
        tertiary = cached
        extra = splashData
    }
    override fun invoke(value: Any): Any {
        // Any argument that is not a Boolean throws ClassCastException before either call is made.
        val isDownloadingFromServer = value as Boolean
        return when (kind) {
            0 -> PostBlogListFragment.onPageDownloadResult(
                    primary as ArrayList<*>,
                    tertiary as PostBlogListFragment,
                    extra as HashMap<Int, Int>,
                    secondary as ArrayList<*>,
                    isDownloadingFromServer
            )
            else -> {
                val splashIsTest = primary as SplashFragment
                val versionCode = tertiary as F_2
                val splash = extra as B_2
                val callback = secondary as Function1<*, *>
                SplashFragment.handleLanguageDownloaded(
                        splashIsTest,
                        callback,
                        versionCode,
                        splash,
                        isDownloadingFromServer
                )
            }
        }
    }
}
