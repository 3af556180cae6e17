/*
 * Downloads a list of image URLs one after another on the IO dispatcher and saves each into the
 * shared Pictures collection through MediaStore. downloadImagesWithProgress drives the loop and
 * reports on the main thread, while downloadImage fetches, inserts and copies a single URL. The
 * first failure stops the loop and goes to onError instead of onComplete.
 */
package com.rensalor.qushuiyin.util

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ImageDownloader(private val context: Context) {

    private val httpClient: OkHttpClient = OkHttpClient()

    fun downloadImagesWithProgress(
        imageUrls: List<String>,
        onProgress: (downloaded: Int, total: Int) -> Unit,
        onComplete: (paths: List<String>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val paths = mutableListOf<String>()
            try {
                // Downloads run in sequence, so for three URLs progress arrives as (1, 3), (2, 3),
                // then (3, 3).
                imageUrls.forEachIndexed { index, url ->
                    paths.add(downloadImage(url))
                    withContext(Dispatchers.Main) {
                        onProgress(index + 1, imageUrls.size)
                    }
                }
                withContext(Dispatchers.Main) {
                    onComplete(paths)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError(e)
                }
            }
        }
    }

    private fun downloadImage(url: String): String {
        val request = Request.Builder().url(url).build()
        // execute blocks until the response arrives, which is why the caller runs this on the IO
        // dispatcher.
        val response = httpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw Exception("Failed to download image: $url")
        }
        // use closes the stream, and with it the response, on every path.
        return response.body?.byteStream()?.use { input ->
            val filename = "${System.currentTimeMillis()}.jpg"
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH places the file under Pictures, and MediaStore honours this column
                // from API level 29.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw Exception("Failed to save image: $url")
            uri.let { imageUri ->
                context.contentResolver.openOutputStream(imageUri)?.use { output ->
                    input.copyTo(output)
                } ?: throw Exception("Failed to save image: $url")
            }
            // The returned value is a content URI string, not a filesystem path.
            val path = uri.toString()
            // Let the media scanner pick up the new image
            MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ -> }
            path
        } ?: throw Exception("No response body for: $url")
    }
}
