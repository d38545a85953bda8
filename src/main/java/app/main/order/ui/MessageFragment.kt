/*
 * Shows the user's messages as a paged list with swipe-to-refresh, and draws a send-time header
 * above each item that starts a new time group. restoreState sets up the refresh layout, the
 * recycler view, the adapter and the click listeners. initView and initListeners attach observers
 * for the view model's messages, operation result, unread count and loading state. The first load,
 * every swipe and a tap on the message tab all call refresh, and load-more calls loadData.
 * onResume shows a prompt to enable notifications only while notifications are off, and onPause
 * reports the scroll position.
 */
package app.main.order.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.core.StatPageFragment
import app.util.AppUtils
import app.ui.binding.ListScreenBinding
import app.analytics.Tracker
import app.core.DateFormats
import app.combine.NotificationUtils
import com.ixsalio.android.supplier.R
import com.ixsalio.android.supplier.repository.entity.MyMsgEntity
import com.ixsalio.android.supplier.utils.analytics.DataBusinessType
import app.oss.upload.CoroutineUtils

class MessageFragment :
    StatPageFragment<ListScreenBinding, MessageViewModel>() {

    private val layoutResId: Int = R.layout.list_screen

    /**
     * Created together with the fragment and shared with DateHeaderDecoration, which reads
     * neighbouring items from it to decide where headers go.
     */
    val adapter = MyMsgAdapter()

    override fun getLayoutId(): Int = layoutResId

    override fun restoreState(savedInstanceState: Bundle?) {
        val listBinding = binding
        listBinding.refreshLayout.setColorSchemeResources(R.color.theme_primary)
        listBinding.refreshLayout.setOnRefreshListener(MessageRefreshListener(this))
        listBinding.list.run {
            CoroutineUtils.setupRecyclerView(this)
            // Tells RecyclerView that adapter changes never change the list's own size, so it can
            // skip laying out its parent again.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DateHeaderDecoration())
            adapter = this@MessageFragment.adapter
        }
        adapter.loadMoreModule.run {
            setOnLoadMoreListener(LoadMoreListener(this@MessageFragment))
            isEnableLoadMore = true
        }
        adapter.setOnItemClickListener(OrderListClickListener(this))
        // ListScreenBinding's names: titleText is 清空, subtitleText the title, footerText 去开启.
        val tvClear = listBinding.titleText
        tvClear.setOnClickListener(
            ClearMessagesClickListener(
                500L,
                tvClear,
                this
            )
        )
        val tvToOpen = listBinding.footerText
        tvToOpen.setOnClickListener(
            OpenSettingsClickListener(
                500L,
                tvToOpen,
                this
            )
        )
    }

    override fun initView() {
        viewModel.messages.observe(this, RefreshObserver(this))
        viewModel.operationResult.observe(this, EmptyViewObserver(this))
        viewModel.unreadCount.observe(this, ItemChangedObserver(this))
    }

    override fun onPause() {
        super.onPause()
        val layoutManager = binding.list.layoutManager
        (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.let {
            if (it != RecyclerView.NO_POSITION) {
                Tracker.trackEvent(
                    "PageSliding",
                    "business" to pageType2(),
                    "page_type" to pageType(),
                    "page_number" to (it + 1).toString(),
                    "page_total_number" to viewModel.totalPages.toString()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setSystemBarsLight(requireActivity(), headerEnabled, isLightNavigationBar)
        val listBinding = binding
        // Checked on every resume, so a change made in the system settings while the screen was
        // paused is picked up when the user returns.
        if (NotificationUtils.isNotificationEnabled()) {
            listBinding.container.isGone = true
        } else {
            listBinding.container.isVisible = true
        }
        Tracker.trackViewScreen(
            MessageFragment::class.qualifiedName!!,
            pageType(),
            MessageFragment::class.qualifiedName!!,
            pageType()
        )
    }

    override fun initListeners() {
        // Uses viewLifecycleOwner, so this observer stops when the view is destroyed; the
        // observers in initView are bound to the fragment itself instead.
        viewModel.loadingState.observe(viewLifecycleOwner, RefreshStateObserver(this))
    }

    override fun onFirstLoad() {
        viewModel.refresh()
    }

    override fun pageType2(): CharSequence = DataBusinessType.MESSAGE.value

    /**
     * The page name comes from the subtitle view's text, so it needs the binding and works only
     * while the view exists.
     */
    override fun pageType(): CharSequence = binding.subtitleText.text

    override val viewModel: MessageViewModel by viewModels()

    // Draws the send time above an item when it starts a new time group.
    private inner class DateHeaderDecoration : RecyclerView.ItemDecoration() {

        // Paint for the header text; the size goes through AppUtils.dipToPixels and is cut to
        // whole pixels.
        private val textPaint = Paint().apply {
            color = 0xFF999999.toInt()
            textSize = AppUtils.dipToPixels(2, 12f).toInt().toFloat()
        }

        // Reused on every draw to measure the header text without a new allocation.
        private val textBounds = Rect()

        // Returns the formatted send time when the item at this view's adapter position opens a
        // group, and null otherwise. The first item always gets a header. A later item gets one
        // only when the previous item's sendTime is more than 60 above its own: previous 1000 and
        // current 930 gives a header, while 1000 and 950 does not. If no current item is found,
        // the result is null.
        private fun getSectionTitle(view: View, parent: RecyclerView): String? {
            val position = parent.getChildAdapterPosition(view)
            val currentItem = adapter.getItemOrNull(position) as MyMsgEntity?
            val previousItem = adapter.getItemOrNull(position - 1) as MyMsgEntity?

            return when {
                currentItem != null && previousItem == null -> {
                    DateFormats.formatTime(currentItem.sendTime.toString())
                }

                currentItem != null && previousItem != null -> {
                    val prevTime = previousItem.sendTime
                    val currTime = currentItem.sendTime
                    if ((prevTime - currTime) > 60L) {
                        DateFormats.formatTime(currentItem.sendTime.toString())
                    } else null
                }

                else -> null
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val section = getSectionTitle(view, parent)
            // Items without a header get equal top and bottom gaps of 5 units. Header items get a
            // top gap of 35 units to leave room for the text that onDraw paints there.
            if (section.isNullOrEmpty()) {
                outRect.set(
                    0,
                    AppUtils.dipToPixels(1, 5f).toInt(),
                    0,
                    AppUtils.dipToPixels(1, 5f).toInt()
                )
            } else {
                outRect.set(
                    0,
                    AppUtils.dipToPixels(1, 35f).toInt(),
                    0,
                    AppUtils.dipToPixels(1, 5f).toInt()
                )
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            if (childCount <= 0) return

            // Only the attached child views are visited, so headers are worked out again for the
            // visible items on each draw.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val section = getSectionTitle(child, parent)
                if (!section.isNullOrEmpty()) {
                    textPaint.getTextBounds(section, 0, section.length, textBounds)
                    // Places the text baseline above the child's top. With a 40-unit band of 120
                    // px and text 30 px high, the baseline sits (120 - 30) / 2 = 45 px above the
                    // child, inside the gap set by getItemOffsets.
                    val top = child.top - (AppUtils.dipToPixels(1, 40f).toInt() - textBounds.height()) / 2
                    // For a child 900 px wide, 30 units of 90 px and text 200 px wide, the x start
                    // is (900 + 90 - 200) / 2 = 395.
                    val left = (child.width + AppUtils.dipToPixels(1, 30f).toInt() - textBounds.width()) / 2
                    c.drawText(section, left.toFloat(), top.toFloat(), textPaint)
                }
            }
        }
    }
}
