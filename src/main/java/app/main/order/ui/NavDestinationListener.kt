/*
 * Runs on every navigation change of the main activity and refreshes cached account data when the
 * home page is shown. Each change posts MainLayoutRunnable to the root view. Only the home page
 * destination then reloads the message count. If a token is stored, it also starts one coroutine
 * that fetches user info and then supplier info, caches fields in SpHelper, registers the push
 * alias and updates the view model's avatar and name values.
 */
package app.main.order.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.api.ApiServiceHolder
import app.config.AppConfig
import app.core.SpHelper
import app.env.appendEnvSuffix
import app.push.PushRegistrar
import com.solbebex.baselib.Environment
import com.ixsalio.android.supplier.App
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.SupplierInfoEntity
import com.ixsalio.android.supplier.repository.entity.UserInfoEntity
import com.ixsalio.android.supplier.ui.main.MainActivity

class NavDestinationListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Posting puts the runnable on the root view's message queue instead of running it inside
        // this callback.
        activity.binding.root.post(
            MainLayoutRunnable(activity)
        )
        when (destination.id) {
            R.id.homePageFragment -> {
                activity.viewModel.loadMessageCount()
                val viewModel = activity.viewModel
                // An empty stored token skips both requests, so a logged-out user makes no network
                // calls here.
                if (SpHelper.getString("sp_key_token", "").isNotEmpty()) {
                    viewModel.launchSafely {
                        var result = viewModel.requestResult(
                            ApiServiceHolder.apiService.getUserInfo()
                        )
                        // A failed or empty user info response leaves every cached value and both
                        // view model fields unchanged.
                        if (result.isSuccess) {
                            val data = result.data as UserInfoEntity?
                            if (data != null) {
                                SpHelper.put(
                                    "sp_key_user_id",
                                    data.id
                                )
                                SpHelper.put(
                                    "sp_key_user_name",
                                    data.supplierName
                                )
                                SpHelper.put(
                                    "sp_key_reg_email",
                                    data.email
                                )
                                SpHelper.put(
                                    "sp_key_user_avatar",
                                    data.avatar
                                )
                                // After this last cached flag, the push alias is registered with
                                // the user id passed through appendEnvSuffix; the third argument
                                // is true in every environment except DEBUG.
                                SpHelper.put(
                                    "SP_KEY_HAS_UNIFIED_PRICE", data.hasUnifiedPrice
                                )
                                //注册推送别名
                                PushRegistrar.updateAliasAndTags(
                                    App.instance,
                                    data.id.appendEnvSuffix(),
                                    AppConfig.environment != Environment.DEBUG
                                )
                                viewModel.avatarPref.value = data.avatar
                                viewModel.userNamePref.value = data.supplierName
                            }
                        }
                        // The supplier info request comes after the user info step whatever that
                        // step's outcome, so commission values are refreshed even when user info
                        // fails.
                        viewModel.requestResult(
                            ApiServiceHolder.apiService.getSupplierInfo()
                        ).let {
                            if (it.isSuccess) {
                                val data = it.data as SupplierInfoEntity?
                                if (data != null) {
                                    SpHelper.put(
                                        "SP_KEY_COMMISSION_RATIO",
                                        data.returnCommission
                                    )
                                    SpHelper.put(
                                        "SP_KEY_COMMISSION_RATIO_DESC",
                                        data.commissionRatioDesc
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
