package com.obvomex.baselibrary.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.io.File

object AMSRootChecker {

    /**
     * check whether the device is rooted or not
     * if any of the method return true , return true from here
     * otherwise return false
     */
    fun isDeviceRooted(context: Context): Boolean {
        // Checks run in this order and stop at the first true result, so later checks (including
        // the process-spawning su and getprop calls) run only when earlier ones find nothing.
        return isSuperUserBinaryPresent() ||
               isRootManagementAppPresent(context) ||
               isDangerousPermissionGranted(context) ||
               canExecuteSuCommand() ||
               isUnsafeFilesOrDirectoriesPresent() ||
               isMagiskInstalled() ||
               isXposedInstalled() ||
               checkSystemProperties()
    }

    /**
     * Check for common root binaries in predefined paths
     */
    private fun isSuperUserBinaryPresent(): Boolean {
        val paths = arrayOf(
            "/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk",
            "/data/local/bin/su", "/data/local/xbin/su"
        )
        return paths.any { File(it).exists() }
    }

    /**
     * Check if common root management applications are installed
     */
    private fun isRootManagementAppPresent(context: Context): Boolean {
        val rootApps = listOf("eu.chainfire.supersu", "com.topjohnwu.magisk")
        for(pkgName in rootApps){
            try{
                CommonUtils.showLogsError("-----------trying to find package name: $pkgName --------------------")
                // getApplicationInfo throws NameNotFoundException when the package is absent; any
                // other exception propagates to isDeviceRooted.
                context.packageManager.getApplicationInfo(pkgName, 0)
                return true
            }catch (ex: PackageManager.NameNotFoundException) {
                CommonUtils.showLogsError("-----------unable to find package name: $pkgName --------------------")
            }
        }
        return false
    }

    /**
     * Check for dangerous permissions like ACCESS_SUPERUSER
     */
    private fun isDangerousPermissionGranted(context: Context): Boolean {
        val permissions = arrayOf(
            "android.permission.ACCESS_SUPERUSER",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"
        )

        // Either permission being granted to this app is enough to return true.
        return permissions.any {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Try running a simple "su" command to see if the device is rooted
     */
    private fun canExecuteSuCommand(): Boolean {
        return try {
            // Any exception, such as no su binary on the path, counts as not rooted. If the
            // process starts at all, this returns true whatever its exit code, and waitFor blocks
            // until that process ends.
            val process = Runtime.getRuntime().exec("su")
            process.outputStream.close()
            process.waitFor()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Scan for common unsafe files or directories associated with rooted devices
     */
    @SuppressLint("SdCardPath")
    private fun isUnsafeFilesOrDirectoriesPresent(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/data/data/com.superuser",
            "/data/local/bin/su"
        )
        return paths.any { File(it).exists() }
    }

    /**
     * Check if Magisk is installed by looking for common files and properties
     */
    private fun isMagiskInstalled(): Boolean {
        val magiskPaths = arrayOf(
            "/system/xbin/magisk",
            "/data/adb/magisk",
            "/sbin/.magisk/",
            "/data/adb/modules/"
        )

        // Check if Magisk binaries or paths exist
        return magiskPaths.any { File(it).exists() } || getSystemProperty("ro.magisk.version").isNotEmpty()
    }

    /**
     * Check if Xposed Framework is installed which allows runtime modifications of apps
     */
    @SuppressLint("SdCardPath")
    private fun isXposedInstalled(): Boolean {
        val xposedPaths = arrayOf(
            "/data/data/de.robv.android.xposed.installer/",
            "/system/framework/XposedBridge.jar",
            "/system/xposed/"
        )

        // Check if Xposed paths exist
        return xposedPaths.any { File(it).exists() } || getSystemProperty("ro.xposed.version.sdk").isNotEmpty()
    }

    /**
     * Check system properties for signs of root access such as test-keys
     */
    private fun checkSystemProperties(): Boolean {
        val buildTags = getSystemProperty("ro.build.tags")
        val debuggable = getSystemProperty("ro.debuggable")
        val secure = getSystemProperty("ro.secure")

        // Check for test-keys build, non-production build, or non-secure system
        return buildTags.contains("test-keys") || debuggable == "1" || secure == "0"
    }

    /**
     * Get system property value from the device
     */
    private fun getSystemProperty(key: String): String {
        return try {
            val process = Runtime.getRuntime().exec("getprop $key")
            val reader = process.inputStream.bufferedReader()
            // Only the first line of output is read and trimmed. A missing property, empty output
            // or any exception gives "", which every caller treats as the property being unset.
            reader.readLine()?.trim() ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
