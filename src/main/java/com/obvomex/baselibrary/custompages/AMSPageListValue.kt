/*
 * Holds one page-menu entry: its id, parent id, level, link and titles, plus its child entries in
 * pageSubList and its page content in pageContentList, forming a tree.
 */
package com.obvomex.baselibrary.custompages

class AMSPageListValue {

    var itemId: String? = null

    var parentId: String? = null

    var itemLevel: String? = null

    var link: String? = null

    var itemTitle: String? = null

    var itemTitleTrans: String? = null

    var hasChildren: Boolean = false

    var pageSubList: List<AMSPageListValue>? = null

    var pageContentList: List<AMSCustomPagesValue>? = null

    var imageUrl:String = ""

    var count:String = ""

}
