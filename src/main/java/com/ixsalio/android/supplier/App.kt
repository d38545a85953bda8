package com.ixsalio.android.supplier

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.config.AppConfig
import app.config.AppContext
import app.config.NetInfoInterceptor
import app.core.SpHelper
import app.lifecycle.AppLifecycleCallbacks
import app.network.interceptor.AddParametersInterceptor
import cn.jpush.android.api.JPushInterface
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.solbebex.baselib.Environment
import com.solbebex.baselib.net.interceptor.LogAdapter
import com.tencent.mmkv.MMKV
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The application: sets up what every screen relies on before the first one starts.
 */
class App : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: App

        /** Activities created and not yet destroyed, kept by AppLifecycleCallbacks. */
        val activities: MutableList<AppCompatActivity> = mutableListOf()

        /** Activities started and not yet stopped. */
        var launchCount = 0

        @JvmStatic
        fun getContext(): Context = instance

        /** A system property of this name, where set, overrides the server setting. */
        const val BASE_URL_PROPERTY = "supplier.baseUrl"
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.context = this
        AppContext.versionName = BuildConfig.VERSION_NAME
        AppContext.versionCode = BuildConfig.VERSION_CODE
        AppContext.version = BuildConfig.VERSION_NAME
        AppContext.channel = getString(R.string.app_channel)
        val serverUrl = System.getProperty(BASE_URL_PROPERTY) ?: getString(R.string.server_base_url)
        AppContext.releaseBaseUrl = serverUrl
        AppContext.debugBaseUrl = serverUrl
        AppContext.presetUrl = serverUrl
        AppContext.jointUrl = serverUrl
        AppContext.test1Url = serverUrl
        AppContext.test2Url = serverUrl
        AppContext.test3Url = serverUrl

        MMKV.initialize(this)

        AppContext.interceptors.add(AddParametersInterceptor())
        val logging = HttpLoggingInterceptor(LogAdapter())
        logging.level = if (AppConfig.environment == Environment.RELEASE) {
            HttpLoggingInterceptor.Level.NONE
        } else {
            HttpLoggingInterceptor.Level.BODY
        }
        AppContext.networkInterceptors.add(logging)
        if (AppConfig.environment != Environment.RELEASE) {
            // The developer settings' HTTP log lists what this records.
            AppContext.networkInterceptors.add(NetInfoInterceptor())
        }

        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))

        // Analytics starts with collection off; PermissionNotifyActivity turns it on after consent.
        val options = SAConfigOptions(getString(R.string.analytics_server_url))
        options.disableDataCollect()
        SensorsDataAPI.startWithConfigOptions(this, options)

        if (!(SpHelper.get("sp_key_first_open", true) as Boolean)) {
            initPush()
        }
    }

    /** Starts push; called once the user has agreed to the privacy policy. */
    fun initPush() {
        JPushInterface.setDebugMode(AppConfig.environment != Environment.RELEASE)
        JPushInterface.init(this)
    }
}
