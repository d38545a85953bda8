/*
 * Acts on the popup menu of an image inside the rich-text editor, choosing the action by the menu
 * item's text. Deleting removes the image view and joins the EditTexts on either side into one,
 * with the cursor placed at the seam. Replacing opens a picker for one image, whose callbacks get
 * the fragment and this image view. Both actions track the tapped menu view's text.
 */
package app.goods.editor

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.analytics.Tracker
import app.combine.PopMenuEntity
import app.oss.upload.CoroutineUtils
import app.popup.Popup
import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsDetailFragment

class ImageMenuHandler(
    private val fragment: EditGoodsDetailFragment,
    private val imageView: ImageView,
) : (View, Popup, PopMenuEntity) -> Unit {

    override fun invoke(v: View, pop: Popup, menu: PopMenuEntity) {
        // Matching is on the displayed literal text, so the menu labels must equal these strings
        // exactly; any other text does nothing.
        when (menu.text) {
            "删除图片" -> {
                // 从编辑器中删除图片
                fragment.binding.editor.apply {
                    // The neighbours are looked up before removal, because removing the image
                    // shifts the indices of later children.
                    val imageIndex = contentLayout.indexOfChild(imageView)
                    // 保存前后EditText
                    val preEditText = contentLayout.getChildAt(imageIndex - 1)
                    // getChildAt returns null outside the child range, so an image at the start or
                    // end has a null neighbour and skips the merge.
                    val nextEditText = contentLayout.getChildAt(imageIndex + 1)
                    // 删除图片
                    contentLayout.removeView(imageView)
                    // 合并相邻的EditText（如果都是EditText）
                    if (preEditText is EditText && nextEditText is EditText) {
                        // 记录合并前的内容长度
                        val preLength = preEditText.length()
                        // 合并内容
                        preEditText.editableText.append(nextEditText.editableText)
                        // 聚焦到合并后的EditText
                        preEditText.requestFocus()
                        // The cursor lands on the join: merging "abc" with "de" puts it at 3,
                        // between c and d.
                        preEditText.setSelection(preLength)
                        // 删除多余的EditText
                        contentLayout.removeView(nextEditText)
                        updateHints()
                    }
                    // This runs on both paths, whether or not a merge happened.
                    updateHints()
                }
                // 发送删除图片点击事件
                Tracker.trackButtonClick(
                    fragment.initContent(), (v as? TextView)?.text, fragment.pageType2()
                )
            }

            "替换图片" -> {
                CoroutineUtils.pickImages(fragment,
                    1,
                    false,
                    RichTextImageLambda(fragment, imageView),
                    PhotoInsertLambda(fragment, imageView))
                // 发送替换图片点击事件
                Tracker.trackButtonClick(
                    fragment.initContent(), (v as? TextView)?.text, fragment.pageType2()
                )
            }

        }
    }
}
