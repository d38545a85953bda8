package app.goods.editor

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the goods form: the spuId of the goods to edit, or null to add a new one.
 */
class EditGoodsFragmentArgs(val spuId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditGoodsFragmentArgs {
            bundle.setClassLoader(EditGoodsFragmentArgs::class.java.classLoader)
            // spuId is nullable with a null default, so a missing key means adding.
            val spuId: String? = if (bundle.containsKey("spuId")) bundle.getString("spuId") else null
            return EditGoodsFragmentArgs(spuId)
        }
    }

    fun toBundle(): Bundle = Bundle().apply { putString("spuId", spuId) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditGoodsFragmentArgs) return false
        return spuId == other.spuId
    }

    override fun hashCode(): Int = spuId?.hashCode() ?: 0

    override fun toString(): String = "EditGoodsFragmentArgs(spuId=$spuId)"
}
