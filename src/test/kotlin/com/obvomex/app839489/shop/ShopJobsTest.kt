/*
 * Walks the shop screens reached from the home side menu: product, cart, rewards, coupon, reviews
 * and the image gallery. Classic views are found with topView, which only descends into visible
 * views, so screens kept hidden under the current one are ignored. Compose parts are driven
 * through nodes and tapIconAfter, which pick tappable semantics nodes by their position after a
 * label. Cart contents are checked both on screen and in the cart_products preference where the
 * app stores them.
 */
package com.obvomex.app839489.shop

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obvomex.app839489.R
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.testing.AppHarness
import com.obvomex.app839489.testing.AppHarness.click
import com.obvomex.app839489.testing.AppHarness.texts
import com.obvomex.app839489.testing.AppHarness.type
import com.obvomex.app839489.testing.AppHarness.waitFor
import com.obvomex.app839489.ui.activities.GalleryActivity
import com.obvomex.app839489.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The shop jobs, driven from the home screen's side menu (Shop) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ShopJobsTest {
    /**
     * The name shown on the product screen; the cart lists the same item under the longer cartItem
     * name.
     */
    private val product = "Woman yellow solid round neck t-shirt"
    private val cartItem = "Woman yellow solid round neck longline t-shirt"

    private fun see(home: HomeActivity, vararg wanted: String) =
        assertTrue("${wanted.toList()} not all in ${texts(home)}", waitFor { texts(home).containsAll(wanted.toList()) })

    /**
     * Falls back to an empty string when nothing is stored, so the contains checks never see null.
     */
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
        // The cart button is taken from the visible views, since a hidden screen underneath has
        // one too.
        topView(home, R.id.cv_cart).performClick()
        waitFor(2_000) { false }
        see(home, cartItem, "Subtotal")
    }

    /** The visible view with [id] (screens pushed over others keep theirs, hidden). */
    private fun topView(home: HomeActivity, id: Int): View {
        // Invisible subtrees are skipped whole and the first match in child order wins; the caller
        // throws if nothing matches.
        fun walk(v: View): View? = if (v.visibility != View.VISIBLE) null else if (v.id == id) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(home.window.decorView)!!
    }

    @Test
    fun productScreenShowsItsItemAndAddsItToTheCart() {
        val home = openProduct()
        see(home, "$18.50", "$24.00", "ADD TO CART")
        openCart(home)
        // The stored cart must name the added item; the assertion message shows the stored text on
        // failure.
        assertTrue(stored(home), stored(home).contains(cartItem))
        // Besides the added item, the cart lists A, B and C Product.
        see(home, "$18.50", "A Product", "B Product", "C Product")
    }

    @Test
    fun cartShowsTheStoredQuantityOfEachItem() {
        val home = openProduct()
        openCart(home)
        home.onBackPressedDispatcher.onBackPressed()
        waitFor(2_000) { false }
        // Each opening of the cart adds A Product once more: it is now stored twice.
        topView(home, R.id.cv_cart).performClick()
        see(home, "A Product", "Subtotal")
        // The first all-digit text after the A Product label is its quantity: for example, ["A
        // Product", "$5", "2"] gives "2".
        assertEquals("2", texts(home).dropWhile { it != "A Product" }.first { it.all(Char::isDigit) })
    }

    /** All Compose semantics nodes on screen, in drawing order. */
    private fun nodes(home: HomeActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        // Pre-order, so nodes come in tree order from the top of each root.
        fun add(n: SemanticsNode) { out += n; n.children.forEach { add(it) } }
        fun walk(v: View) {
            // A hidden view is skipped together with its children, as in topView.
            if (v.visibility != View.VISIBLE) return
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(home.window.decorView)
        return out
    }

    /** Taps the [n]th tappable node after the text [after] (from the top when null), as a user taps an icon beside a label. */
    private fun tapIconAfter(home: HomeActivity, after: String?, n: Int) {
        val all = nodes(home)
        // indexOfFirst gives -1 when the label is missing, and the assertion below turns that into
        // a readable failure.
        val from = if (after == null) 0 else all.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == after } == true }
        assertTrue("'$after' not in ${texts(home)}", from >= 0)
        // Counts only nodes with a click action, starting from the label itself; n is zero-based,
        // so 2 is the third.
        val icon = all.drop(from).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[n]
        // Invokes the semantics click directly; a node whose action is null is passed over without
        // error.
        icon.config[SemanticsActions.OnClick].action?.invoke()
        waitFor(2_000) { false }
    }

    @Test
    fun removingACartItemDropsItFromTheCartAndItsStore() {
        val home = openProduct()
        openCart(home)
        // A row's icons: minus, plus, dustbin.
        tapIconAfter(home, "A Product", 2)
        assertTrue(texts(home).toString(), waitFor { "A Product" !in texts(home) })
        see(home, cartItem, "B Product", "C Product")
        // Removal must also reach the stored cart, while the other items stay.
        assertTrue(stored(home), !stored(home).contains("A Product") && stored(home).contains("B Product"))
    }

    @Test
    fun productQuantityStepsUpAndBackToAddToCart() {
        val home = openProduct()
        assertTrue(click(home, "ADD TO CART"))
        val quantity = topView(home, R.id.et_product_quantity) as EditText
        // The plus control steps the quantity from 1 to 2.
        topView(home, R.id.ll_add_quantity).performClick()
        assertTrue(quantity.text.toString() == "2")
        topView(home, R.id.ll_subtract_quantity).performClick()
        // Two subtracts from 2 stop at 1, and the Add to cart button shows again.
        topView(home, R.id.ll_subtract_quantity).performClick()
        assertTrue(quantity.text.toString() == "1")
        see(home, "ADD TO CART")
    }

    @Test
    fun rewardsFromTheCartRefuseATooLargeValue() {
        val home = openProduct()
        openCart(home)
        click(home, "Redeem Rewards")
        see(home, "1250pts", "Redeem")
        // The screen is given no points total, so any value (empty or 5000) gets the no-points error.
        assertTrue(type(home, "Points to redeem", "5000"))
        // The error appears only after Redeem is tapped, not while typing.
        assertTrue("You don't have points to redeem" !in texts(home))
        click(home, "Redeem")
        see(home, "5000", "You don't have points to redeem")
    }

    @Test
    fun couponScreenOpensFromTheCart() {
        val home = openProduct()
        openCart(home)
        click(home, "Apply Coupon")
        // The coupon screen replaces the cart, hiding its Subtotal, and back brings the cart back.
        assertTrue(waitFor { "Subtotal" !in texts(home) })
        home.onBackPressedDispatcher.onBackPressed()
        see(home, "Apply Coupon", "Subtotal")
    }

    @Test
    fun reviewsListAndANewReviewWithItsRequiredFields() {
        val home = openProduct()
        see(home, "Zachary Young")
        topView(home, R.id.iv_more_reviews).performClick()
        waitFor(2_000) { false }
        // The reviews screen shows the server's rating summary before any review is written.
        see(home, "4.5", "Based on 245 reviews", "175", "Write a review")
        click(home, "Write a review")
        see(home, "Name", "Email", "Submit")
        // Taps Submit and waits for the expected toast; each later step supplies one missing
        // field, so the toasts follow the form's order of checks: rating, review, name, email,
        // email format.
        fun submit(toast: String) {
            click(home, "Submit")
            assertTrue(ShadowToast.getTextOfLatestToast().toString(), waitFor { ShadowToast.getTextOfLatestToast() == toast })
        }
        submit("A rating is required")
        tapIconAfter(home, null, 3) // the fourth star
        submit("Please enter a review")
        assertTrue(type(home, "Write a review", "Fits well and the colour is bright."))
        submit("Please enter your name.")
        assertTrue(type(home, "Name", "Ada"))
        submit("Please enter your email.")
        assertTrue(type(home, "Email", "ada@"))
        submit("Invalid email address")
        assertTrue(type(home, "Email", "ada@example.com"))
        // With every field valid, the form submits.
        submit("submit review")
    }

    @Test
    fun galleryOpensOnTheTappedImage() {
        val home = openProduct()
        val pager = topView(home, R.id.view_pager) as ViewPager2
        // Moves to the second image without animation so its page exists to be clicked.
        pager.setCurrentItem(1, false)
        waitFor(1_000) { false }
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and the holder at
        // position 1 is the second image.
        val page = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1))!!.itemView
        page.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, started.component?.className)
        // The gallery is started from the captured intent and must open on image 1 of the 3 it was
        // given.
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, started).setup().get()
        waitFor(1_000) { false }
        assertEquals(1, gallery.viewPagerImage.currentItem)
        assertEquals(3, gallery.imageList.size)
    }
}
