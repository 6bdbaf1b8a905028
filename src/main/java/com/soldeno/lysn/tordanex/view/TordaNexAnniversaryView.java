package com.soldeno.lysn.tordanex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.databinding.AnniversaryLayoutBinding;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Anniversary greeting laid over a TordaNex bubble room: the elapsed days, my and the artist's
 * profile circles, confetti and rising hearts. Closing it confirms the day, so
 * TordaNexAnniversaryStore does not show it again.
 */
public class TordaNexAnniversaryView extends FrameLayout {
    private final AnniversaryLayoutBinding binding;
    private final String roomIdx;
    private final int days;

    public TordaNexAnniversaryView(Context context, String roomIdx, int days) {
        super(context);
        this.roomIdx = roomIdx;
        this.days = days;
        binding = AnniversaryLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.messageText.setText(String.valueOf(days));
        binding.profileView.setProfileUrls(getProfileUrls(context));
        // The effects start once the view is laid out, so the confetti spans its width.
        post(this::startEffects);
    }

    /**
     * My profile in this room first, then the room's (artist's) image. A missing key gives a null
     * url, which AnniversaryProfileView draws as the default profile.
     */
    private List<String> getProfileUrls(Context context) {
        List<String> urls = new ArrayList<>();
        RoomInfo room = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomIdx);
        OpenChatInfo info = room != null ? room.getOpenChatInfo() : null;
        if (info == null) {
            return urls;
        }
        OpenChatUserProfile myProfile = info.getOpenChatUserProfile(UserInfoManager.inst().getMyUserIdx());
        urls.add(toProfileUrl(context, myProfile != null ? myProfile.getImageKey() : null));
        urls.add(toProfileUrl(context, info.getOpenChatProfileImg()));
        return urls;
    }

    private static String toProfileUrl(Context context, String key) {
        return key == null || key.isEmpty() ? null : AppPreferences.buildProfileFilePath(context, key);
    }

    private void startEffects() {
        binding.confettiView.build()
                .addColors(ContextCompat.getColor(getContext(), R.color.clr_mgt),
                        ContextCompat.getColor(getContext(), R.color.clr_welcome_particle_01),
                        ContextCompat.getColor(getContext(), R.color.clr_welcome_particle_02))
                .setDirection(0.0, 359.0)
                .setSpeed(0f, 5f)
                .setTimeToLive(3000L)
                .setFadeOutEnabled(true)
                .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                .addSizes(new Size(6, 20f), new Size(6, 40f))
                .setPosition(-50f, AppUtils.getScreenWidth(getContext()) + 50f, -50f, -50f)
                .streamFor(50, 5000L);
        binding.heartEmitter.emitBurst(7, 7, true);
    }

    /**
     * The listener runs after the anniversary is confirmed for this room.
     */
    public void setCloseBtnClickListener(OnClickListener listener) {
        binding.overlayView.setOnClickListener(v -> {
            TordaNexAnniversaryStore.INSTANCE.saveConfirmedAnniversary(getContext(), roomIdx, days);
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
