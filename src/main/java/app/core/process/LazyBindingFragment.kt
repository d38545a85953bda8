/*
 * Delays inflating the real layout until the fragment first resumes. Before that, onCreateView
 * returns a placeholder FrameLayout holding a loading view. The first onResume inflates the bound
 * layout into that frame, restores savedState and calls initContent. Once loaded is true, later
 * views are inflated directly in onCreateView and set up from onViewCreated.
 */
package app.core.process

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.solbebex.baselib.R
import com.solbebex.baselib.widget.TYLoadingView

/** 懒加载绑定式 Fragment 基类，在 onResume 函数中填充页面布局，然后进行 Data Binding */
abstract class LazyBindingFragment<D : ViewDataBinding, VM : BaseViewModel> : BaseFragment<D, VM>(), LayoutHost {

    var loaded = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 如果布局还没加载显示到 ViewGroup 中，则创建一个全部填充 Fragment 的 FrameLayout，并填充一个默认 View
        // 否则，直接填充页面布局，然后进行 Data Binding
        return if (!loaded) {
            FrameLayout(requireContext()).also { layout ->
                layout.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Made clickable so touches on the placeholder are consumed here instead of
                // reaching views beneath it.
                layout.isClickable = true
                layout.addView(inflater.inflate(R.layout.baselib_layout_holder_loading_view, layout, false))
            }
        } else {
            _binding = DataBindingUtil.inflate<D>(inflater, getLayoutId(), container, false).apply {
                lifecycleOwner = viewLifecycleOwner
            }
            restoreState(savedInstanceState)
            binding.root
        }
    }

    override fun onDestroyView() {
        // 解除 View 双向绑定，避免内存泄露
        super.onDestroyView()
        _binding?.unbind()
        _binding = null
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        if (!loaded) {
            loaded = true
            val layout = view as? ViewGroup ?: return
            // Inflated with the frame as parent for its layout params but not attached, then added
            // after the placeholder is removed.
            _binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), layout, false)
            layout.removeAllViews()
            layout.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.lifecycleOwner = viewLifecycleOwner
            // onResume has no bundle, so the one kept from onCreate is used.
            restoreState(savedState)
            initContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On the first view this is skipped because onResume has not inflated the content yet.
        if (loaded)
            initContent()
    }

    /**
     * Follows the same hook order as BindingFragment.onViewCreated, without initLiveBus.
     */
    fun initContent() {
        observeViewModel(viewModel)
        if (!initialized) {
            initView()
            initData()
        }

        initListeners()

        if (!initialized || pendingFirstLoad) {
            pendingFirstLoad = false
            // Fragment 页面初始化加载
            onFirstLoad()
        }

        applyStatusBarStyle()
        initialized = true

        // 停止 Loading 加载动画，避免停留在内容未加载前的状态
        binding.root.findViewById<TYLoadingView>(R.id.ty_loading)?.stopAnimation()
    }

}
