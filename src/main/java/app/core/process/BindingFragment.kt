/*
 * Builds the fragment's data-bound view directly in onCreateView and runs the BaseFragment setup
 * hooks in onViewCreated. initialized and pendingFirstLoad decide which hooks run again when the
 * view is recreated.
 */
package app.core.process

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** 绑定式 Fragment 基类，在 onCreateView 中直接填充页面布局，然后进行 Data Binding */
abstract class BindingFragment<D : ViewDataBinding, VM : BaseViewModel> : BaseFragment<D, VM>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate<D>(inflater, getLayoutId(), container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        restoreState(savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        // 解除 View 的双向绑定，避免内存泄露
        super.onDestroyView()
        _binding?.unbind()
        // Cleared so that binding throws, rather than returning a stale view, until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 订阅 ViewModel 的状态
        observeViewModel(viewModel)

        // 注册 LiveBus 事件
        initLiveBus()

        if (!initialized) {
            // 初始化 View 的属性，可能会对布局文件中的 View 属性进行赋值
            initView()

            // 初始化业务数据
            initData()
        }

        // 订阅用户交互行为
        initListeners()

        // Example: a view recreated from the back stack has initialized true and pendingFirstLoad
        // false. Only the observers, LiveBus, listeners and bar style run again.
        if (!initialized || pendingFirstLoad) {
            pendingFirstLoad = false
            // Fragment 页面初始化加载
            onFirstLoad()
        }

        applyStatusBarStyle()
        initialized = true
    }
}
