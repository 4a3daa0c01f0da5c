/*
 * Collects the app's shared constants: preference keys, API field and header names, login codes,
 * social icon shapes, layout alignment values, fragment names and intent extras. Each group is a
 * nested interface whose companion object holds const vals, so they are read as, for example,
 * Keys.Prefs.LOGIN_DATA and are inlined where used.
 */
package com.obvomex.app839489.base.utils

interface Keys {

    interface Prefs {
        companion object {
            const val MULTISITE = "multisite"
            const val MULTISITE_SELECTED = "multisite_selected"
            const val BOOKMARK_LIST = "bookmark_list"
            const val LOGIN_DATA = "login_data"
            /**
             * Unlike the other preference keys this one is camelCase, so data saved under it is
             * read back only with exactly isLoggedIn.
             */
            const val IS_LOGGED_IN = "isLoggedIn"
            const val USER_PROFILE_DATA = "user_profile_data"
            const val INIT_TIMESTAMP = "init_timestamp"
            const val ID_LIST = "id_list"
        }
    }

    interface Api {
        companion object {
            const val OTP = "otp"
            const val USERNAME = "username"
            const val FIRST_NAME = "first_name"
            const val LAST_NAME = "last_name"
            const val PHONE = "phone"
            const val REGISTER_TYPE = "register_type"
            const val LOGIN_TYPE = "login_type"
            const val EMAIL = "email_address"
            const val AUTHORIZATION = "Authorization"
            const val PASSWORD = "password"
            const val NEW_PASSWORD = "new_password"
            const val SOCIAL_ID = "social_id"
            const val GOOGLE_SOCIAL_ID = "google_social_id"
            const val RESET_TOKEN = "reset_token"
            const val SOCIAL_ACCESS_TOKEN = "social_access_token"
        }
    }

    interface Codes {
        companion object {
            const val GOOGLE_LOGIN = 102
            const val FACEBOOK_LOGIN = 103
        }
    }

    interface SocialLoginIconsTypes {
        companion object {
            const val RECTANGLE = "rectangle"
            const val SQUARE = "square"
            const val OVAL = "oval"
            const val CIRCLE = "circle"
        }
    }

    interface LayoutAlignmentTypes {
        companion object {
            /**
             * The value for TOP is "up", not "top", so alignment strings must be compared with the
             * constant rather than its name. DOWN and BOTTOM are two distinct values.
             */
            const val TOP = "up"
            const val DOWN = "down"
            const val CENTER = "center"
            const val BOTTOM = "bottom"
        }
    }

    interface Fragments {
        companion object {
            const val POST_BLOG_LIST_FRAGMENT = "PostBlogListFragment"
            const val PAGE_DETAIL_FRAGMENT = "PageDetailFragment"
            const val IS_FROM_BOOKMARK = "isFromBookmark"

        }
    }

    interface Extras {
        companion object {
            const val URL = "url"
            const val CURRENT_PAGE_LEVEL = "current_page_level"
        }
    }


}
