/*
 * Reads of the value give an empty string instead of null.
 */
package app.core.process

import androidx.lifecycle.MutableLiveData

/**
 * @description: 一个不会输出null的StringLiveData，避免空指针异常
 */
class NonNullStringLiveData(value: String = "") : MutableLiveData<String>(value) {

    override fun getValue(): String = super.getValue() ?: ""
}
