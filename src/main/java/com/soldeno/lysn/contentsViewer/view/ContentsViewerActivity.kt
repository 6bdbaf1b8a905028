/*
 * Shows a paged viewer over the media of a chat room, a vote or a post, chosen by which
 * SelectionState subtype arrives in the intent under "extras". onCreate fills one of the shared
 * companion lists and builds the matching adapter and ContentsViewModel. It makes the RecyclerView
 * snap one page at a time, then jumps to extras.count, the index of the item the screen was opened
 * for. From then on the view model drives the screen through LiveData: each observer maps a page
 * position back to an adapter item and asks the viewer to open, play, download, share or delete
 * it. selectItem keeps the header, menu icon, page indicator and selected index in step with the
 * page that settled, and viewModel is only assigned in setupAdapter, so every observe call must
 * come after it.
 */
package com.soldeno.lysn.contentsViewer.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.ConfirmDialog
import com.soldeno.lysn.TalkModel
import com.soldeno.lysn.chatmanage.ChatRoomManager2
import com.soldeno.lysn.contentsViewer.view.item.PostExtras
import com.soldeno.lysn.contentsViewer.view.item.PostAdapter
import com.soldeno.lysn.contentsViewer.view.item.TalkExtras
import com.soldeno.lysn.contentsViewer.view.item.TalkAdapter
import com.soldeno.lysn.contentsViewer.view.item.VoteExtras
import com.soldeno.lysn.contentsViewer.view.item.VoteAdapter
import com.soldeno.lysn.contentsViewer.view.item.base.ContentsAdapter
import com.soldeno.lysn.contentsViewer.view.item.base.SelectionState
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.dialog.ItemConfig
import com.soldeno.lysn.databinding.ContentsViewerBinding
import com.soldeno.lysn.domains.VoteItem
import com.soldeno.lysn.moim.domain.Post
import com.soldeno.lysn.moim.domain.PostItem
import com.soldeno.lysn.moim.repository.PostRepository
import com.soldeno.lysn.tools.loadImage
import com.soldeno.lysn.v3.action.PostItemActionHandler
import com.soldeno.lysn.v3.action.TalkMessageAction
import com.soldeno.lysn.v3.action.VoteItemAction
import com.soldeno.lysn.v3.action.base.DeleteCallback
import com.soldeno.lysn.v3.audio.AudioStateAndTime
import com.soldeno.lysn.v3.audio.PostViewState
import java.util.Collections

class ContentsViewerActivity : BaseActivity() {
    private lateinit var binding: ContentsViewerBinding
    /**
     * Set from binding.viewer in setupAdapter; stays unset when extras is none of the three known
     * subtypes.
     */
    private lateinit var viewModel: ContentsViewModel<*>
    /**
     * Created in setupRecyclerView and asked again on every idle scroll for the page that snapped
     * into place.
     */
    private lateinit var pagerSnapHelper: PagerSnapHelper
    /**
     * Read once in loadExtrasFromIntent; its count is rewritten by loadMediaList and loadPostItems
     * to the start page before the initial scroll reads it.
     */
    private lateinit var extras: SelectionState

    private fun observeScrollPosition() {
        // Each position published here is opened in the viewer; null values are ignored.
        viewModel.selectedIndexCurrent.observe(
            this,
            {
                it
                    ?.let {
                        onItemFocused(it)
                    }
            },
        )
    }

    private fun observeLoadingVisibility() {
        // Shows the progress bar while pending is true; the delete callback's setLoading writes
        // the same view.
        viewModel.pending.observe(
            this,
            {
                it
                    ?.let {
                        binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
                    }
            },
        )
    }

    private fun scheduleInitialScroll() {
        // Defers the jump until after onCreate has returned and the adapter and snap helper are in
        // place; the run can land after the screen closed, which scrollToExtrasPosition checks
        // first.
        Handler().postDelayed({
            scrollToExtrasPosition()
        }, 1)
    }

    private fun scrollToExtrasPosition() {
        if (isDestroyed || isFinishing) {
            return
        }
        //데이터를 일부러 전부 조회하고 targetIdx를 찾기때문에.. 인덱스를 기반으로 바로 스크롤하면 됨
        val position = extras.count
        binding.recyclerView.layoutManager?.scrollToPosition(position)
        // A video page is opened right away; selectItem then updates the header and indicator for
        // the same index.
        prepareMediaAt(position)
        selectItem(position)
    }

    private fun prepareMediaAt(position: Int) {
        val adapter = binding.recyclerView.adapter
        // An index at or past the adapter's item count, or any index when there is no adapter,
        // ends the call here.
        if (position >= (adapter?.getItemCount() ?: 0)) {
            return
        }
        // Only a video page goes on: a talk message of type "video", or a vote or post item with
        // itemType 3.
        val isVideo =
            when (extras) {
                is TalkExtras -> {
                    talkItems[position].type == "video"
                }

                is VoteExtras -> {
                    voteItems[position].itemType == 3
                }

                is PostExtras -> {
                    postItems[position].itemType == 3
                }

                else -> {
                    false
                }
            }
        if (!isVideo) {
            return
        }
        onItemFocused(position)
    }

    private fun onItemFocused(position: Int) {
        // Assumes a ContentsAdapter; the position becomes the adapter's item, and nothing happens
        // when binding.viewer is null.
        val adapter = binding.recyclerView.adapter as ContentsAdapter<*>
        binding.viewer?.openItem(adapter.getItem(position))
    }

    private fun openExpiredMedia(position: Int) {
        // selectedIndex 0, 1 and 3 must come with a TalkAdapter, because the
        // cast below throws otherwise.
        when (extras.selectedIndex) {
            0,
            1,
            3,
            -> {
                val ta = (binding.recyclerView.adapter as TalkAdapter)

                val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(position)
                // No laid-out holder or no PostViewState tag gives 100, which is not 201, so
                // off-screen pages are left alone.
                val progressValue = (viewHolder?.itemView?.tag as PostViewState?)?.progressValue?.get() ?: 100
                // only an item whose state is 201 gets marked as expired
                if (progressValue != 201) {
                    return
                }
                val item = ta.getItem(position)
                if ("image" == item.type || "video" == item.type) {
                    item.url = "expired"
                    item.thumbUrl = "expired"
                }
                // The item is written back through TalkModel whatever its type, as long as its
                // state was 201; only image and video get their links replaced.
                TalkModel.updateItem(this, item)
            }
        }
    }

    private fun observeTordaNexRoom() {
        // A confirm restored with this screen (the phone turned) gets the same callback again.
        (supportFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog?)?.setCallback { viewModel.refreshSelectedIndex() }
        // Each value of pendingNotified shows a ConfirmDialog; confirming asks the view model to
        // refresh its selected index.
        viewModel.pendingNotified.observe(
            this,
            { isTordaNexRoom ->
                supportFragmentManager?.let {
                    ConfirmDialog.ConfirmDialogs.show(
                        isTordaNexRoom,
                        it,
                        object : ConfirmDialog.ConfirmCallback {
                            override fun onConfirm() {
                                viewModel.refreshSelectedIndex()
                            }
                        },
                    )
                }
            },
        )
    }

    private fun setupAdapter() {
        // Each branch pairs one action handler, adapter and shared list with the same extras
        // object; an unknown subtype leaves both the adapter and binding.viewer unset.
        when (val it = extras) {
            is TalkExtras -> {
                val realViewer = ContentsViewModel(TalkMessageAction(this, it))
                val adapter = TalkAdapter(this, talkItems, realViewer, it)
                binding.recyclerView.adapter = adapter
                binding.viewer = realViewer
            }

            is VoteExtras -> {
                val realViewer = ContentsViewModel(VoteItemAction(this, it))
                val adapter = VoteAdapter(this, voteItems, realViewer, it)
                binding.recyclerView.adapter = adapter
                binding.viewer = realViewer
            }

            is PostExtras -> {
                val realViewer = ContentsViewModel(PostItemActionHandler(this, it))
                val adapter = PostAdapter(this, postItems, realViewer, it)
                binding.recyclerView.adapter = adapter
                binding.viewer = realViewer
            }

            else -> {}
        }
        // Pushes copies of the lists loadInitialData has just filled.
        refreshAdapterData()
        // viewModel takes the instance bound to the layout, so the activity and the layout observe
        // one object.
        binding.viewer?.let {
            viewModel = it
        }
    }

    private fun deleteItem(messageItem: Any?) {
        // The viewer performs the deletion and reports back through this callback; every callback
        // first checks that the screen is still alive.
        binding
            .viewer
            ?.deleteItem(
                messageItem,
                object : DeleteCallback {
                    override fun onCancel() {
                        if (isDestroyed || isFinishing) {
                            return
                        }
                        // onCancel drops the item from the list behind the current adapter and
                        // closes the screen once that list is empty, e.g. removing the only item
                        // of a one-item list.
                        val shouldFinish =
                            when (extras) {
                                is TalkExtras -> {
                                    talkItems.remove(messageItem)
                                    talkItems.isEmpty()
                                }

                                is VoteExtras -> {
                                    voteItems.remove(messageItem)
                                    voteItems.isEmpty()
                                }

                                is PostExtras -> {
                                    postItems.remove(messageItem)
                                    postItems.isEmpty()
                                }

                                else -> {
                                    false
                                }
                            }
                        // The adapter was given a copy, so it only sees the removal after a fresh
                        // copy is submitted.
                        refreshAdapterData()
                        if (shouldFinish) {
                            finish()
                        }
                    }

                    override fun onDeleted() {
                        if (isDestroyed || isFinishing) {
                            return
                        }
                        // A completed deletion always closes the whole viewer, whatever is left in
                        // the list.
                        finish()
                    }

                    override fun setLoading(loading: Boolean) {
                        if (isDestroyed || isFinishing) {
                            return
                        }
                        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                    }
                },
            )
    }

    private fun showItemMenu(
        data: PostViewState,
        messageItem: Any?,
    ) {
        // A null indexes list shows nothing. Each entry adds one row: 0 adds Save only while
        // progressValue is 0, 1 adds Share, 2 adds Delete, others add nothing; so [0, 2] with
        // progress 50 gives a dialog holding Delete alone.
        val indexes = data.indexes
        if (indexes != null) {
            val customDialogBuilder = CustomDialog.Builder(this)
            for (value in indexes) {
                if (value == 0) {
                    if (data.progressValue.get() == 0) {
                        customDialogBuilder.setCustomDialogItems(ItemConfig(R.string.save, 20, true, View.OnClickListener { binding.viewer?.downloadItem(messageItem) }))
                    }
                } else if (value == 1) {
                    customDialogBuilder.setCustomDialogItems(ItemConfig(R.string.share, 20, true, View.OnClickListener { binding.viewer?.shareItem(messageItem) }))
                } else if (value == 2) {
                    customDialogBuilder.setCustomDialogItems(ItemConfig(R.string.menu_delete, 20, true, View.OnClickListener { deleteItem(messageItem) }))
                }
            }
            // Touching outside the dialog closes it.
            customDialogBuilder.setOutSideAutoClose(true)
            customDialogBuilder.build().show()
        }
    }

    private fun bindLayout() {
        binding =
            DataBindingUtil
                .setContentView<ContentsViewerBinding>(this, R.layout.activity_contents_viewer)
                .apply {
                    // lifecycleOwner lets LiveData bound in the layout update the views; activity
                    // exposes this screen to the layout's expressions.
                    lifecycleOwner = this@ContentsViewerActivity
                    activity = this@ContentsViewerActivity
                }
    }

    private fun observeFinished() {
        // A true loading value closes the screen; false and null are ignored.
        viewModel.loading.observe(
            this,
            {
                it
                    ?.let {
                        if (it) finish()
                    }
            },
        )
    }

    private fun submitExtras() {
        // Its outcome arrives through pendingNotified, which observeTordaNexRoom turns into a confirm
        // dialog.
        viewModel.checkDearRoom(extras)
    }

    private fun loadInitialData() {
        // selectedIndex 0 and 1 expect TalkExtras and 100 expects PostExtras, and the cast throws
        // for any other subtype. Other values, and admin talk screens, leave the shared lists as
        // they are; voteItems is never filled in this class.
        when (extras.selectedIndex) {
            0,
            1,
            -> {
                val it = extras as TalkExtras
                if (!it.isAdmin) {
                    // selectedIndex is passed on as the sort type: 0 sorts oldest first, 1 newest
                    // first.
                    loadMediaList(
                        this,
                        extras.selectedIndex,
                        it.roomId,
                        it.roomIdx,
                        it.lastMessage,
                    ).apply {
                        // Refilling in place keeps the same list object that deleteItem,
                        // prepareMediaAt and refreshAdapterData read.
                        talkItems.clear()
                        talkItems.addAll(this)
                    }
                }
            }

            100 -> {
                val it = extras as PostExtras
                loadPostItems(it.postIdx, it.content).apply {
                    postItems.clear()
                    postItems.addAll(this)
                }
            }

            else -> {}
        }
        //tordanex 체킹
        (extras as? TalkExtras)?.roomId?.let {
            // The VoteExtras lookup after ?: runs only when this talk chain yields null, i.e. for
            // non-talk extras, a null roomId or a room getRoomInfo does not know.
            roomId ->
            ChatRoomManager2.getInstance().getRoomInfo(roomId)?.let {
                if (it.isTordaNexRoom) {
                    // FLAG_SECURE keeps the window's content out of screenshots and non-secure
                    // displays for rooms marked isTordaNexRoom.
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        } ?: (extras as? VoteExtras)?.roomId?.let {
            roomId ->
            ChatRoomManager2.getInstance().getRoomInfo(roomId)?.let {
                if (it.isTordaNexRoom) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
    }

    private fun observeMediaClick() {
        // pageIndexRequest positions become a selectItem call on the viewer for that adapter item.
        viewModel.pageIndexRequest.observe(
            this,
            {
                it
                    ?.let {
                        onTalkItemSelected(it)
                    }
            },
        )
    }

    private fun observeItemUpdate() {
        // pageIndexValue positions go to handleItemAction, which either runs a single action or
        // opens the item menu.
        viewModel.pageIndexValue.observe(
            this,
            {
                it
                    ?.let {
                        handleItemAction(it)
                    }
            },
        )
    }

    private fun observeCommands() {
        // pageIndexRefresh starts audio playback of the item at that position.
        viewModel.pageIndexRefresh.observe(
            this,
            {
                it
                    ?.let { selectedIndexLive ->
                        onItemUpdated(selectedIndexLive)
                    }
            },
        )
        // Progress is forwarded only on talk screens and only to a holder that is currently laid
        // out, since findViewHolderForAdapterPosition gives null for pages not attached.
        viewModel.progress.observe(
            this,
            {
                it
                ?.let { p ->
                    when (extras) {
                        is TalkExtras -> {
                            val cp = p.position
                            val adapter = binding.recyclerView.adapter as TalkAdapter
                            val holder = binding.recyclerView.findViewHolderForAdapterPosition(cp)
                            if (holder is ContentsAdapter.TimerViewHolder) {
                                holder.updateTime(p)
                            }
                        }
                        else -> {}
                    }
                }
            },
        )
    }

    private fun observeExpiredMedia() {
        // pageIndex positions are checked for the expired state in openExpiredMedia.
        viewModel.pageIndex.observe(
            this,
            {
                it?.let { position ->
                    openExpiredMedia(position)
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a SelectionState the screen closes before any layout is built.
        if (!loadExtrasFromIntent()) {
            finish()
            return
        }

        AppUtils.refreshDisplayMetrics(this)
        bindLayout()
        // Order matters: loadInitialData fills the lists and sets extras.count before setupAdapter
        // submits them, setupAdapter assigns viewModel that every later observe call needs, and
        // the recycler is set up before the delayed jump.
        loadInitialData()
        setupAdapter()
        setupRecyclerView()
        scheduleInitialScroll()
        observeFinished()
        submitExtras()
        // The check is sent before this subscribes; LiveData hands a late observer its latest
        // value once the screen starts, so the answer is not lost.
        observeTordaNexRoom()
        observeItemUpdate()
        observeScrollPosition()
        observeCommands()
        observeMediaClick()
        observeExpiredMedia()
        observeLoadingVisibility()
    }

    override fun onPause() {
        super.onPause()
        // The same call selectItem makes before a page change is made when the screen leaves the
        // foreground.
        viewModel.finishRepository()
    }

    private fun loadExtrasFromIntent(): Boolean {
        // A missing intent or an extra of another type makes onCreate finish the screen.
        if (intent == null ||
            intent.getSerializableExtra("extras") !is SelectionState
        ) {
            return false
        }
        val loaded = intent.getSerializableExtra("extras")
        extras = loaded as SelectionState
        return true
    }

    private fun onTalkItemSelected(position: Int) {
        val itemAt = (binding.recyclerView.adapter as ContentsAdapter<*>).getItem(position)
        binding.viewer?.selectItem(itemAt)
    }

    private fun handleItemAction(pageIndexCurrent: Int) {
        // The state comes from the visible holder's PostViewState tag; a missing holder or tag
        // gives 100, which ends the call.
        val v = binding.recyclerView.findViewHolderForAdapterPosition(pageIndexCurrent)
        val state = (v?.itemView?.tag as PostViewState?)?.progressValue?.get() ?: 100
        if (state == 100) {
            return
        }
        val data = (binding.recyclerView.adapter as ContentsAdapter<*>).getContentsData(pageIndexCurrent)
        // Copies the live state into the adapter's data so the progressValue checks below and in
        // showItemMenu see the same value.
        data.progressValue.set(state)
        val messageItem = (binding.recyclerView.adapter as ContentsAdapter<*>).getItem(pageIndexCurrent)
        val indexes = data.indexes
        val size = indexes?.size ?: return
        // A single entry runs its action directly instead of a one-row menu: 0 downloads when
        // progress is 0, 1 shares, 2 opens the menu; two or more entries always open the menu and
        // none does nothing. E.g. indexes [1] shares at once.
        when (size) {
            0 -> {
                return
            }

            1 -> {
                val value = indexes[0]
                if (value == 0) {
                    if (data.progressValue.get() == 0) {
                        binding.viewer?.downloadItem(messageItem)
                    }
                } else if (value == 1) {
                    binding.viewer?.shareItem(messageItem)
                } else if (value == 2) {
                    showItemMenu(data, messageItem)
                }
            }

            else -> {
                showItemMenu(data, messageItem)
            }
        }
    }

    private fun onItemUpdated(pageIndexCurrent: Int) {
        val itemAt = (binding.recyclerView.adapter as ContentsAdapter<*>).getItem(pageIndexCurrent)
        binding.viewer?.playAudio(itemAt, pageIndexCurrent)
    }

    fun selectItem(position: Int) {
        val adapter = binding.recyclerView.adapter as ContentsAdapter<*>
        val itemCount = adapter.itemCount
        // Empty adapters and positions past the end are ignored, and reselecting the current page
        // does nothing, which keeps repeated idle scroll events from redoing the work below.
        if (itemCount <= 0) {
            return
        }
        if (position >= itemCount) {
            return
        }
        // A missing viewer counts as -1, so no previous page is reset.
        val selectedIndex = binding.viewer?.getSelectedIndex() ?: -1
        if (selectedIndex == position) {
            return
        }
        if (selectedIndex >= 0) {
            // reset the holder of the previously selected item
            if (extras is TalkExtras) {
                // On talk pages the old page's timer holder is reset to time 0, if it is still
                // laid out.
                val ta = binding.recyclerView.adapter as TalkAdapter
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(selectedIndex)
                if (holder is ContentsAdapter.TimerViewHolder) {
                    holder.updateTime(AudioStateAndTime(selectedIndex, 0, 0L))
                }
            }
        }
        /**
         * 화면이 바뀌니 일단 PAUSE시키자
         */
        viewModel.finishRepository()
        // The new index is stored before the header and indicator are redrawn from the adapter's
        // data for that page.
        binding.viewer?.setSelectedIndexValue(position)
        val data = (binding.recyclerView.adapter as ContentsAdapter<*>).getContentsData(position)
        updateMoreIconState(data)
        bindItemInfo(data)
        updateOptionVisibility(position)
        // set text
        updatePageIndicator(position, itemCount)
    }

    private fun bindItemInfo(data: PostViewState) {
        loadImage(binding.imageView, data.localPath)
        binding.titleText.text = data.fileUrl
        binding.subtitleText.text = data.fileName
    }

    private fun updateOptionVisibility(position: Int) {
        // The count text shows only when selectedIndex is 102 and the current post item has
        // postIdx above 0; every other case hides it. selectedIndex 102 needs a PostAdapter, or
        // the cast throws.
        if (extras.selectedIndex == 102) {
            val postAdapter = binding.recyclerView.adapter as PostAdapter
            if (postAdapter.getItem(position).postIdx > 0) {
                binding.countText.visibility = View.VISIBLE
                return
            }
        }
        binding.countText.visibility = View.GONE
    }

    private fun updatePageIndicator(
        position: Int,
        count: Int,
    ) {
        // Without checked, no indicator is shown at all.
        if (!extras.checked) {
            binding.pageText.visibility = View.GONE
            return
        }
        // Position is 0-based, so position 2 of 5 reads "3 / 5"; the bold span covers just the
        // current number's digits, one char here and two for "10 / 12".
        val currentStr = (position + 1).toString()
        val full = String.format("%s / %d", currentStr, count)
        val spannable =
            SpannableStringBuilder(full).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    currentStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        binding.pageText.text = spannable
        binding.pageText.visibility = View.VISIBLE
    }

    private fun updateMoreIconState(data: PostViewState) {
        val indexes = data.indexes
        val size = indexes?.size
        // Mirrors handleItemAction: no entries hides the divider while keeping its space, one
        // entry shows a download icon for 0 and a more icon for 1 or 2, several entries always
        // show the more icon. A single value outside 0..2 keeps the previous background; indexes!!
        // cannot fail since size 1 means a non-null list.
        when (size ?: 0) {
            0 -> {
                binding.bottomDivider.visibility = View.INVISIBLE
            }

            1 -> {
                binding.bottomDivider.visibility = View.VISIBLE
                val value = indexes!![0]
                if (value == 0) {
                    binding.bottomDivider.setBackgroundResource(R.drawable.tm_ic_com_download_02_selector)
                } else if (value == 1) {
                    binding.bottomDivider.setBackgroundResource(R.drawable.tm_ic_com_more_02_selector)
                } else if (value == 2) {
                    binding.bottomDivider.setBackgroundResource(R.drawable.tm_ic_com_more_02_selector)
                }
            }

            else -> {
                binding.bottomDivider.visibility = View.VISIBLE
                binding.bottomDivider.setBackgroundResource(R.drawable.tm_ic_com_more_02_selector)
            }
        }
    }

    private fun setupRecyclerView() {
        pagerSnapHelper = PagerSnapHelper()
        // The snap helper makes each fling stop on exactly one page.
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    if (isDestroyed || isFinishing) {
                        return
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a settled scroll selects a page, so dragging through several pages does
                    // not select each one.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    if (recyclerView.layoutManager == null) {
                        return
                    }
                    recyclerView.layoutManager?.let { layoutManager ->
                        // the snapped view decides the position, else the first visible one
                        val position =
                            pagerSnapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
                                ?: (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // NO_POSITION (-1) means no view is laid out.
                        if (position < 0) {
                            return
                        }
                        selectItem(position)
                    }
                }
            },
        )
    }

    /**
     * The lists live in the companion object, so every instance shares them and they outlive any
     * one screen; adapters only ever receive copies from refreshAdapterData.
     */
    companion object {
        @JvmField
        var postItems: ArrayList<PostItem> = ArrayList()

        @JvmField
        var voteItems: ArrayList<VoteItem> = ArrayList()

        @JvmField
        var talkItems: ArrayList<ChatMessage> = ArrayList()
    }

    /**
     * 미디어 메시지만 로드하고, ckey가 targetIdx와 같은 메시지의 위치를 시작 위치로 지정
     * */
    private fun loadMediaList(
        context: Context?,
        type: Int,
        roomId: String?,
        roomIdx: Long,
        targetIdx: String?,
    ): ArrayList<ChatMessage> {
        // A null context gives an empty list and leaves extras.count as it was.
        if (context == null) return ArrayList()
        val messages = collectMediaItems(context, type, roomId, roomIdx)
        if (targetIdx == null) {
            return messages
        } else {
            // The first message whose ckey equals targetIdx sets extras.count to its index, e.g. a
            // match at the third message gives 2; with no match or a null targetIdx the count is
            // unchanged.
            for (item in messages) {
                if (targetIdx == item.ckey) {
                    val count = messages.indexOf(item)
                    extras.count = count
                    break
                }
            }
        }
        return messages
    }

    private fun loadPostItems(
        postIdx: Long,
        targetIdx: String?,
    ): ArrayList<PostItem> {
        var list: java.util.ArrayList<PostItem> = java.util.ArrayList<PostItem>()
        // An unknown post, or one with a null postItemList, gives an empty list and leaves
        // extras.count unchanged.
        val post: Post = PostRepository.getInstance().getPost(postIdx) ?: return list
        if (post.postItemList == null) return list

        // Only itemType 1, 2 and 3 are kept, and the count is the match's index in this filtered
        // list: for types [1, 4, 3] with the match on the last, count becomes 1. A later match
        // overwrites an earlier one, and a null targetIdx matches items whose attachKey is null.
        for (item in post.postItemList) {
            val itemType: Int = item.itemType
            if (itemType != 1 && itemType != 2 && itemType != 3) {
                continue
            }
            list.add(item)
            if (targetIdx != item.attachKey) continue
            extras.count = list.size - 1
        }
        return list
    }

    private fun collectMediaItems(
        context: Context,
        type: Int,
        roomId: String?,
        roomIdx: Long,
    ): ArrayList<ChatMessage> {
        val chatRoomData = ChatRoomManager2.getOrCreate(context).getRoomChats(roomId)
        val mediaVisibleAudio = ChatRoomManager2.getOrCreate(context).isMediaAllowed(roomId)
        val result = ArrayList<ChatMessage>()
        chatRoomData?.talks?.forEach {
            // roomIdx above 0 caps the messages at that idx; 0 or less takes the whole room.
            // Images and videos are always kept, audio only when isMediaAllowed is true for the
            // room.
            if (roomIdx <= 0 || it.idx <= roomIdx) {
                when (it.type) {
                    "image",
                    "video",
                    -> {
                        result.add(it)
                    }
                }
                if (mediaVisibleAudio && "audio" == it.type) {
                    result.add(it)
                }
            }
        }
        // Messages without a time come first in both directions. Type 0 sorts by time ascending
        // and breaks ties by ascending idx; any other type reverses both, e.g. times 5, 9, 9 with
        // idx 1, 2, 3 give idx order 1, 2, 3 for type 0 and 3, 2, 1 for type 1.
        Collections.sort(result, { lhs: ChatMessage, rhs: ChatMessage ->
            val lhsTime = lhs.time
            val rhsTime = rhs.time
            if (lhsTime == null && rhsTime == null) 0
            else {
                if (lhsTime == null) -1
                else if (rhsTime == null) 1
                else if (lhsTime == rhsTime) {
                    if (type == 0) lhs.idx.compareTo(rhs.idx) else rhs.idx.compareTo(lhs.idx)
                } else {
                    if (type == 0) {
                        lhsTime.compareTo(rhsTime)
                    } else {
                        rhsTime.compareTo(lhsTime)
                    }
                }
            }
        })
        return result
    }

    private fun refreshAdapterData() {
        // Each adapter gets a toList() copy, so later changes to the shared lists show only after
        // another call; an unknown extras subtype submits nothing.
        when (extras) {
            is TalkExtras -> (binding.recyclerView.adapter as TalkAdapter).submitList(talkItems.toList())
            is VoteExtras -> (binding.recyclerView.adapter as VoteAdapter).submitList(voteItems.toList())
            is PostExtras -> (binding.recyclerView.adapter as PostAdapter).submitList(postItems.toList())
        }
    }
}
