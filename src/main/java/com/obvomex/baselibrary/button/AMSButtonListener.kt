package com.obvomex.baselibrary.button

/** Listener held by [AMSButtonView]; the view calls none of it. */
interface AMSButtonListener
