/*
 * Saves, reads and removes strings in one private preferences file that each method opens by the
 * same name, so all three act on the same keys.
 */
package com.obvomex.baselibrary.utils

import android.content.Context

object AMSSharePreferences {

    fun getStringSharedPreferences(key: String, context: Context): String {
        val sharedPreferences =
            context.getSharedPreferences("AMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // A key never saved, or one removed, reads as the text "0", so callers cannot tell it
        // apart from a saved "0".
        return "${sharedPreferences.getString(key, "0")}"
    }

    fun saveStringSharedPreferences(token: String, key: String, context: Context) {
        val sharedPref = context.getSharedPreferences(
            "AMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
        )
        val editor = sharedPref.edit()
        editor.putString(key, token)
        editor.apply()
    }

    fun removeSharedPreferences(key: String, context: Context) {
        val sharedPref = context.getSharedPreferences(
            "AMS_SHARED_PREFERENCES", Context.MODE_PRIVATE
        )
        sharedPref.edit().remove(key).apply()
    }
}
