package app.goods.editor

import androidx.lifecycle.SavedStateHandle
import app.base.core.AppViewModel
import app.combine.PopMenuEntity

/**
 * 图片选项
 */
class PictureOptionsViewModel(state: SavedStateHandle) : AppViewModel(state) {
    /**
     * 显示的选项内容
     */
    val actions = listOf(
        PopMenuEntity("", "删除图片"),
        PopMenuEntity("", "替换图片"),
    )
}
