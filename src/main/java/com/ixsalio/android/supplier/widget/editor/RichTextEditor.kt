/*
 * Builds a vertical editor that mixes text fields and image views inside a scrolling column, and
 * turns them into an ordered list of strings and image entities. setData fills the column from
 * saved detail entries, and insertImages places new images relative to the focused field's cursor,
 * splitting a field when the cursor is mid-text. Each inserted or replaced image is loaded through
 * imageLoader, and after a successful load uploadImage fills in its entity's remote URL and
 * status. Emptied text fields remove themselves and pass focus on, and updateHints keeps the
 * placeholder only when a single text field remains.
 */
package com.ixsalio.android.supplier.widget.editor

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import app.config.AppContext
import app.core.ShortToastTask
import app.image.glide.uploadImage
import app.ui.image.EditorClickListener
import app.ui.image.FocusChildTask
import app.ui.image.FocusEditTextOnAnimation
import app.ui.image.HideMaskAction
import app.ui.image.ImageClickListener
import app.ui.image.ImageLoader
import app.ui.image.MaskEndAction
import app.ui.image.ShowMaskAction
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class RichTextEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * The scroll view fills this frame, and contentLayout inside it holds every text and image
     * child in display order.
     */
    val scrollView = ScrollView(context)
    val contentLayout = LinearLayout(context)
    /**
     * Added after the scroll view in init, so it is drawn above the content while images are being
     * inserted.
     */
    val loadingOverlay = FrameLayout(context)

    private val logTag = "RichTextEditor"

    /** 轻触图片的回调 */
    var onClickImage: ((ImageView) -> Unit)? = null

    /** 图片加载器 */
    var imageLoader: ImageLoader? = null

    /** 内容行距 */
    var lineHeightMulti = 1.2f

    /** 内容颜色 */
    @get:ColorInt
    @setparam:ColorInt
    var textColor = Color.BLACK

    /** 内容字体大小 */
    var textSize = 18f

    /** 水平内边距 */
    @get:Px
    @setparam:Px
    var paddingHorizontal = 0f
        set(value) {
            // Each padding setter reapplies both axes using the other field's current value, e.g.
            // setting 16 while paddingVertical is 8 gives padding 16, 8, 16, 8.
            field = value
            contentLayout.setPadding(value.toInt(), paddingVertical.toInt(), value.toInt(), paddingVertical.toInt())
        }

    /** 垂直内边距 */
    @get:Px
    @setparam:Px
    var paddingVertical = 0f
        set(value) {
            field = value
            contentLayout.setPadding(paddingHorizontal.toInt(), value.toInt(), paddingHorizontal.toInt(), value.toInt())
        }

    init {
        // Requires the hosting context to be an AppCompatActivity, otherwise the cast throws;
        // insertImages relies on the same cast for its coroutine scope.
        val window = (context as AppCompatActivity).window
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)

        scrollView.isFillViewport = true
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the scroll view fills the editor and the
        // column grows with its content.
        addView(scrollView, -1, -1)
        scrollView.addView(contentLayout, -1, -2)

        // Both padding fields are still 0 here, so the column starts unpadded until a setter runs.
        contentLayout.setPadding(paddingHorizontal.toInt(), paddingVertical.toInt(), paddingHorizontal.toInt(), paddingVertical.toInt())
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.setOnClickListener(EditorClickListener(this))

        // 蒙层
        loadingOverlay.addView(ProgressBar(context).apply {
            indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(AppContext.context, R.color.colorAccent))
        }, FrameLayout.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics).toInt()
        ).apply { gravity = Gravity.CENTER })
        // Starts hidden; insertImages only fades it in when it is GONE and only fades it out when
        // it is VISIBLE.
        loadingOverlay.visibility = View.GONE
        loadingOverlay.setBackgroundColor(0x4C000000)
        addView(loadingOverlay, -1, -1)
    }

    /** 创建全宽度的 LayoutParams 实例 */
    fun createFullWidthParams(): ViewGroup.LayoutParams {
        // LayoutParams here resolves to FrameLayout's nested class, with full width and wrapped
        // height.
        return LayoutParams(-1, -2)
    }

    /** 创建 EditText 实例 */
    fun createEditText(): EditText {
        return EditText(context).apply {
            // Inside apply these paddings are the EditText's own, so its vertical padding is
            // halved (20 becomes 10) and its horizontal padding removed.
            setPaddingRelative(0, paddingTop / 2, 0, paddingBottom / 2)
            includeFontPadding = false
            background = null
            // The qualified receiver is needed because a bare textSize would refer to the
            // EditText's own property.
            textSize = this@RichTextEditor.textSize
            setTextColor(textColor)
            setLineSpacing(0f, lineHeightMulti)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // 仅当输入框全部清空时，判断是否需要移除该输入框，并转移焦点
                    if (s.isNullOrEmpty()) {
                        // Neither branch removes a field that is the last child, so an emptied
                        // trailing field, or a sole field, always stays.
                        val index = contentLayout.indexOfChild(this@apply)
                        if (index == 0 && contentLayout.childCount > 1) {
                            // 如果删除的是第一个输入框且不是唯一的子 View，则将焦点移动至新的第一个输入框开头
                            contentLayout.removeView(this@apply)
                            // Focus goes to the first remaining EditText in the column, not to the
                            // removed field's neighbour.
                            val nextEditText = contentLayout.children.first { it is EditText } as EditText
                            this@RichTextEditor.postOnAnimation(FocusEditTextOnAnimation(nextEditText, this@RichTextEditor))
                            // The 50 ms delay runs the cursor placement after the animation-frame
                            // focus step; kind 0 puts the cursor at the start.
                            nextEditText.postDelayed(FocusAndSelectTask(kind = 0, target = nextEditText), 50L)
                        } else if (index < contentLayout.childCount - 1) {
                            // 如果删除的不是最后一个子 View，则将焦点移动至第一个输入框末尾
                            contentLayout.removeView(this@apply)
                            val nextEditText = contentLayout.children.first { it is EditText } as EditText
                            this@RichTextEditor.postOnAnimation(FocusEditTextOnAnimation(nextEditText, this@RichTextEditor))
                            // Kind 1 puts the cursor at the end of the first remaining EditText.
                            nextEditText.postDelayed(FocusAndSelectTask(kind = 1, target = nextEditText), 50L)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) { }
            })
        }
    }

    /** 创建 ImageView 实例 */
    fun createImageView(imageEntity: ImageUploadEntity): ImageView {
        return ImageView(context).apply {
            // The tag carries the entity, which getData later returns in place of the view.
            this.tag = imageEntity
            this.scaleType = ImageView.ScaleType.FIT_CENTER
            this.setOnClickListener(ImageClickListener(this@RichTextEditor, this))
        }
    }

    /** 插入图片 */
    fun insertImages(imageList: List<ImageUploadEntity>) {
        val activity = context as AppCompatActivity
        activity.lifecycleScope.launch {
            // Cancelling first stops a pending hide animation from an earlier call before the show
            // animation is started.
            loadingOverlay.animate().cancel()
            if (loadingOverlay.visibility == View.GONE) {
                loadingOverlay.animate()
                    .alpha(1.0f)
                    .setDuration(150L)
                    .withStartAction(ShowMaskAction(this@RichTextEditor))
                    .withEndAction(MaskEndAction(this@RichTextEditor))
                    .start()
            }
            // 记录插入失败的图片序号
            val errorList = mutableListOf<Int>()
            // Each image is placed relative to whichever EditText holds focus at that moment, so
            // focus changes made for one image steer the next.
            for ((index, entity) in imageList.withIndex()) {
                val imageView = createImageView(entity)
                try {
                    // If nothing is focused or the focused child is not an EditText, the cast
                    // throws and this image is recorded as failed.
                    val focusedChild = (contentLayout.focusedChild as EditText)
                    var position = contentLayout.indexOfChild(focusedChild)
                    // Cursor at 0: the image goes at the field's own index, pushing the field down
                    // one, e.g. field at 2 becomes 3 and the image takes 2; the field keeps focus,
                    // so the next image lands after this one.
                    if (focusedChild.selectionStart == 0) {
                        // 光标在头部则在当前输入框之前添加图片
                        contentLayout.addView(imageView, position, LinearLayout.LayoutParams(-1, -2))
                        // 并在添加后删除选中的内容
                        focusedChild.text.delete(focusedChild.selectionStart, focusedChild.selectionEnd)
                        focusedChild.requestFocus()
                    } else {
                        // 光标不在头部，判断光标是否在尾部
                        if (focusedChild.selectionEnd == focusedChild.length()) {
                            // 光标在尾部则在当前输入框之后添加图片
                            contentLayout.addView(imageView, ++position, LinearLayout.LayoutParams(-1, -2))
                            // 判断是否是最后一个 View
                            if (contentLayout.children.last() == imageView) {
                                // 如果是最后一个 View，直接添加一个输入框到图片下方
                                val newEditText = createEditText()
                                // The new empty field takes focus with its cursor at 0, so a
                                // following image is inserted above it, below this one.
                                contentLayout.addView(newEditText, ++position, createFullWidthParams())
                                newEditText.requestFocus()
                            }
                        } else {
                            // 光标在中间，拆分当前输入框，并在中间插入图片
                            splitEditText(this@RichTextEditor, focusedChild)
                            // 图片插入到拆分出的两个输入框之间
                            contentLayout.addView(imageView, ++position, createFullWidthParams())
                        }
                    }
                    // 异步加载图片
                    imageLoader?.load(imageView, entity, InsertImageLoadCallback(this@RichTextEditor, entity))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Positions are 1-based, e.g. failures of the first and third of three images
                    // give the list 1, 3.
                    errorList.add(index + 1)
                }
            }
            loadingOverlay.animate().cancel()
            if (loadingOverlay.visibility == View.VISIBLE) {
                loadingOverlay.animate()
                    .alpha(0.0f)
                    .setDuration(150L)
                    .withEndAction(HideMaskAction(this@RichTextEditor))
                    .start()
            }
            if (errorList.isNotEmpty()) {
                // 当插入 n (n>1) 张图片时，仅显示一份报错信息
                val message = "第${errorList.joinToString(",")}张图片插入失败"
                if (message.isNotEmpty()) {
                    Handler(AppContext.context.mainLooper).post(ShortToastTask(message))
                }
            }
        }
        // Called after launch returns, so the hints reflect whatever children the coroutine has
        // added by then.
        updateHints()
    }

    /** 替换一张图片 */
    fun replaceImage(imageViewBeReplaced: ImageView, imageUri: Uri) {
        // The entity has only a local URI and no success status, so uploadImage will upload it
        // once loading succeeds.
        val imageEntity = ImageUploadEntity(imageLocalUri = imageUri)
        val position = contentLayout.indexOfChild(imageViewBeReplaced)
        val replaceImageView = createImageView(imageEntity)
        // The new view is added at the old index before the old one is removed, e.g. at index 3
        // the old view shifts to 4, is removed, and the new view stays at 3.
        contentLayout.addView(replaceImageView, position, LinearLayout.LayoutParams(-1, -2))
        // 移除旧的 View
        contentLayout.removeView(imageViewBeReplaced)
        imageLoader?.load(replaceImageView, imageEntity, object :  ImageLoader.LoadCallback {
            override fun onFailure(drawable: Drawable) {
                Handler(AppContext.context.mainLooper).post(ShortToastTask("图片加载失败"))
            }

            override fun onSuccess(drawable: Drawable) {
                val focusedChild = contentLayout.focusedChild
                // Focus is restored after 250 ms to whichever child held it when loading finished.
                focusedChild?.run { this@RichTextEditor.postDelayed(FocusChildTask(this, this@RichTextEditor), 250) }
                // 异步上传图片
                uploadImage(imageEntity)
            }
        })
    }

    /** 切换每个 EditText 的提示语 */
    fun updateHints() {
        val childCount = contentLayout.childCount
        // The hint shows only when the column holds exactly one child and it is an EditText; any
        // other layout clears every field's hint.
        if (childCount == 1) {
            // 仅当有一个子元素时，判断是否是 EditText, 是则设置提示语
            (contentLayout.getChildAt(0) as? EditText)?.run {
                hint = "添加图片和文字详情介绍商品"
            }
        } else {
            // 遍历子元素设置提示语
            for (i in 0 until contentLayout.childCount) {
                (contentLayout.getChildAt(i) as? EditText)?.run {
                    hint = ""
                }
            }
        }
    }

    /**
     * 获取有序数据
     *
     * 图片类型提交图片实体
     * 文字类型直接提交
     */
    fun getData(): List<Any> {
        return mutableListOf<Any>().apply {
            contentLayout.children.forEach {
                // ImageView is checked first; EditText extends TextView, so each text field
                // reaches the second branch and contributes its current text, while other view
                // types are skipped.
                if (it is ImageView) {
                    add(it.tag)
                } else if (it is TextView) {
                    add(it.text.toString())
                }
            }
        }
    }

    /**
     * 异步上传图片
     *
     * @param imageEntity 图片实体
     */
    fun uploadImage(imageEntity: ImageUploadEntity) {
        // findFragment requires this view to sit inside a fragment's hierarchy and throws
        // otherwise; the upload is tied to that fragment's lifecycle.
        findFragment<Fragment>().lifecycleScope.launch {
            // Entities already marked SUCCESS, such as those built by setData, are never uploaded
            // again.
            if (imageEntity.status == ImageUploadEntity.STATUS.SUCCESS) return@launch
            val filePath = imageEntity.imageLocalUri ?: return@launch
            // The fully qualified name targets the library upload function rather than this
            // member; it runs on the IO dispatcher.
            val ossOutput = withContext(Dispatchers.IO) { app.image.glide.uploadImage(filePath, "goods_images") }
            // An empty result marks the entity FAILED and leaves imageHttpUrl unchanged.
            if (ossOutput.isEmpty()) {
                imageEntity.status = ImageUploadEntity.STATUS.FAILED
            } else {
                imageEntity.status = ImageUploadEntity.STATUS.SUCCESS
                imageEntity.imageHttpUrl = ossOutput
            }
        }
    }

    /** 设置数据 */
    fun setData(detailDataList: List<GoodsForEditEntity.GoodsDetailEntity>?) {
        // Null or empty data still yields one empty EditText, so the column always starts with an
        // input field in that case.
        if (detailDataList.isNullOrEmpty()) {
            contentLayout.addView(createEditText(), createFullWidthParams())
        } else {
            for (entity in detailDataList) {
                // Type "1" becomes an image already marked SUCCESS with its remote URL; type "2"
                // becomes text; any other type adds nothing.
                if (entity.type == "1") {
                    val imageEntity = ImageUploadEntity(imageHttpUrl = entity.content, status = ImageUploadEntity.STATUS.SUCCESS)
                    val imageView = createImageView(imageEntity)
                    contentLayout.addView(imageView, LinearLayout.LayoutParams(-1, -2))
                    try {
                        imageLoader?.load(imageView, imageEntity, PlaceholderImageLoadCallback())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (entity.type == "2") {
                    val editText = createEditText()
                    contentLayout.addView(editText, createFullWidthParams())
                    // The field is added before its text is set, so even empty content reaches the
                    // text watcher while the field is the last child, where neither removal branch
                    // applies.
                    editText.setText(entity.content, TextView.BufferType.EDITABLE)
                }
            }
        }
        // 聚焦最后一个 EditText
        contentLayout.children.lastOrNull { it is EditText }?.run {
            (this as EditText).requestFocus()
        }
        updateHints()
    }

    /** 聚焦输入框并设置光标位置的 Runnable */
    private class FocusAndSelectTask(private val kind: Int, private val target: EditText) : Runnable {
        override fun run() {
            // Any kind other than 0 or 1 does nothing.
            when (kind) {
                // 光标移至开头
                0 -> {
                    target.requestFocus()
                    target.setSelection(0)
                }
                // 光标移至末尾
                1 -> {
                    target.requestFocus()
                    target.setSelection(target.length())
                }
            }
        }
    }

    /** 插入图片的加载回调 */
    private class InsertImageLoadCallback(private val editor: RichTextEditor, private val entity: ImageUploadEntity) : ImageLoader.LoadCallback {
        override fun onFailure(drawable: Drawable) {
            // A failed load is reported by throwing IOException from the callback.
            throw IOException("图片加载失败")
        }

        override fun onSuccess(drawable: Drawable) {
            val focusedChild = editor.contentLayout.focusedChild
            // Same steps as replaceImage's success path: refocus after 250 ms, then upload the
            // entity.
            focusedChild?.run { editor.postDelayed(FocusChildTask(this, editor), 250) }
            // 异步上传图片
            editor.uploadImage(entity)
        }
    }

    /** 不做处理的加载回调 */
    private class PlaceholderImageLoadCallback : ImageLoader.LoadCallback {
        /**
         * Used for images from setData, which already carry a remote URL, so neither outcome needs
         * handling.
         */
        override fun onFailure(drawable: Drawable) { }

        override fun onSuccess(drawable: Drawable) { }
    }

    companion object {
        /** 拆分输入框，并将拆分出来的内容追加到新创建的输入框中 */
        private fun splitEditText(editor: RichTextEditor, editText: EditText) {
            val contentLayout = editor.contentLayout
            val editTextIndex = contentLayout.indexOfChild(editText)
            // 在光标位置拆分内容
            val content = editText.text
            // Text between selectionStart and selectionEnd falls in neither half and is dropped,
            // e.g. "hello world" with the space selected splits into "hello" and "world".
            val contentFirst = content.substring(0, editText.selectionStart)
            val contentSecond = content.substring(editText.selectionEnd, content.length)
            // 将拆分的第一部分设置回EditText
            editText.setText(contentFirst, TextView.BufferType.EDITABLE)
            // 创建EditText并设置拆分的第二部分
            editor.createEditText().run {
                // 添加至列表
                contentLayout.addView(this, editTextIndex + 1, editor.createFullWidthParams())
                // Setting the text after adding the view keeps the new field in the column while
                // the text watcher runs.
                setText(contentSecond, TextView.BufferType.EDITABLE)
                // 将光标移至开头
                this.requestFocus()
                this.setSelection(0)
            }
            editor.updateHints()
        }
    }
}
