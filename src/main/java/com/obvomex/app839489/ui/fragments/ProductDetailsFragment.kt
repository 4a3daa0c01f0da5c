/*
 * Shows a product details screen built from literal values in onViewCreated. Three reviews, three
 * attributes with three terms each, and three image URLs are packed into an AMSProductDetailValue
 * and passed to the details view in the binding. The fragment then registers itself as that view's
 * ProductDetailsListener, so user actions in the view call back into the overrides below. Those
 * callbacks push further fragments (reviews, new review, cart), start GalleryActivity, or add a
 * fixed cart item through the APIData singleton. The BaseFragment hooks supply the binding,
 * repository and view model class that the base uses to set up the screen.
 */
package com.obvomex.app839489.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obvomex.app839489.base.BaseFragment
import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import com.obvomex.app839489.base.utils.ViewUtils
import com.obvomex.app839489.databinding.FragmentProductDetailsBinding
import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.ApiInterface
import com.obvomex.app839489.repository.ProductDetailsRepository
import com.obvomex.app839489.ui.activities.GalleryActivity
import com.obvomex.app839489.ui.viewmodel.ProductDetailsViewModel
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.model.AMSCartProductItem
import com.obvomex.baselibrary.product.AMSProductDetailValue
import com.obvomex.baselibrary.product.AMSReviewData
import com.obvomex.baselibrary.product.Attribute
import com.obvomex.baselibrary.product.ProductDetailsListener

/**
 * Acts both as a BaseFragment, which owns binding, view model and repository wiring, and as the
 * listener for the details view's actions.
 */
class ProductDetailsFragment :
    BaseFragment<ProductDetailsViewModel, FragmentProductDetailsBinding, ProductDetailsRepository>(),
    ProductDetailsListener {

    override fun getFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentProductDetailsBinding.inflate(inflater, container, false)

    /**
     * The repository gets an ApiInterface implementation built by the base's remoteDataSource.
     */
    override fun getFragmentRepository() =
        ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun getViewModel(): Class<ProductDetailsViewModel> {
        return ProductDetailsViewModel::class.java
    }

    override fun onBackPressed() {
        // Back navigation removes only this fragment through the base's removeFragment.
        removeFragment(this@ProductDetailsFragment)
    }

    override fun onFreePlanClicked() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of the add calls below is the order in which the reviews list reaches the
        // details view.
        val reviewList = ArrayList<AMSReviewData>()
        val review1 = AMSReviewData(
            "12 July 2023",
            4.5,
            "Bought this lovely dress and paired it with white sneakers to complete the look. Super happy with this look!",
            "Zachary Young",
            "test@test.com",
            "",
            true
        )

        val review2 = AMSReviewData(
            "12 July 2023",
            3.0,
            "Picked this trendy dress for my next beach party look. Love the colors and perfectly fits on me.",
            "Zachary Young",
            "test@test.com",
            "",
            true
        )

        val review3 = AMSReviewData(
            "12 July 2023",
            5.0,
            "I am so happy to have this cute chic dress in my wardrobe. I paired this dress with a criss-cross bag and white sneakers. The colors and quality is perfect!",
            "Zachary Young",
            "test@test.com",
            "",
            true
        )
        reviewList.add(review1)
        reviewList.add(review2)
        reviewList.add(review3)


        // Each terms list is passed as the fourth Attribute argument, so each attribute offers
        // three choices.
        val attribute1Terms = ArrayList<String>()
        attribute1Terms.add("Classic Fit")
        attribute1Terms.add("Regular Fit")
        attribute1Terms.add("Slim Fit")

        val attribute2Terms = ArrayList<String>()
        attribute2Terms.add("Orange")
        attribute2Terms.add("Green")
        attribute2Terms.add("Blue")

        val attribute3Terms = ArrayList<String>()
        attribute3Terms.add("Cotton")
        attribute3Terms.add("Silk")
        attribute3Terms.add("Wool")

        // All three Attribute calls share the same arguments apart from the name and the terms
        // list, and they are added in the order Fit Type, Color, Material.
        val arrayList = ArrayList<Attribute>()
        arrayList.add(
            Attribute(
                0,
                "Fit Type",
                "",
                attribute1Terms,
                ArrayList(),
                0,
                "",
                true,
                true,
                ""
            )
        )
        arrayList.add(Attribute(0, "Color", "", attribute2Terms, ArrayList(), 0, "", true, true, ""))
        arrayList.add(
            Attribute(
                0,
                "Material",
                "",
                attribute3Terms,
                ArrayList(),
                0,
                "",
                true,
                true,
                ""
            )
        )

        // The same URL is added three times, so the gallery receives three entries and openGallery
        // can be called with an index from 0 to 2.
        val imagesList = ArrayList<String>()
        imagesList.add("https://shop.example/wp-content/uploads/2023/11/download-65.png")
        imagesList.add("https://shop.example/wp-content/uploads/2023/11/download-65.png")
        imagesList.add("https://shop.example/wp-content/uploads/2023/11/download-65.png")

        binding.amsDetailsView.createDetailsView(
            AMSProductDetailValue().apply {
                // The apply block sets fields on a fresh AMSProductDetailValue before
                // createDetailsView receives it, so the view gets a fully populated value in one
                // call.
                showFloatingTitleBarEnabled = true
                title = "Woman yellow solid round neck t-shirt"
                reviews = 245
                rating = 4.5
                newPrice = "$18.50"
                oldPrice = "$24.00"
                discountValue = "12"
                // The stockStatus text and the isProductInStock flag further down are set
                // separately, and both mark the product as out of stock.
                stockStatus = "Out of stock"
                shortDescription =
                    "Yellow light wash 5-pocket mid-rise cropped jeans, clean look with no fade, has a button and zip closure, waistband with belt loops."
                sku = "08000749670"
                isRewardsEnabled = true
                rewardsMessage = "Complete your order and earn {points} {points_label} for a discount on a future purchase."
                rewardPoints = "200"
                isAddToCartButtonEnabled = true
                isWishlistEnabled = true
                isShareButtonEnabled = false
                isWriteReviewEnabled = true
                // The button background takes the whole result of getCustomColorString, while the
                // badge colors below take only the first entry of its colorList.
                addToCartBtnBackground =
                    AMSCustomColorUtils.getCustomColorString("#000000", "1")
                addToCartBtnText = "ADD TO CART"
                variableDescription =
                    "Yellow light wash 5-pocket mid-rise cropped jeans, clean look with no fade, has a button and zip closure, waistband with belt loops Blue light wash 5-pocket mid-rise cropped jeans, clean look with no fade, has a button and zip closure, waistband with belt"
                longDescription =
                    "Yellow light wash 5-pocket mid-rise cropped jeans, clean look with no fade, has a button and zip closure, waistband with belt loops Blue light wash 5-pocket mid-rise cropped jeans, clean look with no fade, has a button and zip closure, waistband with belt"
                reviewsList = reviewList
                isProductInStock = false
                isDiscountBadgeEnabled = true
                // Because of the safe call, a null colorList leaves the badge color null instead
                // of throwing.
                discountBadgeBackgroundColor =
                    AMSCustomColorUtils.getCustomColorString(
                        "#FF4D5F",
                        "1"
                    ).colorList?.get(0)
                discountBadgeTextColor =
                    AMSCustomColorUtils.getCustomColorString(
                        "#FFFFFF",
                        "1"
                    ).colorList?.get(0)

                isAdditionalInformationEnabled = true
                isShowAdditionalInfoAsListEnabled = false
                attributesList = arrayList
                productImages = imagesList
                showImagesInGalleryEnabled = true
            }
        )

        // The listener is set after createDetailsView, so all callbacks from the built view arrive
        // at this fragment.
        binding.amsDetailsView.setListener(this)
    }

    override fun addProductQuantityInCart(newQuantity: Int) {

    }

    /**
     * The cart item is built from literals, and its price strings match the new and old prices
     * shown in onViewCreated, with a quantity string of "1".
     */
    override fun addProductToCart(product: AMSProductDetailValue) {
        val item = AMSCartProductItem(
            0,
            0,
            "Woman yellow solid round neck longline t-shirt",
            "$18.50",
            "$24.00",
            "",
            "1",
            "",
            0.0,
            false,
            "4.5",
            245,
            "In Stock",
            true,
            true,
            "0"
        )
        // requireContext throws if the fragment is not attached when the add-to-cart callback
        // arrives.
        APIData.getInstance().addCartProduct(requireContext(), item)
    }

    override fun addProductToWishlist() {

    }

    override fun removeProductFromWishlist() {

    }

    override fun removeProductQuantityFromCart(newQuantity: Int) {

    }

    /**
     * The reviews screen is stacked on top of this fragment through the base's addFragment.
     */
    override fun openAllReviews() {
        addFragment(
            ReviewsFragment()
        )
    }

    /**
     * The list, index and tapped ImageView come straight from the details view and are forwarded
     * unchanged to ViewUtils.startNewActivity together with a true flag.
     */
    override fun openGallery(list: ArrayList<String>, imageIndex: Int, imageView: ImageView) {
        ViewUtils.startNewActivity(
            requireActivity(),
            GalleryActivity::class.java,
            imageIndex,
            imageView,
            list,
            true
        )
    }

    override fun openProductDetails(item: AMSPostListValue) {

    }

    override fun openWebview(url: String) {

    }

    /**
     * Expression body that pushes a new CartFragment each time it is called.
     */
    override fun openCart() = addFragment(CartFragment())

    /**
     * Each tap pushes a new NewReviewFragment instance, in the same way openAllReviews pushes
     * ReviewsFragment.
     */
    override fun writeReviewButtonClicked() {
        addFragment(
            NewReviewFragment()
        )
    }
}
