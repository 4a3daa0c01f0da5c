package com.obvomex.baselibrary.webview

/** File picker a host offers for web uploads ([AMSBrowser.AMSBrowserListenerEx.getFileChooser]). */
interface AMSFileChooserCallback

/** Web page widget a host offers ([AMSBrowser.AMSBrowserListenerEx.getWebWidget]). */
interface WebWidget
