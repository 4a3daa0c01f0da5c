/*
 * Looks up billing product ids in the iap_linkings list of a SettingsResponse, in two directions.
 * One maps a product_id to its iap_product_id. The other chooses a product_id for a screen or menu
 * module, using an optional context object to pick among that module's linkings. A missing
 * settings tree, billing branch or linking list yields null in both directions.
 */
package com.obvomex.app839489.premium

import com.obvomex.app839489.network.response.settingsResponse.BottomMenuItem
import com.obvomex.app839489.network.response.settingsResponse.CustomProMenus
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse

/**
 * Resolves product ids from the IAP linking data in SettingsResponse
 * (billing.subscription_add_ons.iap.iap_linkings).
 */
object ProductIdMapper {

    /** Module types in iap_linkings. */
    object ModuleType {
        const val APP_LAUNCH = "app_launch"
        const val HOME_SCREEN = "home_screen"
        const val SIDE_MENU = "side_menu"
        const val BOTTOM_MENU = "bottom_menu"
        const val DYNAMIC_OPTIONS = "dynamic_options"
        const val PRODUCT_CATEGORY_LIST = "product_category_list"
        const val BOOKMARK = "bookmark"
        const val CHAT = "chat"
        const val SETTINGS = "settings"
        const val WEB_VIEW = "web_view"
    }

    /** Returns iap_product_id for the given product_id from SettingsResponse billing.subscription_add_ons.iap.iap_linkings, or null. */
    fun getIapProductIdForProductId(
        productId: String,
        settingsResponse: SettingsResponse?
    ): String? {
        // The key is trimmed, and a blank key returns null early. Without this, it would match
        // linkings whose product_id is null or blank, since those compare as an empty string.
        val key = productId.trim()
        if (key.isEmpty()) return null
        // The first linking whose trimmed product_id equals the key wins; for example, " abc "
        // matches "abc". The iap_product_id is trimmed but may come back empty.
        return settingsResponse
            ?.billing
            ?.subscription_add_ons
            ?.iap
            ?.iap_linkings
            ?.find { (it.product_id ?: "").trim() == key }
            ?.iap_product_id
            ?.trim()
    }

    /**
     * Returns product_id for the given module type and optional context, or null.
     * Use ModuleType and the optional third param for context: a BottomMenuItem or CustomProMenus for menus,
     * a String for settings and web views, a map with item_type and item_id for dynamic options.
     *
     * Menus and settings first take a linking with select_all set; otherwise the linking is matched
     * by iap_product_id (menus) or module_value (settings, web view).
     */
    fun getProductIdForModuleType(
        moduleType: String,
        settingsResponse: SettingsResponse?,
        additionalData: Any? = null
    ): String? {
        val iapLinkings = settingsResponse
            ?.billing
            ?.subscription_add_ons
            ?.iap
            ?.iap_linkings
            ?: return null

        // module_type is compared exactly, without trimming or case folding.
        val linkings = iapLinkings.filter { it.module_type == moduleType }
        if (linkings.isEmpty()) return null

        return when (moduleType) {
            // These modules ignore additionalData and take the first linking in list order.
            ModuleType.APP_LAUNCH, ModuleType.HOME_SCREEN, ModuleType.PRODUCT_CATEGORY_LIST -> {
                linkings.firstOrNull()?.product_id
            }
            ModuleType.BOTTOM_MENU -> {
                // Only the first select_all linking is checked. If its product_id is empty, the
                // code falls through to matching by the item's iap_product_id, not to a later
                // select_all linking.
                linkings.find { it.select_all == true }?.product_id?.takeIf { it.isNotEmpty() }
                    ?: (additionalData as? BottomMenuItem)
                        ?.iap_product_id
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { keyToMatch ->
                            linkings.find { (it.iap_product_id ?: "").trim() == keyToMatch }?.product_id
                        }
            }
            ModuleType.SIDE_MENU -> {
                // A CustomProMenus context is tried first. A BottomMenuItem is accepted too, so
                // either menu model can be passed for the side menu.
                linkings.find { it.select_all == true }?.product_id?.takeIf { it.isNotEmpty() }
                    ?: ((additionalData as? CustomProMenus)?.iap_product_id
                        ?: (additionalData as? BottomMenuItem)?.iap_product_id)
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { keyToMatch ->
                            linkings.find { (it.iap_product_id ?: "").trim() == keyToMatch }?.product_id
                        }
            }
            ModuleType.DYNAMIC_OPTIONS -> {
                // The cast checks only that the value is a Map. Entries that are not Strings are
                // then treated as absent by the as? String casts below.
                val optionsMap = additionalData as? Map<String, Any?> ?: return null
                val itemType = (optionsMap["item_type"] as? String)?.trim()
                // A blank item_id becomes null, so only select_all linkings can match.
                val itemId = (optionsMap["item_id"] as? String)?.trim()?.takeIf { it.isNotEmpty() }
                // Without an item_type, nothing is returned, even when a select_all linking
                // exists.
                if (itemType.isNullOrEmpty()) return null
                val linkingsForType = linkings.filter {
                    it.module_identification_object?.item_type?.trim() == itemType
                }
                // The first linking in list order that is select_all or lists the item id wins.
                // With [A(included ["7"]), B(select_all)], id "7" gives A and id "9" gives B.
                for (linking in linkingsForType) {
                    if (linking.select_all == true) {
                        // The product_id is returned as stored, even if null, and the search
                        // stops.
                        return linking.product_id
                    }
                    val arr = linking.included_module_id_array ?: emptyList()
                    if (itemId != null && arr.any { it.trim() == itemId }) {
                        return linking.product_id
                    }
                }
                null
            }
            ModuleType.BOOKMARK, ModuleType.CHAT -> {
                linkings.firstOrNull()?.product_id
            }
            ModuleType.SETTINGS -> {
                // The context is a String matched against the trimmed module_value, after the same
                // select_all shortcut as the menus.
                linkings.find { it.select_all == true }?.product_id?.takeIf { it.isNotEmpty() }
                    ?: (additionalData as? String)
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { keyToMatch ->
                            linkings.find { (it.module_value ?: "").trim() == keyToMatch }?.product_id
                        }
            }
            // Web views have no select_all shortcut, so without a non-blank String key the result
            // is null.
            ModuleType.WEB_VIEW -> {
                (additionalData as? String)
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { keyToMatch ->
                        linkings.find { (it.module_value ?: "").trim() == keyToMatch }?.product_id
                    }
            }
            else -> linkings.firstOrNull()?.product_id
        }
    }
}
