/*
 * Shows one emoticon package that is not usable in the chat room: an available package with a
 * reinstall button, or an expired package whose button deletes it instead. Taps are forwarded to
 * listeners set by the host. bindViews checks availablePackageInfo first and uses packageInfo only
 * when that is null. Only availablePackageInfo survives recreation, saved as JSON under
 * "packageInfo"; packageInfo and the listeners must be set again. On a configuration change the
 * layout is inflated again into the same root and bound again.
 */
package com.soldeno.lysn.tools.emoticon.chatroom;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.domains.AvailablePackageInfo;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.store.EmoticonManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NotInstalledPackageFragment extends Fragment {
    private static final String TAG = null;
    AvailablePackageInfo availablePackageInfo = null;
    PackageInfo packageInfo = null;
    View.OnClickListener detailClickListener;
    View.OnClickListener reinstallClickListener;
    View.OnClickListener deleteClickListener;

    public void setAvailablePackageInfo(AvailablePackageInfo info) {
        availablePackageInfo = info;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setDetailClickListener(View.OnClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    public void setReinstallClickListener(View.OnClickListener clickListener) {
        this.reinstallClickListener = clickListener;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * Binds whichever package field is set. If both are null, the inflated layout keeps its
     * defaults and no click handlers are attached.
     */
    void bindViews(View root) {
        View detailLayout = root.findViewById(R.id.cl_not_installed_item_detail);
        ImageView imageView = root.findViewById(R.id.iv_not_installed_item_image);
        TextView itemName = root.findViewById(R.id.tv_not_installed_item_name);
        TextView itemDescription = root.findViewById(R.id.tv_not_installed_item_desc);
        TextView itemExpires = root.findViewById(R.id.tv_not_installed_item_expires);
        TextView itemInstall = root.findViewById(R.id.tv_not_installed_item_reinstall);

        // A 12 dp corner radius in pixels, passed to the scaled image loads.
        float radius = AppUtils.dpToPixels(getActivity(), 12.0f);
        if (availablePackageInfo != null) {
            EmoticonManager.getInstance().loadItemIdIntoViewScaled(getActivity(), imageView, availablePackageInfo.getProductEmoticonIDOn(), radius, null);
            itemName.setText(availablePackageInfo.getProductName());
            // A null or empty description hides the view, so it takes no space.
            if (availablePackageInfo.getProductDescription() != null && !availablePackageInfo.getProductDescription().isEmpty()) {
                itemDescription.setVisibility(View.VISIBLE);
                itemDescription.setText(availablePackageInfo.getProductDescription());
            } else {
                itemDescription.setVisibility(View.GONE);
            }
            itemExpires.setText(availablePackageInfo.getExpires());

            // The wrapper reads the field at click time, so a listener set after binding still
            // takes effect.
            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailClickListener != null) detailClickListener.onClick(v);
                }
            });

            itemInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reinstallClickListener != null) reinstallClickListener.onClick(v);
                }
            });
        } else if (packageInfo != null) {
            // Expired package: the reinstall button turns into a delete button
            EmoticonManager.getInstance().loadItemIntoViewScaled(getActivity(), imageView, packageInfo.getPackageIconOn(), radius, null);
            itemName.setText(packageInfo.getPackageName());
            itemDescription.setVisibility(View.GONE);
            // Shows a fixed expiration string instead of a date.
            itemExpires.setText(R.string.emoticon_expiration);

            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailClickListener != null) detailClickListener.onClick(v);
                }
            });

            // Changes the reinstall button's label and action to delete.
            itemInstall.setText(R.string.delete);
            itemInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteClickListener != null) deleteClickListener.onClick(v);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView is null before onCreateView or after the view is destroyed, and then nothing is
        // rebuilt.
        ViewGroup rootView = (ViewGroup)getView();
        if (rootView != null) {
            // Removes the old children first so the new layout is not stacked on top of them.
            rootView.removeAllViewsInLayout();
            // With a non-null root and no attach flag, inflate attaches the layout to rootView and
            // returns rootView, so bindViews searches the fresh children.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dontalk_chatroom_not_installed_emoticon, rootView);
            bindViews(viewGroup);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dontalk_chatroom_not_installed_emoticon, container, false);
        // On recreation it restores only availablePackageInfo. A missing key gives a null string,
        // and Gson returns null for it, so bindViews then falls back to packageInfo.
        if (savedInstanceState != null) {
            String json = savedInstanceState.getString("packageInfo");
            Logger.logInfo(TAG, "onCreateView(), packageInfo is " + json);
            Type listType = new TypeToken<AvailablePackageInfo>() {}.getType();
            // getOrCreate runs before getGson, the same order as in onSaveInstanceState.
            ChatRoomManager2.getOrCreate(getActivity());
            availablePackageInfo = ChatRoomManager2.getGson().fromJson(json, listType);
        }
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ChatRoomManager2.getOrCreate(getActivity());
        // Gson writes a null object as the string "null", so json is non-null here, and that
        // string is read back as null on restore.
        String json = ChatRoomManager2.getGson().toJson(availablePackageInfo);
        Logger.logInfo(TAG, "onSaveInstanceState(), packageInfo is " + json);
        if (json != null) {
            outState.putString("packageInfo", json);
        }
    }
}
