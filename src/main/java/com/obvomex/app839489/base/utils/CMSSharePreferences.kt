/*
 * Saves, reads and removes single values in one private SharedPreferences file,
 * "CMS_SHARED_PREFERENCES", fetched again on every call. Writes use apply, which updates the
 * in-memory values at once and writes them to disk in the background. The two removal methods
 * behave alike and differ only in argument order.
 */
package com.obvomex.app839489.base.utils

import android.content.Context
import android.content.SharedPreferences

object CMSSharePreferences {

    fun saveBoolean(context: Context, key: String, value: Boolean) {
        val sharedPreferences =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun saveStringSharedPreferences(token: String, key: String, context: Context) {
        val sharedPreferences =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(key, token)
        editor.apply()
    }

    fun getStringSharedPreferences(key: String, context: Context): String {
        val sharedPreferences =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // A missing key yields the string "0", not null or empty, so callers must treat "0" as
        // unset.
        return sharedPreferences.getString(key, "0").toString()
    }

    fun getBoolean(context: Context, key: String):Boolean {
        val sharedPreferences =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // A missing key reads as false, the same as a stored false.
        return sharedPreferences.getBoolean(key, false)

    }

    fun remove(context: Context, key: String) {
        val sharedPreferences =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Removing a key that is absent has no effect.
        sharedPreferences.edit().remove(key).apply()
    }

    fun removeSharedPreferences(key: String, context: Context) {
        var sharedPreferences =
            context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // Same effect as remove, with the key given first.
        sharedPreferences?.edit()?.remove(key)?.apply()
    }

}
