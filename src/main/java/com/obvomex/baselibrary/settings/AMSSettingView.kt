/*
 * A settings screen view that inflates its own layout, looks up the rows for chat, push
 * notifications, terms, language, multisite and account deletion, and forwards each row's clicks
 * to one AMSSettingsListener. Both constructors run initView, which fills the row fields that the
 * enable and set methods later dereference. Callers show or hide rows with the enable methods,
 * which switch between VISIBLE and GONE, and fill row text through the setters. Back presses from
 * the embedded title bar come in through onLeftButtonClick and go to the same listener. Paragraph
 * fonts are applied once, during initialization.
 */
package com.obvomex.baselibrary.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.obvomex.baselibrary.ResourceIds
import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSFontUtils

/**
 * It implements AMSTitleBarListener so that the title bar found in initView can report button
 * presses back to this view.
 */
class AMSSettingView : LinearLayout, AMSSettings, AMSTitleBarListener {
    private lateinit var titleBar: AMSTitleBar
    private var layoutLanguage: LinearLayout? = null
    private var layoutPush: LinearLayout? = null
    private var layoutTerms: LinearLayout? = null
    private var layoutMultiSite: LinearLayout? = null
    private var layoutDeleteAccount: LinearLayout? = null
    private var textMultisite: TextView? = null
    private var textMultisiteHead: TextView? = null
    /**
     * This view only writes the switch's checked state; it attaches no change listener to it.
     */
    private var notificationSwitch: SwitchCompat? = null
    private var layoutChat: LinearLayout? = null
    private var appContext: Context? = null
    /**
     * This stays null until setSettingListener is called. Row clicks before then are dropped by
     * the safe calls in the click lambdas.
     */
    private var amsSettingInterface: AMSSettingsListener? = null
    private var textLanguage: TextView? = null
    private var textChat: TextView? = null

    constructor(context: Context) : super(context) {
        appContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        appContext = context
        initView(context)
    }

    override fun enableNotification(enable: Boolean) {
        if (enable) {
            layoutPush!!.visibility = View.VISIBLE
        } else {
            layoutPush!!.visibility = View.GONE
        }
    }

    override fun enableTerms(enable: Boolean) {
        if (enable) {
            layoutTerms!!.visibility = View.VISIBLE
        } else {
            layoutTerms!!.visibility = View.GONE
        }
    }

    override fun enableMultisite(enable: Boolean) {
        if (enable) {
            layoutMultiSite!!.visibility = View.VISIBLE
        } else {
            layoutMultiSite!!.visibility = View.GONE
        }
    }

    override fun enableChat(enable: Boolean) {
        if (enable) {
            layoutChat!!.visibility = View.VISIBLE
        } else {
            layoutChat!!.visibility = View.GONE
        }
    }

    /**
     * A non-empty title replaces the chat row text, while an empty string keeps the current text.
     * Hiding the row leaves its text unchanged.
     */
    override fun enableChat(enable: Boolean, title: String) {
        if (enable) {
            layoutChat!!.visibility = View.VISIBLE
            if (title.isNotEmpty()) {
                textChat!!.text = title
            }
        } else {
            layoutChat!!.visibility = View.GONE
        }
    }

    /**
     * Only this row uses safe calls, so a layout without layout_delete_account makes this a no-op
     * instead of throwing.
     */
    override fun enableDeleteAccount(enable: Boolean) {
        if (enable) {
            layoutDeleteAccount?.visibility = View.VISIBLE
        } else {
            layoutDeleteAccount?.visibility = View.GONE
        }
    }

    override fun enableLanguage(enable: Boolean) {
        if (enable) {
            layoutLanguage!!.visibility = View.VISIBLE
        } else {
            layoutLanguage!!.visibility = View.GONE
        }
    }

    /**
     * Unlike enableChat, the text is assigned even when empty. For example, enableLanguage(true,
     * "") shows the row with blank text.
     */
    override fun enableLanguage(enable: Boolean, textLang: String) {
        if (enable) {
            layoutLanguage!!.visibility = View.VISIBLE
            textLanguage?.text = textLang
        } else {
            layoutLanguage!!.visibility = View.GONE
        }
    }

    /**
     * titleName goes to the row heading (txt_site_head). The value under it is set separately
     * through setMergeAppName.
     */
    override fun enableMultisite(enable: Boolean, titleName: String) {
        if (enable) {
            layoutMultiSite!!.visibility = View.VISIBLE
            textMultisiteHead?.text = titleName
        } else {
            layoutMultiSite!!.visibility = View.GONE
        }
    }

    override fun setMergeAppName(name: String) {
        textMultisite?.text = name
    }

    override fun setLanguageName(name: String) {
        textLanguage?.text = name
    }

    private fun initView(context: Context) {
        fitsSystemWindows = true
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the findViewById calls below search them.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(ResourceIds.layout.ams_setting_view, this, true)

        layoutChat = findViewById(ResourceIds.id.layout_chat)
        layoutPush = findViewById(ResourceIds.id.layout_push_notifications)
        layoutTerms = findViewById(ResourceIds.id.layout_terms)
        layoutLanguage = findViewById(ResourceIds.id.layout_language)
        layoutMultiSite = findViewById(ResourceIds.id.layout_multisite)
        layoutDeleteAccount = findViewById(ResourceIds.id.layout_delete_account)
        textMultisite = findViewById(ResourceIds.id.txt_site)
        textMultisiteHead = findViewById(ResourceIds.id.txt_site_head)
        textLanguage = findViewById(ResourceIds.id.txt_language)
        textChat = findViewById(ResourceIds.id.txt_chat)

        notificationSwitch = findViewById(ResourceIds.id.notifications_switch)
        titleBar = findViewById(ResourceIds.id.top_layout)
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)
        // This default heading stays until a caller uses setTitleHeading.
        titleBar.setTitleBarHeading("Settings")

        // Each lambda reads amsSettingInterface when the click happens, not when it is registered.
        // A listener set after construction still gets the clicks.
        layoutTerms!!.setOnClickListener {
            amsSettingInterface?.onTermsConditionsClicked()
        }
        layoutPush!!.setOnClickListener {
            amsSettingInterface?.onPushNotificationClicked()
        }
        layoutChat!!.setOnClickListener {
            amsSettingInterface?.onChatClicked()
        }
        layoutLanguage!!.setOnClickListener {
            amsSettingInterface?.onLanguageClicked()
        }
        layoutMultiSite!!.setOnClickListener {
            amsSettingInterface?.onMultiSiteClicked()
        }
        layoutDeleteAccount!!.setOnClickListener {
            amsSettingInterface?.onDeleteAccountClicked()
        }

        // Apply dynamic fonts to all settings text after view initialization
        applyDynamicFontsToAllTextElements()
    }
    
    /**
     * Applies the current paragraph typeface to the settings text elements
     * when dynamic fonts are enabled.
     */
    private fun applyDynamicFontsToAllTextElements() {
        // When dynamic fonts are off, the typefaces from the layout are left in place.
        if (!AMSFontUtils.hasDynamicFonts) return
        
        // The typeface is read once. This runs only from initView, so a later font change does not
        // reach views that already exist. Views with no field, such as push_notifications,
        // txt_terms and txt_del_account, are looked up here directly, and the safe calls skip any
        // id the layout lacks.
        val currentParagraphTypeface = AMSFontUtils.getCurrentParagraphTypeface()
        
        // Apply to all settings text elements
        findViewById<TextView>(ResourceIds.id.push_notifications)?.typeface = currentParagraphTypeface
        findViewById<TextView>(ResourceIds.id.txt_site_head)?.typeface = currentParagraphTypeface
        findViewById<TextView>(ResourceIds.id.txt_site)?.typeface = currentParagraphTypeface
        findViewById<TextView>(ResourceIds.id.txt_language_head)?.typeface = currentParagraphTypeface
        findViewById<TextView>(ResourceIds.id.txt_language)?.typeface = currentParagraphTypeface
        findViewById<TextView>(ResourceIds.id.txt_terms)?.typeface = currentParagraphTypeface
        findViewById<TextView>(ResourceIds.id.txt_chat)?.typeface = currentParagraphTypeface
        findViewById<TextView>(ResourceIds.id.txt_del_account)?.typeface = currentParagraphTypeface
    }

    override fun setTitleHeading(msg: String) {
        titleBar.setTitleBarHeading(msg)
    }

    override fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType) {
        titleBar.setLeftButton(leftButton)
    }

    /**
     * The !! throws if the layout has no notifications_switch view.
     */
    override fun setNotificationSwitch(isChecked: Boolean) {
        notificationSwitch!!.isChecked = isChecked
    }

    override fun setSettingListener(amsSettingsInterface: AMSSettingsListener) {
        this.amsSettingInterface = amsSettingsInterface
    }

    /**
     * The title bar calls this because initView registered this view as its listener. The call
     * does nothing until a settings listener is set.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        amsSettingInterface?.onLeftButtonClicked(leftButton)
    }

    /**
     * Only the title bar receives the color model, and the rest of this view keeps its colors.
     */
    override fun setSettingBackgroundColor(amsColorModel: AMSColorModel) {
        titleBar.setTitleBackgroundColor(amsColorModel)
    }
}
