package app.ui.binding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppConfig
import app.core.process.IntLiveData
import app.core.process.NonNullStringLiveData
import app.main.order.ui.OrderStatisticsViewModel
import app.main.order.ui.UserCenterViewModel
import com.ixsalio.android.supplier.R
import com.solbebex.baselib.Environment
import com.solbebex.baselib.widget.RoundImageView

/**
 * Binds a statistics view model and a profile view model to a layout of 41 views. Each slot of the
 * bindings array is cast to the view type expected at that position. The 14 passed on matches the
 * local field ids 0 to 13 handled in onFieldChange.
 */
class StatsBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : HomeBinding(
    bindingComponent, root,
    14,
    bindings[15] as View,
    bindings[32] as View,
    bindings[24] as View,
    bindings[40] as View,
    bindings[25] as ConstraintLayout,
    bindings[17] as ConstraintLayout,
    bindings[33] as ConstraintLayout,
    bindings[28] as View,
    bindings[20] as View,
    bindings[36] as View,
    bindings[1] as RoundImageView,
    bindings[26] as ImageView,
    bindings[18] as ImageView,
    bindings[16] as ImageView,
    bindings[34] as ImageView,
    bindings[0] as SwipeRefreshLayout,
    bindings[23] as TextView,
    bindings[6] as TextView,
    bindings[27] as TextView,
    bindings[7] as TextView,
    bindings[30] as TextView,
    bindings[9] as TextView,
    bindings[2] as TextView,
    bindings[21] as TextView,
    bindings[4] as TextView,
    bindings[29] as TextView,
    bindings[8] as TextView,
    bindings[19] as TextView,
    bindings[3] as TextView,
    bindings[38] as TextView,
    bindings[13] as TextView,
    bindings[37] as TextView,
    bindings[12] as TextView,
    bindings[39] as TextView,
    bindings[14] as TextView,
    bindings[22] as TextView,
    bindings[5] as TextView,
    bindings[31] as TextView,
    bindings[10] as TextView,
    bindings[35] as TextView,
    bindings[11] as TextView
) {
    /**
     * Bits 0x1 to 0x2000 each mark one LiveData; local field id n sets bit 1 shl n. 0x4000 means
     * statsViewModel was replaced, 0x8000 means profileViewModel was replaced, and 0x10000 means
     * rebind everything. Every read and write is guarded by synchronized(this).
     */
    var dirtyFlags: Long = -1L

    /**
     * mapBindings fills 41 slots. viewIndexes supplies slots 15 to 40 by view id; slots 0 to 14 do
     * not come from it.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 41, null, viewIndexes)
    )

    init {
        // These are the views that executeBindings writes to, plus the root slot.
        avatarView.setTag(null)
        canceledView.setTag(null)
        goodsTotalView.setTag(null)
        goodsOffSaleView.setTag(null)
        userNameView.setTag(null)
        payedView.setTag(null)
        goodsOnSaleView.setTag(null)
        totalView.setTag(null)
        inEffectView.setTag(null)
        pendingReviewView.setTag(null)
        rejectedView.setTag(null)
        shippedView.setTag(null)
        soldOutView.setTag(null)
        supplyTotalView.setTag(null)
        setRootTag(root)
        synchronized(this) {
            // 0x10000 is part of every mask in executeBindings, so the first pass computes and
            // writes every value.
            dirtyFlags = 0x10000L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Stays true from a setter or field change until executeBindings clears the flags.
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10000L
        }
        requestRebind()
    }

    override fun setVariable(
        variableId: Int,
        variable: Any?
    ): Boolean {
        // Ids 4 and 1 must equal the ids passed to notifyPropertyChanged in the setters. Any other
        // id returns false, meaning this binding has no such variable. A null value passes through
        // the nullable casts.
        return when (variableId) {
            4 -> {
                setStatsViewModel(variable as OrderStatisticsViewModel?)
                true
            }

            1 -> {
                setProfileViewModel(variable as UserCenterViewModel?)
                true
            }

            else -> false
        }
    }

    override fun setStatsViewModel(vm: OrderStatisticsViewModel?) {
        this.statsViewModel = vm
        synchronized(this) {
            // 0x4000 is in every statistics mask (0x14xxx and 0x16000). Replacing the model
            // therefore re-registers and rewrites all twelve counters; with a null model each
            // counter shows "0".
            dirtyFlags = dirtyFlags or 0x4000L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    override fun setProfileViewModel(vm: UserCenterViewModel?) {
        this.profileViewModel = vm
        synchronized(this) {
            // 0x8000 appears only in the avatar (0x18002) and user name (0x19000) masks.
            dirtyFlags = dirtyFlags or 0x8000L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // localFieldId is the index given to updateLiveDataRegistration; for example, 11 sets
        // 0x800. Only fieldId 0 marks the field dirty; any other fieldId, or an unknown local id,
        // returns false and sets no bit.
        return when (localFieldId) {
            0 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                true
            }

            1 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                true
            }

            2 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                true
            }

            3 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                true
            }

            4 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                true
            }

            5 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                true
            }

            6 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                true
            }

            7 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                true
            }

            8 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                true
            }

            9 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                true
            }

            10 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                true
            }

            11 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                true
            }

            12 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                true
            }

            13 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
                true
            }

            else -> false
        }
    }

    override fun executeBindings() {
        var flags: Long
        // The flags are read and cleared under the lock. A change arriving while views are being
        // written sets fresh bits for a later pass instead of being wiped by this one.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }

        var vmStats = statsViewModel
        var vmProfile = profileViewModel

        var avatarUrl: String? = null
        var viewTextBinding_totalStr: String? = null
        var viewTextBinding_userName: String? = null
        var viewTextBinding_goodsOnSaleStr: String? = null
        var viewTextBinding_goodsTotalStr: String? = null
        var viewTextBinding_goodsOffSaleStr: String? = null
        var viewTextBinding_orderPayedStr: String? = null
        var viewTextBinding_soldOut: String? = null
        var viewTextBinding_rejectedStr: String? = null
        var viewTextBinding_supplyInEffectStr: String? = null
        var viewTextBinding_supplyPendingReviewStr: String? = null
        var viewTextBinding_supplyTotalStr: String? = null
        var viewTextBinding_orderCanceledStr: String? = null
        var viewTextBinding_orderShippedStr: String? = null

        var valSupplyInEffect: IntLiveData? = null
        var valSupplyTotal: IntLiveData? = null
        var valGoodsTotal: IntLiveData? = null
        var valGoodsSoldOut: IntLiveData? = null
        var valSupplyRejected: IntLiveData? = null
        var valGoodsOffSale: IntLiveData? = null
        var valAvatar: NonNullStringLiveData? = null
        var valGoodsOnSale: IntLiveData? = null
        var valUserName: NonNullStringLiveData? = null
        var valOrderTotal: IntLiveData? = null
        var valOrderPayed: IntLiveData? = null
        var valSupplyPendingReview: IntLiveData? = null
        var valOrderCanceled: IntLiveData? = null
        var valOrderShipped: IntLiveData? = null

        // Each mask is the field's own bit OR 0x4000 OR 0x10000; for example, 0x14001 is the
        // rejected counter's bit 0x1 plus those two. Registering against the current model's
        // LiveData moves the observer when the model changes. safeUnbox turns a missing model or a
        // null value into 0, giving "0".
        if ((flags and 0x14001L) != 0L) {
            valSupplyRejected = vmStats?.supplyRejectedLive
            updateLiveDataRegistration(0, valSupplyRejected)
            viewTextBinding_rejectedStr =
                ViewDataBinding.safeUnbox(valSupplyRejected?.value).toString()
        }

        if ((flags and 0x14020L) != 0L) {
            valSupplyPendingReview = vmStats?.supplyPendingReviewLive
            updateLiveDataRegistration(5, valSupplyPendingReview)
            viewTextBinding_supplyPendingReviewStr =
                ViewDataBinding.safeUnbox(valSupplyPendingReview?.value).toString()
        }

        // avatarUrl may be null here and is passed to buildOptimizedUrl unchanged.
        if ((flags and 0x18002L) != 0L) {
            valAvatar = vmProfile?.avatarPref
            updateLiveDataRegistration(1, valAvatar)
            avatarUrl = valAvatar?.value
        }

        if ((flags and 0x14040L) != 0L) {
            valOrderShipped = vmStats?.orderShippedLive
            updateLiveDataRegistration(6, valOrderShipped)
            viewTextBinding_orderShippedStr =
                ViewDataBinding.safeUnbox(valOrderShipped?.value).toString()
        }

        if ((flags and 0x14004L) != 0L) {
            valGoodsSoldOut = vmStats?.goodsSoldOutLive
            updateLiveDataRegistration(2, valGoodsSoldOut)
            viewTextBinding_soldOut = ViewDataBinding.safeUnbox(valGoodsSoldOut?.value).toString()
        }

        if ((flags and 0x14008L) != 0L) {
            valGoodsTotal = vmStats?.goodsTotalLive
            updateLiveDataRegistration(3, valGoodsTotal)
            viewTextBinding_goodsTotalStr =
                ViewDataBinding.safeUnbox(valGoodsTotal?.value).toString()
        }

        if ((flags and 0x14100L) != 0L) {
            valSupplyTotal = vmStats?.supplyTotalLive
            updateLiveDataRegistration(8, valSupplyTotal)
            viewTextBinding_supplyTotalStr =
                ViewDataBinding.safeUnbox(valSupplyTotal?.value).toString()
        }

        if ((flags and 0x14800L) != 0L) {
            valOrderCanceled = vmStats?.orderCanceledLive
            updateLiveDataRegistration(11, valOrderCanceled)
            viewTextBinding_orderCanceledStr =
                ViewDataBinding.safeUnbox(valOrderCanceled?.value).toString()
        }

        if ((flags and 0x14080L) != 0L) {
            valSupplyInEffect = vmStats?.supplyInEffectLive
            updateLiveDataRegistration(7, valSupplyInEffect)
            viewTextBinding_supplyInEffectStr =
                ViewDataBinding.safeUnbox(valSupplyInEffect?.value).toString()
        }

        // The user name is passed through without conversion; a null model leaves it null.
        if ((flags and 0x19000L) != 0L) {
            valUserName = vmProfile?.userNamePref
            updateLiveDataRegistration(12, valUserName)
            viewTextBinding_userName = valUserName?.value
        }

        if ((flags and 0x14200L) != 0L) {
            valOrderTotal = vmStats?.orderTotalLive
            updateLiveDataRegistration(9, valOrderTotal)
            viewTextBinding_totalStr = ViewDataBinding.safeUnbox(valOrderTotal?.value).toString()
        }

        if ((flags and 0x14400L) != 0L) {
            valGoodsOffSale = vmStats?.goodsOffSaleLive
            updateLiveDataRegistration(10, valGoodsOffSale)
            viewTextBinding_goodsOffSaleStr =
                ViewDataBinding.safeUnbox(valGoodsOffSale?.value).toString()
        }

        if ((flags and 0x16000L) != 0L) {
            valOrderPayed = vmStats?.orderPayedLive
            updateLiveDataRegistration(13, valOrderPayed)
            viewTextBinding_orderPayedStr =
                ViewDataBinding.safeUnbox(valOrderPayed?.value).toString()
        }

        if ((flags and 0x14010L) != 0L) {
            valGoodsOnSale = vmStats?.goodsOnSaleLive
            updateLiveDataRegistration(4, valGoodsOnSale)
            viewTextBinding_goodsOnSaleStr =
                ViewDataBinding.safeUnbox(valGoodsOnSale?.value).toString()
        }

        // Uses the same mask as the avatar computation, so the image reloads only when the avatar
        // LiveData, the profile model or everything is invalidated. The text updates do not
        // trigger a reload.
        if ((flags and 0x18002L) != 0L) {
            val ctx = avatarView.context
            // The fallback drawable is resolved on every avatar pass, even when loading is then
            // skipped.
            val fallback = AppCompatResources.getDrawable(ctx, R.drawable.app_ic_avatar_default)
            // The same value is used for both size arguments of buildOptimizedUrl.
            val maxDensity = 100f
            // Loading is skipped for a destroyed activity; the text bindings below still run
            if (!(ctx is android.app.Activity && ctx.isDestroyed)) {
                val optimizedUrl = app.image.glide.buildOptimizedUrl(
                    avatarUrl,
                    maxDensity,
                    maxDensity
                )
                val environment = AppConfig.environment
                val releaseEnvironment = Environment.RELEASE
                app.image.glide.loadWithDrawables(
                    avatarView,
                    optimizedUrl,
                    false,
                    fallback,
                    null
                )
            }
        }

        // Each write mask must equal the mask of the block that computed the value. Otherwise a
        // view would be set to the still-null default string.
        if ((flags and 0x14800L) != 0L) {
            TextViewBindingAdapter.setText(canceledView, viewTextBinding_orderCanceledStr)
        }
        if ((flags and 0x14008L) != 0L) {
            TextViewBindingAdapter.setText(goodsTotalView, viewTextBinding_goodsTotalStr)
        }
        if ((flags and 0x14400L) != 0L) {
            TextViewBindingAdapter.setText(goodsOffSaleView, viewTextBinding_goodsOffSaleStr)
        }
        // With a null profile model the user name text is set to null.
        if ((flags and 0x19000L) != 0L) {
            TextViewBindingAdapter.setText(userNameView, viewTextBinding_userName)
        }
        if ((flags and 0x16000L) != 0L) {
            TextViewBindingAdapter.setText(payedView, viewTextBinding_orderPayedStr)
        }
        if ((flags and 0x14010L) != 0L) {
            TextViewBindingAdapter.setText(goodsOnSaleView, viewTextBinding_goodsOnSaleStr)
        }
        if ((flags and 0x14200L) != 0L) {
            TextViewBindingAdapter.setText(totalView, viewTextBinding_totalStr)
        }
        if ((flags and 0x14080L) != 0L) {
            TextViewBindingAdapter.setText(inEffectView, viewTextBinding_supplyInEffectStr)
        }
        if ((flags and 0x14020L) != 0L) {
            TextViewBindingAdapter.setText(
                pendingReviewView,
                viewTextBinding_supplyPendingReviewStr
            )
        }
        if ((flags and 0x14001L) != 0L) {
            TextViewBindingAdapter.setText(rejectedView, viewTextBinding_rejectedStr)
        }
        if ((flags and 0x14040L) != 0L) {
            TextViewBindingAdapter.setText(shippedView, viewTextBinding_orderShippedStr)
        }
        if ((flags and 0x14004L) != 0L) {
            TextViewBindingAdapter.setText(soldOutView, viewTextBinding_soldOut)
        }
        if ((flags and 0x14100L) != 0L) {
            TextViewBindingAdapter.setText(supplyTotalView, viewTextBinding_supplyTotalStr)
        }
    }

    companion object {
        @JvmStatic
        val viewIndexes: SparseIntArray = SparseIntArray().apply {
            put(0x7f0800a3, 15)
            put(0x7f0801ed, 16)
            put(0x7f0800d4, 17)
            put(0x7f0801dc, 18)
            put(0x7f0803f5, 19)
            put(0x7f08011b, 20)
            put(0x7f0803f0, 21)
            put(0x7f080422, 22)
            put(0x7f0803a4, 23)
            put(0x7f0800b5, 24)
            put(0x7f0800d2, 25)
            put(0x7f0801cf, 26)
            put(0x7f0803c0, 27)
            put(0x7f08011a, 28)
            put(0x7f0803f3, 29)
            put(0x7f0803cb, 30)
            put(0x7f080424, 31)
            put(0x7f0800b2, 32)
            put(0x7f0800d8, 33)
            put(0x7f0801ef, 34)
            put(0x7f08042f, 35)
            put(0x7f08011c, 36)
            put(0x7f080404, 37)
            put(0x7f080401, 38)
            put(0x7f080418, 39)
            put(0x7f0800b7, 40)
        }
    }

}
