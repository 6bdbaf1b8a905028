package com.soldeno.lysn.chatmanage.openchat.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of profiles to pick from. Picking one selects it and reports whether the choice is
 * complete; tapping the picked profile again asks to edit it.
 */
public class ProfileScrollLayout extends HorizontalScrollView {
    public interface OnProfileListener {
        void onCompleteEnabled(boolean isValid);

        void onEditProfile(ProfileItem profileItem);
    }

    /** One profile of the row, with its name and image views. */
    public static class ProfileItem {
        final int type;
        final View view;
        final ImageView image;
        final TextView name;

        ProfileItem(int type, View view) {
            this.type = type;
            this.view = view;
            this.image = view.findViewById(R.id.iv_profile_thumbnail_item);
            this.name = view.findViewById(R.id.tv_name_item);
        }

        public int getType() {
            return type;
        }
    }

    private final LinearLayout container;
    protected final List<ProfileItem> items = new ArrayList<>();
    protected ProfileItem selected;
    protected OnProfileListener listener;

    public ProfileScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setListener(OnProfileListener listener) {
        this.listener = listener;
    }

    protected ProfileItem addItem(int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_open_chatting_profile_item, container, false);
        final ProfileItem item = new ProfileItem(type, view);
        view.setOnClickListener(v -> {
            boolean edit = selected == item || needsEdit(item);
            if (selected != item) select(item);
            if (edit && listener != null) listener.onEditProfile(item);
        });
        container.addView(view);
        items.add(item);
        return item;
    }

    protected void select(ProfileItem item) {
        selected = item;
        for (ProfileItem each : items) each.view.setSelected(each == item);
        if (listener != null) listener.onCompleteEnabled(isComplete());
    }

    /** A profile that has to be made before it can be used opens its editor when picked. */
    protected boolean needsEdit(ProfileItem item) {
        return false;
    }

    /** A choice is complete once a profile is picked. */
    protected boolean isComplete() {
        return selected != null;
    }

    public void release() {
        for (ProfileItem item : items) item.image.setImageDrawable(null);
    }
}
