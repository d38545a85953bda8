/*
 * Adapts a Kotlin function to JPush's UPSRegisterCallBack, passing each TokenResult straight to
 * it.
 */
package app.push

import cn.jpush.android.ups.TokenResult
import cn.jpush.android.ups.UPSRegisterCallBack

class PushRegisterCallback(val callback: (TokenResult) -> Unit) : UPSRegisterCallBack {
    override fun onResult(result: TokenResult) {
        callback.invoke(result)
    }

}
