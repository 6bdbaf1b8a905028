/*
 * Builds a settings screen that shows the current user's profile image and name, with taps leading
 * to the profile editor, the profile page, or a web page at url. onCreateView inflates the layout,
 * wires the title bar and click handlers, and fills in the profile. onResume fills it again so
 * that edits made in other screens appear on return. Every click handler first checks
 * AppUtils.isClickAllowed and does nothing when it returns false.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.DontalkWebViewActivity
import com.soldeno.lysn.MainActivity
import com.soldeno.lysn.MyProfileFragmentActivity
import com.soldeno.lysn.profile.ProfileActivity
import com.soldeno.lysn.profile.ProfileBaseFragment
import com.soldeno.lysn.tools.image.ProfileImageLoader
import com.soldeno.lysn.userobject.UserInfoManager

class ArtistBubbleSettingFragment : Fragment() {
    var profileImage: ImageView? = null
        private set
    var profileName: TextView? = null
        private set
    /**
     * Web page opened by the settings button. It is read when the button is clicked, so it can be
     * set after the view exists. While it is null or empty, the button does nothing.
     */
    var url: String? = null

    companion object {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_artist_bubble_magnage_setting, container, false)

        // Calling setOnClickListener, even with null, makes the root clickable. Taps on blank
        // areas are therefore consumed here and do not reach views beneath the fragment.
        view.setOnClickListener(null)
        val titleContainer: View = view.findViewById(R.id.rl_dontalk_title_bar)
        initTitleBar(titleContainer)
        val profileLayout: View = view.findViewById(R.id.profile_edit_btn)
        val editButton: View = profileLayout.findViewById(R.id.edit_profile_btn)
        val editArrow: View = profileLayout.findViewById(R.id.edit_profile_arrow)
        // The edit button and its arrow both open the profile editor with mode_edit set to 1.
        editButton.setOnClickListener { view: View? ->
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }

            val intent = Intent(context, MyProfileFragmentActivity::class.java)
            intent.putExtra("mode_edit", 1)
            startActivity(intent)
        }
        editArrow.setOnClickListener { view: View? ->
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }

            val intent = Intent(context, MyProfileFragmentActivity::class.java)
            intent.putExtra("mode_edit", 1)
            startActivity(intent)
        }

        profileImage = profileLayout.findViewById(R.id.profile_img)
        // findViewById returns null when the layout lacks the id, so the listener is attached only
        // when the view exists. refreshProfile checks these fields for null in the same way.
        if (profileImage != null) {
            profileImage!!.setOnClickListener { view: View? ->
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                openProfile()
            }
        }

        profileName = profileLayout.findViewById(R.id.profile_name)
        if (profileName != null) {
            profileName!!.setOnClickListener { view: View? ->
                if (!AppUtils.isClickAllowed()) {
                    return@setOnClickListener
                }
                openProfile()
            }
        }

        // Runs after profileImage and profileName are looked up, because refreshProfile writes
        // into both.
        refreshProfile()

        val setting: View = view.findViewById(R.id.set_auto_msg_btn)
        setting.setOnClickListener { view: View? ->
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }
            if (url != null && url!!.isNotEmpty()) {
                val intent = Intent(activity, DontalkWebViewActivity::class.java)
                intent.putExtra("dontalk_webview_mode", 8)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }

        return view
    }

    /**
     * Refreshes on every resume so that changes made in the profile editor show when the user
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        refreshProfile()
    }

    /**
     * Loads the image for myUserIdx only while a context is attached. The name is replaced only
     * when both the user info and a name exist; otherwise the previous text stays.
     */
    private fun refreshProfile() {
        val context = context
        if (context != null) {
            ProfileImageLoader.loadProfileImage(context, UserInfoManager.inst().myUserIdx, profileImage)
        }

        val myUserInfo = UserInfoManager.inst().myUserInfo
        if (myUserInfo != null) {
            val name = myUserInfo.getUserName(context)
            if (name != null && profileName != null) {
                profileName!!.text = name
            }
        }
    }

    private fun initTitleBar(titleBar: View) {
        var view = titleBar.findViewById<View>(R.id.view_dontalk_title_bar_back)
        view.visibility = View.VISIBLE
        view.setOnClickListener { view: View? ->
            if (!AppUtils.isClickAllowed()) {
                return@setOnClickListener
            }

            // Back pops the back stack of the manager holding this fragment. When the fragment is
            // not attached, the manager is null and nothing happens.
            val fragmentManager: FragmentManager? = fragmentManager
            if (fragmentManager != null) {
                fragmentManager.popBackStack()
            }
        }

        view = titleBar.findViewById(R.id.tv_dontalk_title_bar_text)
        (view as TextView).text = getString(R.string.setting)
    }

    private fun openProfile() {
        // Does nothing once the fragment is detached. Otherwise it opens the current user's
        // profile with call_location set to DEAR_U_BUBBLE_MANAGE.
        if (!isDetached) {
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra(MainActivity.KEY_USER_IDX, UserInfoManager.inst().myUserIdx)
            intent.putExtra(
                "call_location",
                ProfileBaseFragment.ProfileType.DEAR_U_BUBBLE_MANAGE
            )
            startActivity(intent)
        }
    }
}
