package com.obvomex.baselibrary.consentview

import com.obvomex.baselibrary.model.AMSColorModel

/**
 * Contract for a consent screen: heading and consent text, text alignment, Accept and Close
 * buttons with their colors and rounded corners, and a listener for button events.
 */
interface AMSConsent {

    /**
     * Use it when you want to set the single line consent text .
     * Parameters
     * msg: String -> To set consent text as single line
     */
    fun setConsentText(msg:String)

    /**
     * Use it when you want to set the single line consent text with selected color from the list.
     * Parameters
     * msg: String -> To set text
     * colorType: Type of color to set
     */

    fun setConsentText(msg:String, colorType: AMSColorModel?)

    /**
     * Use it when you want to set the alignment of consent view.
     * Example: setConsentTextAlignment(TOP)
     * Parameters
     * align: consentTextAlign -> Can pass value of the Top, Center and Bottom to set text position in consent view.
     */

    fun setConsentTextAlignment(align: consentTextAlign)

    /**
     * Use it when you want to set the heading text.
     * Example: setHeadingText("Terms")
     * Parameters
     * msg: String -> To set heading text
     */

    fun setHeadingText(msg:String)

    /**
     * Use it when you want to set the heading with selected color from the list
     * Example:
     * msg: String -> To set heading text
     * colorType: Type of color to set in heading
     *
     * setHeadingText("Terms", amsColorModel)
     */

    fun setHeadingText(msg:String, colorType: AMSColorModel?)

    /**
     * Use it when you want to configure the Accept button title text and its text color
     * Example: setAcceptButtonText("Agree", amsColorModel)
     * Parameters
     * title: String -> To set Accept button title
     * colorType: Type of color to set in button title
     */

    fun setAcceptButtonText(title:String,colorType: AMSColorModel)

    /**
     * Use it when you want to set the background of accept button with gradient, angle and corner rounded
     * Example: setAcceptButtonBackground(amsColorModel,0f)
     * Parameters
     * colorType: Type of color to set as background in button
     * isRound: Rounded of the button corners
     */

    fun setAcceptButtonBackground(colorType: AMSColorModel, isRound:Float)

    /**
     * Use it when you want to configure the Close button title text, its text color and its background
     * Example: setCloseButtonText("Close", amsColorModel, amsBackgroundColorModel)
     * Parameters
     * title: String -> To set Close button title
     * colorType: Type of color to set in button title
     * colorBackground: Type of color to set as button background
     */

    fun setCloseButtonText(title:String,colorType: AMSColorModel, colorBackground: AMSColorModel)

    /**
     * Use it when you want to set the background of close button with gradient, angle and corner rounded
     * Example: setCloseButtonBackground(amsColorModel,0f)
     * Parameters
     * colorType: Type of color to set as background in button
     * isRound: Rounded of the button corners
     */

    fun setCloseButtonBackground(colorType: AMSColorModel, isRound:Float)

    /**
     * Use it get the callback for positive and negative button texts
     *
     * Example:setConsentListener(myListener)
     * Parameters
     * amsListener: AMSConsentViewListener
     */
    fun setConsentListener(amsListener:AMSConsentViewListener)

    /**
     * Selects where the consent text sits inside the view; the lowercase name is referenced
     * exactly as it stands.
     */
    enum class consentTextAlign {
        TOP,
        CENTER,
        BOTTOM
    }

    // Does nothing unless an implementation overrides it
    fun setBackgroundImage(imageUrl: String){
    }

}
