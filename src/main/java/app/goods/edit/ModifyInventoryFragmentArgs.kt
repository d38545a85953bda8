/*
 * Carries the single navigation argument spuId, a non-null String, and rebuilds it from a Bundle
 * through fromBundle.
 */
package app.goods.edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class ModifyInventoryFragmentArgs(
  val spuId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModifyInventoryFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any values are read from it.
      bundle.classLoader = ModifyInventoryFragmentArgs::class.java.classLoader
      val __spuId : String?
      if (bundle.containsKey("spuId")) {
        __spuId = bundle.getString("spuId")
        if (__spuId == null) {
          throw IllegalArgumentException("Argument \"spuId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key and a key present with a null value both end in IllegalArgumentException,
        // so the returned args always hold a real spuId.
        throw IllegalArgumentException("Required argument \"spuId\" is missing and does not have an android:defaultValue")
      }
      return ModifyInventoryFragmentArgs(__spuId)
    }
  }
}
