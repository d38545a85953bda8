/*
 * Turns image addresses into resized WebP addresses and loads them into an ImageView with Glide. A
 * density factor clamped to 2..3 converts dp sizes to pixels for both URL builders. Hosts are
 * checked against two fixed lists: one gets an x-oss-process query, the other a "!"-separated
 * suffix. loadImage chooses a builder by whether original size is wanted, or for content/file
 * addresses first compresses the image to a file on MainScope. Every loadImage branch ends in
 * loadInto, which sets placeholder, error, the WebP frame cache strategy and either original size
 * or a 150 ms cross-fade.
 */
package app.image.glide

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.oss.upload.CoroutineUtils
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.roundToInt

/*
 * 统一图片加载工具：
 * - 自动适配屏幕密度（2~3x）
 * - 内置阿里云 OSS / 图片下载服务裁剪 URL，减少下载与内存占用
 * - 淡入动画、占位/错误回退
 */

//手动配置 最大密度范围
private val maxDensity = lazy {
    // Rounds the system density before clamping, so 2.75 becomes 3 and 1.5 becomes 2, since
    // roundToInt rounds halves up.
    val density = Resources.getSystem().displayMetrics.density.roundToInt()
    val adjusted = if (density > 3) {
        3
    } else {
        density
    }
    // Values below 2 are raised to 2, so the factor is 2 or 3: a density of 1.0 gives 2 and 4.0
    // gives 3. Being lazy, it is computed once, on first use.
    if (adjusted < 2) {
        return@lazy 2
    }
    adjusted
}

/**
 * buildOptimizedUrl matches these by substring, but buildWebpUrl needs an exact host match, so the
 * last entry matches any host containing it only in the former.
 */
private val ossHosts = arrayOf(
    "idcard1.cdn-one.example",
    "idcard1test.cdn-one.example",
    "improd.cdn-one.example",
    "imtest.cdn-one.example",
    "img1.cdn-one.example",
    "img1test.cdn-one.example",
    "static.cdn-one.example",
    "statictest.cdn-one.example",
    "img.cdn-one.example",
    "idcard1.cdn-two.example",
    "idcard1test.cdn-two.example",
    "improd.cdn-two.example",
    "imtest.cdn-two.example",
    "img1.cdn-two.example",
    "img1test.cdn-two.example",
    "static.cdn-two.example",
    "statictest.cdn-two.example",
    "img.cdn-two.example",
    "aliyuncs.com"
)

/**
 * Consulted only after no ossHosts entry matched; these hosts get a "!"-separated processing
 * suffix instead of a query.
 */
private val downloadHosts = arrayOf(
    "download.cdn-one.example",
    "imgtest.cdn-one.example",
    "download.cdn-two.example",
    "imgtest.cdn-two.example"
)

fun buildOptimizedUrl(source: String?, widthDp: Float, heightDp: Float): String? {
    // Non-http sources, URLs already carrying x-oss-process and strings that start with http but
    // are not a valid URL are returned as given.
    if (source.isNullOrEmpty() || !source.startsWith("http") || source.contains("x-oss-process")) {
        return source
    }
    val url = try { URL(source) } catch (e: MalformedURLException) { return source }
    // Picks the first entry contained in the host, ignoring case, so subdomains of listed hosts
    // also match.
    val ossHost = ossHosts.firstOrNull { url.host.contains(it, ignoreCase = true) }
    if (ossHost != null) {
        if (source.contains("?x-oss-process")) return source
        val builder = StringBuilder()
        // Only protocol, host and path are kept, so any port, query or fragment of the source is
        // dropped before the processing query is added.
        builder.append("${url.protocol}://${url.host}${url.path}?x-oss-process=image")
        // Both dimensions are written when either is positive; widthDp 100 and heightDp 50 at
        // factor 3 give /resize,m_fill,w_300,h_150.
        if (widthDp > 0 || heightDp > 0) {
            builder.append(StringBuilder("/resize,m_fill,w_")
                .append(scaleToPixels(widthDp))
                .append(",h_")
                .append(scaleToPixels(heightDp))
                .toString())
        }
        // Appended whether or not a size was given, so an unsized URL still ends in
        // /quality,q_70/format,webp.
        builder.append("/quality,q_70/format,webp")
        return builder.toString()
    }
    val downloadHost = downloadHosts.firstOrNull { url.host.contains(it, true) }
    if (downloadHost != null) {
        if (source.contains("!/")) return source
        val builder = StringBuilder()
        builder.append("${url.protocol}://${url.host}${url.path}!")
        if (widthDp > 0 || heightDp > 0) {
            builder.append(StringBuilder("/both/")
                .append(scaleToPixels(widthDp))
                .append('x')
                .append(scaleToPixels(heightDp))
                .toString())
        }
        builder.append("/format/webp")
        return builder.toString()
    }
    return source
}

/**
 * Used for original-size remote loads; unlike buildOptimizedUrl, the OSS branch only skips sources
 * containing ?x-oss-process and resizes by width alone with m_mfit.
 */
fun buildWebpUrl(source: String?, widthDp: Float = 0f, heightDp: Float = 0f): String? {
    if (source.isNullOrEmpty() || !source.startsWith("http")) return source
    val url = try { URL(source) } catch (e: MalformedURLException) { return source }
    val host = url.host
    return when {
        host in ossHosts -> {
            if (source.contains("?x-oss-process")) return source
            val builder = StringBuilder()
            builder.append("${url.protocol}://${url.host}${url.path}?x-oss-process=image")
            // Height is not used here; widthDp 120 at factor 2 yields /resize,m_mfit,w_240.
            if (widthDp > 0) builder.append("/resize,m_mfit,w_${scaleToPixels(widthDp)}")
            builder.append("/quality,q_70/format,webp")
            builder.toString()
        }

        host in downloadHosts -> {
            if (source.contains("!/")) return source
            val builder = StringBuilder()
            builder.append("${url.protocol}://${url.host}${url.path}!")
            if (widthDp > 0 || heightDp > 0) {
                // Same layout as the download branch of buildOptimizedUrl but with fwfh2, e.g.
                // !/fwfh2/300x150/format/webp.
                val newBuilder = StringBuilder("/fwfh2/")
                    .append(scaleToPixels(widthDp))
                    .append('x')
                    .append(scaleToPixels(heightDp))
                    .toString()
                builder.append(newBuilder)
            }
            builder.append("/format/webp")
            builder.toString()
        }

        else -> source
    }
}

/**
 * Truncates toward zero after scaling: 33.5 dp at factor 3 is 100.5, giving 100 px.
 */
fun scaleToPixels(value: Float): Int = (value * maxDensity.value).toInt()

/**
 * 加载网络/本地图片。
 *
 * @param url       图片地址，可为空
 * @param widthDp   目标宽度（dp），>0 时生效
 * @param heightDp  目标高度（dp），>0 时生效
 * @param placeholder 占位图
 * @param error       错误图
 * @param widthAndHeightOrignal 是否按原图尺寸加载（为 true 时不进行 resize，并支持 content/file 本地图片）
 * @param isCrossFade 是否展示淡入淡出效果（widthAndHeightOrignal 为 false 时生效）
 */
@JvmOverloads
fun ImageView.loadImage(
    url: String?,
    widthDp: Float = 0f,
    heightDp: Float = 0f,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0,
    widthAndHeightOrignal: Boolean = false,
    isCrossFade: Boolean = true
) {
    val activityContext = context
    // Glide rejects loads for a destroyed Activity, so the load is skipped.
    if (activityContext is Activity && activityContext.isDestroyed) {
        return
    }
    when {
        // A null url also lands here, because url?.startsWith yields null, which is not true.
        widthAndHeightOrignal && url?.startsWith("content") != true && url?.startsWith("file") != true -> {
            val imgUrl = buildWebpUrl(url, widthDp, heightDp)
            loadInto(this, imgUrl, widthAndHeightOrignal, placeholder, error, isCrossFade)
        }

        widthAndHeightOrignal -> {
            // 本地 content/file 图片先按目标尺寸解码为文件再加载
            MainScope().launch {
                // The !! holds since this branch only sees content/file addresses. A non-positive
                // dimension becomes Int.MAX_VALUE so it does not limit that side; a null result is
                // passed on as an empty path.
                val path = CoroutineUtils.compressImage(
                    context,
                    url!!.toUri(),
                    if (widthDp <= 0f) Int.MAX_VALUE else scaleToPixels(widthDp),
                    if (heightDp <= 0f) Int.MAX_VALUE else scaleToPixels(
                        heightDp
                    )
                )?.absolutePath ?: ""
                // The activity may have been destroyed while the image was compressed.
                if (activityContext is Activity && activityContext.isDestroyed) return@launch
                loadInto(this@loadImage, path, widthAndHeightOrignal, placeholder, error, isCrossFade)
            }
        }

        else -> {
            val imgUrl = buildOptimizedUrl(url, widthDp, heightDp)
            loadInto(this, imgUrl, widthAndHeightOrignal, placeholder, error, isCrossFade)
        }
    }
}

fun loadInto(
    imageView: ImageView,
    url: String?,
    widthAndHeightOrignal: Boolean,
    placeholder: Int,
    error: Int,
    isCrossFade: Boolean
) {
    Glide.with(imageView).load(url)
        .placeholder(placeholder)
        .error(error)
        .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
        .apply {
            // With widthAndHeightOrignal true, isCrossFade is ignored.
            if (widthAndHeightOrignal) {
                // 不进行resize
                override(Target.SIZE_ORIGINAL)
            } else if (isCrossFade) {
                transition(DrawableTransitionOptions.withCrossFade(150))
            }
        }
        .into(imageView)
}

/**
 * 按原图尺寸加载图片。
 */
@JvmOverloads
fun ImageView.loadPlain(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    @DrawableRes error: Int = 0
) {
    val activityContext = context
    if (activityContext is Activity && activityContext.isDestroyed) {
        return
    }
    // Uses the URL as given, without any rewriting.
    Glide.with(this)
        .load(url)
        .override(Target.SIZE_ORIGINAL)
        .placeholder(placeholder)
        .error(error)
        .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
        .into(this)
}

/**
 * 使用 Drawable 作为占位/错误回退。
 */
@JvmOverloads
fun loadWithDrawables(
    imageView: ImageView,
    url: String?,
    widthAndHeightOrignal: Boolean,
    placeholder: Drawable?,
    error: Drawable?
) {
    // Takes Drawables instead of resource ids, always cross-fades when not at original size, and
    // does no destroyed-Activity check.
    Glide.with(imageView).load(url)
        .placeholder(placeholder)
        .error(error)
        .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
        .apply {
            if (widthAndHeightOrignal) {
                override(Target.SIZE_ORIGINAL)
            } else {
                transition(DrawableTransitionOptions.withCrossFade(150))
            }
        }
        .into(imageView)
}
