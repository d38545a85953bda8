package app.config

import com.solbebex.baselib.Environment

object AppConfig {
    /**
     * Resolved once when the object loads. valueOf throws if no Environment constant has that
     * name.
     */
    val environment: Environment =
        Environment.valueOf("release".uppercase())
}
