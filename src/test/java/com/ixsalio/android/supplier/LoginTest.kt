/*
 * Tests of the login page, reached by starting the app with every saved preference cleared.
 * openLogin launches the app, follows it to MainActivity and waits for the username field before
 * checking that the login destination is shown. One test logs in and checks what was saved. The
 * other tries empty and wrong fields and reads the resulting toasts.
 */
package com.ixsalio.android.supplier

import android.view.View
import android.widget.EditText
import app.core.SpHelper
import backend.Store
import cn.jpush.android.api.JPushInterface
import com.ixsalio.android.supplier.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    /** The app's start without a token: the shell sends the user to login. */
    private fun openLogin(): MainActivity {
        // Clears every saved preference, including the token, so the app starts logged out.
        SpHelper.kv.clearAll()
        // This is stored before the launch so that startup reads it; it is the only value put back
        // after the clear.
        SpHelper.put("sp_key_first_open", false)
        val main = launchApp().follow(MainActivity::class.java)
        waitUntil { main.findViewById<View>(R.id.et_username) != null }
        assertEquals(R.id.loginFragment, main.navController.currentDestination?.id)
        return main
    }

    @Test
    fun withoutATokenTheAppOpensOnLoginWhichSavesTheUserRegistersPushAndGoesHome() {
        val main = openLogin()
        main.logIn()
        assertEquals(R.id.homePageFragment, main.navController.currentDestination?.id)
        assertEquals("10001", SpHelper.get("sp_key_user_id", ""))
        assertEquals("supplier01@example.com", SpHelper.get("sp_key_reg_email", ""))
        // The alias is the saved user id with "_prod" appended.
        assertEquals("10001_prod", JPushInterface.standInAlias())   // push reaches this user
    }

    @Test
    fun emptyFieldsGetTheirToastsAndAWrongPasswordShowsTheServersMessage() {
        val main = openLogin()
        val login = main.findViewById<View>(R.id.tv_login)
        fun tryLogIn(user: String, password: String): String? {
            main.findViewById<EditText>(R.id.et_username).setText(user)
            main.findViewById<EditText>(R.id.et_password).setText(password)
            Thread.sleep(600)   // the button drops a second tap within 500 ms
            login.performClick()
            idle()
            // Returns the latest toast, which may still be one from an earlier attempt if this
            // attempt showed none.
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请填写用户名", tryLogIn("", Store.PASSWORD))
        assertEquals("请填写密码", tryLogIn(Store.USERNAME, ""))
        tryLogIn(Store.USERNAME, "wrong123")
        // The wrong password is checked by the backend, so its message arrives later and must be
        // polled for.
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertEquals(R.id.loginFragment, main.navController.currentDestination?.id)
        // An empty saved token shows that the failed login stored nothing.
        assertEquals("", SpHelper.get("sp_key_token", ""))
    }
}
