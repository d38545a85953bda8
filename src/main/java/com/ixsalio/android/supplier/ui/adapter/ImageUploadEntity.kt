/*
 * Describes one image or video slot in an upload list: its local Uris and cover path, the remote
 * URLs set after upload, and a status that starts as WAITING.
 */
package com.ixsalio.android.supplier.ui.adapter

import android.net.Uri
import app.image.glide.buildWebpUrl

/**
 * 图片上传封装类
 *
 * @param imageHttpUrl 远程图片路径
 * @param videoHttpUrl 远程视频路径
 * @param status 上传结果
 * @param isVideo 是否是视频，默认否
 */
data class ImageUploadEntity(
    // http远程地址
    var imageHttpUrl: String? = null,
    var videoHttpUrl: String? = null,
    val thumbLocalPath: String? = null, // 视频封面
    val imageLocalUri: Uri? = null,
    val videoLocalUri: Uri? = null,
    var status: STATUS = STATUS.WAITING,
    var isVideo: Boolean = false,
    val isAddSymbol: Boolean = false
) {
    enum class STATUS {
        WAITING, SUCCESS, FAILED
    }

    // 没有本地封面时使用远程图片地址
    fun getThumbPath(width: Float): String {
        // A null or empty local cover path falls back to a WebP URL for the remote image, sized
        // width by width, or to an empty string when no URL is built.
        return if (thumbLocalPath.isNullOrEmpty()) {
            buildWebpUrl(imageHttpUrl, width, width) ?: ""
        } else {
            thumbLocalPath
        }
    }
}
