package com.ixsalio.android.supplier

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.TextPairBinding
import com.ixsalio.android.supplier.ui.main.MainActivity
import com.ixsalio.android.supplier.ui.splash.PermissionNotifyActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as Android would and walks it from the launcher: prints each screen's visible
 * texts and writes a PNG of it under target/screens. Run by the README's start command; the test
 * run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    private val out = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        println("backend stand-in at ${TestBackend.server.baseUrl()}")
        val splash = launchApp()
        show("splash", splash)
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        dialog?.requireView()?.findViewById<View>(R.id.agreed)?.performClick()
        val notice = splash.follow(PermissionNotifyActivity::class.java)
        show("permission notice", notice)
        // the user allows the phone permission that the notice asks for
        shadowOf(notice.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        (notice.binding as TextPairBinding).tvConfirm.performClick()
        val main = notice.follow(MainActivity::class.java)
        waitUntil { main.supportFragmentManager.fragments.isNotEmpty() }
        show("login", main)
        main.logIn()
        show("home", main)
    }

    private fun show(name: String, activity: Activity) {
        idle(300)
        val roots = mutableListOf(activity.window.decorView)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNullTo(roots) { it.dialog?.window?.decorView }
        }
        println("== $name (${activity.javaClass.simpleName})")
        roots.forEach { root -> texts(root).forEach { println("   $it") } }
        roots.forEachIndexed { i, root ->
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File(out, "%02d-%s%s.png".format(++count, name.replace(' ', '-'), if (i > 0) "-dialog" else ""))
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("   -> ${file.path}")
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
