/*
 * Holds nullable app identity and client credential fields, all null until assigned.
 */
package com.obvomex.baselibrary.myapp

class AMSAllAppValue {
    var client_secret: String? = null
    var client_id: String? = null
    var website_technology: String? = null
    var image: String? = null
    var app_name: String? = null
    var id: Int? = null
}
