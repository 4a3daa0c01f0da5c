package com.obvomex.baselibrary.webview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.obvomex.baselibrary.utils.AMSSharePreferences
import com.obvomex.baselibrary.utils.CommonUtils
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

class AMSBrowser : WebView, DownloadListener {

    private var amsBrowserListener: AMSBrowserListener? = null
    private var filePickerLauncher: ActivityResultLauncher<Intent>? = null

    private var mCapturedImageURI: Uri? = null
    private var mCapturedPhotoURI: Uri? = null
    private var mCapturedVideoURI: Uri? = null

    private val CACHE_CLEARED_TIMESTAMP_KEY: String

    private var appContext: Context? = null

    private fun openFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        // Without an application context no picker can be resolved or started, so the request is
        // reported as not handled.
        val context = appContext ?: return false

        CommonUtils.showLogsError("[FilePicker] openFileChooser called with params: $fileChooserParams")
        CommonUtils.showLogsError("[FilePicker] Accept types: ${fileChooserParams?.acceptTypes?.joinToString(", ")}")
        CommonUtils.showLogsError("[FilePicker] Is capture enabled: ${fileChooserParams?.isCaptureEnabled}")

        // Clear any previous captured media URIs
        mCapturedImageURI = null
        mCapturedPhotoURI = null
        mCapturedVideoURI = null

        // Analyze requested file types from accept attribute
        val acceptTypes = fileChooserParams?.acceptTypes ?: arrayOf()
        val hasImages = acceptTypes.any { it.contains("image") }
        val hasVideos = acceptTypes.any { it.contains("video") }
        val isImageOnly = hasImages && !hasVideos
        val isVideoOnly = hasVideos && !hasImages
        val isImageAndVideo = hasImages && hasVideos

        CommonUtils.showLogsError("[FilePicker] Type analysis - hasImages: $hasImages, hasVideos: $hasVideos, isImageOnly: $isImageOnly, isVideoOnly: $isVideoOnly, isImageAndVideo: $isImageAndVideo")

        // Try Photo Picker API for Android 13+ when images and/or videos are requested
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (hasImages || hasVideos)) {
            CommonUtils.showLogsError("[FilePicker] Using Photo Picker API for Android 13+")
            
            // Create photo picker intent
            val photoPickerIntent = Intent(Intent.ACTION_PICK)
            
            when {
                isImageAndVideo -> {
                    // ACTION_PICK takes a single MIME type, so a request for both images and
                    // videos opens on images here; the type-filtered Files intent below is the
                    // entry that offers both at once.
                    photoPickerIntent.type = "image/*" // Start with image
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for images and videos (starting with image)")
                }
                isImageOnly -> {
                    photoPickerIntent.type = "image/*"
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for images only")
                }
                isVideoOnly -> {
                    photoPickerIntent.type = "video/*"
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for videos only")
                }
                else -> {
                    // Default to image
                    photoPickerIntent.type = "image/*"
                    CommonUtils.showLogsError("[FilePicker] Using Photo Picker for images (default)")
                }
            }

            // Check if we should also add camera options (optional for photo picker)
            val addImageCamera = shouldAddImageCameraOption(fileChooserParams)
            val addVideoCamera = shouldAddVideoCameraOption(fileChooserParams)
            CommonUtils.showLogsError("[FilePicker] Should add image camera: $addImageCamera, video camera: $addVideoCamera")

            // Build camera capture intents if applicable (optional)
            val captureIntents = mutableListOf<Intent>()
            
            // Add image camera intent if applicable
            if (addImageCamera) {
                val imageCaptureIntent = createImageCameraIntent()
                if (imageCaptureIntent != null) {
                    captureIntents.add(imageCaptureIntent)
                    CommonUtils.showLogsError("[FilePicker] Added image camera intent")
                }
            }
            
            // Add video camera intent if applicable
            if (addVideoCamera) {
                val videoCaptureIntent = createVideoCameraIntent()
                if (videoCaptureIntent != null) {
                    captureIntents.add(videoCaptureIntent)
                    CommonUtils.showLogsError("[FilePicker] Added video camera intent")
                }
            }
            
            // Add Files picker as an additional option (ACTION_OPEN_DOCUMENT)
            try {
                val filesIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                filesIntent.addCategory(Intent.CATEGORY_OPENABLE)
                if (isImageAndVideo) {
                    filesIntent.type = "*/*"
                    filesIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
                } else if (isImageOnly) {
                    filesIntent.type = "image/*"
                } else if (isVideoOnly) {
                    filesIntent.type = "video/*"
                } else {
                    filesIntent.type = "*/*"
                }
                filesIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                filesIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                captureIntents.add(filesIntent)
                CommonUtils.showLogsError("[FilePicker] Added Files picker (ACTION_OPEN_DOCUMENT)")
            } catch (e: Exception) {
                CommonUtils.showException(e)
            }

            // Files picker is the chooser's main intent
            val mainIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            mainIntent.addCategory(Intent.CATEGORY_OPENABLE)
            mainIntent.type = "*/*"
            mainIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            mainIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            // Add photo picker and available capture intents as extra choices
            val hiddenIntents = mutableListOf<Intent>()
            hiddenIntents.add(photoPickerIntent)
            hiddenIntents.addAll(captureIntents)

            val chooserIntent = Intent.createChooser(mainIntent, "Select file")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, hiddenIntents.toTypedArray())

            CommonUtils.showLogsError("[FilePicker] Chooser intent with Files as main and media/camera as options: $chooserIntent")

            if (chooserIntent.resolveActivity(context.packageManager) != null) {
                // Without a registered launcher the chooser is started directly from the context,
                // which delivers no result back to this view; the launcher path is the one whose
                // result can reach the caller.
                if (filePickerLauncher != null) {
                    // Hide keyboard and disable swipe while the chooser is open
                    hideKeyboardBeforeFileChooser()
                    // Swipe is disabled before launching; the caller is expected to re-enable it
                    // once the picker returns.
                    amsBrowserListener?.disableSwipe(true)
                    filePickerLauncher?.launch(chooserIntent)
                } else {
                    CommonUtils.showLogsError("[FilePicker] File picker launcher is null! Please set up the launcher in your Activity/Fragment")
                    try {
                        hideKeyboardBeforeFileChooser()
                        amsBrowserListener?.disableSwipe(true)
                        context.startActivity(chooserIntent)
                    } catch (e: Exception) {
                        CommonUtils.showException(e)
                        // A failed direct start reports false so the caller can treat the file
                        // request as not handled.
                        return false
                    }
                }
                return true
            } else {
                CommonUtils.showLogsError("[FilePicker] No activity found to handle photo picker intent")
                return false
            }
        }

        // Fallback to traditional approach for older Android versions or when neither images nor videos requested
        CommonUtils.showLogsError("[FilePicker] Using traditional file picker")
        
        // Use the platform's intent, or build one from the accept types
        val mainIntent = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            when {
                hasImages && hasVideos -> {
                    // A comma-joined pair is kept as one type string here rather than split into
                    // EXTRA_MIME_TYPES as the newer branch does.
                    type = "image/*,video/*"
                }
                hasImages -> {
                    type = "image/*"
                }
                hasVideos -> {
                    type = "video/*"
                }
                else -> {
                    type = "image/*" // Default to images if no specific type
                }
            }
        }
        
        CommonUtils.showLogsError("[FilePicker] Main intent created: $mainIntent")

        // Check if we should also add camera options
        val addImageCamera = shouldAddImageCameraOption(fileChooserParams)
        val addVideoCamera = shouldAddVideoCameraOption(fileChooserParams)
        CommonUtils.showLogsError("[FilePicker] Should add image camera: $addImageCamera, video camera: $addVideoCamera")

        // Build camera capture intents if applicable
        val captureIntents = mutableListOf<Intent>()
        
        // Add image camera intent if applicable
        if (addImageCamera) {
            val imageCaptureIntent = createImageCameraIntent()
            if (imageCaptureIntent != null) {
                captureIntents.add(imageCaptureIntent)
                CommonUtils.showLogsError("[FilePicker] Added image camera intent")
            }
        }
        
        // Add video camera intent if applicable
        if (addVideoCamera) {
            val videoCaptureIntent = createVideoCameraIntent()
            if (videoCaptureIntent != null) {
                captureIntents.add(videoCaptureIntent)
                CommonUtils.showLogsError("[FilePicker] Added video camera intent")
            }
        }

        // Files picker is the chooser's main intent; the main intent and camera intents are extra choices
        val chooserIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        chooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
        chooserIntent.type = "*/*"
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooserIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

        val hiddenIntents = mutableListOf<Intent>()
        hiddenIntents.add(mainIntent)
        hiddenIntents.addAll(captureIntents)

        val selectIntent = Intent.createChooser(chooserIntent, "Select file")
        selectIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, hiddenIntents.toTypedArray())

        CommonUtils.showLogsError("[FilePicker] Chooser intent (traditional) with Files as main: $selectIntent")

        if (selectIntent.resolveActivity(context.packageManager) != null) {
            if (filePickerLauncher != null) {
                // Hide keyboard and disable swipe while the chooser is open
                hideKeyboardBeforeFileChooser()
                amsBrowserListener?.disableSwipe(true)
                filePickerLauncher?.launch(selectIntent)
            } else {
                CommonUtils.showLogsError("[FilePicker] File picker launcher is null! Please set up the launcher in your Activity/Fragment")
                try {
                    hideKeyboardBeforeFileChooser()
                    amsBrowserListener?.disableSwipe(true)
                    context.startActivity(selectIntent)
                } catch (e: Exception) {
                    CommonUtils.showException(e)
                    return false
                }
            }
            return true
        } else {
            CommonUtils.showLogsError("[FilePicker] No activity found to handle traditional chooser intent")
        }
        return false
    }

    // Writes the CSV data to a file under the public Downloads folder and opens it
    private fun saveCsvFile(csvData: String) {
        try {
            // The millisecond timestamp keeps names distinct, e.g. data_1700000000000.csv; two
            // saves in the same millisecond would overwrite.
            val fileName = "data_${System.currentTimeMillis()}.csv"
            val downloadsDir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Download")
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }

            val file = File(downloadsDir, fileName)
            val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(file), file)
            // Both the writer and the stream are closed by use, so the data is flushed before the
            // file is opened below.
            outputStream.use { OutputStreamWriter(it).use { writer -> writer.write(csvData) } }

            // Show success toast
            Toast.makeText(context, "File Downloaded ", Toast.LENGTH_SHORT).show()

            // Opening happens only after a successful write; any failure is printed and no toast
            // is shown.
            openFile(file.absolutePath)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Save CSV from WebView (parse data: URL and write to Downloads)
    // ────────────────────────────────────────────────────────────────
    private fun saveDataCSV(dataUrl: String) {
        // A null extraction is treated the same as empty data, and nothing is written.
        val extractedData = extractCsvData(dataUrl) ?: ""
        if (extractedData.isEmpty()) {
            CommonUtils.showLogsError("Error in SaveData")
        } else {
            saveCsvFile(extractedData)
        }
    }

    // ────────────────────────────────────────────────────────────────
    // Save image from WebView (parse data URL)
    // ────────────────────────────────────────────────────────────────
    private fun saveDataImage(dataUrl: String, mimeType: String) {
        val imageBytes = extractImageData(dataUrl)
        if (imageBytes != null) {
            saveToFile(imageBytes, mimeType)
        } else {
            Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT).show()
        }
    }

    private fun saveToFile(imageData: ByteArray, extension: String) {
        // The second argument is used as the file extension; an empty value falls back to "png",
        // e.g. image_1700000000000.png.
        val finalExtension = extension.ifEmpty { "png" } // Default to png if empty
        val fileName = "image_${System.currentTimeMillis()}.$finalExtension"
        // Images are written directly into the public Downloads folder, not the nested subfolder
        // used for CSV files.
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!directory.exists()) directory.mkdirs()

        val file = File(directory, fileName)

        try {
            SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { it.write(imageData) }
            Toast.makeText(context, "Image saved ", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Failed to save image", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setLastCacheClearedTimestamp(ts: Long) {
        // With no stored application context nothing is recorded.
        appContext?.let {
            // The old value is removed before saving the new one, so the key always holds the
            // latest timestamp as a decimal string.
            AMSSharePreferences.removeSharedPreferences(CACHE_CLEARED_TIMESTAMP_KEY, it)
            AMSSharePreferences.saveStringSharedPreferences(
                ts.toString(),
                CACHE_CLEARED_TIMESTAMP_KEY, it
            )
        }
    }

    private fun shouldAddImageCameraOption(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val context = appContext ?: return false

        // Check if capture is explicitly enabled
        if (fileChooserParams?.isCaptureEnabled == true) {
            CommonUtils.showLogsError("[FilePicker] Image camera enabled because capture is enabled")
            return true
        }

        // Only include camera if image types are actually in the accept types
        val acceptTypes = fileChooserParams?.acceptTypes ?: return false
        val hasImageTypes = acceptTypes.any {
            // A type mentioning both image and video, such as a combined entry, does not count, so
            // mixed accept strings add no image camera.
            it.contains("image") && !it.contains("video") && !it.contains("audio")
        }

        if (hasImageTypes) {
            CommonUtils.showLogsError("[FilePicker] Image types found in accept types: $acceptTypes")
        } else {
            CommonUtils.showLogsError("[FilePicker] No image types found in accept types: $acceptTypes")
            return false
        }

        // Check camera permission
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (hasCameraPermission) {
            CommonUtils.showLogsError("[FilePicker] Camera permission granted")
        } else {
            CommonUtils.showLogsError("[FilePicker] Camera permission not granted")
            return false
        }

        // Check if camera is available - try multiple approaches
        var cameraAvailable = false

        // Approach 1: MediaStore.ACTION_IMAGE_CAPTURE
        val mediaStoreIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val mediaStoreResolve = mediaStoreIntent.resolveActivity(context.packageManager)
        cameraAvailable = mediaStoreResolve != null
        CommonUtils.showLogsError("[FilePicker] Image camera available via MediaStore.ACTION_IMAGE_CAPTURE: $cameraAvailable")

        // Approach 2: android.media.action.IMAGE_CAPTURE (fallback)
        if (!cameraAvailable) {
            // This is the same action string as MediaStore.ACTION_IMAGE_CAPTURE, so this check and
            // the query below resolve the same intent a second and third way.
            val imageCaptureIntent = Intent("android.media.action.IMAGE_CAPTURE")
            val imageCaptureResolve = imageCaptureIntent.resolveActivity(context.packageManager)
            cameraAvailable = imageCaptureResolve != null
            CommonUtils.showLogsError("[FilePicker] Image camera available via android.media.action.IMAGE_CAPTURE: $cameraAvailable")
        }

        // Approach 3: Query for camera activities (fallback)
        if (!cameraAvailable) {
            val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
            // MATCH_DEFAULT_ONLY limits the result to activities that can receive an implicit
            // intent, the same set a chooser could start.
            val cameraActivities = context.packageManager.queryIntentActivities(
                cameraIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            cameraAvailable = cameraActivities.isNotEmpty()
            CommonUtils.showLogsError("[FilePicker] Image camera apps found via query: ${cameraActivities.size}")
        }

        CommonUtils.showLogsError("[FilePicker] Final image camera available: $cameraAvailable")
        return cameraAvailable
    }

    private fun shouldAddVideoCameraOption(fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        val context = appContext ?: return false

        // Check if capture is explicitly enabled
        if (fileChooserParams?.isCaptureEnabled == true) {
            CommonUtils.showLogsError("[FilePicker] Video camera enabled because capture is enabled")
            return true
        }

        // Only include camera if video types are actually in the accept types
        val acceptTypes = fileChooserParams?.acceptTypes ?: return false
        val hasVideoTypes = acceptTypes.any {
            // Mirrors the image check: only types mentioning video and neither image nor audio
            // enable the video camera.
            it.contains("video") && !it.contains("image") && !it.contains("audio")
        }

        if (hasVideoTypes) {
            CommonUtils.showLogsError("[FilePicker] Video types found in accept types: $acceptTypes")
        } else {
            CommonUtils.showLogsError("[FilePicker] No video types found in accept types: $acceptTypes")
            return false
        }

        // Check camera permission
        val hasCameraPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        if (hasCameraPermission) {
            CommonUtils.showLogsError("[FilePicker] Camera permission granted")
        } else {
            CommonUtils.showLogsError("[FilePicker] Camera permission not granted")
            return false
        }

        // Check if camera is available - try multiple approaches
        var cameraAvailable = false

        // Approach 1: MediaStore.ACTION_VIDEO_CAPTURE
        val mediaStoreIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val mediaStoreResolve = mediaStoreIntent.resolveActivity(context.packageManager)
        cameraAvailable = mediaStoreResolve != null
        CommonUtils.showLogsError("[FilePicker] Video camera available via MediaStore.ACTION_VIDEO_CAPTURE: $cameraAvailable")

        // Approach 2: android.media.action.VIDEO_CAPTURE (fallback)
        if (!cameraAvailable) {
            val videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
            val videoCaptureResolve = videoCaptureIntent.resolveActivity(context.packageManager)
            cameraAvailable = videoCaptureResolve != null
            CommonUtils.showLogsError("[FilePicker] Video camera available via android.media.action.VIDEO_CAPTURE: $cameraAvailable")
        }

        // Approach 3: Query for camera activities (fallback)
        if (!cameraAvailable) {
            val cameraIntent = Intent("android.media.action.VIDEO_CAPTURE")
            val cameraActivities = context.packageManager.queryIntentActivities(
                cameraIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            cameraAvailable = cameraActivities.isNotEmpty()
            CommonUtils.showLogsError("[FilePicker] Video camera apps found via query: ${cameraActivities.size}")
        }

        CommonUtils.showLogsError("[FilePicker] Final video camera available: $cameraAvailable")
        return cameraAvailable
    }
}
