package app.config

import com.ixsalio.android.supplier.BuildConfig
import com.solbebex.baselib.Environment

object AppConfig {
    /**
     * Resolved once when the object loads from the build's setting (release unless the build
     * says otherwise). valueOf throws if no Environment constant has that name.
     */
    val environment: Environment =
        Environment.valueOf(BuildConfig.ENVIRONMENT.uppercase())
}
