/*
 * Shows an ID card image from a navigation argument at full size, with a placeholder and toolbar
 * title chosen by which side it is, and lets the user save it by tapping the title text. The Glide
 * listener records how the load ended in imageLoaded and keeps the decoded Bitmap when one is
 * available. The click handler reads both of these to decide between saving and showing a toast.
 * Below Android Q the save waits for a storage permission grant; from Q on it runs directly.
 */
package com.ixsalio.android.supplier.ui.order

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.base.core.AppViewModel
import app.base.core.StatPageActivity
import app.ui.binding.BasePhotoViewerBinding
import app.order.ui.IdCardPreviewFragmentArgs
import app.core.ToastUtils
import app.core.SaveBitmapCoroutine
import app.core.SaveBitmapTask
import app.oss.upload.CoroutineUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType
import kotlinx.coroutines.launch

class IdCardPreviewFragment: StatPageActivity<BasePhotoViewerBinding, AppViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_base_photo_viewer
    override val navigationBarColor: Int = Color.BLACK
    override val viewModel: AppViewModel by viewModels()

    private val args: IdCardPreviewFragmentArgs by navArgs()
    /**
     * Three states: null until Glide reports back, false after a failure, true after success. The
     * title click has a separate branch for each state.
     */
    private var imageLoaded: Boolean? = null
    /**
     * Set only when the loaded drawable is a BitmapDrawable, so imageLoaded can be true while this
     * is still null, and a save click then does nothing.
     */
    private var bitmap: Bitmap? = null

    override fun restoreState(state: Bundle?) {
        binding.toolbar.title = if (args.isPortrait) "身份证人像面" else "身份证国徽面"
        // Target.SIZE_ORIGINAL keeps the source resolution, so the saved bitmap is not scaled down
        // to the view size.
        CoroutineUtils.imageRequest(binding.photoView)
            .load(args.idCardUrl)
            .override(Target.SIZE_ORIGINAL)
            .placeholder(if (args.isPortrait) R.drawable.placeholder_id_card_portrait else R.drawable.placeholder_id_card_emblem)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageLoaded = false
                    // Returning false leaves Glide's usual failure handling, such as showing an
                    // error drawable, in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    (resource as? BitmapDrawable)?.apply {
                        bitmap.width
                        bitmap.height
                        // The qualified receiver is needed because inside apply a plain bitmap
                        // refers to the BitmapDrawable's own property.
                        this@IdCardPreviewFragment.bitmap = this.bitmap
                    }
                    imageLoaded = true
                    return false
                }

            })
            .into(binding.photoView)

        binding.titleText.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                // Ignore clicks within 500 ms of the previous one
                val now = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first tap always passes; a tap 300 ms later is
                // dropped, and one 600 ms after the accepted tap passes.
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    when(imageLoaded) {
                        true -> {
                            // The bitmap is copied into a local so the coroutines below capture a
                            // non-null value.
                            val targetBytes = bitmap
                            if (targetBytes != null) {
                                lifecycleScope.launch {
                                    baseActivity?.let {
                                        // Before API 29, writing to shared storage needs
                                        // WRITE_EXTERNAL_STORAGE at runtime, so the save runs only
                                        // inside the callback and only when the permission is
                                        // granted.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                            CoroutineUtils.requestPermission(
                                                it,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                { granted ->
                                                    if (granted) it.lifecycleScope.launch {
                                                        SaveBitmapTask(it, targetBytes, null).run()
                                                    }
                                                }
                                            )
                                        } else {
                                            // The save is launched in the activity's
                                            // lifecycleScope, not the fragment's, so it is tied to
                                            // the activity's lifecycle.
                                            it.lifecycleScope.launch {
                                                SaveBitmapCoroutine(it, targetBytes, null).run()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        false -> {
                            ToastUtils.showToast("图片加载失败，请重新加载")
                        }
                        else -> ToastUtils.showToast("图片正在加载，请加载完毕后保存")
                    }
                }
            }
        })
    }

    /**
     * Analytics hooks report the order business type and use the toolbar title as the page name.
     */
    override fun initContent(): CharSequence? {
        return DataBusinessType.ORDER.value
    }

    override fun pageType2(): CharSequence? {
        return binding.toolbar.title
    }
}
