/*
 * Callback contract through which a page list view reports user actions and load results to its
 * host. Most methods have empty default bodies, so an implementer overrides only what it needs.
 * onLeftButtonClick, onItemClick, onRightButtonClick, the ImageView overload of onGalleyItemClick
 * and onBookmarkClicked have no body and must be implemented.
 */
package com.obvomex.baselibrary.custompages

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar

interface AMSCustomPageListener {
    fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType)
    fun onItemClick(positionItem: AMSPageListValue)
    fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType)
    fun onGalleyItemClick(imageList: List<String>, position: Int, imageView: View){

    }
    fun onButtonClick(positionItem: AMSCustomPagesValue){

    }
    fun onCatTagItemClick(itemId: String, name: String, isCategory: Boolean){

    }

    /**
     * Overloads the View variant above; Kotlin picks the overload by the argument's static type,
     * so an argument typed as ImageView calls this abstract one instead of the empty default.
     */
    fun onGalleyItemClick(imageList: List<String>, position: Int, imageView: ImageView)
    fun onItemPostClick(positionItem: AMSPostListValue){

    }
    fun onLoadAdsView(adId: String, adName: String, adType: AMSCustomPagesValue.CustomPagesType, adView: LinearLayout){

    }
    fun onKeyboardShow(){

    }
    fun onLoginClicked(){

    }
    fun onItemLoaded(){

    }
    fun onErrorReceived(){

    }
    fun onRefreshButtonClick(){

    }
    fun onKeyboarddHide(){

    }
    fun onImageButtonClick(url: String){

    }
    fun onWebviewRedirection(url: String){

    }
    fun loadVideoUrl(url: String){

    }
    /**
     * The result is reported through isSuccess rather than returned, so the implementer may call
     * it later, once the bookmark change completes.
     */
    fun onBookmarkClicked(id: String, isAdded: Boolean, isSuccess:(Boolean)->Unit)
}
