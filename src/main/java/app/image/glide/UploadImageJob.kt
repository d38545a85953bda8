/*
 * Uploads a local image or video to OSS and returns its public URL, or "" on any failure. The file
 * is prepared first: videos are copied to cache, others are compressed on the IO dispatcher. Two
 * API calls then fetch the upload target for path and temporary STS credentials, in that order,
 * and an OSSClient is built for this one upload. The blocking putObject runs on IO, and the URL
 * joins bucket, endpoint host, object key and watermark suffix.
 */
package app.image.glide

import android.net.Uri
import app.api.ApiServiceHolder
import app.config.AppContext
import app.core.CompressTask
import app.core.ToastUtils
import app.oss.upload.CoroutineUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.OSSUtils
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.solbebex.baselib.net.ApiException
import com.solbebex.baselib.utils.loggger.LogKit
import com.ixsalio.android.supplier.App
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

/**
 * 上传本地图片/视频至阿里云 OSS，并返回远程地址。
 */
suspend fun uploadImage(uri: Uri, path: String): String {
    try {
        val resolver = AppContext.context.contentResolver
        val mimeType = resolver.getType(uri)
        val file = when {
            // A null MIME type goes to the image branch, since String?.equals returns false for
            // null.
            mimeType?.split("/")?.firstOrNull().equals("video", ignoreCase = true) -> {
                CoroutineUtils.copyToCache(App.instance, uri)
            }

            else -> {
                withContext(Dispatchers.IO) {
                    // A null compression result returns "" here directly, without the toast below.
                    CompressTask(uri, 10240L, App.instance, -1, -1).run()
                } ?: return ""
            }
        }
        if (file == null) {
            ToastUtils.showToast("图片上传失败")
            return ""
        }

        // 从后台获取 OSS 上传配置
        val ossUploadResult = ApiServiceHolder.apiService.getImageUploadUrl(
            mapOf("code" to path)
        ).await()
        // Any code other than "0000", or missing data, throws into the catch below, which shows a
        // toast and returns "".
        if (ossUploadResult.code != "0000" || ossUploadResult.data == null) {
            throw ApiException(ossUploadResult.code, ossUploadResult.message)
        }
        val imageUploadInfoEntity = ossUploadResult.data ?: return ""

        // 获取 App OSS 访问密钥
        val ossResult = ApiServiceHolder.apiService.getStsToken().await()
        if (ossResult.code != "0000" || ossResult.data == null) {
            throw ApiException(ossResult.code, ossResult.message)
        }
        val ossEntity = ossResult.data ?: return ""

        // 构建阿里云上传凭证（AK/SK）
        var ossEndPoint = imageUploadInfoEntity.domain
        ossEndPoint = when {
            ossEndPoint.startsWith("http://") -> ossEndPoint
            ossEndPoint.startsWith("https://") -> ossEndPoint
            else -> "https://$ossEndPoint"
        }

        // Temporary key, secret and security token from the STS response.
        val credentials = OSSStsTokenCredentialProvider(
            ossEntity.accessKeyId,
            ossEntity.accessKeySecret,
            ossEntity.securityToken
        )

        val client: OSS = OSSClient(
            App.instance,
            ossEndPoint,
            credentials,
            // For an IP endpoint the SDK sends the Host header given here, naming the bucket.
            ClientConfiguration().apply { ipWithHeader = "${imageUploadInfoEntity.bucketName}.${Uri.parse(ossEndPoint).authority}" }
        )

        // objectName a/b and file x.jpg give the object key a/b.jpg.
        val objectFileName = "${imageUploadInfoEntity.objectName}.${file.extension}"
        // 上传文件
        val putObjectRequest = PutObjectRequest(
            imageUploadInfoEntity.bucketName,
            objectFileName,
            file.absolutePath
        )
        withContext(Dispatchers.IO) {
            client.putObject(putObjectRequest)
        }

        LogKit.log("path：/${objectFileName}    https://${imageUploadInfoEntity.bucketName}.${imageUploadInfoEntity.domain}/${objectFileName}${imageUploadInfoEntity.watermarkExt}")
        // The bucket is a subdomain of the endpoint's host; an IP endpoint can't take one, so
        // there it is the first path segment. watermarkExt follows the file name.
        val bucketUrl = if (OSSUtils.isValidateIP(Uri.parse(ossEndPoint).host)) "$ossEndPoint/${imageUploadInfoEntity.bucketName}"
            else ossEndPoint.replaceFirst("://", "://${imageUploadInfoEntity.bucketName}.")
        return "$bucketUrl/${objectFileName}${imageUploadInfoEntity.watermarkExt}"
    } catch (e: Exception) {
        // Cancellation is rethrown; every other failure above ends here with a toast and "",
        // so callers see "" as failure.
        if (e is CancellationException) throw e
        ToastUtils.showToast("图片上传失败")
        e.printStackTrace()
        return ""
    }
}
