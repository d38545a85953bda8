/*
 * Maps a picked list position to its express entry and posts it to the edit view model's express
 * live data.
 */
package app.goods.editor

import com.ixsalio.android.supplier.repository.entity.ExpressForGoodsEntity
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment

class ExpressSelectFunction(private val fragment: EditGoodsFragment,
                            private val expressList: List<ExpressForGoodsEntity>)
    : Function1<Int, Unit> {

    override fun invoke(position: Int) = fragment.viewModel.run {
        // A position outside expressList throws.
        expressLiveData.postValue(expressList[position])
    }

}
