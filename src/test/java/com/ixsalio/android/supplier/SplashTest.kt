/*
 * Drives the splash flow under Robolectric. A helper marks the app as opened for the first time,
 * launches it, lets pending work run and picks out the one dialog fragment on screen. Three tests
 * use that dialog to check that declining finishes the activity, that the policy link opens the
 * web page, and that agreeing leads through the permission notice to the main screen. The last
 * test stores the flag as false and expects the main screen at once, so every test sets the flag
 * before it launches.
 */
package com.ixsalio.android.supplier

import android.Manifest
import android.text.Spanned
import android.widget.TextView
import app.core.SpHelper
import app.splash.privacy.AgreementSpan
import app.ui.binding.TextPairBinding
import app.ui.dialog2.ViewDialogFragment
import cn.jpush.android.api.JPushInterface
import com.ixsalio.android.supplier.ui.WebActivity
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.splash.PermissionNotifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    private fun privacyDialog(): ViewDialogFragment {
        SpHelper.put("sp_key_first_open", true)
        val splash = launchApp()
        idle()
        // single() fails when no dialog, or more than one, is attached, so the idle() before it
        // has to have let the dialog show.
        return splash.supportFragmentManager.fragments.filterIsInstance<ViewDialogFragment>().single()
    }

    @Test
    fun firstLaunchShowsAPrivacyDialogThatCannotBeCancelledAndDecliningEndsTheApp() {
        val dialog = privacyDialog()
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to choose one
        // of its two buttons.
        assertFalse(dialog.isCancelable)
        dialog.requireView().findViewById<TextView>(R.id.not_agree).performClick()
        assertTrue(dialog.requireActivity().isFinishing)
    }

    @Test
    fun thePolicyLinkOpensThePolicyPage() {
        val dialog = privacyDialog()
        val text = dialog.requireView().findViewById<TextView>(R.id.privacy)
        // Exactly one AgreementSpan must cover the text; its onClick is called with the TextView,
        // as a tap on the link would call it.
        val span = (text.text as Spanned).getSpans(0, text.text.length, AgreementSpan::class.java).single()
        span.onClick(text)
        // nextStartedActivity takes the latest intent the splash activity started.
        val started = shadowOf(dialog.requireActivity()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component?.className)
        // The !! fails the test if the intent carries no "tag_url" extra.
        assertTrue(started.getStringExtra("tag_url")!!.contains("article_detail&id=108"))
    }

    @Test
    fun agreeingShowsThePermissionNoticeWhoseConfirmStartsPushAndOpensTheMainScreen() {
        val dialog = privacyDialog()
        val splash = dialog.requireActivity()
        dialog.requireView().findViewById<TextView>(R.id.agreed).performClick()
        // Agreeing finishes the splash straight away, before the notice is confirmed.
        assertTrue(splash.isFinishing)
        val notice = splash.follow(PermissionNotifyActivity::class.java)
        // The permission is granted before confirm, so the notice's permission check finds it
        // already held.
        shadowOf(notice.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        (notice.binding as TextPairBinding).tvConfirm.performClick()
        idle()
        // Only after confirm is the first-open flag stored as false, which sends later launches
        // down the path of the last test.
        assertEquals(false, SpHelper.get("sp_key_first_open", true))
        assertTrue(JPushInterface.standInInitialized())
        notice.follow(MainActivity::class.java)
    }

    @Test
    fun aLaterLaunchGoesStraightToTheMainScreen() {
        SpHelper.put("sp_key_first_open", false)
        val splash = launchApp()
        // No dialog step here: the splash finishes on launch.
        assertTrue(splash.isFinishing)
        splash.follow(MainActivity::class.java)
    }
}
