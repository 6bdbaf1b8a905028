/*
 * Builds a group bubble settings screen bound to a BubbleViewModel shared with the host activity.
 * It shows the room image as a circular avatar and a blurred background, along with the current
 * user's profile. setupViews runs on each view creation: it wires the title bar, starts LiveData
 * observers that write values back through the view model's save methods, toggles the name and
 * image editors, and attaches click handlers. Name edits and photo picks come back through
 * onActivityResult under request codes 1 and 2 and are handed to the view model. Default images
 * come from ChatRepository. Every observer is tied to viewLifecycleOwner, so it stops when the
 * view is destroyed.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.DontalkSimpleTextEditActivity
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.MainActivity
import com.soldeno.lysn.MyProfileFragmentActivity
import com.soldeno.lysn.chatmanage.openchat.bubble.BubbleViewModel
import com.soldeno.lysn.contacts.AppPreferences
import com.soldeno.lysn.customdialog.CustomDialog
import com.soldeno.lysn.customdialog.dialog.ItemConfig
import com.soldeno.lysn.data.model.api.IOnRequestListener
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatDefaultImages
import com.soldeno.lysn.databinding.BubbleMessageBinding
import com.soldeno.lysn.fragments.DeferredPopFragment
import com.soldeno.lysn.multiphoto.ImageFolderActivity
import com.soldeno.lysn.multiphoto.MediaItem
import com.soldeno.lysn.profile.ProfileActivity
import com.soldeno.lysn.profile.ProfileBaseFragment
import com.soldeno.lysn.moim.repository.ChatRepository
import com.soldeno.lysn.moim.repository.UserRepository
import com.soldeno.lysn.tools.image.BlurTransformation
import com.soldeno.lysn.tools.image.CircleBorderTransformation
import com.soldeno.lysn.tools.image.CropTransformation
import com.soldeno.lysn.tools.image.ProfileImageLoader
import com.soldeno.lysn.userobject.UserInfoManager

import java.util.Random

class GroupBubbleSettingFragment : DeferredPopFragment() {
    /**
     * Assigned in onCreateView. Every helper below reads it, so none of them may run before that
     * point.
     */
    lateinit var binding: BubbleMessageBinding
    /**
     * activityViewModels hands every fragment of the host activity the same BubbleViewModel
     * instance.
     */
    private val viewModel: BubbleViewModel by activityViewModels()

    companion object {
        // Semi-transparent black (alpha 100 of 255), passed to BlurTransformation to darken the
        // blurred background.
        private val overlayColor = Color.argb(100, 0, 0, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_group_bubble_setting, container, false)
        // With a lifecycle owner set, the layout's bindings to viewModel LiveData update on their
        // own and stop along with the view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Runs only after binding and viewModel are assigned, because its observers and listeners
        // use both.
        setupViews()
        // An empty listener makes the root clickable, so taps on blank areas do not fall through
        // to views beneath.
        binding.root.setOnClickListener { }
        return binding.root
    }

    /**
     * Results are matched by the request codes used in openNameEditor (1) and openImagePicker (2).
     * Any other code, or a result other than RESULT_OK, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // DontalkSimpleTextEditActivity 로부터 오는 결과 (그룹 이름 변경)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val result = it.getStringExtra("result")
                result?.let {
                    viewModel.updateRoomName(it)
                }
            }
            return
        }

        // 이미지 선택 결과 (대체 이미지 선택)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            data?.extras?.let {
                val images = it.get("image_folder_result")
                images?.let {
                    // The extra is read untyped and cast to a List. Only the first item is used,
                    // and only if it is a MediaItem, which matches the single selection requested
                    // in openImagePicker.
                    val list = images as List<*>
                    if (!list.isEmpty() && list[0] is MediaItem) {
                        viewModel.sendSelectedPhoto(list[0] as MediaItem)
                    }
                }
            }
            return
        }
    }

    /**
     * Called from onCreateView once binding is ready. refreshUserInfo fills the profile once here,
     * and again on each user info change through the observer added in setupClickListeners.
     */
    fun setupViews() {
        initTitleBar()
        observeImageUrl()
        observeBackgroundData()

        // only the owner may edit the name and the image
        val isOwner = viewModel.getRoomName() == (UserInfoManager.inst().myUserIdx ?: false)
        // One flag drives both editors. Each is shown with a click handler when the flag is true
        // and set to GONE when it is false.
        setNameEditVisible(isOwner)
        setImageEditVisible(isOwner)
        setupClickListeners()
        refreshUserInfo()
        updateOpenUrlButton()
        observeVisibility()
    }

    /**
     * Asks ChatRepository for the default images and applies one of them to the room. The success
     * flag is not read; only whether images came back matters.
     */
    private fun requestDefaultImages() {
        ChatRepository.getInstance().getOpenChatDefaultImages(object : IOnRequestListener<ResponseGetOpenChatDefaultImages> {
            override fun onResult(success: Boolean, data: ResponseGetOpenChatDefaultImages?) {
                data?.images?.let {
                    if (it.isNotEmpty()) {
                        // With three images, nextInt(3) yields 0, 1 or 2. A single image skips
                        // Random and uses index 0. An empty or missing list changes nothing.
                        val index = if (it.size > 1) {
                            Random().nextInt(it.size)
                        } else {
                            0
                        }
                        val data = it[index]
                        // If the chosen image lacks either the full key or the thumb key, the
                        // callback ends without updating the room, even when other images in the
                        // list have both.
                        if (data.bgImageKey == null) {
                            return
                        }

                        if (data.bgThumbKey == null) {
                            return@let
                        }

                        viewModel.updateRoomImage(data.bgImageKey, data.bgThumbKey)
                    }
                }
            }
        })
    }

    /**
     * Loads the current user's profile image into statusImage and puts the username in timeText.
     */
    private fun refreshUserInfo() {
        val myUserIdx = UserInfoManager.inst().getMyUserIdx()
        ProfileImageLoader.loadProfileImage(context, myUserIdx, binding.statusImage)
        binding.timeText.text = UserInfoManager.inst().getMyUserInfo().username
    }

    /**
     * Writes each emitted room name back with saveRoomName. The safe call skips observing when the
     * view model returns no LiveData.
     */
    private fun observeImageUrl() {
        viewModel.getRoomNameLive()?.observe(viewLifecycleOwner, (Observer { s: String ->
            viewModel.saveRoomName(s)
        }))
    }

    /**
     * Each new profile image value is saved first. The same file path then feeds two loads: a
     * circular avatar and a blurred, darkened, cropped background sized to badgeImage.
     */
    private fun observeBackgroundData() {
        viewModel.getProfileImageLive()?.observe(viewLifecycleOwner, Observer { s ->
            viewModel.saveProfileImage(s)
            // Leaves the observer when no context is attached. The value has already been saved by
            // then, so only the image loads are skipped.
            val context = context ?: return@Observer
            // The avatar is center-cropped with a 0.5 border in clr_bk_10, and it uses the
            // circular placeholder for the loading, null and error cases.
            GlideUtils.with(this@GroupBubbleSettingFragment).load(
                AppPreferences.buildProfileFilePath(
                    context, s
                )
            )
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            CircleBorderTransformation(0.5f, ContextCompat.getColor(context, R.color.clr_bk_10))
                        )
                    )
                        .placeholder(R.drawable.place_holder_circle_clr_bk_10)
                        .fallback(R.drawable.place_holder_circle_clr_bk_10)
                        .error(R.drawable.place_holder_circle_clr_bk_10)
                )
                .into(binding.avatarImage)

            // background 설정
            GlideUtils.with(this@GroupBubbleSettingFragment).load(
                AppPreferences.buildProfileFilePath(
                    context, s
                )
            ).apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        BlurTransformation(context, overlayColor, 0.6f),
                        CropTransformation(binding.badgeImage.width, binding.badgeImage.height)
                    )
                )
                    .placeholder(R.drawable.place_holder_rectangle)
                    .fallback(R.drawable.place_holder_rectangle)
                    .error(R.drawable.place_holder_rectangle)
            ).into(binding.badgeImage)
        })
        // The thumbnail value is only saved back, never drawn here.
        viewModel.getProfileThumbLive()
            ?.observe(viewLifecycleOwner, (Observer { s: String -> viewModel.saveProfileThumb(s) }))
    }

    /**
     * When AppUtils.isAvailable reports false, a message is shown and no dialog opens. Otherwise
     * there are two choices: pick one album photo, which returns later through onActivityResult,
     * or request a random default image.
     */
    private fun showProfileImageDialog() {
        if (!AppUtils.isAvailable(context)) {
            AppUtils.showUnavailableMessage(context)
            return
        }

        context?.let {
            CustomDialog.Builder(it)
                .setCustomDialogItems(
                    ItemConfig(
                        R.string.full_screen_profile_dlg_item_album,
                        20,
                        true,
                        { v: View? ->
                            openImagePicker()
                        })
                )
                .setCustomDialogItems(
                    ItemConfig(
                        R.string.full_screen_profile_dlg_item_default,
                        20,
                        true,
                        { v: View? ->
                            requestDefaultImages()
                        })
                )
                .setOutSideAutoClose(true, null)
                .build().show()
        }
    }

    /**
     * Reached by tapping statusImage or timeText.
     */
    private fun openProfileActivity() {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra(MainActivity.KEY_USER_IDX, UserInfoManager.inst().myUserIdx)
        intent.putExtra(
            "call_location",
            ProfileBaseFragment.ProfileType.DEAR_U_BUBBLE_MANAGE
        )
        startActivity(intent)
    }

    /**
     * Reached by tapping nameText or rightDivider.
     */
    private fun openMyProfileEdit() {
        val intent = Intent(context, MyProfileFragmentActivity::class.java)
        intent.putExtra("mode_edit", 1)
        startActivity(intent)
    }

    /**
     * The current room name, or an empty string when there is none, is passed as both the starting
     * text and the hint, with max set to 10. The edited text comes back as result under request
     * code 1.
     */
    private fun openNameEditor() {
        val intent = Intent(context, DontalkSimpleTextEditActivity::class.java)
        intent.putExtra("title", R.string.open_chatting_create_chat_room_name)
        intent.putExtra("edit_data", viewModel.getRoomNameLive()?.value ?: "")
        intent.putExtra("hint", viewModel.getRoomNameLive()?.value ?: "")
        intent.putExtra("max", 10)
        intent.putExtra("blank_prmit", true)
        intent.putExtra("mode", 0)
        startActivityForResult(intent, 1)
    }

    /**
     * Requests a single selection with GIFs turned off. The chosen items come back under
     * image_folder_result with request code 2.
     */
    private fun openImagePicker() {
        val intent = Intent(context, ImageFolderActivity::class.java)
        intent.putExtra("maxSelectCount", 1)
        intent.putExtra("isGifEnable", false)
        intent.putExtra("mImageMode", 1)
        startActivityForResult(intent, 2)
    }

    /**
     * The web button is visible only while the room image URL is non-blank. The URL is read again
     * on each click.
     */
    private fun updateOpenUrlButton() {
        if (!viewModel.getRoomImageUrl().isNullOrBlank()) {
            binding.actionLayout.visibility = View.VISIBLE
            binding.actionLayout.setOnClickListener {
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                val intent = Intent(activity, DontalkWebViewActivity::class.java)
                intent.putExtra("dontalk_webview_mode", 8)
                intent.putExtra("url", viewModel.getRoomImageUrl())
                startActivity(intent)
            }
        } else {
            binding.actionLayout.visibility = View.GONE
        }
    }

    /**
     * Shows replyLayout as the entry to openNameEditor when visible is true; otherwise hides it
     * with GONE so it takes no space.
     */
    private fun setNameEditVisible(visible: Boolean) {
        if (visible) {
            binding.replyLayout.visibility = View.VISIBLE
            binding.replyLayout.setOnClickListener {
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                openNameEditor()
            }
        } else {
            binding.replyLayout.visibility = View.GONE
        }
    }

    /**
     * Same pattern as setNameEditVisible, applied to contentLayout, which opens the image source
     * dialog.
     */
    private fun setImageEditVisible(isAdmin: Boolean) {
        if (isAdmin) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.contentLayout.setOnClickListener {
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                showProfileImageDialog()
            }
        } else {
            binding.contentLayout.visibility = View.GONE
        }
    }

    private fun setupClickListeners() {
        binding.statusImage.setOnClickListener {
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
            openProfileActivity()
        }
        binding.timeText.setOnClickListener {
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
            openProfileActivity()
        }
        binding.nameText.setOnClickListener {
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
            openMyProfileEdit()
        }
        binding.rightDivider.setOnClickListener {
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
            openMyProfileEdit()
        }

        // Keeps the shown profile image and name current whenever UserRepository publishes new
        // user info.
        UserRepository.getInstance().userInfoLive.observe(viewLifecycleOwner, Observer { _ -> refreshUserInfo() })
    }

    /**
     * The progress bar starts hidden, then follows getActiveStates: true shows it and false hides
     * it.
     */
    private fun observeVisibility() {
        binding.progressBar.visibility = View.GONE
        viewModel.getActiveStates().observe(viewLifecycleOwner, Observer { b ->
            binding.progressBar.visibility = if (b) View.VISIBLE else View.GONE
        })
    }

    private fun initTitleBar() {
        binding.itemBinding.titleBar.visibility = View.VISIBLE
        binding.itemBinding.titleBar.setOnClickListener {
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
            // Tapping the title bar leaves this screen through popOrDefer from
            // DeferredPopFragment.
            this@GroupBubbleSettingFragment.popOrDefer()
        }
        binding.itemBinding.titleText.text = getString(R.string.setting)
    }
}
