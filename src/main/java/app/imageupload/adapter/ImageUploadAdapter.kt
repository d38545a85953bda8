/*
 * Shows upload thumbnails as square cells four per screen width, backed by the public items list.
 * Videos sit at the front, and an add-symbol tile may sit at the end. addItem and the delete
 * listener both call updatePlaceholder afterwards, so the tile appears or disappears as the counts
 * change. The shared listeners find their row through the recyclerView captured on attach, and
 * dragging is started by the long-click listener and carried out by DragCallback.
 */
package app.imageupload.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.config.AppContext
import app.core.ToastUtils
import app.image.glide.loadImage
import com.bumptech.glide.Glide
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity
import java.util.Collections

class ImageUploadAdapter(
    val items: MutableList<ImageUploadEntity>,
    val showDelete: Boolean,
    private val maxCount: Int,
    private val minCount: Int,
    private val pageTitle: CharSequence,
    private val pageBusiness: CharSequence,
) :
    RecyclerView.Adapter<ViewHolder>() {

    var recyclerView: RecyclerView? = null
    /**
     * Screen width minus 20dp, split into four square cells; for example 1080px at density 3 gives
     * (1080 - 60) / 4 = 255px.
     */
    val itemWidth = (ToastUtils.screenWidth - TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 20f, AppContext.context.resources.displayMetrics
    ).toInt()) / 4
    var itemTouchHelper: ItemTouchHelper? = null

    /**
     * One listener instance of each kind is shared by every row; each works out its row from the
     * clicked view at click time.
     */
    private val deleteClickListener = ItemDeleteListener(this)
    private val itemClickListener = ItemClickListener(this)
    private val longClickListener = ItemLongClickListener(this)

    var onItemClick: ((Int) -> Unit)? = null
    var onItemRemoved: ((ImageUploadEntity) -> Unit)? = null

    fun addItem(imageUploadEntity: ImageUploadEntity) {
        // Videos go to the head; other entries go just before the last element, which is the add
        // tile when one is present, so [A, B, +] becomes [A, B, C, +].
        val position = if (imageUploadEntity.isVideo) 0 else items.size - 1
        items.add(position, imageUploadEntity)
        notifyItemInserted(position)
        // Runs after the insert so the add tile is dropped once this entry reaches the limits.
        updatePlaceholder()
    }

    // Removes the add-symbol item once both the image and the video limits are reached, otherwise makes sure one exists.
    fun updatePlaceholder() {
        // The tile stays while images are under maxCount or videos under minCount; with maxCount 9
        // and minCount 1, nine images and no video still keep it.
        if (items.count { !it.isAddSymbol && !it.isVideo } < maxCount || items.count { !it.isAddSymbol && it.isVideo } < minCount) {
            if (items.none { it.isAddSymbol }) {
                val item = ImageUploadEntity(isAddSymbol = true)
                items.add(item)
                notifyItemInserted(items.size - 1)
            }
        } else {
            val position = items.indexOfFirst { it.isAddSymbol }
            if (position >= 0) {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    class ImageViewHolder(itemView: View) : ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv)
        val deleteView: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The touch helper is created here, so itemTouchHelper stays null and no drag can start
        // until the adapter is attached.
        itemTouchHelper = ItemTouchHelper(DragCallback(this, pageTitle,pageBusiness))
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as ImageViewHolder
        // Listeners are set on every bind because holders are recycled between rows.
        holder.deleteView.setOnClickListener(deleteClickListener)
        holder.imageView.setOnClickListener(itemClickListener)
        if (showDelete) {
            holder.imageView.setOnLongClickListener(longClickListener)
        }
        // Gives each cell a square size of itemWidth on both axes.
        if (holder.itemView.width != itemWidth) {
            holder.itemView.layoutParams = RecyclerView.LayoutParams(itemWidth, itemWidth)
        }

        val item = items[position]
        if (item.isAddSymbol) {
            Glide.with(holder.imageView).asDrawable().load(R.drawable.icon_select_pic_add)
                .into(holder.imageView)
            holder.deleteView.visibility = View.INVISIBLE
        } else if (!item.thumbLocalPath.isNullOrEmpty()) {
            holder.imageView.loadImage(
                item.thumbLocalPath,
                error = R.drawable.base_error_pic
            )
            if (showDelete) holder.deleteView.visibility = View.VISIBLE else holder.deleteView.visibility = View.INVISIBLE
        } else {
            // Converts the cell width from pixels to dp, rounded to the nearest whole number;
            // 255px at density 3 gives 85.
            val size =
                (itemWidth / AppContext.context.resources.displayMetrics.density + 0.5).toInt()

            holder.imageView.loadImage(
                item.getThumbPath(size.toFloat()),
                size.toFloat(),
                size.toFloat(),
                R.drawable.base_error_pic
            )

            if (showDelete) holder.deleteView.visibility = View.VISIBLE else holder.deleteView.visibility = View.INVISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so layout params from the XML root are dropped and
        // onBindViewHolder supplies them.
        val view = View.inflate(parent.context, R.layout.item_image_upload, null)
        return ImageViewHolder(view)
    }

    private class DragCallback(
        private val adapter: ImageUploadAdapter,
        pageTitle: CharSequence,
        pageBusiness: CharSequence
    ) : ItemTouchHelper.Callback() {

        private var names: List<String?> = listOf()

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder
        ): Int {
            val swipeFlags = 0
            // Drag works in all four directions; swipe flags are zero, so rows cannot be swiped
            // away and onSwiped does nothing.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags) or makeFlag(
                ItemTouchHelper.ACTION_STATE_SWIPE, swipeFlags
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            target: ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            val toEntity = adapter.items[toPosition]
            // Refusing a move onto the add tile or a video keeps the tile last and videos at the
            // front.
            if (toEntity.isAddSymbol || toEntity.isVideo) return false
            // Swapping one step at a time shifts the rows in between by one; moving 1 to 3 swaps
            // (1,2) then (2,3), leaving the dragged entry at 3.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(items(), i, i  + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(items(), i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_DRAG -> {
                    // Records the remote URL of each entry as it was when the drag began.
                    names = items().map { it.imageHttpUrl }
                }
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    // The mapped list is not used.
                    items().map { it.imageHttpUrl }
                }
            }
        }

        /**
         * Drags start only through ItemLongClickListener, which is attached only when showDelete
         * is true.
         */
        override fun isLongPressDragEnabled(): Boolean = false

        private fun items(): MutableList<ImageUploadEntity> {
            return adapter.items
        }
    }

}
