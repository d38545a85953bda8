/*
 * Collects small helpers for building strings, mixing hashes, simple arithmetic, sending log lines
 * through several push and vendor SDK loggers, and common Android UI calls such as dialogs,
 * navigation, refresh spinners, view models, preferences and bundles. Each helper is a standalone
 * function on a singleton object. The object has no properties, so no call depends on another and
 * they can run in any order. Most helpers are inline, so their bodies are copied into every caller
 * and a change takes effect only where callers are recompiled. The builder helpers change the
 * StringBuilder passed in, and those that return a String return all of its contents, not just the
 * appended part.
 */
package app.util

import android.content.SharedPreferences
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppContext
import app.oss.upload.CoroutineUtils
import app.ui.dialog2.ViewDialogFragment
import cn.jiguang.ar.c
import cn.jpush.android.helper.Logger
import com.huawei.hms.support.log.HMSLog
import com.meizu.cloud.pushinternal.DebugLogger
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment
import java.lang.reflect.Type

@Suppress("KotlinRedundantDiagnosticSuppress", "NOTHING_TO_INLINE", "SameParameterValue", "unused")
object AppUtils {
    /**
     * Appends text and then both chars, and returns everything the builder now holds, including
     * what it held before the call; a builder holding "x" with "ab", '(' and ')' yields "xab()".
     */
    inline fun appendCharPair(builder: StringBuilder, text: String, ch1: Char, ch2: Char): String {
        builder.append(text)
        builder.append(ch1)
        builder.append(ch2)
        return builder.toString()
    }

    inline fun appendTwoStrings(builder: StringBuilder, text: String, text1: String): String {
        builder.append(text)
        builder.append(text1)
        return builder.toString()
    }

    inline fun appendThreeStrings(
        sb: StringBuilder,
        s: String,
        s1: String,
        s2: String
    ): String {
        sb.append(s)
        sb.append(s1)
        sb.append(s2)
        return sb.toString()
    }

    /**
     * A Boolean is written as "true" or "false", so (false, ';') on an empty builder gives
     * "false;".
     */
    inline fun appendBoolAndChar(builder: StringBuilder, bool: Boolean, ch: Char): String {
        builder.append(bool)
        builder.append(ch)
        return builder.toString()
    }

    @JvmStatic
    inline fun newBuilderWith(s: String): StringBuilder {
        return StringBuilder().append(s)
    }

    inline fun buildStringIntString(prefix: String, value: Int, suffix: String): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(suffix)
    }

    inline fun buildMixedFive(
        s: String,
        n: Int,
        sep1: String,
        m: Int,
        sep2: String
    ): StringBuilder {
        // Ints are written in decimal with a leading minus when negative, so ("w", 3, "x", -2, "")
        // builds "w3x-2".
        return StringBuilder().append(s).append(n).append(sep1).append(m).append(sep2)
    }

    inline fun builderOfTwo(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    /**
     * The sum and the product wrap silently on Int overflow; list.hashCode() depends on each
     * element's hash and order, so equal lists in the same order mix to the same value.
     */
    inline fun listHashMix(list: List<*>, compute: Int, rawInt: Int): Int {
        return (list.hashCode() + compute) * rawInt
    }

    inline fun builderOfThree(a: String, b: String, c: String): StringBuilder {
        return StringBuilder().append(a).append(b).append(c)
    }

    inline fun builderOfFive(
        s: String,
        s1: String,
        s2: String,
        s3: String,
        s4: String
    ): StringBuilder {
        return StringBuilder().append(s)
            .append(s1)
            .append(s2)
            .append(s3)
            .append(s4)
    }

    /**
     * Any value already stored under key is replaced; in a LinkedHashMap a replaced key keeps its
     * original iteration position, while a new key goes last.
     */
    inline fun putNewListLinked(pv: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        pv[key] = list
        return list
    }

    inline fun putNewListMap(pv: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        pv[key] = list
        return list
    }

    inline fun putAndNewMap(
        cv: MutableMap<String, HashMap<Any?, Any?>>,
        key: String,
        value: HashMap<Any?, Any?>
    ): HashMap<Any?, Any?> {
        // value is stored under key, and the returned map is a new empty one, not value, for the
        // caller to fill next.
        cv[key] = value
        return hashMapOf()
    }


    inline fun restoreCanvasCount(
        maxHeight: Int, canvas: Canvas, state: Int, canvasCount: Int
    ) {
        // state should be a count returned by an earlier canvas.save(); restoring pops every save
        // above it, and a count below 1 makes the platform throw IllegalArgumentException.
        canvas.restoreToCount(state)
    }

    @JvmStatic
    inline fun navigateByAction(actionId: Int, navController: NavController) {
        // ActionOnlyNavDirections carries only the action id, with an empty arguments bundle.
        CoroutineUtils.navigate(
            navController,
            ActionOnlyNavDirections(actionId)
        )
    }

    inline fun putStringPref(
        prefs: SharedPreferences,
        key: String,
        value: String
    ) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously
        // without reporting a failure.
        prefs.edit().putString(key, value).apply()
    }

    inline fun dismissWithCheck(
        target: View,
        msg: String,
        focusable: DialogFragment,
        fragmentMsg: String
    ) {
        focusable.dismiss()
    }

    inline fun dismissAndTrackClick(
        btn: DialogFragment,
        msg: String,
        altDelta: View
    ) {
        // The dialog is dismissed before the click on altDelta is recorded.
        btn.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(altDelta)
    }

    inline fun addToUInt(lhs: UInt, rhs: Int): UInt {
        // toUInt reinterprets rhs's bits, so a negative rhs wraps: addToUInt(5u, -1) turns -1 into
        // 4294967295u, and the sum wraps to 4u.
        return rhs.toUInt() + lhs
    }

    inline fun showInChildFragment(
        bar: EditGoodsFragment,
        msg: String,
        maxDimension: ViewDialogFragment
    ) {
        // Reading childFragmentManager throws IllegalStateException when bar is not attached to a
        // host.
        maxDimension.showIn(bar.childFragmentManager)
    }

    inline fun setRefreshingState(
        isLoading: Boolean,
        msg: String,
        altTargetHeight: SwipeRefreshLayout
    ) {
        // true shows the refresh spinner and false hides it.
        altTargetHeight.isRefreshing = isLoading
    }

    inline fun logExceptionAk(ignore: Exception, isLotAlpha: StringBuilder, tag: String) {
        // A null message is appended as "null", and the builder keeps the appended text after the
        // call.
        isLotAlpha.append(ignore.message)
        cn.jiguang.ak.a.d(tag, isLotAlpha.toString())
    }

    inline fun logExceptionHms(ignore: Exception, e: StringBuilder, tag: String) {
        e.append(ignore.message)
        HMSLog.e(tag, e.toString())
    }

    inline fun logExceptionSecure(ignore: Exception, isLotAlpha: StringBuilder, tag: String) {
        isLotAlpha.append(ignore.message)
        com.huawei.secure.android.common.encrypt.utils.b.f(tag, isLotAlpha.toString())
    }

    inline fun logExceptionMeizu(th: Exception, isLotAlpha: StringBuilder, tag: String) {
        isLotAlpha.append(th.message)
        DebugLogger.e(tag, isLotAlpha.toString())
    }

    /**
     * Worked example: (10 - 4) * 0.5 + 2 = 5.0.
     */
    inline fun scaleOffset(maxHeight: Float, slice: Float, extent: Float, rawEdge: Float): Float {
        return (maxHeight - slice) * extent + rawEdge
    }

    inline fun logInfoHms(msg: String, st: Int, tag: String) {
        // Message and number are joined with no separator, so ("count=", 3) logs "count=3".
        HMSLog.i(tag, "$msg$st")
    }

    inline fun dipToPixels(dip: Int, target: Float): Float {
        // The first argument is a TypedValue unit constant, not a length. With COMPLEX_UNIT_DIP,
        // target 16 and a display density of 2.0, the result is 32.0 pixels; the metrics are read
        // from AppContext.context's resources on each call.
        return TypedValue.applyDimension(dip, target, AppContext.context.resources.displayMetrics)
    }

    /** [dipToPixels] for a whole amount in the unit. */
    @JvmStatic
    inline fun dipToPixels(dip: Int, target: Int): Float = dipToPixels(dip, target.toFloat())

    inline fun logDebugMeizu(msg: String, lhs: String, tag: String) {
        Logger.d(tag, "$msg$lhs")
    }

    inline fun <R> CharSequence.mapCharAt(index: Int, transform: (Char) -> R): R {
        // An index outside the sequence throws before transform runs, and transform receives a
        // single UTF-16 unit, so it can get one half of a surrogate pair.
        return transform(this[index])
    }

    inline fun checkNotNullPairs(
        maxDimension1: String,
        lhs1: String,
        maxDimension2: String,
        st1: String,
        maxDimension: String,
        st: String
    ) {
    }

    inline fun <R> UByteArray.mapUByteAt(index: Int, transform: (UByte) -> R): R {
        return transform(this[index])
    }

    inline fun logThrowableJiguang(prefix: String, e: Throwable, msg: String) {
        // The string template uses e.toString(), which gives the class name and, when there is a
        // message, ": " and the message.
        c.g(msg, "$prefix$e")
    }

    inline fun <R> UIntArray.mapUIntAt(index: Int, transform: (UInt) -> R): R {
        return transform(this[index])
    }

    // Reads the deque's private head and wraps the shifted index into the other deque's bounds.
    // Both members are private to ArrayDeque, so they are reached through reflection.
    fun ArrayDeque<*>.dequePositiveIndex(lhs: Int, slot: ArrayDeque<*>): Int {
        // Both lookups are repeated on every call and throw NoSuchFieldException or
        // NoSuchMethodException if the member is absent; head is read from this deque, while
        // positiveMod runs on slot.
        val head = ArrayDeque::class.java.getDeclaredField("head").apply { isAccessible = true }.getInt(this)
        val positiveMod = ArrayDeque::class.java.getDeclaredMethod("positiveMod", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
        return positiveMod.invoke(slot, lhs + head) as Int
    }

    inline fun <R> ULongArray.mapULongAt(index: Int, transform: (ULong) -> R): R {
        return transform(this[index])
    }

    inline fun logWarnJpush(itemPrefix: String, e: Throwable, msg: String) {
        Logger.w(msg, "$itemPrefix$e")
    }

    inline fun <R> UShortArray.mapUShortAt(index: Int, transform: (UShort) -> R): R {
        return transform(this[index])
    }

    inline fun logWarnWwJpush(itemPrefix: String, e: Throwable, msg: String) {
        Logger.ww(msg, "$itemPrefix$e")
    }

    // exceptionLabel() is package-private in RecyclerView, so it is reached through reflection.
    fun appendExceptionLabel(exclusionPadding: RecyclerView, sb: StringBuilder): String {
        // invoke wraps any exception thrown by the method in InvocationTargetException; the label
        // is appended and the whole builder is returned.
        val exceptionLabel = RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }
        sb.append(exceptionLabel.invoke(exclusionPadding) as String)
        return sb.toString()
    }

    inline fun appendCharBetween(
        b: StringBuilder,
        p: String,
        d: Char,
        c: String
    ) {
        b.append(p)
        b.append(d)
        b.append(c)
    }

    inline fun appendSimpleNames(
        clz2: Class<*>,
        sb2: StringBuilder,
        separator: String,
        suffix: String
    ): String {
        // The same simple name is written on both sides of separator, so String::class.java with
        // "." and "()" appends "String.String()"; an anonymous class has an empty simple name.
        sb2.append(clz2.simpleName)
        sb2.append(separator)
        sb2.append(clz2.simpleName)
        sb2.append(suffix)
        return sb2.toString()
    }

    inline fun appendFourStrings(
        b: StringBuilder,
        prefix: String,
        p0: String,
        separator: String,
        s2: String
    ) {
        b.append(prefix)
        b.append(p0)
        b.append(separator)
        b.append(s2)
    }

    inline fun concatStringInt(prefix: String, lhs: Int): String {
        return prefix + lhs
    }

    inline fun logThrowableAk(throwable: Throwable, sb: StringBuilder, tag: String) {
        sb.append(throwable.message)
        cn.jiguang.ak.a.d(tag, sb.toString())
    }

    inline fun concatStringIntString(prefix: String, lhs: Int, separator: String): String {
        return prefix + lhs + separator
    }

    inline fun logThrowableCjg(throwable: Throwable, sb: StringBuilder, tag: String) {
        sb.append(throwable.message)
        c.g(tag, sb.toString())
    }

    inline fun concatStringIntStringInt(
        prefix: String,
        lhs: Int,
        separator: String,
        suffix: Int
    ): String {
        // Ints are written in decimal, so ("r", 2, "x", 3) gives "r2x3".
        return prefix + lhs + separator + suffix
    }

    inline fun logThrowableWarn(throwable: Throwable, sb: StringBuilder, tag: String) {
        sb.append(throwable.message)
        Logger.w(tag, sb.toString())
    }

    inline fun remainingAfterRatio(b: Int, n: Int, d: Int, c: Int): Int {
        // b * n is computed first and may overflow; the division truncates toward zero and throws
        // ArithmeticException when d is 0. Example: b 7, n 3, d 2, c 20 gives 20 - 21 / 2 = 20 -
        // 10 = 10.
        return c - (b * n) / d
    }

    inline fun logThrowableWw(throwable: Throwable, sb: StringBuilder, tag: String) {
        sb.append(throwable.message)
        Logger.ww(tag, sb.toString())
    }

    inline fun concatLong(prefix: String, lhs: Long): String {
        return prefix + lhs
    }

    inline fun bundleHasKey(b: Bundle, p: String, d: Class<*>, o: String): Boolean {
        // The class loader is set before the lookup because containsKey can unparcel the bundle,
        // and any custom Parcelable values then resolve their classes through d's loader.
        b.classLoader = d.classLoader
        return b.containsKey(o)
    }

    inline fun concatUri(utc: String, rad: Uri): String {
        // Uri.toString() supplies the Uri's encoded string form.
        return utc + rad
    }

    inline fun activityViewModelFactory(
        preview: Fragment,
        shimmerConstraint: String,
        msg: String
    ): ViewModelProvider.Factory {
        // requireActivity() throws IllegalStateException when the fragment is not attached to an
        // activity.
        return preview.requireActivity().defaultViewModelProviderFactory
    }

    inline fun concatFragment(p: String, f: Fragment, o: String): String {
        return p + f + o
    }

    inline fun activityViewModelStore(
        preview: Fragment,
        title: String,
        msg: String
    ): ViewModelStore {
        // Models kept in this store belong to the activity's scope, so every fragment of that
        // activity shares them.
        return preview.requireActivity().viewModelStore
    }

    @JvmStatic
    inline fun concatObject(p: String, o: Any?): String {
        return p + o
    }

    inline fun nullPointerWithTrack(msg: String, exclusionPadding: View): NullPointerException {
        // The exception is returned, not thrown, after the click on exclusionPadding is recorded;
        // throwing it is left to the caller.
        val n = NullPointerException(msg)
        SensorsDataAutoTrackHelper.trackViewOnClick(exclusionPadding)
        return n
    }

    /** Java's string concatenation: a null part reads "null". */
    @JvmStatic
    inline fun concatTwoStrings(p: String?, p0: String?): String {
        return p + p0
    }

    inline fun concatThreeStrings(p: String, p0: String, s2: String): String {
        return p + p0 + s2
    }

    inline fun concatFourStrings(p: String, p0: String, s2: String, s3: String): String {
        return p + p0 + s2 + s3
    }

    inline fun concatType(p: String, c: Type): String {
        // Type.toString() is used, so a Class reads as "class java.lang.String" or "interface
        // java.util.List".
        return p + c
    }


    @JvmStatic
    inline fun appendIntChar(sb: StringBuilder, lhs: Int, ch: Char): String {
        sb.append(lhs)
        sb.append(ch)
        return sb.toString()
    }

    inline fun appendIntString(builder: StringBuilder, lhs: Int, text: String): String {
        builder.append(lhs)
        builder.append(text)
        return builder.toString()
    }

    inline fun stringHashMix(
        len: String,
        cpu: Int,
        diskCapacity: Int
    ): Int {
        // Example: "a" hashes to 97, so ("a", 1, 31) gives (97 + 1) * 31 = 3038; larger values
        // wrap on Int overflow.
        return (len.hashCode() + cpu) * diskCapacity
    }

    inline fun appendFragment(simpleName: StringBuilder, fragmentByTag: Fragment, suffix: String): String {
        // The fragment is appended through its toString().
        simpleName.append(fragmentByTag)
        simpleName.append(suffix)
        return simpleName.toString()
    }

    /**
     * Returns the builder's full contents after name and separator are added.
     */
    inline fun appendStringChar(ownerMap: StringBuilder, name: String, separator: Char): String {
        ownerMap.append(name)
        ownerMap.append(separator)
        return ownerMap.toString()
    }

}
