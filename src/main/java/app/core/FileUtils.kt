/*
 * Holds file helpers for a time-plus-random ID string, the app's cache directory, and an MD5 hex
 * digest of a file's contents. The cache directory is looked up on every read, preferring the
 * external cache and falling back to the internal one, and is created when missing. fileMd5
 * streams the file through a 10 MB buffer and returns an empty string when the file is absent or
 * hashing fails.
 */
package app.core

import app.config.AppContext
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

object FileUtils {
    private val separator = File.separator

    /**
     * 生成唯一ID，基于当前时间戳和随机UUID
     * @return 返回唯一ID字符串，包括时间戳和UUID的最后4位
     */
    fun generateUniqueId(): String {
        // 获取当前系统时间的毫秒表示
        val timestamp = System.currentTimeMillis()

        // 生成一个随机的UUID字符串
        val uuid = UUID.randomUUID().toString()

        // 将时间戳和UUID的最后4位组合生成唯一ID
        val uniqueId = "$timestamp-${uuid.takeLast(4)}"
        // The result is the millisecond count, a hyphen, then the last four hex characters of the
        // UUID.
        return uniqueId
    }

    /**
     * externalCacheDir is null when external storage is unavailable, and then cacheDir is used
     * instead.
     */
    val cacheDirectory: File
        get() {
            // 尝试获取外部缓存目录
            val cacheDirectory: File = AppContext.context.externalCacheDir
                ?: // 如果外部缓存目录不可用，则尝试获取内部缓存目录
                AppContext.context.cacheDir

            // 如果缓存目录不存在，则尝试创建它
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }

            // 返回缓存目录
            return cacheDirectory
        }

    fun fileMd5(file: File): String {
        if (!file.exists()) {
            return ""
        }
        var randomAccessFile: RandomAccessFile? = null
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            randomAccessFile = RandomAccessFile(file, "r")
            val bytes = ByteArray(1024 * 1024 * 10) // 10MB buffer
            var n: Int
            // read may fill less than the buffer, so only n bytes go to the digest, and -1 ends
            // the loop at end of file.
            while (randomAccessFile.read(bytes).also { n = it } != -1) {
                messageDigest.update(bytes, 0, n)
            }
            // Signum 1 keeps the number positive, and toString(16) drops leading zeros. A digest
            // whose first byte is 0x0a gives 31 digits, so the loop adds one "0" to reach 32.
            val bigInt = BigInteger(1, messageDigest.digest())
            var md5 = bigInt.toString(16)
            while (md5.length < 32) {
                md5 = "0$md5"
            }
            return md5
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            // This runs on every path, including the early returns in the catch blocks, and close
            // errors are only printed.
            try {
                randomAccessFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}
