/*
 * Update-check result holding the need and force flags, target version, package URL and notes.
 * Each field defaults to false or empty.
 */
package com.ixsalio.android.supplier.repository.entity

data class AppUpdateEntity(
    // 是否需要更新
    val needUpdate: Boolean = false,
    // 是否强制更新
    val needForceUpdate: Boolean = false,
    // 版本名称
    val versionName: String = "",
    // 安装包url
    val apkUrl: String = "",
    // apk版本号
    val apkCode: String = "",
    // 软件升级说明
    val instruction: String = ""
)
