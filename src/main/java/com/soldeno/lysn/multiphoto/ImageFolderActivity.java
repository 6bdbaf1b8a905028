/*
 * Reads the caller's options from the intent, queries MediaStore once for either images or videos,
 * groups the results into folders and lists them. Tapping a folder opens MultiPhotoSelectFragment
 * over the list with those options and that folder's items. When the fragment reports a selection,
 * the list and the quality mode are put on the activity's own starting intent and returned with
 * RESULT_OK, which ends the activity.
 */
package com.soldeno.lysn.multiphoto;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The album picker. It lists the device's image folders (video folders with the extra mediaType
 * 1) from MediaStore, newest first. A folder opens MultiPhotoSelectFragment, and the picked items
 * go back to the caller as "multiPhotoInfoList" with "multiPhotoInfoListDefinitionMode", the same
 * extras MultiPhotoEditFragment returns, and as "image_folder_result", which the profile, room and
 * open chat settings read.
 * Extras: maxSelectCount, mImageMode (the fragments' entryType), isGifEnable, mediaType,
 * confirmBtnText.
 */
public class ImageFolderActivity extends BaseActivity {
    /**
     * Filled once by loadFolders; the adapter and the click listener both index into it, so list
     * position n opens folders.get(n).
     */
    private final ArrayList<ArrayList<MediaItem>> folders = new ArrayList<>();
    private int maxSelectCount;
    private int imageMode;
    private boolean gifEnable;
    private int mediaType;
    private String confirmBtnText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_folder);
        Intent intent = getIntent();
        // Without extras this means one item, mode 0, GIFs allowed and images.
        maxSelectCount = intent.getIntExtra("maxSelectCount", 1);
        imageMode = intent.getIntExtra("mImageMode", 0);
        gifEnable = intent.getBooleanExtra("isGifEnable", true);
        mediaType = intent.getIntExtra("mediaType", 0);
        confirmBtnText = intent.getStringExtra("confirmBtnText");

        ((TextView) findViewById(R.id.tv_dontalk_title_bar_text)).setText(R.string.multiphoto_album);
        View back = findViewById(R.id.view_dontalk_title_bar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());

        // Filled before the adapter is set, so the first draw already has every folder and no
        // change notice is needed.
        loadFolders();
        ListView listView = findViewById(R.id.lv_image_folder);
        listView.setAdapter(new ImageFolderAdapter(this, folders));
        listView.setOnItemClickListener((parent, view, position, id) -> openFolder(folders.get(position)));
    }

    /**
     * Groups the media by bucket, in the order of their newest item. GIFs are left out when the
     * caller does not allow them.
     */
    private void loadFolders() {
        // mediaType 1 queries videos; any other value queries images.
        Uri collection = mediaType == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DURATION};
        LinkedHashMap<String, ArrayList<MediaItem>> buckets = new LinkedHashMap<>();
        // Sorting by DATE_ADDED descending makes each folder's first item its newest. Because
        // LinkedHashMap keeps insertion order, a folder's position follows the moment its newest
        // item appears.
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor leaves the folder list empty; try-with-resources skips closing a null
            // resource.
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.mediaId = cursor.getLong(0);
                item.bucketName = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                // Checked right after the MIME type is read, before the other columns, so a
                // skipped GIF costs no further reads.
                if (!gifEnable && item.isGif()) continue;
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.duration = cursor.getLong(5);
                item.mediaType = mediaType;
                // The content Uri is the collection Uri with the row id appended, for example id
                // 42 becomes the collection Uri followed by /42.
                item.uri = Uri.withAppendedPath(collection, String.valueOf(item.mediaId));
                item.setContentUri(item.uri);
                // Items with the same bucket name share one list; a null bucket name becomes a key
                // of its own.
                ArrayList<MediaItem> folder = buckets.get(item.bucketName);
                if (folder == null) {
                    folder = new ArrayList<>();
                    buckets.put(item.bucketName, folder);
                }
                folder.add(item);
            }
        }
        folders.clear();
        folders.addAll(buckets.values());
    }

    private void openFolder(ArrayList<MediaItem> folder) {
        MultiPhotoSelectFragment fragment = new MultiPhotoSelectFragment();
        fragment.setEntryType(imageMode);
        fragment.setMediaType(mediaType);
        fragment.setMaxCount(maxSelectCount);
        fragment.setPhotoList(folder);
        if (confirmBtnText != null) {
            fragment.setSendButtonText(confirmBtnText);
        }
        fragment.setSelectionListener((photoList, qualityMode) -> {
            // The starting intent is reused as the result, so the caller's own extras come back
            // along with the picks.
            Intent result = getIntent();
            result.putExtra("multiPhotoInfoList", photoList);
            // The same list goes under two keys so that both kinds of caller can read it.
            result.putExtra("image_folder_result", photoList);
            result.putExtra("multiPhotoInfoListDefinitionMode", qualityMode);
            setResult(RESULT_OK, result);
            finish();
        });
        // Added over the whole content area and put on the back stack, so Back returns to the
        // folder list instead of closing the activity.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
