/*
 * Immutable video record that Parcelize lets travel between Android components inside Intents or
 * Bundles.
 */
package com.rensalor.qushuiyin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Video(
    val id: Int,
    val videoUrl: String?,
    val downloadUrl: String,
    val pics: String?,
    val fileType: Int,
    val showVPNTip: Boolean,
    val title: String?
) : Parcelable
