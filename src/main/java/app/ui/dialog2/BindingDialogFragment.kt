/*
 * Shows a dialog whose layout is inflated through DataBinding and passed to a BindingConverter
 * that sets up its views. Constructor arguments hold the layout and window settings;
 * onSaveInstanceState writes them to the bundle, and onCreate reads them back on recreation and
 * then throws if the layout or converter is missing. onCreateView inflates and converts the view,
 * and onStart applies dim, gravity, animation, size and cancelability to the dialog window.
 * Lifecycle events are also reported to an analytics helper.
 */
package app.ui.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.core.ToastUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solbebex.baselib.R

/**
 * DataBinding的弹窗管理类
 *
 * layoutId：布局文件id
 * viewConverter：视图转换实现器，用于处理布局文件【必须】
 * margin：非负数都是该值生效，左右边距的边距值
 * width：宽度
 * height：高度
 * dimAmount：遮罩不透明度
 * gravity：弹窗显示方向
 * outCancel：是否享受点击外部关闭弹窗功能
 * theme：弹窗主题
 * animStyle：弹窗显示/消失动画
 */
class BindingDialogFragment<D : ViewDataBinding>(
    private var layoutId: Int = 0,
    private var viewConverter: BindingConverter<D>? = null,
    private var margin: Int = -1,
    private var width: Int = -1,
    private var height: Int = -2,
    private var dimAmount: Float = .3f,
    private var gravity: Int = Gravity.CENTER,
    private var outCancel: Boolean = true,
    private var theme: Int = R.style.BaseDialogStyle,
    private var animStyle: Int = 0,
    private var dismissListener: DialogInterface.OnDismissListener? = null
) : DialogFragment() {

    /**
     * Tags the fragment with the current time in milliseconds and commits synchronously, which is
     * allowed even after state is saved. An instance that is already added is first removed in its
     * own transaction, so the add does not hit a fragment that is still attached.
     */
    fun showIn(fm: FragmentManager): BindingDialogFragment<D> {
        val ft = fm.beginTransaction()
        if (this.isAdded) {
            fm.beginTransaction().remove(this).commitNowAllowingStateLoss()
        }
        ft.add(this, System.currentTimeMillis().toString())
        ft.commitNowAllowingStateLoss()
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-null only on recreation, when the fragment was built with the default arguments; the
        // saved keys then replace those defaults.
        savedInstanceState?.run {
            margin = getInt("margin")
            width = getInt("width")
            height = getInt("height")
            dimAmount = getFloat("dim_amount")
            gravity = getInt("gravity")
            outCancel = getBoolean("out_cancel")
            theme = getInt("theme")
            animStyle = getInt("anim_style")
            layoutId = getInt("layout_id")
            viewConverter = getParcelable("view_converter")
        }
        setStyle(STYLE_NO_TITLE, theme)
        // Checked after restoring, so it throws for a fragment built without these arguments and
        // also for restored state that lacks them, since getInt yields 0 for an absent key.
        if (layoutId == 0 || viewConverter == null) throw IllegalArgumentException("Dialog必须要有布局文件和对应的布局适配器！")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binder = DataBindingUtil.inflate<D>(inflater, layoutId, container, false)
        viewConverter?.convert(binder.root, binder, this)
        return binder.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("margin", margin)
        outState.putInt("width", width)
        outState.putInt("height", height)
        outState.putFloat("dim_amount", dimAmount)
        outState.putInt("gravity", gravity)
        outState.putBoolean("out_cancel", outCancel)
        outState.putInt("theme", theme)
        outState.putInt("anim_style", animStyle)
        outState.putInt("layout_id", layoutId)
        // The converter is read back through BindingConverter's creator, which yields a
        // DefaultBindingConverter; the dismiss listener is not saved.
        outState.putParcelable("view_converter", viewConverter)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                val attributes = attributes
                attributes.dimAmount = dimAmount
                attributes.gravity = gravity
                // With no animation given, gravity picks the style and the result is stored in the
                // field, so a later save keeps it. Gravity.BOTTOM gives BaseDialogBottomAnim, but
                // a combined value such as Gravity.BOTTOM with CENTER_HORIZONTAL matches no case
                // and gets the center style.
                animStyle = if (animStyle == 0) {
                    when (gravity) {
                        Gravity.LEFT -> R.style.BaseDialogLeftAnim
                        Gravity.TOP -> R.style.BaseDialogTopAnim
                        Gravity.BOTTOM -> R.style.BaseDialogBottomAnim
                        Gravity.CENTER -> R.style.BaseDialogCenterAnim
                        Gravity.RIGHT, Gravity.END -> R.style.BaseDialogRightAnim
                        Gravity.START -> R.style.BaseDialogLeftAnim
                        else -> R.style.BaseDialogCenterAnim
                    }
                } else {
                    animStyle
                }
                when {
                    margin >= 0 -> attributes.width = ToastUtils.screenWidth - margin * 2
                    width == ViewGroup.LayoutParams.WRAP_CONTENT -> attributes.width =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    width == ViewGroup.LayoutParams.MATCH_PARENT -> attributes.width =
                        ToastUtils.screenWidth
                }
                attributes.height = height
                setWindowAnimations(animStyle)
                setAttributes(attributes)
            }
        }
        isCancelable = outCancel
    }

    /**
     * This and the overrides below call super before reporting to the analytics helper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
