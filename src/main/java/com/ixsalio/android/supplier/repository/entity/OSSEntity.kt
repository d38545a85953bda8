package com.ixsalio.android.supplier.repository.entity

/**默认构造函数
 * @param accessKeyId OSS的key
 * @param accessKeySecret OSS的密钥
 * @param expiration 时效期
 * @param securityToken OSS的token
 * */
data class OSSEntity(
    val accessKeyId: String,
    val accessKeySecret: String,
    val expiration: String,
    val securityToken: String
)
