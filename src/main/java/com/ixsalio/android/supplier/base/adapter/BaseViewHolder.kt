/*
 * Subclass of the library's BaseViewHolder that re-declares its view setters as plain
 * pass-throughs to super and adds one setter that returns this class. Each override keeps the
 * library return type, so chaining after any of them yields the library holder. setTextForId
 * returns this subclass instead, so a chain that goes through it keeps access to its members.
 */
package com.ixsalio.android.supplier.base.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

open class BaseViewHolder(view: View) : com.chad.library.adapter.base.viewholder.BaseViewHolder(view) {

    override fun setTextColor(
        @IdRes viewId: Int,
        @ColorInt color: Int
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        // Takes a resolved ARGB color int, unlike setTextColorRes below, which takes a color
        // resource id.
        return super.setTextColor(viewId, color)
    }

    override fun setTextColorRes(
        @IdRes viewId: Int,
        @ColorRes colorId: Int
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setTextColorRes(viewId, colorId)
    }

    override fun setGone(
        @IdRes viewId: Int,
        gone: Boolean
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setGone(viewId, gone)
    }

    override fun setVisible(
        @IdRes viewId: Int,
        visible: Boolean
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setVisible(viewId, visible)
    }

    override fun setImageResource(
        @IdRes viewId: Int,
        @DrawableRes imageResId: Int
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setImageResource(viewId, imageResId)
    }

    override fun setImageDrawable(
        @IdRes viewId: Int,
        drawable: Drawable?
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setImageDrawable(viewId, drawable)
    }

    override fun setImageBitmap(
        @IdRes viewId: Int,
        bitmap: Bitmap?
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setImageBitmap(viewId, bitmap)
    }

    override fun setBackgroundResource(
        @IdRes viewId: Int,
        @DrawableRes backgroundRes: Int
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setBackgroundResource(viewId, backgroundRes)
    }

    /**
     * Takes a resolved ARGB color int, while setBackgroundResource above takes a drawable resource
     * id.
     */
    override fun setBackgroundColor(
        @IdRes viewId: Int,
        @ColorInt color: Int
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setBackgroundColor(viewId, color)
    }

    override fun setEnabled(
        @IdRes viewId: Int,
        enabled: Boolean
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setEnabled(viewId, enabled)
    }

    override fun setText(viewId: Int, value: CharSequence?): com.chad.library.adapter.base.viewholder.BaseViewHolder {
        return super.setText(viewId, value)
    }

    /**
     * This overload takes a string resource id rather than text. Its return type is declared
     * nullable, so calls chained after it need a safe call.
     */
    override fun setText(
        @IdRes viewId: Int,
        @StringRes strId: Int
    ): com.chad.library.adapter.base.viewholder.BaseViewHolder? {
        return super.setText(viewId, strId)
    }

    /**
     * Calls the CharSequence setText on super and discards its result, returning this so the
     * caller keeps this subclass's type. A null value is passed on unchanged.
     */
    fun setTextForId(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder {
        super.setText(viewId, value)
        return this
    }
}
