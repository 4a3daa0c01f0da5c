package com.obvomex.baselibrary.utils

/** Background of the merge map's "my location" button: the merge screen's background colour. */
fun AMSThemeColorUtils.getMergeLocationColor() = getMergeBackColor()
