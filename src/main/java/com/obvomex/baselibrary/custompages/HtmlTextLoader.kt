/*
 * Wraps translated HTML in a full document using the direction from the shared reference and the
 * given head markup. It loads that document into the WebView, then hides the shimmer placeholder
 * and shows the WebView.
 */
package com.obvomex.baselibrary.custompages

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import com.obvomex.baselibrary.utils.CommonUtils
import kotlin.jvm.internal.Ref

internal class HtmlTextLoader(
    private val direction: Ref.ObjectRef<String>,
    private val head1: String,
    private val textView: WebView,
    private val shimmerCompose: ComposeView
) : Function1<String, Unit> {
    override fun invoke(translatedHTML: String) {
            CommonUtils.showLogs("[HTMLBlockTranslation] Translated HTML on AMSPageDetailsView: $translatedHTML")
            // The direction is read when the callback runs, not when the object is built, so any
            // update to the reference before then is used.
            val text1 = "<html dir = \"${direction.element}\">$head1<body>$translatedHTML</body></html>"
            textView.loadDataWithBaseURL("", text1, "text/html", "UTF-8", null)
            shimmerCompose.visibility = View.GONE
            textView.visibility = View.VISIBLE
    }
}
