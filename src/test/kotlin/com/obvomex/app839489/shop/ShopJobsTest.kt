package com.obvomex.app839489.shop

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.click
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.activities.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shop jobs of issue 10, driven from the home screen's side menu (Shop) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ShopJobsTest {
    private val product = "Woman yellow solid round neck t-shirt"
    private val cartItem = "Woman yellow solid round neck longline t-shirt"

    private fun see(home: HomeActivity, vararg wanted: String) =
        assertTrue("${wanted.toList()} not all in ${texts(home)}", waitFor { texts(home).containsAll(wanted.toList()) })

    private fun stored(home: HomeActivity) = CMSSharePreferences.getStringSharedPreferences("cart_products", home) ?: ""

    /** Home screen → side menu → Shop: the product screen. */
    private fun openProduct(): HomeActivity {
        val home = AppHarness.launchToHome()
        home.findViewById<View>(R.id.relateHamburger1).performClick()
        see(home, "Shop")
        click(home, "Shop")
        see(home, product)
        return home
    }

    /** The product screen's Add to cart, then its cart button: the cart. */
    private fun openCart(home: HomeActivity) {
        assertTrue(click(home, "ADD TO CART"))
        topView(home, R.id.cv_cart).performClick()
        waitFor(2_000) { false }
        see(home, cartItem, "Subtotal")
    }

    /** The visible view with [id] (screens pushed over others keep theirs, hidden). */
    private fun topView(home: HomeActivity, id: Int): View {
        fun walk(v: View): View? = if (v.visibility != View.VISIBLE) null else if (v.id == id) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(home.window.decorView)!!
    }

    @Test
    fun productScreenShowsItsItemAndAddsItToTheCart() {
        val home = openProduct()
        see(home, "$18.50", "$24.00", "ADD TO CART")
        openCart(home)
        assertTrue(stored(home), stored(home).contains(cartItem))
        see(home, "$18.50", "A Product", "B Product", "C Product")
    }
}
