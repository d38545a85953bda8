package com.solbebex.baselib

/**
 * The server environment a build is made for; only DEBUG lets the developer settings switch the
 * server.
 */
enum class Environment {
    DEBUG, BETA, RELEASE
}
