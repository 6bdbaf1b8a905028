/*
 * Shows the paged replies to one artist bubble message, identified by the msg_idx extra, in a list
 * where the user can report, copy, translate or inspect each reply. onCreate reads the intent
 * extras and a cached star-user entry, which supplies the background, the external link button and
 * the ban words, and then asks for the first page. Each response passes through
 * onPostStarTalkReplyListResult, which drops reported and banned replies off the main thread and
 * appends the rest to replyTalks. The adapter holds that same list, so any change is followed by
 * notifyDataSetChanged. Scrolling near the bottom asks for the next page from pageInfo, and the
 * loading flag stops a second request while one is pending.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.reply

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.BaseActivity
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.chatmanage.activity.ChatRoomMessageDetailActivity
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2.ChatListListener
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.ConfirmStarUserCache
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ArtistBubbleMessageDetailActivity
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.dialog.ImageConfig
import com.soldeno.lysn.customdialog.dialog.ItemConfig
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.RequestPostStarTalkReplyList
import com.soldeno.lysn.data.model.api.RequestPostStarTalkReplyRedbell
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyList
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkReplyRedbell
import com.soldeno.lysn.databinding.ActivityBubbleManageBinding
import com.soldeno.lysn.databinding.BubbleReplyNoitemViewBinding
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.domains.BubbleManageTalkInfo
import com.soldeno.lysn.moim.domain.BubbleReplyPageInfo
import com.soldeno.lysn.moim.domain.BubbleReplyUserProfile
import com.soldeno.lysn.repository.AppState
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.store.EmoticonManager
import com.soldeno.lysn.tools.AppUtils as ToolsAppUtils
import com.soldeno.lysn.tools.VoicePlayer
import com.soldeno.lysn.translate.TranslationSettingFragment
import com.soldeno.lysn.translate.TranslationSettingFragment.OnDetachListener
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds all reply state for one message; ban words must be loaded before the first response
 * arrives, which onCreate ensures by calling addBanWords before requestReplyList.
 */
class ArtistBubbleReplyViewActivity : BaseActivity() {
    companion object

    private lateinit var binding: ActivityBubbleManageBinding
    private lateinit var noResultBinding: BubbleReplyNoitemViewBinding
    private lateinit var adapter: ReplyChatAdapter

    /**
     * Non-null while the screenshot warning is open, so a second screenshot does not stack another
     * dialog; the dialog's dismiss listener clears it.
     */
    private var captureDialog: CustomDialog? = null
    /**
     * Read by the adapter through the provider lambda each time it draws, so a reassignment here
     * shows after the next notifyDataSetChanged.
     */
    private var backgroundItem: ChatRoomBackgroundItem? = null
    /**
     * Set when a list request starts and cleared only after its result has been handled;
     * onListScrolled skips paging while it is true.
     */
    private var loading = false
    /**
     * Stays -1 when the intent has no msg_idx, and is sent as is in both the list and the report
     * requests.
     */
    private var msgIdx: Long = -1
    /**
     * Assigned only from a response's pageInfo and read only by non-refresh requests, which need
     * the first page to have arrived.
     */
    private lateinit var pageInfo: BubbleReplyPageInfo
    /**
     * This exact instance is handed to the adapter and is never reassigned; it is only cleared,
     * appended to or shrunk.
     */
    private var replyTalks = ArrayList<ChatMessage>()
    /**
     * Keyed by useridx and looked up with talk.sender; entries build up across pages and are never
     * removed.
     */
    private val userProfileMap = hashMapOf<String, BubbleReplyUserProfile>()
    /**
     * The set drops duplicates when common and reply-specific lists overlap, and the linked set
     * keeps the order they were added in.
     */
    private var banWords: MutableSet<String> = LinkedHashSet()

    /**
     * Defaults to 0 when the extra is absent and is passed unchanged into every list request.
     */
    private var replyType: Int = 0
    private var dataHolderKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreenshotEnabled(true)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bubble_manage)
        // The empty-state view is inflated once and then only attached or detached as a list
        // header by updateNoResultHeader.
        noResultBinding = BubbleReplyNoitemViewBinding.inflate(layoutInflater)
        noResultBinding.refresh.setOnClickListener {
            if (AppUtils.isNetworkConnected() && !ToolsAppUtils.isActivityInvalid(this)) {
                // A refresh clears the list and asks for the first page again, and this path is
                // the one that toasts when nothing comes back.
                requestReplyList(refresh = true, showEmptyToast = true)
            }
        }

        initToolbar()

        binding.countText.visibility = View.VISIBLE
        // The count text acts as a close button, and like the toolbar back button it does nothing
        // while offline.
        binding.countText.setOnClickListener {
            if (!AppUtils.isNetworkConnected()) {
                return@setOnClickListener
            }
            finish()
        }

        adapter = ReplyChatAdapter(this, replyTalks).apply {
            setListener(createAdapterListener())
            setBackgroundProvider { backgroundItem }
            setReplyListener(object : ReplyListener {
                // Falls back to an empty nickname when the sender's profile has not arrived yet.
                override fun getReplyText(talk: ChatMessage): String {
                    return userProfileMap[talk.sender]?.nickname ?: ""
                }

                // Tapping a reply's action does not report it at once; it opens the confirmation
                // dialog first.
                override fun onReplyClick(talk: ChatMessage) {
                    showReportConfirm(talk)
                }

                // Keeps the empty-state header in step with whether replyTalks has any rows.
                override fun onReplyListChanged() {
                    updateNoResultHeader()
                }
            })
        }
        binding.manageList.adapter = adapter

        binding.manageList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(listView: AbsListView, scrollState: Int) {

            }

            override fun onScroll(
                listView: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Scroll events can still arrive while the activity is closing, and paging then
                // would start a request for a screen that is going away.
                if (!isDestroyed && !isFinishing) {
                    onListScrolled(listView, firstVisibleItem, visibleItemCount, totalItemCount)
                }
            }
        })

        msgIdx = intent.getLongExtra("msg_idx", -1)

        // The same extra is both the cache key for the star-user entry and, unless it is
        // "bubble_private", the key sent with list requests.
        val configuredParticipantsEncrypted = intent.getStringExtra("DATA_HOLDER_KEY")
        if (configuredParticipantsEncrypted != null) {
            // When the cache has no entry, none of the three calls run: backgroundItem stays null,
            // the link button keeps its layout state and not even the common ban words are loaded.
            ConfirmStarUserCache.getConfirmStarUser(configuredParticipantsEncrypted)?.let {
                loadBackgroundImage(it.bgImage)
                setupTwitterButton(it.twitterUrl)
                addBanWords(it.banWordsInReply)
            }
        }

        replyType = intent.getIntExtra("reply_type", 0)
        // Both a missing extra and the value "bubble_private" leave dataHolderKey null.
        dataHolderKey = configuredParticipantsEncrypted.takeIf { it != "bubble_private" }

        // The first load is a refresh with no empty toast, so an empty result only shows the
        // empty-state header.
        requestReplyList(true, false)
    }

    /**
     * Sets up the close, title and translation-setting entries; every button here does nothing
     * while offline.
     */
    private fun initToolbar() {
        val header = binding.toolbar
        header.linearLayout6.setBackgroundResource(R.drawable.tm_ic_com_close_01_selector)
        header.backButton.setOnClickListener {
            if (!AppUtils.isNetworkConnected()) {
                return@setOnClickListener
            }
            finish()
        }
        header.titleText.setText(R.string.bubble_show_reply)
        header.subtitleText.visibility = View.GONE
        header.menuButton.visibility = View.INVISIBLE
        (header.fourthRelativeLayout.getChildAt(0) as TextView).setText(R.string.translate_translation_setting)
        header.fourthRelativeLayout.setOnClickListener {
            if (!AppUtils.isNetworkConnected()) {
                return@setOnClickListener
            }
            // When the settings fragment detaches, the list is redrawn so rows show translations
            // under the new settings.
            val fragment = TranslationSettingFragment.newInstance(
                3,
                null,
                "artist_bubble_write",
                object : OnDetachListener {
                    override fun onFragmentDetached() {
                        if (!isDestroyed && !isFinishing) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            )
            // The fragment is added over the content root and put on the back stack, so Back
            // removes it instead of closing the activity.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "TranslateSettingFragment").addToBackStack("TranslateSettingFragment").commit()
        }
    }

    private fun translateTalk(talk: ChatMessage) {
        // The translated result is not read here; the adapter is expected to show it once the list
        // is redrawn.
        ChatUtils.translateMessage(this@ArtistBubbleReplyViewActivity, talk, false) { _ ->
            if (!isDestroyed && !isFinishing) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The parent check stops the header from being added twice or removed when it is not attached.
     */
    private fun updateNoResultHeader() {
        if (replyTalks.size > 0) {
            if (noResultBinding.root.parent != null) {
                binding.manageList.removeHeaderView(noResultBinding.root)
            }
        } else {
            if (noResultBinding.root.parent == null) {
                binding.manageList.addHeaderView(noResultBinding.root)
            }
        }
    }

    /**
     * The closeImage view is reused as the external link button; an empty or null url hides it.
     */
    private fun setupTwitterButton(twitterUrl: String?) {
        if (!twitterUrl.isNullOrEmpty()) {
            binding.closeImage.visibility = View.VISIBLE
            binding.closeImage.setOnClickListener {
                if (!AppUtils.isNetworkConnected()) {
                    return@setOnClickListener
                }
                val intent = Intent(this@ArtistBubbleReplyViewActivity, DontalkWebViewActivity::class.java)
                intent.putExtra("dontalk_webview_mode", 8)
                intent.putExtra("dontalk_webview_init_title", getString(R.string.artist_bubble_twit_title))
                intent.putExtra("url", twitterUrl)
                startActivity(intent)
            }
        } else {
            binding.closeImage.visibility = View.GONE
        }
    }

    /**
     * Loads the same url twice: once straight into iconImage, and once as a bitmap that is turned
     * into a chat background.
     */
    private fun loadBackgroundImage(backgroundUrl: String?) {
        if (backgroundUrl.isNullOrEmpty()) {
            backgroundItem = ChatRoomBackgroundCache.getDefaultItem()
            return
        }

        // Until the bitmap is processed, the list uses the background saved earlier under this
        // key, or the default one.
        backgroundItem = AppPreferences.getInstance().getChatRoomBackgroundItem(this, "artist_bubble_write") ?: ChatRoomBackgroundCache.getDefaultItem()

        GlideUtils.getRequestManager(this).load(backgroundUrl).into(binding.iconImage)

        // The bitmap is requested at 400 by 400 and skips the memory cache; on failure the saved
        // or default background set above stays.
        GlideUtils.getRequestManager(this).asBitmap().load(backgroundUrl).listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                return false
            }

            // Returning false lets Glide carry on with its own handling after the callback.
            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                if (!isFinishing && !isDestroyed) {
                    setBackgroundFromBitmap(resource)
                }
                return false
            }
        }).skipMemoryCache(true).submit(400, 400)
    }

    /**
     * A null bitmap falls back to the default item; otherwise the task's result, or the default
     * when it yields null, is saved under the same key that loadBackgroundImage reads first next
     * time.
     */
    private fun setBackgroundFromBitmap(resource: Bitmap?) {
        if (resource == null) {
            backgroundItem = ChatRoomBackgroundCache.getDefaultItem()
            return
        }
        ChatUtils.ChatRoomBackgroundTask { data ->
            if (!isDestroyed) {
                backgroundItem = data ?: ChatRoomBackgroundCache.getDefaultItem()
                AppPreferences.getInstance().saveChatRoomBackgroundItem(this@ArtistBubbleReplyViewActivity, "artist_bubble_write", backgroundItem)
                adapter.notifyDataSetChanged()
            }
        }.execute(resource)
    }

    /**
     * Only the menu click, long click, reply click and tap are handled; every other callback is
     * left empty or returns null.
     */
    private fun createAdapterListener(): ChatListListener {
        return object : ChatListListener {
            override fun onMessageMenuClick(msg: ChatMessage?) {
                msg?.let { openMessageDetail(it) }
            }

            override fun onMessageRetry(msg: ChatMessage?) {
            }

            /**
             * Shows the menu but still returns false, whether or not a message was given.
             */
            override fun onMessageLongClick(msg: ChatMessage?): Boolean {
                msg?.let {
                    showTalkMenu(it)
                }
                return false
            }

            override fun onBackgroundTouched() {
            }

            override fun onMessageSelectClick(msg: ChatMessage?) {
            }

            /**
             * In this screen the reply action on a message translates it instead of starting a
             * reply.
             */
            override fun onMessageReplyClick(msg: ChatMessage?) {
                msg?.let {
                    translateTalk(msg)
                }
            }

            override fun onMessageTapped(msg: ChatMessage?) {
                adapter.notifyDataSetChanged()
            }

            override fun onMentionListClick(list: ArrayList<String>?) {
            }

            override fun onHashtagListClick(list: ArrayList<String>?) {
            }

            override fun onPungClick(msg: ChatMessage?) {
            }

            override fun onKeywordClick(keyword: String?) {
            }

            override fun getMessageState(idx: Long): NameIdPair? {
                return null
            }

            override fun getMediaControl(): VoicePlayer? {
                return null
            }

            override fun onContactClick(talk: ChatMessage?) {
            }

            override fun onImageClick(talk: ChatMessage?) {

            }

            override fun onVideoClick(talk: ChatMessage?) {

            }

            override fun onPlaceClick(talk: ChatMessage?) {

            }

            override fun onAudioClick(talk: ChatMessage?) {

            }

            override fun onLiveEndAction(talk: ChatMessage?) {

            }

            override fun onRequestUserInfo(useridx: String?) {

            }

            override fun onLiveStartClick(data: ChatMessage?) {

            }

            override fun onLiveEndClick(data: ChatMessage?) {

            }
        }
    }

    /**
     * The message is passed through a static field instead of the intent, so it must be set before
     * the detail screen starts.
     */
    fun openMessageDetail(talk: ChatMessage) {
        ChatRoomMessageDetailActivity.detailMessage = talk
        val intent = Intent(this, ArtistBubbleMessageDetailActivity::class.java)
        intent.putExtra("isUseMovementMethod", false)
        startActivity(intent)
    }

    private fun openStickerWebView(talk: ChatMessage) {
        // A sticon takes priority over an anicon; when both are null or empty nothing opens.
        val itemName: String? = talk.sticon ?: talk.anicon
        if (itemName.isNullOrEmpty()) return
        val intent: Intent = Intent(applicationContext, DontalkWebViewActivity::class.java)
        intent.putExtra("dontalk_webview_mode", 11)
        intent.putExtra("itemName", itemName)
        startActivity(intent)
    }

    /**
     * Media, file, vote, contact and combination types are never copyable; other types are
     * copyable only with a non-empty message that is not just the sticon or anicon code.
     */
    private fun isCopyable(talk: ChatMessage): Boolean {
        when(talk.type) {
            "combination",
            "file",
            "vote",
            "audio",
            "image",
            "video",
            "expandCombination",
            "contact" -> {
                return false
            }
        }
        talk.message?.let {
            if(it.isNotEmpty() && (talk.sticon != it && talk.anicon != it)) {
                return true
            }
        }

        return false
    }

    private fun copyTalkText(talk: ChatMessage) {
        // strips a leading emoticon code from the message text
        fun String.removeEmoticonPrefix(prefix: String?): String =
            if (prefix != null && startsWith(prefix)) substring(prefix.length) else this

        // For example, with sticon "ab", anicon null and message "abhello", the copied text is
        // "hello"; a place copies its address and a contact copies its name and phone.
        val value = when (talk.type) {
            "place" -> {
                talk.address.orEmpty()
            }
            "contact" -> {
                val name = talk.contactName.orEmpty()
                // The phone goes on its own line and is left out when null, so a contact with no
                // phone copies just the name.
                val phone = talk.contactPhone?.let { "\n$it" }.orEmpty()
                "$name$phone"
            }
            else -> {
                val message = talk.message.orEmpty()
                // The sticon prefix is stripped first and the anicon prefix is then checked on
                // what remains.
                message.removeEmoticonPrefix(talk.sticon).removeEmoticonPrefix(talk.anicon)
            }
        }
        ToolsAppUtils.copyToClipboard(applicationContext, value)
    }

    /**
     * True only when emoticon info is enabled and the emoticon is not available locally; when a
     * sticon is set, the anicon is never checked.
     */
    private fun needsEmoticonDownload(talk: ChatMessage): Boolean {
        if (!AppUtils.emoticonInfoEnabled) return false
        val targetItemName: String? = if (!talk.sticon.isNullOrEmpty()) {
            if (EmoticonManager.getSticonResourceIds(this).containsKey(talk.sticon)) {
                null
            } else {
                talk.sticon
            }
        } else if (talk.anicon.isNullOrEmpty() || EmoticonManager.getInstance().findItemById(talk.emoticonId) != null) {
            null
        } else {
            talk.anicon
        }
        return !targetItemName.isNullOrBlank()
    }

    fun showTalkMenu(talk: ChatMessage) {
        val items = arrayListOf<ItemConfig>()
        if (needsEmoticonDownload(talk)) {
            items.add(ItemConfig(R.string.emoticon_view_detail_information, 20, true) { openStickerWebView(talk) })
        }
        if (isCopyable(talk)) {
            items.add(ItemConfig(R.string.copy, 20, true) { copyTalkText(talk) })
        }
        // With no applicable actions no dialog opens at all, so a long press on, say, an image
        // reply does nothing.
        if (items.isEmpty()) {
            return
        }
        CustomDialog.Builder(this@ArtistBubbleReplyViewActivity)
            .setCustomDialogItems(items)
            .setOutSideAutoClose(true, null)
            .build()
            .show()
    }

    /**
     * Adds the common ban words first and then the reply-specific ones; a null list from either
     * source is skipped.
     */
    private fun addBanWords(banWordsInReply: List<String>?) {
        AppPreferences.getInstance().getCommonBanWords(this)?.let {
            banWords.addAll(it)
        }
        banWordsInReply?.let {
            banWords.addAll(it)
        }
    }

    suspend fun onPostStarTalkReplyListResult(result: ResponsePostStarTalkReplyList, refresh: Boolean, showEmptyToast: Boolean) {
        // A non-empty msg is treated as a failure: it is toasted and nothing changes, so even a
        // refresh leaves the old rows and pageInfo in place.
        if (!result.msg.isNullOrEmpty()) {
            AppUtils.showToast(this@ArtistBubbleReplyViewActivity, result.msg)
            return
        }

        // 스크롤 위치정보 저장
        val scrollView = binding.manageList.getChildAt(0)
        // The first child's pixel offset, or 0 when the list has no rows drawn yet.
        val top = scrollView?.top ?: 0
        val idx = binding.manageList.firstVisiblePosition

        // Profiles are stored before filtering so nicknames are ready when the new rows draw.
        putUserProfiles(result.bubbleReplyUserProfileList)

        val chats = result.chats
        // 초기화 필요 시
        if (refresh) {
            // The list is cleared even when this page turns out to be empty, which leads to the
            // empty-state header.
            replyTalks.clear()
        }

        if (!chats.isNullOrEmpty()) {
            // Filtering runs on a background dispatcher, but the append switches back to Main
            // because the adapter reads the same list; -1 on error skips the scroll restore.
            val size = withContext(Dispatchers.Default) {
                try {
                    val reportedIdxList = result.redbellIdxList
                    val filteredTalks = chats
                        .filter { item -> item["idx"]?.let { id -> reportedIdxList?.contains(AppUtils.toLongValue(id)) ?: false } == false }
                        .filter { item ->
                            val message = item["text"]
                            if(message != null) {
                                val text = message as String
                                return@filter !banWords.any { word -> word.isNotEmpty() && text.contains(word) }
                            }
                            return@filter true
                        }.map { element ->
                            BubbleManageTalkInfo(element).apply {
                                // Tags each row with the same room key that the background
                                // preference uses.
                                roomIdx = "artist_bubble_write"
                            }
                        }
                    withContext(Dispatchers.Main) { replyTalks.addAll(filteredTalks) }
                    filteredTalks.size
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            }
            if (!refresh && size > 0) {
                // This keeps the first visible row and the old pixel offset, since the new rows
                // are appended below it. For example, first visible row 3 stays at position 3 at
                // the same top.
                binding.manageList.setSelectionFromTop(idx, top)
            }
        } else if (showEmptyToast) {
            // Toasts only when the server sent no chats; a page whose chats were all filtered out
            // gives no toast.
            AppUtils.showToast(
                this@ArtistBubbleReplyViewActivity,
                getString(R.string.artist_bubble_empty_reply)
            )
        }

        // Without a pageInfo in the response the old one stays, so the next-page flag keeps its
        // previous value.
        result.pageInfo?.let { pageInfo = it }

        // Redraws even when nothing was added, which also reflects a refresh that emptied the
        // list.
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NewApi")
    private fun putUserProfiles(profiles: List<BubbleReplyUserProfile>?) {
        // A later profile with the same useridx replaces the earlier one.
        profiles?.forEach { userProfile ->
            userProfileMap[userProfile.useridx] = userProfile
        }
    }

    private fun requestReplyList(refresh: Boolean, showEmptyToast: Boolean) {
        // Paging stops once the server reports no next page, while a refresh always goes through.
        if (!refresh && !pageInfo.isHasNextPage) {
            return
        }

        loading = true
        binding.progressBar.visibility = View.VISIBLE

        // A refresh sends a null page so the server returns the first page.
        val request = RequestPostStarTalkReplyList(msgIdx, if (refresh) null else pageInfo, dataHolderKey, replyType)
        ChatRepository.getInstance().postStarTalkReplyList(request, object : IOnRequestListener<ResponsePostStarTalkReplyList> {
            override fun onResult(success: Boolean, result: ResponsePostStarTalkReplyList?) {
                // When the activity is already invalid the result is ignored and loading is not
                // reset.
                if (ToolsAppUtils.isActivityInvalid(this@ArtistBubbleReplyViewActivity)) return

                // The result is handled in a coroutine because the handler suspends; loading and
                // the progress bar are reset after it, even when the request failed.
                lifecycleScope.launch {
                    if (success && result != null) {
                        onPostStarTalkReplyListResult(result, refresh, showEmptyToast)
                    }

                    loading = false
                    binding.progressBar.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Reports one reply using the message index, the reply's time and its idx.
     */
    fun sendReplyRedbell(talk: ChatMessage) {
        binding.progressBar.visibility = View.VISIBLE
        val request = RequestPostStarTalkReplyRedbell(msgIdx, talk.time, talk.idx)
        ChatRepository.getInstance().postStarTalkReplyRedbell(request, object : IOnRequestListener<ResponsePostStarTalkReplyRedbell> {
            override fun onResult(success: Boolean, result: ResponsePostStarTalkReplyRedbell?) {
                if (ToolsAppUtils.isActivityInvalid(this@ArtistBubbleReplyViewActivity)) return
                // The progress bar is hidden on any response, but a failed request gives no
                // feedback.
                binding.progressBar.visibility = View.GONE
                // The row is removed only when ret is true and no msg came back; a msg is shown
                // instead and the row stays.
                if (success && result != null && result.ret == true) {
                    if (!result.msg.isNullOrEmpty()) {
                        AppUtils.showToast(this@ArtistBubbleReplyViewActivity, result.msg)
                        return
                    }

                    replyTalks.remove(talk)
                    adapter.notifyDataSetChanged()

                    AppUtils.showToast(
                        this@ArtistBubbleReplyViewActivity,
                        getString(R.string.artist_bubble_report_success)
                    )
                }
            }
        })
    }

    private fun showReportConfirm(talk: ChatMessage) {
        val dialog = CustomAlertDialog(this)
        // Only the OK button has a listener; cancelling just closes the dialog.
        dialog.setDualButtonsWithListener(
            getString(R.string.artist_bubble_report_alert_msg),
            null,
            getString(R.string.cancel),
            getString(R.string.ok)
        ) {
            dialog.dismiss()
            sendReplyRedbell(talk)
        }
        dialog.show()
    }

    fun onListScrolled(listView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // 총카운트가 0이상이고 리스트 아이템을 요청중이 아닐때 바닥을 검사하고 바닥에 도달하였을 때 요청을 보내준다.
        if (totalItemCount > 0) {
            if (adapter.count > 0 && !loading) {
                // For example, 50 items in total, 35 as the first visible and 8 visible leaves 7,
                // which is within 10, so the next page is requested.
                val remainItem = totalItemCount - (firstVisibleItem + visibleItemCount)
                // 바닥에 가깝게 왔을 때
                if (remainItem <= 10) {
                    // 2페이지 이상의 데이터만 요청
                    requestReplyList(false, false)
                }
            }
        }
    }

    /**
     * Returns the live set, so callers see ban words added later.
     */
    fun getBanWords(): Set<String> {
        return banWords
    }

    fun setCaptureDialog(dialog: CustomDialog?) {
        captureDialog = dialog
    }

    /**
     * Warns about a screenshot unless the activity is invalid, a warning is already open or the
     * warning is muted until a later server time.
     */
    override fun sendScreenshotToChat() {
        if (ToolsAppUtils.isActivityInvalid(this)) return

        if (captureDialog != null) return
        if (AppState.getInstance().bubbleReplyScreenShotAlertAvailableFrom > AppPreferences.getServerTimeMillis()) return

        val noReShowConfig = KeywordTipConfig(R.string.do_not_watch_for_24h, false)
        captureDialog = CustomDialog.Builder(this)
            .setTitleRes(R.string.screen_capture_detection)
            .setCustomDialogItems(
                ImageConfig(R.string.do_not_share_reply_screen),
                noReShowConfig
            )
            .setFooterButtons(OkButtonConfig({
                // Ticking the box mutes the warning for one day of server time: a screenshot at
                // time T is not warned about again before T plus 86,400,000 ms.
                if (noReShowConfig.isNoReShow) {
                    val milli = AppPreferences.getServerTimeMillis() + TimeUnit.DAYS.toMillis(1)
                    AppState.getInstance().bubbleReplyScreenShotAlertAvailableFrom = milli
                }
            }))
            .setOutSideAutoClose(true, null)
            .build()

        // Clearing the field on dismiss lets the next screenshot show the warning again.
        captureDialog?.setOnDismissListener {
            setCaptureDialog(null)
        }
        captureDialog?.show()
    }
}
