/*
 * Tests the settings screen. Each test logs in, opens settings through the home page's icon, taps
 * a row by its id and checks what follows: a started intent, deleted files, a toast, a navigation
 * or a stored value. current() reads the nav host's primary fragment, which tap() and the screen
 * checks use. The password tests share the seeded credentials in Store, so the test that changes
 * the password restores it through the backend afterwards.
 */
package com.ixsalio.android.supplier

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.core.SpHelper
import app.ui.binding.EditFormBinding
import app.ui.dialog2.ViewDialogFragment
import backend.Store
import cn.jpush.android.api.JPushInterface
import com.ixsalio.android.supplier.ui.WebActivity
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.setting.ModifyPasswordFragment
import com.ixsalio.android.supplier.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class SettingsTest : AppTest() {

    private val store get() = TestBackend.server.store()

    /**
     * The fragment the nav host shows now. It is nullable, hence the !! or casts at its callers.
     */
    private fun MainActivity.current() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
        .childFragmentManager.primaryNavigationFragment

    /** From the app's start to the settings screen, through the home page's settings icon. */
    private fun openSettings(): MainActivity {
        val main = startLoggedIn()
        main.findViewById<View>(R.id.iv_setting).performClick()
        idle()
        assertTrue(main.current() is SettingFragment)
        return main
    }

    /** Taps a row of the screen that [main] shows. */
    private fun MainActivity.tap(id: Int) {
        // The row is found in the current screen's view, not the activity's, and then tapped.
        current()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun MainActivity.passwordForm(): EditFormBinding {
        tap(R.id.fl_modify_password)
        // The cast fails if the tap did not reach the password screen.
        return (current() as ModifyPasswordFragment).binding
    }

    private fun EditFormBinding.fill(old: String, new: String, confirm: String) {
        firstEdit.setText(old)
        secondEdit.setText(new)
        thirdEdit.setText(confirm)
    }

    @Test
    fun theNotificationSwitchOpensTheSystemSettings() {
        val main = openSettings()
        // The switch starts checked. Tapping it starts the system's per-app notification settings
        // for this package.
        assertTrue(main.findViewById<android.widget.CheckBox>(R.id.cb_msg).isChecked)
        main.tap(R.id.cb_msg)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals(main.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun clearCacheDeletesTheCacheFoldersAndSaysItSucceeded() {
        val main = openSettings()
        // One file in the internal cache and one in the external cache, with their folders created
        // first.
        val cached = listOf(File(main.cacheDir, "img/a.jpg"), File(main.externalCacheDir, "b.log"))
        cached.forEach { it.parentFile!!.mkdirs(); it.writeText("x") }
        main.tap(R.id.fl_clear_cache)
        // Waits for the success toast; only then must every file be gone.
        waitUntil { ShadowToast.getTextOfLatestToast() == "清除缓存成功" }
        cached.forEach { assertFalse(it.path, it.exists()) }
    }

    @Test
    fun contactUsDialsTheNumber() {
        val main = openSettings()
        main.tap(R.id.fl_contact_us)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:000-00000000", intent.dataString)
    }

    @Test
    fun aboutUsShowsTheVersion() {
        val main = openSettings()
        main.tap(R.id.fl_about_us)
        assertEquals(R.id.aboutUsFragment, main.navController.currentDestination?.id)
        assertEquals("Version ${BuildConfig.VERSION_NAME}", main.findViewById<TextView>(R.id.tv_about_version).text.toString())
    }

    @Test
    fun thePrivacyPolicyOpensInTheWebPage() {
        val main = openSettings()
        main.tap(R.id.fl_private_policy)
        // The policy opens WebActivity, whose tag_url extra names the article.
        val web = main.follow(WebActivity::class.java)
        assertTrue(web.intent.getStringExtra("tag_url")!!.contains("article_detail&id=108"))
    }

    @Test
    fun changingThePasswordEndsTheSessionAndTheNewOneLogsIn() {
        val main = openSettings()
        // Waits for the push alias that login sets, so its removal below means something.
        waitUntil { JPushInterface.standInAlias() != null }
        val form = main.passwordForm()
        form.fill(Store.PASSWORD, "newPass2024", "newPass2024")
        form.submitText.performClick()
        // Success logs the user out: the store holds the new password, the token is emptied and
        // the alias is cleared.
        waitUntil { main.navController.currentDestination?.id == R.id.loginFragment }
        assertEquals("newPass2024", store.password(Store.USERNAME))
        assertEquals("", SpHelper.getString("sp_key_token", ""))
        assertNull(JPushInterface.standInAlias())
        main.logIn(Store.USERNAME, "newPass2024")
        // put the seeded password back for the other tests
        val answer = callBackendAsClient("user/update_password", """{"oldPassword":"newPass2024","password":"${Store.PASSWORD}"}""")
        assertEquals("0000", answer["code"].asString)
    }

    @Test
    fun eachPasswordRuleHasItsOwnMessage() {
        val main = openSettings()
        val form = main.passwordForm()
        val p = Store.PASSWORD
        listOf(
            Triple("", "abc1234", "abc1234") to "请输入原密码",
            Triple(p, "", "abc1234") to "请输入新密码",
            Triple(p, "abc1234", "") to "请再次输入新密码",
            Triple(p, "abc12", "abc12") to "新密码长度请控制在6-20位",
            Triple(p, "abcdefg", "abcdefg") to "密码需要字母以及数字组合，请重新输入",
            Triple(p, "1234567", "1234567") to "密码需要字母以及数字组合，请重新输入",
            Triple(p, p, p) to "新旧密码相同，请重新输入",
            Triple(p, "abc1234", "abc12345") to "两次输入的新密码不一致，请重新输入",
        ).forEach { (fields, message) ->
            form.fill(fields.first, fields.second, fields.third)
            // Done on the last field submits as the button does. Each case fails one rule and must
            // toast that rule's own message.
            form.thirdEdit.onEditorAction(EditorInfo.IME_ACTION_DONE)
            idle()
            assertEquals(fields.toString(), message, ShadowToast.getTextOfLatestToast())
        }
        // No refused case changed the password or left the form.
        assertEquals(p, store.password(Store.USERNAME))
        assertTrue(main.current() is ModifyPasswordFragment)
    }

    @Test
    fun aWrongOldPasswordClearsTheOldPasswordField() {
        val main = openSettings()
        val form = main.passwordForm()
        form.fill("wrong123", "abc1234", "abc1234")
        form.submitText.performClick()
        // A wrong old password clears only the first field. The new password stays, and the token
        // is kept.
        waitUntil { form.firstEdit.text.isNullOrEmpty() }
        assertEquals("abc1234", form.secondEdit.text.toString())
        assertEquals(Store.PASSWORD, store.password(Store.USERNAME))
        assertTrue(main.current() is ModifyPasswordFragment)
        assertNotNull(SpHelper.getString("sp_key_token", "").ifEmpty { null })
    }

    @Test
    fun logoutAfterItsConfirmEndsTheSessionAndShowsLogin() {
        val main = openSettings()
        val token = SpHelper.getString("sp_key_token", "")
        waitUntil { JPushInterface.standInAlias() != null }
        main.tap(R.id.tv_logout)
        val settings = main.current() as SettingFragment
        // Logout first asks through exactly one dialog on the settings screen.
        val dialog = settings.childFragmentManager.fragments.filterIsInstance<ViewDialogFragment>().single()
        dialog.requireView().viewWithText("确定")!!.performClick()
        waitUntil { main.navController.currentDestination?.id == R.id.loginFragment }
        // After logout, the backend answers the old token with code "9002", and the login form is
        // shown.
        assertEquals("9002", callBackendAsClient("user/get_user_info", token = token)["code"].asString)
        assertNull(JPushInterface.standInAlias())
        assertEquals("", SpHelper.getString("sp_key_token", ""))
        assertNotNull(main.findViewById<View>(R.id.et_username))
    }
}
