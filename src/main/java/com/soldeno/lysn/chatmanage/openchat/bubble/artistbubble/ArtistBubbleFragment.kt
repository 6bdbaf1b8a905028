/*
 * Shows a preview of chat messages in a list with artist badges, over a background derived from an
 * image URL, and lets the user confirm sending them. The data-carrying constructor fills the
 * fields, then onViewCreated builds the list, the title bar and the background load. The
 * background field is read lazily by the adapter, so a bitmap decoded later only needs a list
 * refresh. Most list events go to the supplied chat listener while the fragment is attached, and
 * the Callback hears onSubmitted after a confirmed send and onDismissed when the fragment
 * detaches.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistbubble

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListAdapter
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.databinding.ActivityBubbleManageBinding
import com.soldeno.lysn.databinding.ArtistBubbleHeaderBinding
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.tools.VoicePlayer

class ArtistBubbleFragment :
    Fragment {

    private lateinit var binding: ActivityBubbleManageBinding
    /**
     * Set only by the data-carrying constructor; onViewCreated checks whether it was initialized
     * before anything reads it.
     */
    private lateinit var chats: ArrayList<ChatMessage>

    private var backgroundImageUrl: String? = null
    /**
     * Read by the adapter's background provider on each bind, so reassigning it takes effect after
     * a notifyDataSetChanged.
     */
    private var background: ChatRoomBackgroundItem? = null
    private var listener: Callback? = null
    private var chatEventListener: ChatListAdapter2.ChatListListener? = null


    constructor() {}


    constructor(
        chatArray: ArrayList<ChatMessage>,
        imageUrl: String?,
        backgroundItem: ChatRoomBackgroundItem,
        callback: Callback?,
        chatListener: ChatListAdapter2.ChatListListener?
    ) {
        chats = chatArray
        backgroundImageUrl = imageUrl
        background = backgroundItem
        listener = callback
        chatEventListener = chatListener
    }


    private fun applyBackground(bitmap: Bitmap?) {
        // Results arriving after the fragment was removed are dropped.
        if (!isAdded) return


        // A missing bitmap falls back to the default item directly, without saving it or
        // refreshing the list.
        if (bitmap == null) {
            background = ChatRoomBackgroundCache.getDefaultItem()
        } else {
            val task = ChatUtils.ChatRoomBackgroundTask { item ->
                if (!isAdded) return@ChatRoomBackgroundTask
                // The task's result replaces the field (default item when null) and is persisted
                // under the artist_bubble_write key. The list is then refreshed so rows pick up
                // the new background through the provider.
                background = if (item != null) item else ChatRoomBackgroundCache.getDefaultItem()

                AppPreferences.getInstance().saveChatRoomBackgroundItem(
                    activity,
                    "artist_bubble_write",
                    background
                )
                val adapter: ListAdapter? = binding.manageList.getAdapter()

                if (adapter is BaseAdapter)
                    adapter.notifyDataSetChanged()
            }
            task.execute(bitmap)
        }
    }


    private fun loadBackgroundImage(view: View) {
        // Nothing is loaded when no URL was given, leaving the background passed to the
        // constructor in place.
        if (backgroundImageUrl != null) {
            GlideUtils.with(view.context)
                .load(backgroundImageUrl!!).into(binding.iconImage)

            // A second, separate request decodes the same URL as a 400 by 400 bitmap without using
            // the memory cache; it is only consumed through the listener, and a failure changes
            // nothing.
            val request = GlideUtils.with(view.context)
                .asBitmap().load(backgroundImageUrl!!)
            request.listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    applyBackground(resource)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).skipMemoryCache(true).submit(400, 400)
        }
    }

    private fun setupChatList(view: View) {
        val context = view.context
        val adapter = ArtistBubbleChatAdapter(context, chats)

        adapter.setShowArtistBadge(true)

        binding.emptyLayout.visibility = View.VISIBLE
        binding.manageList.adapter = adapter

        // The provider lambda reads the field at call time rather than capturing its current
        // value.
        adapter.setBackgroundProvider { background }
        // Forwarded events are dropped once the fragment is detached, and the remaining callbacks
        // do nothing or return null or false.
        adapter.setListener(object : ChatListAdapter2.ChatListListener {
            override fun onMessageTapped(message: ChatMessage?) {
                if (isDetached) return
                // A tap only redraws the list; it is not forwarded.
                adapter.notifyDataSetChanged()
            }

            override fun onMessageMenuClick(message: ChatMessage?) {
                if (isDetached) return
                chatEventListener?.onMessageMenuClick(message)
            }

            override fun onPungClick(message: ChatMessage?) {
                if (isDetached) return
                chatEventListener?.onPungClick(message)
            }

            override fun onContactClick(message: ChatMessage?) {
                if (isDetached) return
                chatEventListener?.onContactClick(message)
            }

            override fun onImageClick(message: ChatMessage?) {
                if (isDetached) return
                chatEventListener?.onImageClick(message)
            }

            override fun onVideoClick(message: ChatMessage?) {
                if (isDetached) return
                chatEventListener?.onVideoClick(message)
            }

            override fun onPlaceClick(message: ChatMessage?) {
                if (isDetached) return
                chatEventListener?.onPlaceClick(message)
            }

            override fun onBackgroundTouched() {
            }

            override fun onMessageRetry(message: ChatMessage?) {

            }

            override fun getMessageState(l: Long): NameIdPair? {
                return null
            }

            override fun onRequestUserInfo(userIdx: String?) {

            }

            // Returning false reports the long click as unhandled, even though the adapter enables
            // long presses.
            override fun onMessageLongClick(message: ChatMessage?): Boolean {
                return false
            }

            override fun onMessageReplyClick(message: ChatMessage?) {

            }

            override fun onAudioClick(message: ChatMessage?) {

            }

            override fun onKeywordClick(keyword: String?) {

            }

            override fun onMessageSelectClick(message: ChatMessage?) {

            }

            override fun onHashtagListClick(list: ArrayList<String?>?) {

            }

            override fun onLiveEndAction(message: ChatMessage?) {

            }

            override fun onLiveStartClick(message: ChatMessage?) {

            }

            override fun onLiveEndClick(message: ChatMessage?) {

            }

            override fun onMentionListClick(list: ArrayList<String?>?) {

            }

            // Yields null once detached or when no chat listener was supplied.
            override fun getMediaControl(): VoicePlayer? {
                if (isDetached) return null
                return chatEventListener?.mediaControl
            }
        })
    }


    private fun setupTitleBar() {
        val headerBinding: ArtistBubbleHeaderBinding? = binding.toolbar
        // The toolbar binding is nullable; when it is null the title bar is left as inflated.
        if (headerBinding == null) return

        headerBinding.backButton.setOnClickListener { v ->
            if (!AppUtils.isClickAllowed()) return@setOnClickListener

            // When the pop removes this fragment, onDetach then reports onDismissed.
            if (getFragmentManager() != null) getFragmentManager()!!.popBackStack()
        }

        headerBinding.titleText.setText(R.string.contact_preview_title)
        headerBinding.subtitleText.setVisibility(View.GONE)
        headerBinding.actionButton.setVisibility(View.INVISIBLE)
        headerBinding.menuButton.setVisibility(View.INVISIBLE)
        headerBinding.fourthRelativeLayout.setVisibility(View.INVISIBLE)
    }

    private fun showSendConfirm() {
        val dialog = CustomAlertDialog(activity)

        dialog.setDualButtonsWithListener(
            getString(R.string.artist_bubble_send_confirm_title),
            getString(R.string.artist_bubble_send_confirm_submessage),
            getString(R.string.cancel),
            getString(R.string.ok)
        ) { view: View? ->
            dialog.dismiss()

            val activity = getActivity()

            if (activity != null) {
                if (AppUtils.isAvailable(activity)) {
                    // popBackStack is asynchronous, so onSubmitted runs before the fragment is
                    // removed and onDismissed follows once it detaches.
                    if (getFragmentManager() != null) getFragmentManager()!!.popBackStack()

                    if (listener != null)
                        listener!!.onSubmitted()
                } else {
                    AppUtils.showUnavailableMessage(activity)
                }
            }
        }

        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityBubbleManageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Fires on every detach where a callback was supplied, including after a confirmed submit;
        // a re-created fragment has no callback, so it reports nothing.
        if (listener != null) listener!!.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored by the system (rotation, process restore) through the empty constructor, it
        // has no chats or listeners, so it closes; the talks still wait in the room.
        if (!::chats.isInitialized) {
            if (getFragmentManager() != null) getFragmentManager()!!.popBackStack()
            return
        }
        // The list is set up before the background load, so a later applyBackground finds the
        // adapter to refresh.
        setupChatList(view)
        setupTitleBar()
        loadBackgroundImage(view)

        // These are views of the main binding, separate from the header views configured in
        // setupTitleBar; the title closes the preview and the name opens the send confirmation.
        binding.titleText.setOnClickListener { v: View? ->
            if (!AppUtils.isClickAllowed()) return@setOnClickListener
            if (getFragmentManager() != null) getFragmentManager()!!.popBackStack()
        }
        binding.nameText.setOnClickListener { v: View? ->
            if (!AppUtils.isClickAllowed()) return@setOnClickListener
            showSendConfirm()
        }
    }

    /**
     * Callback
     */
    interface Callback {
        /**
         * Called from onDetach whenever the fragment leaves its host.
         */
        fun onDismissed()

        /**
         * Called after the user confirms sending and the activity is available, before the
         * fragment is actually removed.
         */
        fun onSubmitted()
    }

    companion object {
    }
}
