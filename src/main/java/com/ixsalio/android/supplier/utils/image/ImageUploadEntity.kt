/*
 * Describes one slot in an image or video upload list. Before upload it holds local URIs and a
 * thumbnail path, and after upload it holds HTTP URLs, with a status and a flag marking the add
 * button entry.
 */
package com.ixsalio.android.supplier.utils.image

import android.net.Uri

data class ImageUploadEntity(
    var imageHttpUrl: String? = null, //图片
    var videoHttpUrl: String? = null, //视频
    val thumbLocalPath: String? = null,
    val imageLocalUri: Uri? = null,
    val videoLocalUri: Uri? = null,
    //状态
    var status: STATUS = STATUS.WAITING,
    var isVideo: Boolean = false,
    val isAddSymbol: Boolean = false //增加+图标按钮标记
){
    /**
     * Status starts as WAITING and is mutable so one entry can move to SUCCESS or FAILED in place.
     */
    enum class STATUS{
        WAITING, //等待上传
        SUCCESS, //上传成功
        FAILED//上传失败

    }
}
