/*
 * Wraps two multi-process MMKV stores, a common one and a per-user one, with typed reads and
 * writes. Each read picks its decode call from the runtime type of the default value, and each
 * write picks its encode overload from the value's type. Long, String, Int, Boolean, Float and
 * ByteArray are handled, and anything else throws IllegalArgumentException. The shorthands and the
 * top-level functions all use the common store, while the user store is reached only through
 * getUserValue, putUserValue or storage.
 */
package app.core

import com.tencent.mmkv.MMKV

object SpHelper {

    /**
     * Both stores are opened when SpHelper is first touched, so MMKV must already be initialized
     * by then. MULTI_PROCESS_MODE lets other processes of the app share the same data.
     */
    val commonStore = MMKV.mmkvWithID("app_common", MMKV.MULTI_PROCESS_MODE)
    val userStore = MMKV.mmkvWithID("app_user", MMKV.MULTI_PROCESS_MODE)

    /** The store that get and put use, which logout clears. */
    val kv: MMKV get() = commonStore

    /** The user store, which a server switch clears while the saved server URL stays. */
    val storage: MMKV get() = userStore

    fun <T> get(name: String, default: T): T = getCommonValue(name, default)

    fun <T> put(name: String, value: T): Boolean = putCommonValue(name, value)

    fun <T> getCommonSpValue(name: String, default: T): T = getCommonValue(name, default)

    /**
     * getString, putString, getLong and putLong fix the type, so a plain literal default cannot
     * select the wrong branch.
     */
    fun getString(name: String, default: String): String = getCommonValue(name, default)

    fun putString(name: String, value: String): Boolean = putCommonValue(name, value)

    fun getLong(name: String, default: Long): Long = getCommonValue(name, default)

    fun putLong(name: String, value: Long): Boolean = putCommonValue(name, value)

    /**
     * Dispatch follows the default's type, not the type the key was written with.
     * getCommonValue("k", 0) reads with decodeInt even if "k" was stored as a Long, and a null
     * default matches no branch and throws.
     */
    fun <T> getCommonValue(name: String, default: T): T {
        return when (default) {
            is Long -> {
                commonStore.decodeLong(name, default)
            }

            is String -> {
                commonStore.decodeString(name, default)
            }

            is Int -> {
                commonStore.decodeInt(name, default)
            }

            is Boolean -> {
                commonStore.decodeBool(name, default)
            }

            is Float -> {
                commonStore.decodeFloat(name, default)
            }
            is ByteArray -> {
                commonStore.decodeBytes(name, default)
            }
            else -> {
                throw IllegalArgumentException("SHaredPreferences can't be get this type")
            }
        } as T
    }

    /**
     * Uses the same dispatch as getCommonValue, but reads from userStore.
     */
    fun <T> getUserValue(name: String, default: T): T {
        return when (default) {
            is Long -> {
                userStore.decodeLong(name, default)
            }

            is String -> {
                userStore.decodeString(name, default)
            }

            is Int -> {
                userStore.decodeInt(name, default)
            }

            is Boolean -> {
                userStore.decodeBool(name, default)
            }

            is Float -> {
                userStore.decodeFloat(name, default)
            }
            is ByteArray -> {
                userStore.decodeBytes(name, default)
            }
            else -> {
                throw IllegalArgumentException("SHaredPreferences can't be get this type")
            }
        } as T
    }

    /**
     * Returns MMKV's encode result. Writers and readers of a key should use the same type, because
     * the read side chooses its decoder only from the default. A null value matches no branch and
     * throws.
     */
    fun <T> putCommonValue(name: String, value: T): Boolean {
        return when (value) {
            is Long -> {
                commonStore.encode(name, value)
            }

            is String -> {
                commonStore.encode(name, value)
            }

            is Int -> {
                commonStore.encode(name, value)
            }

            is Boolean -> {
                commonStore.encode(name, value)
            }

            is Float -> {
                commonStore.encode(name, value)
            }
            is ByteArray -> {
                commonStore.encode(name, value)
            }
            else -> {
                throw IllegalArgumentException("SHaredPreferences can't be save this type")
            }
        }
    }

    /**
     * Mirrors putCommonValue, but writes to userStore.
     */
    fun <T> putUserValue(name: String, value: T): Boolean {
        return when (value) {
            is Long -> {
                userStore.encode(name, value)
            }

            is String -> {
                userStore.encode(name, value)
            }

            is Int -> {
                userStore.encode(name, value)
            }

            is Boolean -> {
                userStore.encode(name, value)
            }

            is Float -> {
                userStore.encode(name, value)
            }
            is ByteArray -> {
                userStore.encode(name, value)
            }
            else -> {
                throw IllegalArgumentException("SHaredPreferences can't be save this type")
            }
        }
    }
}

/**
 * These top-level forms of the common-store read and write can be called without the SpHelper
 * prefix.
 */
fun <T> getSpValue(name: String, default: T): T = SpHelper.getCommonValue(name, default)

fun <T> getCommonSpValue(name: String, default: T): T = SpHelper.getCommonValue(name, default)

fun <T> setCommonSpValue(name: String, value: T): Boolean = SpHelper.putCommonValue(name, value)
