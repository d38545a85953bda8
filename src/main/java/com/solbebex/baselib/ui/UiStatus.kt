package com.solbebex.baselib.ui

/** Whether a request that a UiModel wraps succeeded. */
enum class UiStatus {
    SUCCESS, FAILED
}
