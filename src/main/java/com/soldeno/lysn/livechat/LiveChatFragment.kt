package com.soldeno.lysn.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.ListContentBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.live.broadcaster.BroadcastViewModelImpl
import com.soldeno.lysn.live.player.PlayViewModelImpl
import com.soldeno.lysn.tools.VariableScrollSpeedLinearLayoutManager
import kotlinx.coroutines.launch

/**
 * Chat list for either the broadcaster or the player screen, chosen by the "viewType" argument.
 */
class LiveChatFragment : DeferredPopFragment() {
    
    private lateinit var binding: ListContentBinding
    private lateinit var viewModel: LiveChatViewModel
    
    // RecyclerView 스크롤 상태 추적
    private var wasAtBottom = false  // 마지막 스크롤 상태 추적

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_chat, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        
        // The 2 fallback applies only when arguments is null. getInt returns 0 for a missing key,
        // which picks the player ViewModel without highlight mode.
        val viewType = arguments?.getInt("viewType") ?: 2
        
        // 브로드캐스터/플레이어에 따라 다른 ViewModel 사용
        // requireActivity()를 사용하여 Activity와 같은 ViewModel 인스턴스 공유
        viewModel = if (viewType == 1) {
            // 브로드캐스터용
            val broadcastViewModel: BroadcastViewModelImpl by activityViewModels()
            broadcastViewModel
        } else {
            // 플레이어용
            val playViewModel: PlayViewModelImpl by activityViewModels()
            playViewModel
        }
        
        // 컴포넌트 초기화
        binding.topDivider.setOnClickListener { onHeaderButtonClick(it) }
        
        // ViewModel 관찰 설정
        observeViewModel()
        
        // RecyclerView 설정
        setupLayoutManager()
        setupAdapter(viewType == 2)  // highlightMode: viewType == 2 (플레이어)
        setupScrollListener()
        // wasAtBottom starts false, so layout changes do not auto-scroll until updateMoveScroll
        // has checked the position once.
        setupLayoutListener()
        
        return binding.root
    }

    // ============================================================================
    // Header Button Click (헤더 버튼 클릭)
    // ============================================================================

    private fun onHeaderButtonClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        viewModel.onBottomButtonClick()
    }

    // ============================================================================
    // RecyclerView Setup (RecyclerView 설정)
    // ============================================================================

    /**
     * LayoutManager 설정 (하단부터 쌓는 세로 리스트)
     */
    private fun setupLayoutManager() {
        binding.listView.layoutManager = VariableScrollSpeedLinearLayoutManager(
            requireContext(),
            2.0f
        ).apply {
            orientation = LinearLayoutManager.VERTICAL
            stackFromEnd = true  // 아이템을 하단부터 쌓음
        }
    }

    /**
     * Adapter 설정
     */
    private fun setupAdapter(highlightMode: Boolean) {
        val adapter = LiveChatAdapter(viewModel, highlightMode)
        binding.listView.adapter = adapter
        
        // ViewModel의 메시지 LiveData 관찰
        viewModel.chatItems.observe(viewLifecycleOwner) { messages ->
            val wasAtBottomBeforeUpdate = isAtBottom()
            // wasAtBottomBeforeUpdate reflects the old list. A check made after submitList could
            // pair a new itemCount with old visible positions.
            adapter.submitList(messages)
            
            // 갱신 전 하단에 있었으면 하단으로 스크롤
            if (wasAtBottomBeforeUpdate) {
                scrollToBottom()
            }
        }
    }

    // ============================================================================
    // Scroll Actions (스크롤 동작)
    // ============================================================================

    /**
     * 하단으로 부드럽게 스크롤 (50ms 후 실행)
     */
    private fun scrollToBottom() {
        scheduleScroll(true)
    }

    /**
     * 하단으로 스크롤 예약
     */
    private fun scheduleScroll(smooth: Boolean) {
        // The last index is read when the post runs, 50 ms later, so the scroll targets the list
        // as it is at that moment.
        binding.listView.postDelayed({ performScroll(smooth) }, 50)
    }

    /**
     * 스크롤 로직 실행
     */
    private fun performScroll(smooth: Boolean) {
        runCatching {
            val position = getLastItemIndex()
            // This returns from performScroll itself, so an empty list skips both the scroll and
            // the button update.
            if (position < 0) return

            if (smooth) binding.listView.smoothScrollToPosition(position)
            else binding.listView.scrollToPosition(position)

            // A smooth scroll is still running at this point, so updateMoveScroll re-reads the
            // position after its own delay.
            updateMoveScroll()
        }
    }

    // ============================================================================
    // ViewModel Observation (ViewModel 관찰)
    // ============================================================================

    private fun observeViewModel() {
        viewModel.dimmedState.observe(viewLifecycleOwner) { isDimmed ->
            onDimStateChanged(isDimmed)
        }

        viewModel.scrollToBottomEvent.observe(viewLifecycleOwner) { scrollToBottom ->
            onScrollToBottomEvent(scrollToBottom)
        }
    }

    private fun onDimStateChanged(isDimmed: Boolean) {
        // Dimmed keeps the list visible at 30% opacity.
        if (isDimmed) {
            // 어두운 상태
            binding.listView.alpha = 0.3f
        } else {
            // 일반 상태
            binding.listView.alpha = 1f
        }
    }

    private fun onScrollToBottomEvent(scrollToBottom: Boolean) {
        if (scrollToBottom) scrollToBottom()
    }

    // 스크롤 위치에 따라 하단 이동 버튼 표시 갱신
    private fun updateMoveScroll() {
        // The check runs in the fragment's lifecycleScope. The wasAtBottom value it sets is what
        // the layout listener reads.
        lifecycleScope.launch {
            // RecyclerView 상태가 안정될 때까지 약간의 지연
            kotlinx.coroutines.delay(100)

            val atBottom = isAtBottom()
            wasAtBottom = atBottom
            binding.bottomDivider.visibility = if (atBottom) View.GONE else View.VISIBLE
        }
    }

    /**
     * 마지막 아이템 인덱스 반환 (아이템이 없으면 -1)
     */
    private fun getLastItemIndex(): Int {
        val itemCount = binding.listView.adapter?.itemCount ?: 0
        return itemCount - 1
    }

    /**
     * 현재 하단에 있는가?
     */
    private fun isAtBottom(): Boolean {
        val lastIndex = getLastItemIndex()
        // With no items, the scroll-down button stays hidden and the first list update scrolls
        // down.
        if (lastIndex < 0) return true  // 빈 리스트면 bottom으로 간주

        // The cast relies on setupLayoutManager having installed a LinearLayoutManager subclass.
        val lm = binding.listView.layoutManager as LinearLayoutManager
        // A partly visible last item does not count as bottom, and -1 is returned when no item is
        // fully visible.
        val lastCompletelyVisible = lm.findLastCompletelyVisibleItemPosition()

        // 마지막 아이템이 완전히 보이면 하단으로 간주
        return lastIndex == lastCompletelyVisible
    }

    // ============================================================================
    // Layout Listener (레이아웃 변화 감지)
    // ============================================================================

    /**
     * 레이아웃 변화 감지 및 fading edge 업데이트
     * 레이아웃의 bottom이 바뀔 때 + 이전에 bottom에 있었다면 자동 스크롤
     */
    private fun setupLayoutListener() {
        binding.listView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // fading edge 업데이트
            val isScrollable = view.canScrollVertically(1) || view.canScrollVertically(-1)
            // Fading edges are shown only when the content can scroll in at least one direction.
            view.isVerticalFadingEdgeEnabled = isScrollable

            // bottom이 바뀔 때 (증가 또는 감소) + 이전에 bottom에 있었다
            if ((bottom < oldBottom || bottom > oldBottom) && wasAtBottom) {
                // This runs on any change to the list's bottom edge, whether the view shrinks or
                // grows, and the jump is not animated.
                scheduleScroll(false)  // 즉시 보이게 함
            }
        }
    }

    // ============================================================================
    // Scroll Listener (스크롤 감지)
    // ============================================================================

    /**
     * 스크롤 감지 및 버튼 표시 업데이트
     */
    private fun setupScrollListener() {
        binding.bottomDivider.setOnClickListener { onScrollButtonClick(it) }

        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 관성 스크롤(settling) 중이 아닐 때마다 업데이트
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    // The check runs on IDLE and DRAGGING. While SETTLING the position is still
                    // moving, and the IDLE that follows triggers the check.
                    updateMoveScroll()
                }
            }
        })
    }

    /**
     * 스크롤 버튼 클릭 시 - 하단으로 스크롤
     */
    private fun onScrollButtonClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        scrollToBottom()
    }

    companion object
}
