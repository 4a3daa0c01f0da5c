package com.obvomex.app839489.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

import com.obvomex.app839489.network.APIData
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.sentry.android.core.SentryLogcatAdapter

import java.util.regex.Matcher
import java.util.regex.Pattern

object ViewUtils {
    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /*
    * This extension function can be customised to show a message based on your need
    * */
    fun showToast(fragment: Fragment, message: String, isLongDuration: Boolean = false) {
        Toast.makeText(
            fragment.requireContext(),
            message,
            if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }

    /*
    * This extension function can be customised to return the Boolean based on your need
    * */
    fun isVisited(value: Boolean) = value == true

    /*
    * This extension function can be customised to return the Boolean based on your need
    * */
    fun isNotVisited(value: Boolean) = value == false

    /*
    * This extension function can be customised to return the Boolean based on your need
    * */
    fun isSelected(value: Boolean) = value == true

    /*
    * This extension function can be customised to return the Boolean based on your need
    * */
    fun isNotSelected(value: Boolean) = value == false

    /*
    * This extension function can be customised to return the Boolean based on your need
    * */
    fun isEnabled(value: Boolean) = value == true

    /*
    * This extension function can be customised to return the Boolean based on your need
    * Method to check valid password
    * */
    fun isValidPassword(value: String): Boolean {
        val pattern: Pattern
        // Matches any string of at least 8 characters with no whitespace anywhere, because the
        // lookahead requires the whole string to be non-whitespace.
        val PASSWORD_PATTERN = "^(?=\\S+\$).{8,}\$"
        pattern = Pattern.compile(PASSWORD_PATTERN)
        val matcher: Matcher = pattern.matcher(value)
        return matcher.matches()
    }

    /*
    * This extension function can be customised to return the Boolean based on your need
    * */
    fun isEnabled(value: Int?) = (value != null && value == 1)

    /*
    * This extension function can be customised to return the Boolean based on your need
    * Method to check if a list has data
    * */
    fun hasData(list: List<Any?>?): Boolean {
        // Null and empty lists both count as having no data.
        if (list == null || list.isEmpty()) {
            return false
        }
        return true
    }

    /*
    * This extension function can be customised to dismiss keyboard
    * */
    fun hideKeyboard(fragment: Fragment) {
        // Does nothing when the fragment has no view or is not attached to an activity.
        fragment.view?.let { fragment.activity?.hideKeyboard(it) }
    }

    /*
    * This extension function can be customised to dismiss keyboard
    * */
    private fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /*
    * This function can be customised to return the Integer based on your need
    * */
    fun convertToInt(value: String?): Int? {
        return try {
            // Parsing as Float first lets values like "3.7" become 3 (truncated toward zero); on a
            // NumberFormatException the fallback toIntOrNull returns null for the same text, so
            // unparsable input yields null.
            value?.toFloat()?.toInt()
        } catch (e: NumberFormatException) {
            value?.toIntOrNull()
        }
    }

    /*
    * This extension function can be customised to return the object based on your need
    * */
    inline fun <reified T> Gson.getJson(json: String): T {
        // The anonymous TypeToken keeps the full generic type of T, such as List<Post>, which a
        // plain class token would lose; the function must be inline and reified for this.
        return fromJson<T>(json, object : TypeToken<T>() {}.type)
    }

    /*
    * This function can be customised to show logs
    * */
    fun showLogs(tag: String, text: String) {
        SentryLogcatAdapter.e(tag, text)
    }

    /*
    * This function logs the app error text
    * */
    fun showErrorScreen(text: String, appContext: Activity){
        AMSUtils.showLogs("Error - $text")
    }
    /*
    * This extension function is used to clear the old activity
    * */
    fun <A : Activity> startNewAndFinishCurrentActivity(current: Activity, activity: Class<A>) {
        Intent(current, activity).also {
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back cannot
            // return to earlier screens.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            current.startActivity(it)
        }
        current.finish()
    }

    /*
    * This extension function is used to start the activity
    * */
    fun <A : Activity> startNewActivity(current: Activity, activity: Class<A>) {
        Intent(current, activity).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            current.startActivity(it)
        }
    }

    /*
    * This extension function is used to start the activity
    * */
    fun <A : Activity> startNewActivity(current: Activity, activity: Class<A>, position: Int, imageView: ImageView, imageList: List<String>, showImageTile:Boolean) {
        val imgAnim = ActivityOptionsCompat.makeSceneTransitionAnimation(current, imageView,"sharedTransition")
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        val imgList = ArrayList<String>(imageList)
        Intent(current, activity).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.putExtra("viewPosition", position)
            it.putStringArrayListExtra("imageList", imgList)
            it.putExtra("show_image_tile", showImageTile)
            // The transition bundle pairs imageView with the name "sharedTransition"; the target
            // screen must use the same name for the shared-element animation.
            current.startActivity(it, imgAnim.toBundle())
        }
    }

    fun isChatEnabled(context: Context): Boolean {
        var isChatEnabled = false
        val data: SettingsResponse? = APIData.getInstance().getSettingsData(context)
        if (data?.billing?.subscription_add_ons != null) {
            if (data.billing?.subscription_add_ons?.customer_support_modules != null) {
                val customerSupportModules = data.billing?.subscription_add_ons?.customer_support_modules
                // Chat counts as enabled only when the add-on status is 1, its module list is
                // non-empty and at least one module has module_status 1.
                if (customerSupportModules?.status == 1 && customerSupportModules.data != null && customerSupportModules.data?.size!! > 0) {
                    for (i in customerSupportModules.data!!) {
                        if (i.module_status != null && i.module_status == 1) {
                            isChatEnabled = true
                            break
                        }
                    }
                }
            }
        }
        return isChatEnabled
    }

}
