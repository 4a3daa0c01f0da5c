/*
 * One mutable record for every kind of block a custom page or post detail can contain. The block
 * type decides which of its many optional fields matter, and the rest keep their defaults.
 */
package com.obvomex.baselibrary.custompages

import com.obvomex.baselibrary.model.AMSColorModel
import com.obvomex.baselibrary.posts.AMSFilterModel

/**
 * One block of a custom page or post detail; itemType selects which fields are read.
 */
class AMSCustomPagesValue {

    /**
     * Constants with similar names, such as SEPERATOR and SEPARATOR or PAGELTITLE and TITLE, are
     * separate values. A when over this enum must name each one it handles.
     */
    enum class CustomPagesType {
        PAGELTITLE, HEADING, PARAGRAPH, HTML, SINGLEIMAGE, GRIDGALLERY, CAROUSALGALLERY, PRECODE,
        PRESENTENCE, SPACER, SEPERATOR, POST, TAGS, FEATUREDIMAGE, VIDEOHTML, VIDEOYOUTUBE,
        VIDEOVIMEO, GIFT, ATTRIBUTE, CUSTOMADS, BANNERADS,
        TITLE, TEXT, WEBVIEW, IMAGE, GALLERY, CODE, BUTTON, SEPARATOR, POST_HEADING, TAG_LIST,
        FEATURE_IMAGE, VIDEO, YOUTUBE_VIDEO, VIMEO_VIDEO, FACEBOOK_VIDEO, ATTRIBUTES, DATE
    }

    enum class PageTextAlign { LEFT, CENTER, RIGHT }

    class LinkValue {
        var externalLink: String? = null
    }

    var itemType: CustomPagesType? = null
    var itemId: String? = null
    var itemTitle: String? = null
    var textValue: String? = null
    var textAlign: PageTextAlign? = null
    var textColor: AMSColorModel? = null
    var buttonColor: AMSColorModel? = null
    var color: AMSColorModel? = null
    var link: String? = null
    var linkValue: LinkValue? = null
    /**
     * image, date and slug default to empty strings rather than null, unlike most of the other
     * fields.
     */
    var image: String = ""
    var imageLink: String? = null
    var imageList: List<String> = ArrayList()
    var imageShape: String? = null
    var imageWidth: Float? = null
    var imageHeight: Float? = null
    var heightValue: String? = null
    var aspectRatio: String? = null
    var column: Int? = null
    var isCenterCrop: Boolean = true
    var isFeatured: Boolean = false
    var attributeData: ArrayList<AMSAttributeData>? = null
    /**
     * A nullable Boolean with the default false, so checks must treat null separately from false.
     */
    var isAttributList: Boolean? = false
    var isAttributeHasIcon: Boolean = false
    var tagsList: ArrayList<AMSFilterModel> = ArrayList()
    var categoryList: ArrayList<AMSFilterModel>? = null
    var author: String? = null
    var createdDate: String? = null
    var date: String = ""
    var slug: String = ""
    var adId: String? = null
    var adName: String? = null
}
