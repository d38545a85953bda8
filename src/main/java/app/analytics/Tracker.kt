/*
 * Sends analytics events to the SensorsDataAPI shared instance. Most click helpers pass name-value
 * pairs to trackEvent, which builds the JSONObject with putOpt, so a pair whose value is null is
 * left out of the event. login2 and logout2 also set the is_login super property, which the SDK
 * attaches to later events. trackViewScreen keeps referrerUrl in this singleton, so screen views
 * must be reported in the order the user visits them.
 */
package app.analytics

import android.Manifest
import android.os.Build
import app.util.PermissionUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.ixsalio.android.supplier.App
import org.json.JSONObject

/**
 * 埋点统计
 */
object Tracker {

    /**
     * Holds the url from the last trackViewScreen call and starts empty, so the first screen view
     * reports an empty referrer.
     */
    private var referrerUrl = "" // 用来跟踪的URL

    /**
     * Lets Java call Tracker.trackButtonClick directly, without going through INSTANCE.
     */
    @JvmStatic
    fun trackButtonClick(business: CharSequence?, buttonName: CharSequence?, pageType: CharSequence?) {
        trackEvent(
            "ButtonClick",
            "business" to business,
            "button_name" to buttonName,
            "page_type" to pageType
        )
    }

    fun trackLabelClick(business: CharSequence?, labelName: CharSequence?, pageType: CharSequence?) {
        trackEvent(
            "LabelClick",
            "business" to business,
            "label_name" to labelName,
            "page_type" to pageType
        )
    }

    /**
     * @param referrerButton 上次点击的按钮
     */
    fun trackBottomButtonClick(business: CharSequence?, buttonName: CharSequence?, referrerButton: CharSequence?) {
        trackEvent(
            "BottomButtonClick",
            "business" to business,
            "button_name" to buttonName,
            "referrer_button" to referrerButton
        )
    }

    fun trackInstall() {
        // Sends the install event below API 23, or when READ_PHONE_STATE is already granted.
        // Otherwise nothing is sent, and this method does not retry.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.hasPermission(App.getContext(), Manifest.permission.READ_PHONE_STATE)) {
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall")
        }
    }

    @JvmStatic
    fun trackIconClick(business: CharSequence?, buttonName: CharSequence?, pageType: CharSequence?) {
        trackEvent(
            "IconClick",
            "business" to business,
            "button_name" to buttonName,
            "page_type" to pageType
        )
    }

    /**
     * @param userId 用户ID
     */
    fun login2(userId: String) {
        // The login comes first, and the super property then marks later events as logged in.
        SensorsDataAPI.sharedInstance().login(userId)
        SensorsDataAPI.sharedInstance().registerSuperProperties(JSONObject().apply { put("is_login", true) })
    }

    fun logout2() {
        // Mirrors login2. After logout, later events carry is_login set to false.
        SensorsDataAPI.sharedInstance().logout()
        SensorsDataAPI.sharedInstance().registerSuperProperties(JSONObject().apply { put("is_login", false) })
    }

    /**
     * @param tab1Name 业务tab1名字
     * @param tab2Name 业务tab2名字
     * @param tab3Name 业务tab3名字
     */
    fun trackTabClick(business: CharSequence?, pageType: CharSequence?, tab1Name: CharSequence?, tab2Name: CharSequence?, tab3Name: CharSequence?) {
        // Null tab names are skipped, and the order is kept. For example, tab1 "A" with tab2 and
        // tab3 null gives business, tab1_name, page_type. Null business or pageType are also
        // dropped later, by putOpt.
        val props = mutableListOf<Pair<String, Any?>>()
        props.add("business" to business)
        tab1Name?.let {
            props.add("tab1_name" to tab1Name)
        }
        tab2Name?.let {
            props.add("tab2_name" to tab2Name)
        }
        tab3Name?.let {
            props.add("tab3_name" to tab3Name)
        }
        props.add("page_type" to pageType)
        trackEvent("TabClick", *props.toTypedArray())
    }

    /**
     * Default nulls let Kotlin callers leave out trailing tab names. The call is passed on
     * unchanged.
     */
    fun trackTabClickOptional(business: CharSequence?, pageType: CharSequence?, tab1Name: CharSequence? = null, tab2Name: CharSequence? = null,
                              tab3Name: CharSequence? = null) {
        trackTabClick(business, pageType, tab1Name, tab2Name, tab3Name)
    }

    /**
     * 持续时长统计开始
     * @return trackId
     */
    fun startTimer(name: String): String {
        // Returns the SDK's timer id. endTimer receives it as its name.
        return SensorsDataAPI.sharedInstance().trackTimerStart(name)
    }

    /**
     * 持续时长统计结束
     * @param name [startTimer]
     */
    fun endTimer(name: String, vararg properties: Pair<String, Any?>) {
        // Properties are built as in trackEvent, so null values are left out.
        SensorsDataAPI.sharedInstance().trackTimerEnd(name, JSONObject().apply { properties.forEach { (k, v) -> putOpt(k, v) } })
    }

    fun trackEvent(name: String, vararg properties: Pair<String, Any?>) {
        // putOpt does nothing for a null value. For example, "business" to null adds no business
        // key.
        SensorsDataAPI.sharedInstance().track(name, JSONObject().apply { properties.forEach { (k, v) -> putOpt(k, v) } })
    }

    /**
     * @param title 当前页面名字
     * @param url 当前页面 url
     */
    fun trackViewScreen(screenName: CharSequence, title: CharSequence, url: String, pageType: CharSequence) {
        // The url is passed both as the SDK's screen argument and as the $url property.
        SensorsDataAPI.sharedInstance().trackViewScreen(url, JSONObject().apply {
            putOpt("\$screen_name", screenName)
            putOpt("\$title", title)
            putOpt("\$url", url)

            // 使用上个页面的 url 作为来源
            putOpt("\$referrer", referrerUrl)
            putOpt("page_type", pageType)
        })

        // Updated only after sending, so this screen is the referrer for the next one, not for
        // itself.
        referrerUrl = url
    }

}

/** [Tracker.trackButtonClick] with the receiver as the business. */
fun CharSequence?.trackButtonClick(buttonName: CharSequence?, pageType: CharSequence?) =
    Tracker.trackButtonClick(this, buttonName, pageType)

/** [Tracker.trackIconClick] with the receiver as the business. */
fun CharSequence?.trackIconClick(buttonName: CharSequence?, pageType: CharSequence?) =
    Tracker.trackIconClick(this, buttonName, pageType)
