/*
 * Exposes an EncryptedSharedPreferences file named secret_shared_prefs as a PreferenceDataStore,
 * with AES256-SIV encrypted keys and AES256-GCM encrypted values under an AES256-GCM MasterKey.
 * The constructor opens the file, recreating it once if the stored key material can no longer be
 * used, and then takes one editor that every write reuses.
 */
package com.obvomex.app839489.base.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceDataStore
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import java.security.KeyStoreException

import javax.crypto.AEADBadTagException

class EncryptedSharedPrefs(context: Context) : PreferenceDataStore() {

    /**
     * Stays null when opening fails with a non-recoverable exception; reads then return null
     * rather than defValue, and writes do nothing.
     */
    private var encryptedPrefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    init {
        createEncryptedPrefs(context = context)

        editor =
            encryptedPrefs?.edit()
    }


    @Suppress("SameParameterValue")


    private fun createEncryptedPrefs(
        context: Context
    ) {
        try {
            encryptedPrefs =
                createPrefs(context)

        } catch (exception: Exception) {
            // A keystore error, a failed authentication tag or an "Invalid key blob" cause means
            // the existing file cannot be read. All its data is discarded by deleting it, and a
            // second exception here leaves the constructor uncaught.
            if ((exception is KeyStoreException || exception is AEADBadTagException || exception.cause?.message?.contains(
                    "Invalid key blob"
                ) == true)
            ) {
                context.deleteSharedPreferences("secret_shared_prefs")
                encryptedPrefs =
                    createPrefs(context)
            } else {
                exception.printStackTrace()
            }
        }
    }

    private fun createPrefs(
        context: Context
    ) = EncryptedSharedPreferences.create(
        context,
        "secret_shared_prefs",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )


    override fun getString(
        key: String,
        defValue: String?
    ): String? {
        return encryptedPrefs?.getString(
            key,
            defValue
        )
    }



    override fun putString(
        key: String,
        value: String?
    ) {
        editor?.putString(
            key,
            value
        )
        editor?.apply()
    }


    fun remove(key: String) {
        editor?.remove(key)
        editor?.apply()
    }

}
