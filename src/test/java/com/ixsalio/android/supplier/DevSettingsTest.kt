package com.ixsalio.android.supplier

import android.os.Process
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.FilterState
import app.core.SpHelper
import app.ui.dialog2.ViewDialogFragment
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.solbebex.baselib.widget.DeveloperSettingFloatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** The developer settings of the debug build (run with -Pdebug-build). */
class DevSettingsTest : AppTest() {

    private fun views(root: View): List<View> =
        if (root is android.view.ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun MainActivity.dialogs() = supportFragmentManager.fragments.filterIsInstance<ViewDialogFragment>()

    /** Taps the floating button, then [button] of the developer menu; returns the dialog that opens. */
    private fun MainActivity.openFromMenu(button: Int): View {
        views(window.decorView).single { it is DeveloperSettingFloatingView }.performClick()
        idle()
        val menu = dialogs().single()
        menu.requireView().findViewById<View>(button).performClick()
        idle()
        return dialogs().single { it !== menu }.requireView()
    }

    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    @Test
    fun aTypedServerUrlIsCheckedThenSavedAndTheAppRestarts() {
        val main = startLoggedIn()
        val env = main.openFromMenu(R.id.btn_net_env_setting)
        assertEquals(TestBackend.server.baseUrl(), env.findViewById<TextView>(R.id.tv_actual_url).text.toString())
        val et = env.findViewById<EditText>(R.id.et)

        et.setText("ftp://x")
        env.click(R.id.btn_change)
        assertEquals("请输入正确的url", ShadowToast.getTextOfLatestToast())
        // the release host is the loopback host the build's server setting names
        et.setText("http://${URL(TestBackend.server.baseUrl()).host}:1/other/")
        env.click(R.id.btn_change)
        assertEquals("不允许切到此环境", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))

        et.setText(" https://test.example/api/ ")
        env.click(R.id.btn_change)
        assertEquals("https://test.example/api/", SpHelper.commonStore.decodeString("BASELIB_BASE_URL_STRING", ""))
        assertTrue(main.dialogs().none { it.view === env })
        idle(1900)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        idle(200)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun theHttpLogListsTheAppsCallsFiltersAndClears() {
        val main = startLoggedIn()
        val log = main.openFromMenu(R.id.btn_http_log)
        val rv = log.findViewById<RecyclerView>(R.id.rv)
        val api = TestBackend.server.baseUrl() + "api/v1/supplier/"
        val rows = { (rv.adapter as FilterState.NetInfoAdapter).data.map { it.method + " " + it.url.removePrefix(api) } }
        assertTrue(rows().toString(), rows().containsAll(listOf("POST common/static/first_api", "POST user/login", "GET user/get_user_info")))

        log.findViewById<EditText>(R.id.et_filter).setText(" user/LOGIN ")
        log.click(R.id.btn_do_filter)
        assertEquals(listOf("POST user/login"), rows())
        assertEquals("0 POST ${api}user/login", rv.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("筛选内容：user/LOGIN", log.findViewById<TextView>(R.id.tv_filter_content).text.toString())

        log.click(R.id.btn_clear)
        assertEquals(0, rv.adapter!!.itemCount)
        assertTrue(FilterState.netInfoList.isEmpty())
    }
}
