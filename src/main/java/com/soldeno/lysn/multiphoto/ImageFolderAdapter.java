/*
 * Adapts a list of media folders, each a list of MediaItem, into rows. Each row shows the folder's
 * first item as a rounded, bordered thumbnail, along with its display name and the folder's item
 * count. The radius, stroke and background color are read from resources once in the constructor
 * and reused for every row's Glide transform. setFolders swaps the whole list and redraws.
 */
package com.soldeno.lysn.multiphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.ArrayList;

public class ImageFolderAdapter extends BaseAdapter {
    Context context;
    ArrayList<ArrayList<MediaItem>> folders;
    int thumbRadius = 0;
    int strokeSize = 0;
    int backgroundColor = 0;

    public ImageFolderAdapter(Context context, ArrayList<ArrayList<MediaItem>> folders) {
        this.context = context;
        this.folders = folders;
        this.thumbRadius = context.getResources().getDimensionPixelSize(R.dimen.image_folder_thumb_radius);
        this.strokeSize = this.context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size);
        this.backgroundColor = this.context.getResources().getColor(R.color.clr_bk_10);
    }

    /**
     * The reference is replaced, not copied, so later changes to the passed list show after the
     * next notifyDataSetChanged.
     */
    public void setFolders(ArrayList<ArrayList<MediaItem>> folders) {
        this.folders = folders;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null folder list shows as empty instead of failing.
        if (folders == null) {
            return 0;
        }
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position, View cv, ViewGroup parent) {
        // A recycled view's pending thumbnail load is cleared before BaseAdapter.getDropDownView,
        // which delegates to getView and starts a new load.
        if (cv != null) {
            ImageView thumb = cv.findViewById(R.id.img_imagefolder);
            GlideUtils.getRequestManager(cv).clear(thumb);
        }
        return super.getDropDownView(position, cv, parent);
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        if (cv == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cv = inflater.inflate(R.layout.multiphotofolder_low, null);
        }

        ImageView view_thumb = (ImageView) cv.findViewById(R.id.img_imagefolder);
        TextView view_folderName = (TextView) cv.findViewById(R.id.txv_imagefolder);
        TextView view_size = (TextView) cv.findViewById(R.id.txv_imagefoldersize);
        View viewVideoIcon = cv.findViewById(R.id.view_multiphotofolder_layout_video_icon);

        // The first item of the folder decides the thumbnail and its media type
        int mediaType = folders.get(position).get(0).getMediaType();

        // Media type 1 shows the video icon and loads from the video content URI; any other value
        // loads from images. Each folder must hold at least one item, as get(0) above throws on an
        // empty one.
        if (mediaType == 1) {
            viewVideoIcon.setVisibility(View.VISIBLE);
        } else {
            viewVideoIcon.setVisibility(View.GONE);
        }
        Uri sourceUri;
        if (mediaType == 1) {
            sourceUri = Uri.withAppendedPath(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(folders.get(position).get(0).getMediaId()));
        } else {
            sourceUri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(folders.get(position).get(0).getMediaId()));
        }

        // The thumbnail is decoded as a Bitmap and passed through the border transform, with the
        // placeholder drawable handed to createBorderTransform.
        GlideUtils.getRequestManager(cv).load(sourceUri).apply(ProfileImageLoader.createBorderTransform(thumbRadius, strokeSize, backgroundColor, R.drawable.place_holder_image_folder_thumb_item).decode(Bitmap.class)).into(view_thumb);

        view_folderName.setText(folders.get(position).get(0).getDisplayName());
        // The count is the folder size run through AppUtils.formatCount; for example, a folder of
        // 12 items passes 12.
        view_size.setText(String.valueOf(AppUtils.formatCount(folders.get(position).size())));

        return cv;
    }
}
