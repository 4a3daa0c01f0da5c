/*
 * Keeps the app's app-wide state in memory and in shared preferences, and serves it through one
 * shared instance from getInstance. Cached settings, categories and the language flag load from
 * preferences on first read. Cart items, bookmarks, search histories, ads, login and profile data
 * are saved as Gson JSON strings and parsed again on each read. The stored string "0" is treated
 * as no saved value. getSettingsData also fills tokenMaster and the translation map, and the URL
 * builders and getPostListSetting read settingsData only as it was last loaded, so they give empty
 * or default results until settings are loaded.
 */
package com.obvomex.app839489.network

import com.obvomex.app839489.base.utils.AMSCustomColorUtils
import android.content.Context

import com.obvomex.app839489.MainApplication
import com.obvomex.app839489.base.utils.AMSUtils
import com.obvomex.app839489.base.utils.CMSSharePreferences
import com.obvomex.app839489.network.models.AttributeValues
import com.obvomex.app839489.network.models.login.LoginData
import com.obvomex.app839489.network.models.userProfile.ProfileData
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.network.response.settingsResponse.AdsData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.model.AMSCartProductItem
import com.obvomex.baselibrary.model.AMSIconModel
import com.obvomex.baselibrary.utils.AMSIconUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The suppression covers the casts below of Gson results to ArrayList<String> and of reversed()
 * lists to ArrayList.
 */
@Suppress("UNCHECKED_CAST")
class APIData {

    /**
     * In-memory copy of the settings; stays null until getSettingsData finds saved JSON, and
     * removeSettingsData sets it back to null.
     */
    var settingsData: SettingsResponse? = null
    /**
     * Filled once by getCategoriesData; storeCategoriesData writes only to preferences, so a
     * cached value is not refreshed by it.
     */
    var categoriesData: List<AMSPageListValue>? = null
    /**
     * Holds the last search list parsed by getPostSearchData, which returns it again when nothing
     * is saved.
     */
    private var postSearchList: ArrayList<String>? = null
    private var subAMSCategoryList1: List<AMSPageListValue>? = null
    private var subAMSPageList1: List<AMSPageListValue>? = null
    /**
     * Null means not yet worked out; isLanguageEnabled leaves it null while settings are missing,
     * so a later call tries again.
     */
    var isLanguageEnabled : Boolean? = null

    var showPublishDateListing=1
    var showAuthor=1
    var postID:String?=""
    var postSorting = SORTING.DESC
    /**
     * Set from getMasterToken the first time getSettingsData loads settings from preferences.
     */
    var tokenMaster:String?=null

    /**
     * In-memory only, keyed by string; the getters hand out these same maps, so callers' changes
     * show up here, and the setters replace the map outright.
     */
    private var postList = HashMap<String, GetAllPagesResponseList>()
    private var pageList = HashMap<String, GetAllPagesResponseList>()
    private var attributeData = HashMap<String, AttributeValues>()

    /**
     * The getter throws a NullPointerException if read before a list has been assigned.
     */
    var AMSSubCategoryList1:List<AMSPageListValue>
        get() = subAMSCategoryList1!!
        set(catList) {
            subAMSCategoryList1 = catList
        }
    /**
     * Same rule as AMSSubCategoryList1: assign before reading.
     */
    var AMSSubPageList1:List<AMSPageListValue>
        get() = subAMSPageList1!!
        set(catList) {
            subAMSPageList1 = catList
        }

    fun getPostListHash(): HashMap<String, GetAllPagesResponseList> {
        return postList
    }

    fun setPostListHash(postList: HashMap<String, GetAllPagesResponseList>) {
        this.postList = postList
    }

    fun getPageListHash(): HashMap<String, GetAllPagesResponseList> {
        return pageList
    }

    fun setPageListHash(pageList: HashMap<String, GetAllPagesResponseList>) {
        this.pageList = pageList
    }

    fun getAttributeListHash(): HashMap<String, AttributeValues> {
        return attributeData
    }

    fun setAttributeListHash(attData: HashMap<String, AttributeValues>) {
        attributeData = attData
    }

    // Function to store categories data
    fun storeCategoriesData(context: Context, arrayList: ArrayList<AMSPageListValue>) {
        val gson = Gson()
        val json = gson.toJson(arrayList)
        CMSSharePreferences.saveStringSharedPreferences(json, "categoriesData", context)
    }

    /**
     * Returns the cached list, or parses the saved JSON on first use; with nothing saved it
     * returns null and tries again on the next call.
     */
    fun getCategoriesData(context: Context): List<AMSPageListValue>? {


        if(categoriesData==null){
            val categories = CMSSharePreferences.getStringSharedPreferences("categoriesData", context)!!
            val gson = Gson()
            if(categories != "0") {
                categoriesData = gson.fromJson(categories, object : TypeToken<List<AMSPageListValue>>() {}.type)
            }

        }

        return categoriesData
    }

    fun setLoginData(context: Context, data:String){
        CMSSharePreferences.saveStringSharedPreferences(data, "login_data", context)
    }

    /**
     * Parsed again on every call, with no caching, so it always matches what setLoginData last
     * saved.
     */
    fun getLoginData(context: Context):  LoginData?{
        val data = CMSSharePreferences.getStringSharedPreferences("login_data", context)!!
        val gson = Gson()
        return if (data != "0") gson.fromJson(data, LoginData::class.java) else null

    }

    /**
     * The file is read only while settingsData is null; once loaded, later calls return the same
     * object without touching preferences.
     */
    fun getSettingsData(context: Context): SettingsResponse? {

        if(settingsData == null){

            val settings = CMSSharePreferences.getStringSharedPreferences("settingsData", context)!!
            val gson = Gson()
            if(settings != "0") {
                settingsData = gson.fromJson(settings, SettingsResponse::class.java)
            }
            // Loaded together with the settings so tokenMaster is set by the time settings are
            // first used.
            tokenMaster=getInstance().getMasterToken(context)
        }


        // Assigned on every call, cached or not, so the translation map follows settingsData,
        // including null when no settings exist.
        AMSLanguageUtils.customTranslationMap =  settingsData?.custom_translation

        return  settingsData
    }

    /**
     * Works out the flag once from settings and, as a side effect, sets the language switches in
     * AMSLanguageUtils and picks the active language.
     */
    fun isLanguageEnabled(context: Context): Boolean{
        if (isLanguageEnabled==null) {
           val settingsData=getSettingsData(context)
            settingsData?.let {
                // True only when the subscription add-on status equals 1; any missing link in the
                // chain gives false.
                isLanguageEnabled=  it.billing?.subscription_add_ons
                    ?.language_support_feature?.status==1

                if (isLanguageEnabled == true) {

                    // Auto-translate is on only when language support is on and
                    // enable_auto_translate is 1.
                    AMSLanguageUtils.autoTranslateEnabled = it.general1?.enable_auto_translate == 1
                    AMSLanguageUtils.languageEnabled = isLanguageEnabled == true
                } else {
                    AMSLanguageUtils.autoTranslateEnabled = false
                    AMSLanguageUtils.languageEnabled = false
                }


                try {
                    // Fetch language data.
                    val langFromPrefs = CMSSharePreferences.getStringSharedPreferences(API.LANG, context)
                    val defaultLang =
                        CMSSharePreferences.getStringSharedPreferences(API.DEFAULT_LANG, context)
                    // With selection enabled (1), the user's saved language wins and the default
                    // is used only when none was saved ("0"); any other value drops the saved
                    // choice and uses the default.
                    when (it.general1?.enable_language_selection) {
                        1 -> {
                            if (langFromPrefs != "0")
                                AMSLanguageUtils.setDownloadedLanguage(langFromPrefs)
                            else
                                AMSLanguageUtils.setDownloadedLanguage(defaultLang)

                        }
                        else -> {
                            CMSSharePreferences.removeSharedPreferences(API.LANG, context)
                            AMSLanguageUtils.setDownloadedLanguage(defaultLang)
                        }
                    }




                } catch (e: Exception) {
                    // A failure here is only printed; the flag and the AMSLanguageUtils switches
                    // set above stay as they are.
                    e.printStackTrace()

                }

            }


        }
        // Null, when no settings exist, is reported as false.
        return isLanguageEnabled?:false
    }

    /**
     * Links starting with "http" come back unchanged; other values are joined to the storage base
     * from settings. E.g. aws_url "B", user_id "7", profile_image "D/" and url "a.png" give
     * "B/7/D/a.png", since no slash is added before url.
     */
    fun getProfileImageUrl(url: String?): String {
        var profileImageUrl = ""
        if (!url.isNullOrEmpty()) {

            if (url.startsWith("http")) {
                return url
            }
            try {
                settingsData?.let {
                    profileImageUrl =
                        it.aws_url + "/" + it.user_id + "/" + it.aws_directory?.user_profile?.profile_image + url
                }

            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
            AMSUtils.showLogs(profileImageUrl)

        }
        // Empty when url is null or empty, or when settingsData is null.
        return profileImageUrl
    }

    /**
     * Clears the saved settings, the cache and the translation map, then the saved ads too.
     */
    fun removeSettingsData(context: Context){
        CMSSharePreferences.removeSharedPreferences("settingsData", context)
        settingsData = null
        AMSLanguageUtils.customTranslationMap = null
        removeAdvertisementsData(context)
    }
    fun setUserProfileData(context: Context, data:String){
        CMSSharePreferences.saveStringSharedPreferences(data, "user_profile_data", context)
    }

    /**
     * Unlike most readers here, an empty saved string is also treated as no profile.
     */
    fun getUserProfileData(context: Context):  ProfileData?{
        val data = CMSSharePreferences.getStringSharedPreferences("user_profile_data", context)
        val gson = Gson()
        if (data?.isNotEmpty() == true && data != "0") {
            return gson.fromJson(data, ProfileData::class.java)
        }
        return null
    }

    /**
     * Same as the one-argument form, but the user id segment comes from the caller instead of the
     * settings.
     */
    fun getProfileImageUrl(userId: String, url: String?): String {
        var profileImageUrl = ""
        if (!url.isNullOrEmpty()) {

            if (url.startsWith("http")) {
                return url
            }
            try {
                settingsData?.let {
                    profileImageUrl =
                        it.aws_url + "/" + userId + "/" + it.aws_directory?.user_profile?.profile_image + url
                }

            } catch (e: Exception) {
                AMSUtils.showException(e)
            }
            AMSUtils.showLogs(profileImageUrl)

        }
        return profileImageUrl
    }

   //region cart
    fun addCartProduct(context: Context, product: AMSCartProductItem){

        // Reads the saved cart, merges the product into it and writes the whole list back.
        val gson = Gson()

        val json = CMSSharePreferences.getStringSharedPreferences("cart_products", context)

        // Nothing saved yet: the else branch starts a one-item cart. Unparseable JSON instead
        // restarts from an empty list.
        if(json!!.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<AMSCartProductItem?>?>() {}.type
            var arrayList: ArrayList<AMSCartProductItem>
            try {
                arrayList = gson.fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                arrayList = ArrayList()
            }
            var exist = false;
            var index = 0;
            for (i in arrayList.indices) {
                val cartItem = arrayList[i]
                // A line matches only when name, id and attributes are all equal; the same id with
                // other attributes becomes a separate line.
                if((cartItem.name == product.name) && (cartItem.id == product.id)
                    && (cartItem.attributes == product.attributes) ) {
                        exist = true;
                        index = i
                    break;
                }
            }

            if( exist ) {
                // Quantities are numeric strings added together, e.g. "2" in the cart plus "3"
                // added gives "5"; price and oldPrice take the newest product's values.
                arrayList[index].quantity = (arrayList[index].quantity.toInt() + product.quantity.toInt()).toString()
                arrayList[index].price = product.price
                arrayList[index].oldPrice = product.oldPrice
            } else {
                // New items go at the end, so the saved order is oldest first.
                arrayList.add(product)
            }

            val json2 = gson.toJson(arrayList)
            CMSSharePreferences.saveStringSharedPreferences(json2, "cart_products", context)
        }else{
            val arrayList = ArrayList<AMSCartProductItem>()
            arrayList.add(product)

            val json2 = gson.toJson(arrayList)
            CMSSharePreferences.saveStringSharedPreferences(json2, "cart_products", context)
        }

    }

    // Returns the stored cart with the most recently added product first
    fun getCartProducts(context: Context): ArrayList<AMSCartProductItem> {

            // Unparseable JSON returns an empty cart instead of throwing.
            val gson = Gson()
            val json = CMSSharePreferences.getStringSharedPreferences("cart_products", context)
            var arrayList: ArrayList<AMSCartProductItem> = ArrayList<AMSCartProductItem>()
            if (json!!.isNotEmpty()) {
                arrayList = try {
                    gson.fromJson(json, object : TypeToken<ArrayList<AMSCartProductItem?>?>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ArrayList<AMSCartProductItem>()
                }
            }

        // Lists of size 0 or 1 look the same either way, so they are returned as parsed.
        return if (arrayList.isEmpty() or (arrayList.size == 1)) {
                arrayList
            } else {
                arrayList.reversed() as ArrayList<AMSCartProductItem>
            }
    }

    // position is an index into the list as returned by getCartProducts
    fun removeCartProduct(context: Context, position: Int){

        // Flips the saved list into display order, removes the item and saves it flipped back.
        // E.g. saved [A,B,C] shows as [C,B,A]; position 0 removes C, giving [B,A], which is saved
        // as [A,B].
        val gson = Gson()
        val json = CMSSharePreferences.getStringSharedPreferences("cart_products", context)
        var arrayList: ArrayList<AMSCartProductItem?>

        val type = object : TypeToken<ArrayList<AMSCartProductItem?>?>() {}.type
        try {
            arrayList = gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            arrayList = ArrayList()
        }
        if ((arrayList.isEmpty().not()) && (arrayList.size != 1)) {
            arrayList = arrayList.reversed() as ArrayList<AMSCartProductItem?>
        }
        try {
            // An out-of-range position is caught and printed, and the list is saved back
            // unchanged.
            arrayList.removeAt(position)!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CMSSharePreferences.saveStringSharedPreferences(gson.toJson(arrayList.reversed()), "cart_products", context)


    }
  //endregion Cart

    fun getMasterToken(context: Context): String {
        // The in-memory API token is used unless it is null, empty or "0"; otherwise the encrypted
        // store is read, with "" when no token is saved there.
        val tokenFromPreferences = if (API.amsMasterToken.isNullOrEmpty() || API.amsMasterToken == "0") {
            (context.applicationContext as MainApplication).encryptedSharedPrefs.getString("masterToken", "")?:API.amsMasterToken
        } else {
            API.amsMasterToken
        }
        return tokenFromPreferences
    }

    /**
     * Writes to the encrypted store and to memory, so the next getMasterToken takes the in-memory
     * branch.
     */
    fun saveMasterToken(context: Context,token:String){
        (context.applicationContext as MainApplication).encryptedSharedPrefs.putString("masterToken",token)
        API.amsMasterToken = token
    }

    /**
     * With settings loaded, missing values fall back to "soft_corner" and "1:1"; with no settings,
     * the AMSPostListValue defaults are returned as they are.
     */
    fun getPostListSetting(): AMSPostListValue {
        val postListValues =  AMSPostListValue()
        try {
            settingsData?.let {
                postListValues.isCenterCrop = it.post_settings?.showCenterCropImagesOnPostListingPage == 1
                postListValues.imageShape = it.post_settings?.imageShapeOnPostListingPage?:"soft_corner"
                postListValues.imageRatio = it.post_settings?.imageRatioOnPostListingPage?:"1:1"

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return postListValues
    }





//region Ads related code
    fun setAdvertisementsData(context: Context, data:AdsData){
        val sortedData =
            try {
                // Sorted by ad_position as a number, e.g. "10","2" becomes "2","10"; if any
                // position is not a number the list is saved in its given order.
                data.sortedBy { it.ad_position.toInt() }
            }catch (e:Exception){
                e.printStackTrace()
                data
            }
        CMSSharePreferences.saveStringSharedPreferences(Gson().toJson(sortedData),
            "app_monetization_data", context)
    }

    /**
     * Empty and "0" both mean no ads are saved.
     */
    fun getAdvertisementsData(context: Context):  AdsData?{
        val data = CMSSharePreferences.getStringSharedPreferences("app_monetization_data", context)

        if(data?.isNotEmpty() == true && data != "0"){
            return Gson().fromJson(data, AdsData::class.java)
        }
        return null
    }

    fun removeAdvertisementsData(context: Context){
        CMSSharePreferences.removeSharedPreferences("app_monetization_data", context)
    }
//endregion Ads related code


    // Function to store post search data
    fun storePostSearchData(context: Context, arrayList: ArrayList<String>) {
        val gson = Gson()
        val json = gson.toJson(arrayList)
        CMSSharePreferences.saveStringSharedPreferences(json, "postSearch", context)
    }
    /**
     * Parses the saved list into postSearchList; when nothing is saved the previous value,
     * possibly null, is returned.
     */
    fun getPostSearchData(context: Context): ArrayList<String>? {

        val categories = CMSSharePreferences.getStringSharedPreferences("postSearch", context)!!
        val gson = Gson()
        if(categories != "0") {
            postSearchList = gson.fromJson(categories, ArrayList::class.java) as ArrayList<String>
        }
        return postSearchList
    }

    // Function to store category search data
    fun storeCategorySearchData(context: Context, arrayList: ArrayList<String>) {
        val gson = Gson()
        val json = gson.toJson(arrayList)
        CMSSharePreferences.saveStringSharedPreferences(json, "CategorySearch", context)
    }
    /**
     * Unlike getPostSearchData, this does not cache: it returns null when nothing is saved.
     */
    fun getCategorySearchData(context: Context): ArrayList<String>? {

       val categories = CMSSharePreferences.getStringSharedPreferences("CategorySearch", context)!!
       val gson = Gson()
       return if(categories != "0") {
           gson.fromJson(categories, ArrayList::class.java) as ArrayList<String>
       }else null
  }

    // Function to store tags search data
    fun storeTagsSearchData(context: Context, arrayList: ArrayList<String>) {
        val gson = Gson()
        val json = gson.toJson(arrayList)
        CMSSharePreferences.saveStringSharedPreferences(json, "tagsSearch", context)
    }
    /**
     * Same pattern as getCategorySearchData, under the "tagsSearch" key.
     */
    fun getTagsSearchData(context: Context): ArrayList<String>? {

        val categories = CMSSharePreferences.getStringSharedPreferences("tagsSearch", context)!!
        val gson = Gson()
        return if(categories != "0") {
            gson.fromJson(categories, ArrayList::class.java) as ArrayList<String>
        }else null
    }

    /**
     * Sort orders for posts; postSorting starts as DESC.
     */
    enum class SORTING{
        ASC,DESC,FEATURE
    }


    /**
     * Returns an empty list when nothing is saved; this list under "bookmark_list" is kept apart
     * from the id map under "id_list".
     */
    fun getBookmarkData(context: Context) : ArrayList<String> {
        val json = CMSSharePreferences.getStringSharedPreferences("bookmark_list", context)
        val gson = Gson()
        return if(json != "0" && json!!.isNotEmpty()) {
            gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
        }else ArrayList()


    }

    /**
     * Saves the id-to-flag map as JSON under "id_list", which getBookmarkList reads back.
     */
    fun saveBookmarkList(idList: HashMap<String, Boolean>, context: Context) {
        val json = Gson().toJson(idList)
        CMSSharePreferences.saveStringSharedPreferences(json, "id_list", context)
    }

    /**
     * Any parse failure, or a null result from Gson, gives an empty map instead of an error.
     */
    fun getBookmarkList(context: Context): HashMap<String, Boolean> {

        val gson = CMSSharePreferences.getStringSharedPreferences("id_list", context)

        return try {
            if (!gson.isNullOrEmpty() && gson != "0") {
                Gson().fromJson<HashMap<String, Boolean>>(gson, object : TypeToken<HashMap<String?, Boolean?>?>() {}.type) ?: HashMap()
            } else {
                HashMap()
            }
        }catch (e:Exception){
            HashMap()
        }

    }

    fun setBookmarkData(context: Context, arrayList: ArrayList<String>) {
        val gson = Gson()
        val json = gson.toJson(arrayList)
        CMSSharePreferences.saveStringSharedPreferences(json, "bookmark_list", context)
    }

    /**
     * Image resources for Icons used in APP
     * Most often used images for header and some of listing item images
     */
    fun setImageResources(data: SettingsResponse?) {
        // Copies header, listing, profile and settings icons from the base style into the
        // AMSIconUtils globals; if data or base_style is null nothing is changed.
        val header = data?.appearance?.base_style
        header?.let {baseStyle ->
            AMSIconUtils.headerIconBlack = (baseStyle.areAllHeaderIconBlack())
            AMSIconUtils.headerSeparatorColorObject = baseStyle.headerSeparatorColor?.let { AMSCustomColorUtils.getCustomBackgroundColor(it.app_data) }
            // A missing button shape falls back to "midround".
            AMSIconUtils.setButtonShape(baseStyle.button_shape?:"midround")

            AMSIconUtils.headerHamburgerIconUrl = baseStyle.getHeaderHamburgerIcon(data)
            AMSIconUtils.setHeaderBackIcon(baseStyle.getHeaderBackIcon(data))
            AMSIconUtils.headerSearchIcon = baseStyle.getHeaderSearchIcon(data)
            AMSIconUtils.headerShareIcon = baseStyle.getHeaderShareIcon(data)
            AMSIconUtils.headerWishlistIcon = baseStyle.getHeaderWishlistIcon(data)
            AMSIconUtils.setHeaderBookmarkIcon(baseStyle.getHeaderBookmarkIcon(data))
            AMSIconUtils.headerCartIcon = baseStyle.getHeaderCartIcon(data)
            AMSIconUtils.headerProfileIcon = baseStyle.getHeaderProfileIcon(data)
            // Listing, profile and settings icons are wrapped in AMSIconModel, while most header
            // icons are assigned as they come.
            AMSIconUtils.listingSortIcon = AMSIconModel(baseStyle.getListingSortIcon(data))
            AMSIconUtils.listingFilterIcon = AMSIconModel(baseStyle.getListingFilterIcon(data))
            AMSIconUtils.listingListViewIcon = AMSIconModel(baseStyle.getListingListViewIcon(data))
            AMSIconUtils.listingGridViewIcon = AMSIconModel(baseStyle.getListingGridViewIcon(data))
            AMSIconUtils.setProfileRewardIcon(AMSIconModel(baseStyle.getProfileRewardIcon(data)))
            AMSIconUtils.profileBookmarkIcon = AMSIconModel(baseStyle.getProfileBookmarkIcon(data))
            AMSIconUtils.profileWishlistIcon = AMSIconModel(baseStyle.getProfileWishlistIcon(data))
            AMSIconUtils.profileOrderHistoryIcon = AMSIconModel(baseStyle.getProfileOrderHistoryIcon(data))
            AMSIconUtils.profileSavedAddressIcon = AMSIconModel(baseStyle.getProfileSavedAddressIcon(data))
            AMSIconUtils.profileChangePasswordIcon = AMSIconModel(baseStyle.getProfileChangePasswordIcon(data))
            AMSIconUtils.profileChatIcon = AMSIconModel(baseStyle.getProfileChatIcon(data))
            AMSIconUtils.profileSettingsIcon = AMSIconModel(baseStyle.getProfileSettingsIcon(data))
            AMSIconUtils.profileLogoutIcon = AMSIconModel(baseStyle.getProfileLogoutIcon(data))
            AMSIconUtils.profileDeleteAccountIcon = AMSIconModel(baseStyle.getProfileDeleteAccountIcon(data))
            AMSIconUtils.settingPushNotificationsIcon = AMSIconModel(baseStyle.getSettingPushNotificationIcon(data))
            AMSIconUtils.settingNotificationIcon = AMSIconModel(baseStyle.getSettingNotificationIcon(data))
            AMSIconUtils.settingSiteIcon = AMSIconModel(baseStyle.getSettingSiteIcon(data))
            AMSIconUtils.settingCurrencyIcon = AMSIconModel(baseStyle.getSettingCurrencyIcon(data))
            AMSIconUtils.settingLanguageIcon = AMSIconModel(baseStyle.getSettingLanguageIcon(data))
            AMSIconUtils.settingTermsAndConditionsIcon = AMSIconModel(baseStyle.getSettingTermsAndConditionsIcon(data))
            AMSIconUtils.settingChatIcon = AMSIconModel(baseStyle.getSettingChatIcon(data))
            AMSIconUtils.settingAppearanceIcon = AMSIconModel(baseStyle.getSettingAppearanceIcon(data))
            AMSIconUtils.settingOfflineIcon = AMSIconModel(baseStyle.getSettingOfflineIcon(data))
            AMSIconUtils.settingRestorePurchaseIcon = AMSIconModel(baseStyle.getSettingRestorePurchaseIcon(data))
        }
    }

    /**
     * Unlike the profile URLs, this has no "http" check and adds the app_id segment:
     * aws_url/user_id/app_id/flaticon then url, with no slash before url. Null url or missing
     * settings give "".
     */
    fun getAPIPageIconUrl(url: String?): String {
        var iconUrl = ""
        if (url != null) {
            try {
                settingsData?.let {
                    iconUrl =
                        it.aws_url + "/" + it.user_id + "/" + it.app_id + "/" + it.aws_directory?.icons?.flaticon + url
                }

            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

        }
        return iconUrl
    }

    fun getAPIPageUrl(url: String?, context: Context?): String {
        var pageUrl = ""
        if (url != null) {
            try {

                // A "/" is placed before url here, e.g. base "B", user "7", app "9", directory "C"
                // and url "p.html" give "B/7/9/C/p.html".
                settingsData?.let {settings->
                    pageUrl = settings.aws_url+
                        "/"+ settings.user_id+
                        "/"+ settings.app_id+
                        "/"+ settings.aws_directory?.customCms?.customCms +"/"+ url

                }

            } catch (e: Exception) {
                AMSUtils.showException(e)
            }

        }
        return pageUrl
    }

    companion object {
        private var pref: APIData? = null

        /**
         * Creates the shared instance on first call and returns that same instance afterwards, so
         * every caller sees the same caches.
         */
        fun getInstance(): APIData {
            if (pref == null) {
                pref = APIData()
            }
            return pref ?: APIData()
        }
    }

}
