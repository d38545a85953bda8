/*
 * Sets or removes the JPush alias, then either clears the tags or sets the single tag "test",
 * depending on `first`.
 */
package app.push

import android.content.Context
import cn.jpush.android.api.JPushInterface

object PushRegistrar {

    fun updateAliasAndTags(context: Context?, alias: String, first: Boolean) {
        if (alias.isNotEmpty()) {
            val registrationID = JPushInterface.getRegistrationID(context?.applicationContext)
            // The alias is set only once the device has a registration ID. Without one, this call
            // changes nothing about the alias.
            if (registrationID.isNotEmpty()) {
                JPushInterface.setAlias(context?.applicationContext, 100, alias)
            }
        } else {
            JPushInterface.deleteAlias(context?.applicationContext, 99)
        }
        if (first) {
            JPushInterface.cleanTags(context?.applicationContext, 97)
        } else {
            JPushInterface.setTags(context?.applicationContext, 98, setOf("test"))
        }
    }
}
