package com.obvomex.app839489.base.utils

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import com.obvomex.app839489.R
import com.obvomex.app839489.network.API
import com.obvomex.app839489.network.response.settingsResponse.AppData
import com.obvomex.app839489.network.response.settingsResponse.Color
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSComposeViewUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.obvomex.baselibrary.utils.CommonUtils

object AMSCustomColorUtils {
    private var titleBackgroundColorValue: AMSColorModel? = null
    private var bottomBackgroundColorValue: AMSColorModel? = null
    private var titleTextColor: AMSColorModel? = null
    private var titleIconColor: AMSColorModel? = null
    private var buttonBackgroundColorValue: AMSColorModel? = null
    private var buttonTextColorValue: AMSColorModel? = null

    private var settingsResp: SettingsResponse? = null
    private var navHeight = 0
    private var statusHeight = 0F

    var colorMode: AMSColorUtils.ColorMode = AMSColorUtils.ColorMode.LIGHT


    private var isApplaunched = false
    private var isFirstLaunch = true
    private var isOfflineMode = false
    private var isRTL = false

    fun getColorMode(context: Context): AMSColorUtils.ColorMode {
        val themeMode =
            CMSSharePreferences.getStringSharedPreferences(API.THEME, context)
        if (themeMode == "0") {
            colorMode = AMSColorUtils.ColorMode.LIGHT
        } else if (AMSColorUtils.ColorMode.LIGHT.statusString == themeMode) {
            colorMode = AMSColorUtils.ColorMode.LIGHT
        } else if (AMSColorUtils.ColorMode.DARK.statusString == themeMode) {
            colorMode = AMSColorUtils.ColorMode.DARK
        } else if (AMSColorUtils.ColorMode.DEFAULT.statusString == themeMode) {
            if (context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES) {
                AMSUtils.showLogs("Dark Mode =========================")
                colorMode = AMSColorUtils.ColorMode.DARK
            } else {
                colorMode = AMSColorUtils.ColorMode.LIGHT
                AMSUtils.showLogs("Light Mode get =========================")
            }
        }
        return colorMode
    }

    private fun clearThemes() {
        titleBackgroundColorValue = null
        bottomBackgroundColorValue = null
        titleTextColor = null
        buttonBackgroundColorValue = null
        buttonTextColorValue = null
    }

    fun updateColorTheme(data: SettingsResponse, context: Context) {
        try {
            settingsResp = data
            clearThemes()

            if (data.billing?.subscription_add_ons?.white_label_feature?.status == 0) {
                AMSColorUtils.setClientFreePlan(true)
            } else {
                AMSColorUtils.setClientFreePlan(false)
            }
            val appearance = data.appearance
            if (appearance?.base_style != null) {
                AMSColorUtils.titleBackColorValue = getTitleBarColor()
                AMSColorUtils.primaryColor = getTitleBarColor()
            }
            AMSColorUtils.bottomBackgroundColor = getBottomBarBackgroundColor()
            AMSColorUtils.secondaryColor = getTitleCustomTextColor()
            AMSColorUtils.headerIconColor = getTitleIconColor()
            AMSColorUtils.setButtonCustomTextColor(getButtonCustomTextColor())
            AMSColorUtils.buttonCustomBackgroundColor = getButtonBackgroundColor()
            AMSColorUtils.buttonTextSize = 16f
            AMSColorUtils.setTitleFontName(getTitleFont())
            AMSColorUtils.setButtonTextFont(R.font.outfit_medium)
            AMSColorUtils.setShimmerEffect(true)
            AMSColorUtils.updateColorMode(getColorMode(context))
            AMSColorUtils.setOfflineModeEnabled(isOfflineMode)
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
    }

    fun updateColorMode(color1: AMSColorUtils.ColorMode, context: Context) {
        AMSUtils.showLogs("$$$$$$$$$$$$$$$$$$$" + color1)
        colorMode = color1
        CMSSharePreferences.saveStringSharedPreferences(
            color1.statusString,
            API.THEME, context
        )
        if (color1 == AMSColorUtils.ColorMode.DEFAULT) {
            if (context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES) {
                AMSUtils.showLogs("Dark Mode =========================")
                colorMode = AMSColorUtils.ColorMode.DARK
            } else {
                AMSUtils.showLogs("Light Mode =========================")
                colorMode = AMSColorUtils.ColorMode.LIGHT
            }
        }

        AMSColorUtils.updateColorMode(colorMode)
    }

    private fun getTitleFont(): String {
        try {
            if (settingsResp != null && settingsResp?.appearance?.base_style?.header_font_name != null) {
                return settingsResp!!.appearance!!.base_style!!.header_font_name!!
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        return "outfit_bold"
    }

    private fun getTitleCustomTextColor(): AMSColorModel {
        try {
            if (settingsResp != null) {
                if (titleTextColor == null) {
                    val appData =
                        settingsResp?.appearance?.base_style?.header_text_color_object?.app_data
                    if (appData != null) {
                        titleTextColor = getCustomTextColor(appData)
                        return titleTextColor!!
                    }
                    val appData1 =
                        settingsResp?.appearance?.base_style?.header_secondary_color_object?.app_data
                    if (appData1 != null) {
                        titleTextColor = getCustomTextColor(appData1)
                        return titleTextColor!!
                    }
                    if (settingsResp?.appearance?.base_style?.header_secondary_color != null) {
                        return getCustomColorString(
                            settingsResp?.appearance?.base_style?.header_secondary_color!!, "1"
                        )
                    } else {
                        return getCustomColorString("#000000", "1")
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }

        if (titleTextColor == null) {
            return getCustomColorString("#000000", "1")
        }
        return titleTextColor!!
    }

    private fun getTitleIconColor(): AMSColorModel {
        try {
            if (settingsResp != null) {
                if (titleIconColor == null) {
                    val appData =
                        settingsResp?.appearance?.base_style?.header_icon_color_object?.app_data
                    if (appData != null) {
                        titleIconColor = getCustomTextColor(appData)
                        return titleIconColor!!
                    }
                    val appData1 =
                        settingsResp?.appearance?.base_style?.header_secondary_color_object?.app_data
                    if (appData1 != null) {
                        titleIconColor = getCustomTextColor(appData1)
                        return titleIconColor!!
                    }
                    if (settingsResp?.appearance?.base_style?.header_secondary_color != null) {
                        return getCustomColorString(
                            settingsResp?.appearance?.base_style?.header_secondary_color!!, "1"
                        )
                    } else {
                        return getCustomColorString("#000000", "1")
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        if (titleIconColor == null) {
            return getCustomColorString("#000000", "1")
        }
        return titleIconColor!!

    }

    fun getTitleBarColor(): AMSColorModel {
        try {
            if (settingsResp != null) {
                if (titleBackgroundColorValue == null) {
                    val appData =
                        settingsResp?.appearance?.base_style?.header_background_color_object?.app_data
                    if (appData != null) {
                        titleBackgroundColorValue = getCustomBackgroundColor(appData)
                        return titleBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
                    }
                    val appData1 =
                        settingsResp?.appearance?.base_style?.header_primary_color_object?.app_data
                    if (appData1 != null) {
                        titleBackgroundColorValue =
                            getCustomBackgroundColor(appData1)
                        return titleBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
                    }
                    if (settingsResp?.appearance?.base_style?.header_primary_color != null) {
                        return getCustomColorString(
                            settingsResp?.appearance?.base_style?.header_primary_color!!, "1"
                        )
                    } else {
                        return getCustomColorString("#FFFFFF", "1")
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        if (titleBackgroundColorValue == null) {
            return getCustomColorString("#FFFFFF", "1")
        }
        return titleBackgroundColorValue!!

    }


    fun updateLanguage(isRTL: Boolean) {
        this.isRTL = isRTL
        AMSColorUtils.setRTL(isRTL)
    }

    fun isApplaunched(): Boolean {
        return isApplaunched
    }

    fun setApplaunched(isApplaunched: Boolean) {
        this.isApplaunched = isApplaunched
    }

    fun isFirstLaunch(): Boolean {
        return isFirstLaunch
    }

    fun setFirstLaunch(isFirstLaunch: Boolean) {
        this.isFirstLaunch = isFirstLaunch
    }

    fun isOfflineMode(): Boolean {
        return isOfflineMode
    }

    fun setOfflineMode(isOfflineMode: Boolean) {
        this.isOfflineMode = isOfflineMode
    }

    fun isRTL(): Boolean {
        return isRTL
    }

    fun setRTL(isRTL: Boolean) {
        this.isRTL = isRTL
    }

    fun getNavHeight(): Int {
        return navHeight
    }

    fun setNavHeight(navHeight: Int) {
        this.navHeight = navHeight
    }

    fun setStatusHeight(height: Int) {
        this.statusHeight = height.toFloat()
        AMSColorUtils.setTitleHeight(this.statusHeight)
    }

    fun setNavigationHeight(height: Int) {
        this.navHeight = height
        AMSColorUtils.setNavigationHeight(height)
    }

    fun getStatusColor(appData: AMSColorModel): Boolean {
        val colorList = appData.colorList ?: listOf(AMSColorItem())
        val backgroundColor = colorList.mapNotNull {
            if (it.hex != null) {
                androidx.compose.ui.graphics.Color(
                    ColorUtils.setAlphaComponent(
                        it.hex!!.toColorInt(),
                        (it.alpha!! * 255).toInt()
                    )
                )
            } else {
                null
            }
        }
        // Calculate dark ratio
        val darkCount = backgroundColor.count { AMSComposeViewUtils.isColorDark(it) }
        val isDark = darkCount.toDouble() / backgroundColor.size >= 0.5
        CommonUtils.showLogsError("--------Status----------Dark--------- $isDark")
        return isDark
    }

    private fun getButtonCustomTextColor(): AMSColorModel {
        if (settingsResp != null && buttonTextColorValue == null) {
            val appData = settingsResp?.appearance?.base_style?.button_text_color_object?.app_data
            if (appData != null) {
                buttonTextColorValue = getCustomTextColor(appData)
                return buttonTextColorValue ?: getCustomColorString("#FFFFFF", "1")
            }
            return if (settingsResp?.appearance?.base_style?.button_text_color != null) {
                getCustomColorString(
                    settingsResp?.appearance?.base_style?.button_text_color!!, "1"
                )
            } else {
                getCustomColorString("#000000", "1")
            }
        }
        return buttonTextColorValue ?: getCustomColorString("#000000", "1")
    }

    fun getSavedColorMode(context: Context): AMSColorUtils.ColorMode {
        val themeMode =
            CMSSharePreferences.getStringSharedPreferences(API.THEME, context)
        return if (themeMode == "0") {
            AMSColorUtils.ColorMode.LIGHT
        } else if (AMSColorUtils.ColorMode.LIGHT.statusString == themeMode) {
            AMSColorUtils.ColorMode.LIGHT
        } else if (AMSColorUtils.ColorMode.DARK.statusString == themeMode) {
            AMSColorUtils.ColorMode.DARK
        } else if (AMSColorUtils.ColorMode.DEFAULT.statusString == themeMode) {
            AMSColorUtils.ColorMode.DEFAULT
        } else {
            AMSColorUtils.ColorMode.LIGHT
        }
    }

    fun isOfflineModeEnabled(context: Context): Boolean {
        val offlineMode =
            CMSSharePreferences.getStringSharedPreferences(API.OFFLINE_MODE, context)
        return offlineMode == "true" || offlineMode == "0"
    }

    fun saveOfflineModeSelection(isEnabled: Boolean, context: Context) {
        isOfflineMode =
            if (isEnabled) ViewUtils.isEnabled(settingsResp?.general1?.enable_offline_mode) else false
        AMSColorUtils.setOfflineModeEnabled(isOfflineMode)
        CMSSharePreferences.saveStringSharedPreferences(
            isEnabled.toString(),
            API.OFFLINE_MODE, context
        )
    }

    fun getCustomColorString(colorStr: String, alpha: String): AMSColorModel {
        var colorStr = colorStr
        if (!colorStr.startsWith("#")) {
            colorStr = "#a1a1a1"
        }
        colorStr = AMSUtils.convert3DigToHex(colorStr)
        val item = ArrayList<AMSColorItem>()
        val colorType = AMSViewUtils.ColorType.NORMAL

        val colorItem = AMSColorItem()
        colorItem.hex = colorStr
        colorItem.alpha = alpha.toFloat()
        try {
            colorItem.location = ""
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        item.add(colorItem)

        return buildAMSColorModel(
            0f, colorType, item
        )
    }

    private fun buildAMSColorModel(
        angle: Float, colorType: AMSViewUtils.ColorType, item: ArrayList<AMSColorItem>
    ): AMSColorModel {
        return AMSColorModel.Builder.setColorAngle(angle)
            .setColorType(colorType)
            .setColorList(item)
            .build()
    }

    fun getCustomTextColor(appData: AppData?): AMSColorModel? {
        var model: AMSColorModel? = null
        if (appData != null) {
            val colors: List<Color>? = appData.colors
            val locations: List<String>? = appData.locations
            val item = ArrayList<AMSColorItem>()
            val colorType = AMSViewUtils.ColorType.NORMAL
            if (colors != null) {
                val angle = appData.angle
                for (j in colors.indices) {
                    val colorItem = AMSColorItem()
                    colorItem.hex = colors[j].hex
                    colorItem.alpha = colors[j].alpha
                    try {
                        if (locations != null && locations.size > j) {
                            colorItem.location = locations[j]
                        }
                    } catch (e: Exception) {
                        AMSUtils.showException(e)
                    }
                    item.add(colorItem)
                }

                model = buildAMSColorModel(
                    angle, colorType, item
                )
            }
            if (model == null) {
                model = getCustomColorString("#FFFFFF", "1")
            }
        }
        return model
    }

    fun getCustomBackgroundColor(appData: AppData?): AMSColorModel {
        if (appData != null) {
            val colors: List<Color>? = appData.colors
            val locations = appData.locations
            val angle = appData.angle
            val type: String? = appData.type

            val item = ArrayList<AMSColorItem>()
            var colorType = AMSViewUtils.ColorType.NORMAL
            if (colors != null) {
                for (j in colors.indices) {
                    val colorItem = AMSColorItem()
                    colorItem.hex = colors[j].hex
                    colorItem.alpha = colors[j].alpha
                    colorItem.location = if (locations != null && locations.size > j) {
                        locations[j]
                    } else {
                        "0"
                    }
                    item.add(colorItem)
                }
            }
            if (item.size > 1) {
                colorType = when (type) {
                    "linear" -> AMSViewUtils.ColorType.LINEAR
                    "circle" -> AMSViewUtils.ColorType.CIRCLE
                    else -> AMSViewUtils.ColorType.NORMAL
                }
            } else if (item.size == 0) {
                return getCustomColorString("#FFFFFF", "1")
            }
            return buildAMSColorModel(
                angle, colorType, item
            )
        }
        return getCustomColorString("#FFFFFF", "1")
    }

    fun getBottomBarBackgroundColor(): AMSColorModel {
        try {
            if (settingsResp != null && bottomBackgroundColorValue == null) {
                val style = settingsResp?.appearance?.bottom_menu?.bottom_menu_style
                if (style != null) {
                    if (style.bottom_menu_bg_colour_object?.app_data != null) {
                        bottomBackgroundColorValue = getCustomBackgroundColor(
                            style.bottom_menu_bg_colour_object!!.app_data
                        )
                        return bottomBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
                    } else if (style.bottom_menu_bg_colour != null) {
                        bottomBackgroundColorValue = getCustomColorString(
                            style.bottom_menu_bg_colour!!, "1"
                        )
                        return bottomBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
                    } else {
                        return getCustomColorString("#FFFFFF", "1")
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        if (bottomBackgroundColorValue == null) {
            bottomBackgroundColorValue = getCustomColorString("#FFFFFF", "1")
        }
        return bottomBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
    }

    fun getBottomBarBorderAlpha(): Float {
        return try {
            if (settingsResp != null) {
                val borderColor =
                    settingsResp?.appearance?.bottom_menu?.bottom_menu_style?.bottom_menu_border_colour_object?.app_data
                if (borderColor != null) {
                    if (borderColor.colors != null) {
                        borderColor.colors!![0]?.alpha ?: 1f
                    } else {
                        1f
                    }
                } else {
                    1f
                }
            } else {
                1f
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
            1f
        }
    }

    fun getBottomBarBorderColor(): String {
        return try {
            if (settingsResp != null) {
                val borderColor =
                    settingsResp?.appearance?.bottom_menu?.bottom_menu_style?.bottom_menu_border_colour_object?.app_data
                if (borderColor != null) {
                    if (borderColor.colors != null) {
                        borderColor.colors!![0]?.hex.toString()
                    } else {
                        "null"
                    }
                } else {
                    if (settingsResp?.appearance?.bottom_menu?.bottom_menu_style?.bottom_menu_border_colour != null) {
                        settingsResp?.appearance?.bottom_menu?.bottom_menu_style?.bottom_menu_border_colour!!
                    } else {
                        "-1"
                    }
                }
            } else {
                "-1"
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
            "-1"
        }
    }

    fun getBottomBarNormalTextColor(): String {
        var textColor = "#000000"
        try {
            if (settingsResp != null) {
                val style = settingsResp?.appearance?.bottom_menu?.bottom_menu_style
                if (style != null) {
                    if (style.bottom_menu_text_colour_object?.app_data != null) {
                        textColor =
                            if (style.bottom_menu_text_colour_object!!.app_data!!.colors != null) {
                                style.bottom_menu_text_colour_object!!.app_data!!.colors!![0]?.hex
                                    ?: "#000000"
                            } else {
                                "#000000"
                            }
                    } else {
                        textColor =
                            if (style.bottom_menu_icon_and_text_colour != null) {
                                style.bottom_menu_icon_and_text_colour!!
                            } else {
                                "#000000"
                            }
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        return textColor
    }

    fun getBottomBarNormalIconColor(): String {
        var iconColor = "#000000"
        try {
            if (settingsResp != null) {
                val style = settingsResp?.appearance?.bottom_menu?.bottom_menu_style
                if (style != null) {
                    if (style.bottom_menu_icon_colour_object?.app_data != null) {
                        iconColor =
                            if (style.bottom_menu_icon_colour_object!!.app_data!!.colors != null) {
                                style.bottom_menu_icon_colour_object!!.app_data!!.colors!![0]?.hex
                                    ?: "#000000"
                            } else {
                                "#000000"
                            }
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        return iconColor
    }

    fun getBottomBarSelectedTextColor(): String {
        var textColor = "#000000"
        try {
            if (settingsResp != null) {
                val style = settingsResp?.appearance?.bottom_menu?.bottom_menu_style
                if (style != null) {
                    if (style.bottom_menu_selected_text_colour_object?.app_data != null) {
                        textColor =
                            if (style.bottom_menu_selected_text_colour_object!!.app_data!!.colors != null) {
                                style.bottom_menu_selected_text_colour_object!!.app_data!!.colors!![0]?.hex
                                    ?: "#000000"
                            } else {
                                "#000000"
                            }
                    } else {
                        textColor =
                            if (style.bottom_menu_selected_item_colour != null) {
                                style.bottom_menu_selected_item_colour!!
                            } else {
                                "#000000"
                            }
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        return textColor
    }

    fun getBottomBarSelectedIconColor(): String {
        var iconColor = "#000000"
        try {
            if (settingsResp != null) {
                val style = settingsResp?.appearance?.bottom_menu?.bottom_menu_style
                if (style != null) {
                    if (style.bottom_menu_selected_icon_colour_object?.app_data != null) {
                        iconColor =
                            if (style.bottom_menu_selected_icon_colour_object!!.app_data!!.colors != null) {
                                style.bottom_menu_selected_icon_colour_object!!.app_data!!.colors!![0]?.hex
                                    ?: "#000000"
                            } else {
                                "#000000"
                            }
                    }
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
        }
        return iconColor
    }

    fun getButtonBackgroundColor(): AMSColorModel {
        try {
            if (settingsResp != null && buttonBackgroundColorValue == null) {
                val appData =
                    settingsResp?.appearance?.base_style?.button_background_color_object?.app_data
                if (appData != null) {
                    buttonBackgroundColorValue =
                        getCustomBackgroundColor(appData)
                    return buttonBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
                }
                val appData1 = settingsResp?.appearance?.base_style?.button_color_object?.app_data
                if (appData1 != null) {
                    buttonBackgroundColorValue =
                        getCustomBackgroundColor(appData1)
                    return buttonBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
                }
                if (settingsResp?.appearance?.base_style?.button_color != null) {
                    return getCustomColorString(
                        settingsResp?.appearance?.base_style?.button_color!!, "1"
                    )
                } else {
                    return getCustomColorString("#FFFFFF", "1")
                }
            }
        } catch (e: Exception) {
            AMSUtils.showException(e)
            return getCustomColorString("#FFFFFF", "1")
        }
        return buttonBackgroundColorValue ?: getCustomColorString("#FFFFFF", "1")
    }
}
