/*
 * Shows a dialog built from a plain inflated layout that a ViewConverter sets up, with the same
 * window handling as BindingDialogFragment. Settings come in through the constructor, are written
 * to the bundle in onSaveInstanceState and are read back in onCreate when the system recreates the
 * fragment. A missing layout or converter stops creation with an exception. onCreateView inflates
 * the layout and hands it to the converter; onStart then sizes, positions and animates the window
 * and sets cancelability.
 */
package app.ui.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.core.ToastUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solbebex.baselib.R

/**
 * dialog管理类
 * layoutId：布局文件
 * viewConverter：布局适配器
 * margin非负数，弹窗的左右边距
 * width：窗口宽度
 * height：窗口高度
 * dimAmount：背景遮罩的透明度
 * gravity：弹窗弹出的位置
 * outCancel：是否允许点击背景关闭弹窗
 */
class ViewDialogFragment(
    private var layoutId: Int = 0,
    private var viewConverter: ViewConverter? = null,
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
     * Removing an already added instance in a separate synchronous transaction lets the same
     * object be shown again. The tag is the current time in milliseconds, so two calls give
     * different tags.
     */
    fun showIn(fm: FragmentManager): ViewDialogFragment {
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
        // Present only when the system recreates the fragment through the all-defaults
        // constructor; the saved keys restore the real settings.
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
        // An absent key reads as 0, so restored state without layout_id also lands here.
        if (layoutId == 0 || viewConverter == null) throw IllegalArgumentException("Dialog必须要有布局文件和对应的布局适配器！")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the returned view becomes the dialog's content.
        val view = inflater.inflate(layoutId, container, false)
        viewConverter?.convert(view, this)
        return view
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
        // Restored through ViewConverter's creator, which always yields a DefaultViewConverter;
        // dismissListener is not part of the saved state.
        outState.putParcelable("view_converter", viewConverter)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                val attributes = attributes
                attributes.dimAmount = dimAmount
                attributes.gravity = gravity
                // An animation of 0 means choose by gravity: Gravity.TOP gives BaseDialogTopAnim
                // and START gives the left style. The choice is written back to the field.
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

        // Set in onStart, so it replaces any cancelability set before the dialog started.
        isCancelable = outCancel
    }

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
