package app.oss.upload

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.combine.CameraPermissionClickListener
import app.combine.PopMenuEntity
import app.combine.StoragePermissionClickListener
import app.core.ActivityPermissionResult
import app.core.FragmentPermissionResult
import app.core.process.ListModel
import app.core.process.UiModel
import app.popup.Popup
import app.ui.dialog2.ViewConverter
import app.ui.dialog2.ViewDialogFragment
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.ixsalio.android.supplier.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.zyyoona7.wheel.WheelView
import image.viewer.core.ImageViewerOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay as sleep
import kotlinx.coroutines.launch as launchJob

/**
 * Small helpers shared by the screens: data-binding visibility, coroutines, results and bus events,
 * list binding, dialogs and popups, navigation, permissions, picking and compressing images, and
 * the loading / error / content states laid over a page view.
 *
 * Several members do the same work under the names their callers use.
 */
object CoroutineUtils {

    // ---- data binding ----------------------------------------------------------------------

    /** true shows the view, false removes it from layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setViewState(view: View, visible: Boolean) = setVisible(view, visible)

    /** true (still loading, or nothing to show) removes the view from layout. */
    @JvmStatic
    fun setLoadingState(view: View, gone: Boolean) = setVisible(view, !gone)

    // ---- coroutines ------------------------------------------------------------------------

    suspend fun delay(millis: Long) = sleep(millis)

    suspend fun delayMillis(millis: Long) = sleep(millis)

    /** Launches block in scope; a failure is logged instead of reaching the scope's handler. */
    fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launchJob {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    /** The launch with defaults spelled out: a null context or start means the default one. */
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
        marker: Any?
    ): Job = scope.launchJob(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    fun CoroutineScope.launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchJob(context, start, block)

    // ---- results and bus events ------------------------------------------------------------

    /** The same status, message and code as result, carrying data instead of its own. */
    fun <T> toResult(result: UiModel<*>, data: T): UiModel<T> =
        UiModel(result.status, result.message, data, result.code)

    fun <T> toConsumable(result: UiModel<*>, data: T): UiModel<T> = toResult(result, data)

    /** The outcome of a batch request, carrying the ids it was about. */
    fun buildBatchResult(result: UiModel<*>, ids: List<String>): UiModel<List<String>> =
        toResult(result, ids)

    /** Posts value to the LiveEventBus observers of key; null goes out as "". */
    fun postBusEvent(key: String, value: Any?) = LiveEventBus.get<Any>(key).post(value ?: "")

    fun sendBusEvent(key: String, value: Any?) = postBusEvent(key, value)

    /** Several values go out as one Array<String> (null as ""), which is what the observers read. */
    fun sendEvent(key: String, vararg values: Any?) =
        postBusEvent(key, values.map { it?.toString() ?: "" }.toTypedArray())

    // ---- lists -----------------------------------------------------------------------------

    /** Items may scroll under the padding; changed items are redrawn without a cross-fade. */
    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.clipToPadding = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    fun configureRecyclerView(recyclerView: RecyclerView) = setupRecyclerView(recyclerView)

    /** A light line of thickness px under each item but the last, inset dp from the left. */
    fun addDivider(recyclerView: RecyclerView, inset: Int, thickness: Int) {
        recyclerView.addItemDecoration(DividerDecoration(dp(inset.toFloat()), thickness.coerceAtLeast(1)))
    }

    /** Stops any fling and goes back to the first item, before the list gets new data. */
    fun refreshRecyclerView(recyclerView: RecyclerView) {
        recyclerView.stopScroll()
        recyclerView.scrollToPosition(0)
    }

    fun handleUiModel(
        result: UiModel<*>, refreshLayout: SwipeRefreshLayout?, recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>, onReload: View.OnClickListener, emptyIcon: Int, emptyText: String
    ) = bindList(result, refreshLayout, recyclerView, adapter, onReload, emptyIcon, emptyText)

    fun bindListResult(
        result: UiModel<*>, refreshLayout: SwipeRefreshLayout?, recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>, onReload: View.OnClickListener, emptyIcon: Int, emptyText: String
    ) = bindList(result, refreshLayout, recyclerView, adapter, onReload, emptyIcon, emptyText)

    fun UiModel<*>.show(
        refreshLayout: SwipeRefreshLayout?, recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>,
        onReload: View.OnClickListener, emptyIcon: Int, emptyText: String
    ) = bindList(this, refreshLayout, recyclerView, adapter, onReload, emptyIcon, emptyText)

    /**
     * Ends the refresh and puts a list result into adapter. The data is a ListModel page (page 1
     * replaces the list, later pages append) or a plain List (replaces it). An empty list shows
     * the icon and text; a failure with nothing shown shows the message and a retry line; both
     * call onReload when tapped. A failed later page marks load-more as failed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bindList(
        result: UiModel<*>, refreshLayout: SwipeRefreshLayout?, recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>, onReload: View.OnClickListener, emptyIcon: Int, emptyText: String
    ) {
        refreshLayout?.let { AppUtils.setRefreshingState(false, "", it) }
        val items = adapter as BaseQuickAdapter<Any?, *>
        val loadMore = if (adapter is LoadMoreModule) adapter.loadMoreModule else null
        val context = recyclerView.context
        if (result.isSuccess) {
            val page = result.data as? ListModel<*>
            val list = page?.list ?: (result.data as? List<*>).orEmpty()
            if (page == null || page.currentPage <= 1) {
                items.setList(list)
            } else if (result.tryConsume()) {
                // A later page is appended once, even if the same result is delivered again.
                items.addData(list)
            }
            if (page?.hasNextPage == true) loadMore?.loadMoreComplete() else loadMore?.loadMoreEnd(items.data.isEmpty())
            if (items.data.isEmpty()) {
                items.setEmptyView(stateView(context, Color.TRANSPARENT, emptyIcon, emptyText, null, onReload::onClick))
            }
        } else if (items.data.isEmpty()) {
            items.setEmptyView(stateView(context, Color.TRANSPARENT, emptyIcon,
                result.message?.takeIf { it.isNotBlank() } ?: "加载失败", "点击重试", onReload::onClick))
        } else {
            loadMore?.loadMoreFail()
        }
    }

    // ---- dialogs ---------------------------------------------------------------------------

    /** A centred dialog with message, a cancel and a confirm button. */
    fun showConfirmDialog(
        message: String, cancelText: String, confirmText: String, onConfirm: (View, DialogFragment) -> Unit
    ): ViewDialogFragment = confirm(null, message, cancelText, confirmText, onConfirm)

    /** The same with a title line above the message; an empty message is left out. */
    fun showConfirmDialog(
        title: String, message: String, cancelText: String, confirmText: String,
        onConfirm: (View, DialogFragment) -> Unit
    ): ViewDialogFragment = confirm(title, message, cancelText, confirmText, onConfirm)

    fun showConfirmDialog(
        title: String, message: String, cancelText: String, confirmText: String, onConfirm: () -> Unit
    ): ViewDialogFragment = confirm(title, message, cancelText, confirmText) { _, _ -> onConfirm() }

    fun createConfirmDialog(
        message: String, cancelText: String, confirmText: String, onConfirm: (View, DialogFragment) -> Unit
    ): ViewDialogFragment = confirm(null, message, cancelText, confirmText, onConfirm)

    fun confirmDialog(
        message: String, cancelText: String, confirmText: String, onConfirm: (View, DialogFragment) -> Unit
    ): ViewDialogFragment = confirm(null, message, cancelText, confirmText, onConfirm)

    /** A notice with a single button. */
    fun showConfirm(message: String, confirmText: String, onConfirm: (View, DialogFragment) -> Unit): ViewDialogFragment =
        confirm(null, message, null, confirmText, onConfirm)

    /** A notice with a title line above the message and a single "我知道了" button. */
    fun createMessageDialog(message: String, title: String, onConfirm: (View, DialogFragment) -> Unit): ViewDialogFragment =
        confirm(title, message, null, "我知道了", onConfirm)

    private fun confirm(
        title: String?, message: String, cancelText: String?, confirmText: String,
        onConfirm: (View, DialogFragment) -> Unit
    ) = ViewDialogFragment(R.layout.utils_dialog_frame, ConfirmContent(title, message, cancelText, confirmText, onConfirm),
        margin = dp(45f), gravity = Gravity.CENTER)

    /** A bottom wheel over items, starting at selected (0 when not found); 确定 reports the index. */
    fun showPickerDialog(context: Context, selected: Int, items: List<String>, onSelected: (Int) -> Unit): ViewDialogFragment =
        ViewDialogFragment(R.layout.utils_dialog_frame, PickerContent(selected, items, onSelected),
            margin = 0, gravity = Gravity.BOTTOM)

    fun createOptionPicker(context: Context, selected: Int, items: List<String>, onSelected: (Int) -> Unit) =
        showPickerDialog(context, selected, items, onSelected)

    fun createWheelDialog(context: Context, selected: Int, items: List<String>, onSelected: (Int) -> Unit) =
        showPickerDialog(context, selected, items, onSelected)

    /** Whether the dialog is on screen or added and about to be. */
    fun isShowing(dialog: DialogFragment?): Boolean =
        dialog != null && (dialog.dialog?.isShowing == true || (dialog.isAdded && !dialog.isRemoving))

    // ---- popups ----------------------------------------------------------------------------

    /** A drop-down menu of items; a tap hands the view, the popup and the item to onClick. */
    fun createPopMenu(items: List<PopMenuEntity>, context: Context, onClick: (View, Popup, PopMenuEntity) -> Unit) =
        Popup(context, items, onClick)

    fun createFilterPopup(items: List<PopMenuEntity>, context: Context, onClick: (View, Popup, PopMenuEntity) -> Unit) =
        Popup(context, items, onClick)

    fun createPopup(items: List<PopMenuEntity>, context: Context, onClick: (View, Popup, PopMenuEntity) -> Unit) =
        Popup(context, items, onClick)

    /** Options given as id to label. */
    fun createPopup(options: Map<String, String>, context: Context, onClick: (View, Popup, PopMenuEntity) -> Unit) =
        Popup(context, options.map { PopMenuEntity(it.key, it.value) }, onClick)

    // ---- navigation ------------------------------------------------------------------------

    /**
     * Navigates by directions. A second tap that arrives after the first has left the screen no
     * longer finds the action; it is dropped instead of crashing.
     */
    fun navigate(controller: NavController, directions: NavDirections) {
        try {
            controller.navigate(directions)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun navigateSafely(controller: NavController, directions: NavDirections) = navigate(controller, directions)

    fun navigateSafe(controller: NavController, directions: NavDirections) = navigate(controller, directions)

    /** Puts each pair into intent as an extra of its value's type. */
    fun fillIntentArguments(intent: Intent, vararg pairs: Pair<String, Any?>): Intent =
        intent.putExtras(bundleOf(*pairs))

    // ---- permissions -----------------------------------------------------------------------

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermission(context: Context, permission: String): Boolean = isPermissionGranted(context, permission)

    /** Asks for permission at run time; onResult gets whether it is granted afterwards. */
    fun requestPermission(activity: FragmentActivity, permission: String, onResult: (Boolean) -> Unit) =
        PermissionX.init(activity).permissions(permission)
            .request(ActivityPermissionResult(onResult, activity, permission))

    fun requestPermission(fragment: Fragment, permission: String, onResult: (Boolean) -> Unit) =
        PermissionX.init(fragment).permissions(permission)
            .request(FragmentPermissionResult(fragment, onResult, permission))

    fun launchJoinPermissionCheck(activity: FragmentActivity, permission: String, onResult: (Boolean) -> Unit) =
        requestPermission(activity, permission, onResult)

    // ---- images ----------------------------------------------------------------------------

    /**
     * A bottom sheet offering 拍照 (onTaken gets the photo) or 从相册选择 (onPicked gets up to
     * maxCount photos); each asks for its permission first.
     */
    fun pickImages(
        fragment: Fragment, maxCount: Int, compress: Boolean,
        onPicked: (ArrayList<Photo>) -> Unit, onTaken: (Photo) -> Unit
    ) {
        ViewDialogFragment(R.layout.utils_dialog_frame, PhotoSourceContent(fragment, maxCount, compress, onPicked, onTaken),
            margin = 0, gravity = Gravity.BOTTOM).showIn(fragment.childFragmentManager)
    }

    fun openPhotoPicker(
        fragment: Fragment, maxCount: Int, compress: Boolean,
        onPicked: (ArrayList<Photo>) -> Unit, onTaken: (Photo) -> Unit
    ) = pickImages(fragment, maxCount, compress, onPicked, onTaken)

    /**
     * Decodes uri halved as often as both sides stay at least width x height, turns it upright
     * and writes it as a JPEG to the cache; null when it can't be read.
     */
    suspend fun compressImage(context: Context, uri: Uri, width: Int, height: Int): File? = withContext(Dispatchers.IO) {
        try {
            val resolver = context.contentResolver
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@withContext null
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= width.coerceAtLeast(1) &&
                bounds.outHeight / (sample * 2) >= height.coerceAtLeast(1)) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            var bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: return@withContext null
            val degrees = resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
            if (degrees != 0) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height,
                    Matrix().apply { postRotate(degrees.toFloat()) }, true)
            }
            val dir = File(context.cacheDir, "compress").apply { mkdirs() }
            File(dir, "${System.currentTimeMillis()}_${uri.hashCode()}.jpg").also { file ->
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies the media behind uri (a picked video) unchanged into the cache, keeping its
     * extension; null when it can't be read.
     */
    fun copyToCache(context: Context, uri: Uri): File? = try {
        val resolver = context.contentResolver
        val ext = android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "mp4"
        val dir = File(context.cacheDir, "media").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}_${uri.hashCode()}.$ext")
        resolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }?.let { file }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The file extension of the media behind uri, from its MIME type (e.g. "jpeg", "gif"); null when unknown. */
    fun fileExtension(uri: Uri): String? =
        android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(app.config.AppContext.context.contentResolver.getType(uri))

    fun getRequestManager(view: View): RequestManager = Glide.with(view)

    fun imageRequest(view: View): RequestManager = Glide.with(view)

    fun createImageViewer(configure: (ImageViewerOptions) -> Unit): ImageViewerOptions =
        ImageViewerOptions().also(configure)

    // ---- text ------------------------------------------------------------------------------

    /** text with the first occurrence of highlight drawn in color. */
    fun highlightText(text: String, color: Int, highlight: String): SpannableString {
        val spannable = SpannableString(text)
        val start = if (highlight.isEmpty()) -1 else text.indexOf(highlight)
        if (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    // ---- views and page states -------------------------------------------------------------

    /** direction < 0 goes to the top, otherwise to the bottom. */
    fun scrollTo(view: View, direction: Int) {
        val focus = if (direction < 0) View.FOCUS_UP else View.FOCUS_DOWN
        when (view) {
            is ScrollView -> view.fullScroll(focus)
            is NestedScrollView -> view.fullScroll(focus)
            is RecyclerView -> view.scrollToPosition(if (direction < 0) 0 else ((view.adapter?.itemCount ?: 1) - 1).coerceAtLeast(0))
            else -> if (direction < 0) view.scrollTo(0, 0)
        }
    }

    fun setViewHeight(view: View, height: Int) {
        view.layoutParams?.let {
            it.height = height
            view.layoutParams = it
        }
    }

    fun setBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)

    fun tintScrollView(view: View, color: Int) = view.setBackgroundColor(color)

    /** The over-scroll glow colour of a ScrollView (Android 10 and later). */
    fun setEdgeEffectColor(view: View, color: Int) {
        if (view is ScrollView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) view.setEdgeEffectColor(color)
    }

    /*
     * Page states. A view first put into a state is wrapped in a frame that takes its place and
     * layout params (and its id, so siblings laid out against it still find it) until its content
     * shows again, when the view takes its place back. A state covers
     * the view with a full-size panel of the given background; the view is INVISIBLE meanwhile.
     * Loading: applyBackgroundColor, setScrollBackground, setContainerBackground, setupViewPager.
     * Error: showErrorView. Content again: scrollIntoView.
     */

    fun applyBackgroundColor(view: View, color: Int) = showState(view, loadingView(view.context, color))

    fun setScrollBackground(view: View, color: Int) = showState(view, loadingView(view.context, color))

    fun setContainerBackground(view: View, color: Int) = showState(view, loadingView(view.context, color))

    fun setupViewPager(view: View, color: Int) = showState(view, loadingView(view.context, color))

    fun scrollIntoView(view: View) = showState(view, null)

    /** icon and text over color; retryText below them runs retry when tapped. */
    fun showErrorView(view: View, icon: Int, text: String, color: Int, retryText: String, retry: () -> Unit) =
        showState(view, stateView(view.context, color, icon, text, retryText) { retry() })

    private class StateFrame(context: Context) : FrameLayout(context)

    private fun showState(view: View, state: View?) {
        if (state == null && view.parent !is StateFrame) {
            view.visibility = View.VISIBLE
            return
        }
        (view.parent as? StateFrame)?.takeIf { state == null }?.let { frame ->
            // Content again: the view takes its place back, so a look-up by its id (a pager's
            // fragment container) finds the view rather than the frame.
            val parent = frame.parent as ViewGroup
            val index = parent.indexOfChild(frame)
            frame.removeAllViews()
            parent.removeViewAt(index)
            view.visibility = View.VISIBLE
            parent.addView(view, index, frame.layoutParams)
            return
        }
        val frame = view.parent as? StateFrame ?: run {
            val parent = view.parent as? ViewGroup ?: return
            val index = parent.indexOfChild(view)
            val params = view.layoutParams
            parent.removeViewAt(index)
            StateFrame(view.context).also {
                it.id = view.id
                it.isSaveEnabled = false
                it.addView(view, FrameLayout.LayoutParams(MATCH, MATCH))
                parent.addView(it, index, params)
            }
        }
        while (frame.childCount > 1) frame.removeViewAt(1)
        view.visibility = if (state == null) View.VISIBLE else View.INVISIBLE
        state?.let { frame.addView(it, FrameLayout.LayoutParams(MATCH, MATCH)) }
    }

    private fun loadingView(context: Context, color: Int): View = FrameLayout(context).apply {
        setBackgroundColor(color)
        isClickable = true
        addView(ProgressBar(context), FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
    }

    /** Icon (when not 0), text and an optional action line, centred over color; a tap runs onTap. */
    private fun stateView(
        context: Context, color: Int, icon: Int, text: String, action: String?, onTap: ((View) -> Unit)?
    ): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(color)
        setPadding(dp(20f), dp(40f), dp(20f), dp(40f))
        isClickable = true
        onTap?.let { tap -> setOnClickListener { tap(it) } }
        if (icon != 0) addView(ImageView(context).apply { setImageResource(icon) }, LinearLayout.LayoutParams(WRAP, WRAP))
        addView(label(context, text, 14f, 0xFF999999.toInt()).apply { setPadding(0, dp(12f), 0, 0) })
        if (!action.isNullOrEmpty()) {
            addView(label(context, action, 14f, 0xFFFF6A00.toInt()).apply {
                setPadding(dp(20f), dp(6f), dp(20f), dp(6f))
                background = GradientDrawable().apply {
                    cornerRadius = dp(15f).toFloat()
                    setStroke(dp(1f), 0xFFFF6A00.toInt())
                }
            }, LinearLayout.LayoutParams(WRAP, WRAP).apply { topMargin = dp(16f) })
        }
    }

    // ---- dialog contents (built in code inside R.layout.utils_dialog_frame) -----------------

    private class ConfirmContent(
        private val title: String?,
        private val message: String,
        private val cancelText: String?,
        private val confirmText: String,
        private val onConfirm: (View, DialogFragment) -> Unit
    ) : ViewConverter() {
        /** Confirm runs onConfirm and then closes the dialog if it is still open. */
        override fun convert(dialogView: View, dialog: DialogFragment) {
            val context = dialogView.context
            val card = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = dp(10f).toFloat() }
            }
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(dp(20f), dp(24f), dp(20f), dp(24f))
            }
            if (!title.isNullOrEmpty()) {
                texts.addView(label(context, title, 17f, 0xFF333333.toInt()).apply { typeface = Typeface.DEFAULT_BOLD })
            }
            if (message.isNotEmpty()) {
                // Without a title the message takes its place and size.
                val size = if (title.isNullOrEmpty()) 16f else 14f
                texts.addView(label(context, message, size, 0xFF666666.toInt()).apply {
                    if (!title.isNullOrEmpty()) setPadding(0, dp(10f), 0, 0)
                })
            }
            card.addView(texts)
            card.addView(line(context), LinearLayout.LayoutParams(MATCH, 1))
            val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            if (cancelText != null) {
                buttons.addView(button(context, cancelText, 0xFF666666.toInt()) { dialog.dismissAllowingStateLoss() },
                    LinearLayout.LayoutParams(0, dp(48f), 1f))
                buttons.addView(line(context), LinearLayout.LayoutParams(1, MATCH))
            }
            buttons.addView(button(context, confirmText, 0xFFFF6A00.toInt()) {
                onConfirm(it, dialog)
                if (dialog.isAdded) dialog.dismissAllowingStateLoss()
            }, LinearLayout.LayoutParams(0, dp(48f), 1f))
            card.addView(buttons)
            (dialogView as ViewGroup).addView(card)
        }
    }

    private class PickerContent(
        private val selected: Int,
        private val items: List<String>,
        private val onSelected: (Int) -> Unit
    ) : ViewConverter() {
        override fun convert(dialogView: View, dialog: DialogFragment) {
            val context = dialogView.context
            val wheel = WheelView<String>(context).apply {
                setData(items)
                visibleItems = 5
                setTextSize(16f, true)
                setSelectedItemTextColor(0xFF333333.toInt())
                setNormalItemTextColor(0xFF999999.toInt())
                if (items.isNotEmpty()) setSelectedItemPosition(selected.coerceIn(0, items.size - 1))
            }
            val bar = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(button(context, "取消", 0xFF666666.toInt()) { dialog.dismissAllowingStateLoss() },
                    LinearLayout.LayoutParams(WRAP, dp(48f)))
                addView(View(context), LinearLayout.LayoutParams(0, 1, 1f))
                addView(button(context, "确定", 0xFFFF6A00.toInt()) {
                    if (items.isNotEmpty()) onSelected(wheel.selectedItemPosition)
                    dialog.dismissAllowingStateLoss()
                }, LinearLayout.LayoutParams(WRAP, dp(48f)))
            }
            (dialogView as ViewGroup).addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                addView(bar)
                addView(line(context), LinearLayout.LayoutParams(MATCH, 1))
                addView(wheel, LinearLayout.LayoutParams(MATCH, dp(220f)))
            })
        }
    }

    private class PhotoSourceContent(
        private val fragment: Fragment,
        private val maxCount: Int,
        private val compress: Boolean,
        private val onPicked: (ArrayList<Photo>) -> Unit,
        private val onTaken: (Photo) -> Unit
    ) : ViewConverter() {
        override fun convert(dialogView: View, dialog: DialogFragment) {
            val context = dialogView.context
            (dialogView as ViewGroup).addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(0xFFF5F5F5.toInt())
                addView(button(context, "拍照", 0xFF333333.toInt(), null).apply {
                    setBackgroundColor(Color.WHITE)
                    setOnClickListener(CameraPermissionClickListener(dialog, fragment, compress, onTaken))
                }, LinearLayout.LayoutParams(MATCH, dp(50f)))
                addView(button(context, "从相册选择", 0xFF333333.toInt(), null).apply {
                    setBackgroundColor(Color.WHITE)
                    setOnClickListener(StoragePermissionClickListener(dialog, fragment, maxCount, compress, onPicked))
                }, LinearLayout.LayoutParams(MATCH, dp(50f)).apply { topMargin = 1 })
                addView(button(context, "取消", 0xFF666666.toInt()) { dialog.dismissAllowingStateLoss() }.apply {
                    setBackgroundColor(Color.WHITE)
                }, LinearLayout.LayoutParams(MATCH, dp(50f)).apply { topMargin = dp(8f) })
            })
        }
    }

    // ---- small view helpers ----------------------------------------------------------------

    private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

    private fun dp(value: Float): Int = AppUtils.dipToPixels(TypedValue.COMPLEX_UNIT_DIP, value).toInt()

    private fun label(context: Context, text: String, sizeSp: Float, color: Int) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
    }

    private fun button(context: Context, text: String, color: Int, onClick: ((View) -> Unit)?) =
        label(context, text, 16f, color).apply {
            setPadding(dp(20f), 0, dp(20f), 0)
            onClick?.let { click -> setOnClickListener { click(it) } }
        }

    private fun line(context: Context) = View(context).apply { setBackgroundColor(0xFFEEEEEE.toInt()) }

    private class DividerDecoration(private val inset: Int, private val thickness: Int) : RecyclerView.ItemDecoration() {
        private val paint = android.graphics.Paint().apply { color = 0xFFEEEEEE.toInt() }

        override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, 0, thickness)
        }

        override fun onDraw(canvas: android.graphics.Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val last = (parent.adapter?.itemCount ?: 0) - 1
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) == last) continue
                val top = child.bottom.toFloat()
                canvas.drawRect((parent.paddingLeft + inset).toFloat(), top,
                    (parent.width - parent.paddingRight).toFloat(), top + thickness, paint)
            }
        }
    }
}
