/*
 * Lets the user page through a list of chosen media items, crop or filter each one, and return the
 * edited list. The configuration setters must run before onCreateView, which builds editItems as a
 * list parallel to photoInfoList. Crop and filter results are written as PNG files named by page
 * index into a temp directory, and the matching editItems entry records their paths. Slow work
 * runs in AsyncTasks whose results come back on the main thread, and the detached flag lets each
 * callback return early. On confirm, applyAndFinish copies the edit results onto photoInfoList,
 * applies a size rule, copies unedited files locally and delivers the list to resultListener or as
 * the activity result.
 */
package com.soldeno.lysn.multiphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.imagefilter.ImageFilterFactory;
import com.soldeno.lysn.imagefilter.ImageFilterItemView;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.cropimage.CropImageFragment;
import com.soldeno.lysn.tools.cropimage.CropImageView;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * 선택된 여러 사진을 넘겨보며 crop, filter 를 적용하는 화면.
 */
public class MultiPhotoEditFragment extends Fragment {
    /**
     * loadBitmapsThen signals through this once its background copy is done; onPrepared is called
     * from onPostExecute, so it runs on the main thread.
     */
    private interface PreparedCallback {
        void onPrepared();
    }

    /**
     * When set, this receives the final list instead of the activity result, and applyAndFinish
     * then neither sets a result nor finishes the activity.
     */
    public interface PhotoListCallback {
        void onSaved(ArrayList<MediaItem> list);
    }

    /**
     * Called by notifyClose, which both the title-bar back button and onBackKeyPressed trigger;
     * the back button calls it before popping the back stack.
     */
    public interface CloseListener {
        void onClose();
    }

    /**
     * onDetach sets this and onAttach clears it. Async callbacks and click handlers check it and
     * return early, so they stop touching views once the fragment has left its activity.
     */
    boolean detached = false;

    /**
     * Edge length in pixels of each filter thumbnail, converted from 36dp in onCreateView. At
     * density 3.0 it is 108, and FilterThumbnailTask decodes the preview at twice that, 216.
     */
    int iconSize;
    /**
     * Created in onCreateView on the main thread, so runnables posted to it run there: the confirm
     * polling, the filter refresh and the hiding of the block view.
     */
    Handler handler;

    /**
     * Stored as the filter button's tag so that restoreFilterList can tell after a page change
     * whether the list had been left open.
     */
    public static String FILTER_OPEN_TAG = "imageEditFilterListOpen";
    public static String FILTER_CLOSED_TAG = "imageEditFilterListClosed";

    // 이미지 변경 적용 및 복구를 위해 photoInfoList와 동일한 index로 관리한다.
    ArrayList<AsyncTask<Void, Void, Void>> pendingTasks;
    /**
     * Holds one entry per photoInfoList item at the same index. contentUri is the unfiltered image
     * (the original, or the cropped temp file), albumName is the filtered temp file's path or
     * null, bucketName is the applied filter's name, and a rotation of 2 marks an item treated as
     * a GIF.
     */
    ArrayList<GalleryMediaData> editItems;
    PhotoListCallback resultListener;


    /**
     * The pager's current item is used throughout as the index into editItems and as the temp file
     * name.
     */
    MultiPhotoSelectViewPager viewPager;
    MultiPhotoPagerAdapter adapter;
    private TextView titleText;
    View cropButton;
    View cropIcon;
    private View filterButton;
    private View filterIcon;
    /**
     * Shown while a filter is applied or while confirm waits for pending tasks, so that it covers
     * the screen during that work.
     */
    View blockView;
    /**
     * Shown during crop saving and the final copy. FilterItemClickListener ignores taps while it
     * is visible.
     */
    View progressView;
    /**
     * Its names and filters lists are read together by the same index, and one preset becomes one
     * thumbnail.
     */
    ImageFilterFactory.FilterPresetList filterSource;
    File tempDir;
    /**
     * Updated only when scrolling settles on a page other than the one already recorded.
     */
    int lastPage = 0;
    /**
     * Only one crop save is tracked here; starting a new one or pausing the fragment cancels the
     * previous one.
     */
    AsyncTask<Void, Void, GalleryMediaData> cropTask = null;

    CloseListener closeListener;
    private boolean sizeCheckEnabled = true; // gif 항목은 편집하지 못하도록 검사한다.
    private ArrayList<MediaItem> photoInfoList;
    /**
     * setupTitleBar reads this to choose the button label and whether to show the edit bar.
     * applyAndFinish reads it to apply the file-size check only when it is 0 or 10.
     */
    private int mode = 0;
    private String buttonText = null;
    /**
     * Passed through unchanged as an extra of the activity result.
     */
    private int definitionMode;

    private void setupTitleBar(View view) {
        view.findViewById(R.id.tv_dontalk_title_bar_text).setVisibility(View.VISIBLE);
        TextView finish = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        finish.setVisibility(View.VISIBLE);
        // Mode 2 shows the done label and the edit bar, and mode 5 shows the OK label and hides
        // the edit bar. Any other mode shows the send label and leaves the bar's layout visibility
        // as it is.
        if (mode == 2) {
            finish.setText(getString(R.string.edit_done));
            view.findViewById(R.id.ll_dontalk_image_edit_bottom_frame).setVisibility(View.VISIBLE);
        } else if (mode == 5) {
            finish.setText(getString(R.string.ok));
            view.findViewById(R.id.ll_dontalk_image_edit_bottom_frame).setVisibility(View.GONE);
        } else {
            finish.setText(getString(R.string.chats_room_send));
        }
        // A non-empty custom label overrides whichever label the mode chose.
        if (buttonText != null && !buttonText.isEmpty()) {
            finish.setText(buttonText);
        }
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While tasks are pending, the block view stops further taps and the list is
                // polled every 200 ms. For example, if the tasks finish after 450 ms, checks run
                // at 200, 400 and 600 ms, and the result is applied at 600.
                if (pendingTasks.size() > 0) {
                    blockView.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The polling stops once the fragment is detached by either measure,
                            // so applyAndFinish never runs without an activity.
                            if (detached) {
                                return;
                            }
                            if (isDetached()) {
                                return;
                            }

                            // The same runnable re-posts itself, so only one poll chain exists per
                            // tap.
                            if (pendingTasks.size() > 0) {
                                handler.postDelayed(this, 200);
                            } else {
                                applyAndFinish();
                            }
                        }
                    }, 200);
                } else {
                    applyAndFinish();
                }
            }
        });
    }

    /**
     * Builds text such as "3 / 10" and bolds only the page number. For "12 / 20", the bold span
     * covers characters 0 to 2, the length of "12".
     */
    private void updatePageIndicator(TextView text, int page, int size) {
        String pageStr = String.format("%d / %d", page, size);
        SpannableStringBuilder style = new SpannableStringBuilder(pageStr);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(page).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(style);
    }

    /**
     * With the size check on, type is the item's rotation flag. With it off, type is ignored and
     * both tools are enabled.
     */
    private void updateButtonsEnabled(int type) {
        if (!sizeCheckEnabled) {
            cropIcon.setEnabled(true);
            filterIcon.setEnabled(true);
            cropButton.setEnabled(true);
            filterButton.setEnabled(true);
            if (viewPager != null) {
                int current = viewPager.getCurrentItem();
                if (editItems != null && editItems.size() > current) {
                    // A filtered item is checked through its filtered file, because that is the
                    // image the user sees.
                    Uri uri = editItems.get(current).getContentUri();
                    if (editItems.get(current).getAlbumName() != null) {
                        String name = editItems.get(current).getAlbumName();
                        uri = Uri.fromFile(new File(name));
                    }
                    if (uri != null) {
                        BitmapFactory.Options options = ImageUtils.getImageOptionsFromUri(uri);
                        // An image whose bounds are no larger than 1×1 pixel has no area to crop,
                        // so only the crop controls are disabled and filtering stays available.
                        if (options != null && options.outWidth <= 1 && options.outHeight <= 1) {
                            cropIcon.setEnabled(false);
                            cropButton.setEnabled(false);
                        }
                    }
                }
            }
            return;
        }

        // A value of 2 marks a GIF, so both tools are disabled. Values other than 0 and 2 leave
        // the current enabled states unchanged.
        if (2 == type) {
            cropIcon.setEnabled(false);
            filterIcon.setEnabled(false);
            cropButton.setEnabled(false);
            filterButton.setEnabled(false);
        } else if (type == 0) {
            cropIcon.setEnabled(true);
            filterIcon.setEnabled(true);
            cropButton.setEnabled(true);
            filterButton.setEnabled(true);
            if (viewPager != null) {
                int current = viewPager.getCurrentItem();
                if (editItems != null && editItems.size() > current) {
                    Uri uri = editItems.get(current).getContentUri();
                    if (editItems.get(current).getAlbumName() != null) {
                        String name = editItems.get(current).getAlbumName();
                        uri = Uri.fromFile(new File(name));
                    }
                    if (uri != null) {
                        BitmapFactory.Options options = ImageUtils.getImageOptionsFromUri(uri);
                        if (options != null && options.outWidth <= 1 && options.outHeight <= 1) {
                                cropIcon.setEnabled(false);
                                cropButton.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every onCreateView, so each session starts with an empty imageEditTemp folder under
     * the HTTP cache directory.
     */
    private void prepareTempDir() {
        String cacheDir = ProfileImageLoader.getHttpCacheDir(getActivity());
        tempDir = new File(cacheDir, "imageEditTemp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        } else {
            if (tempDir.isDirectory()) {
                // Index-named files from an earlier session would otherwise collide with this
                // session's pages, which reuse the same names.
                String[] files = tempDir.list();
                if (files != null) {
                    for (String file : files) {
                        File newFile = new File(tempDir, file);
                        newFile.delete();
                    }
                }
            }
        }
    }

    /**
     * Fixes the page index at the moment cropping starts, so the result lands on that page even if
     * the pager moves.
     */
    class CropCallback implements CropImageFragment.CropListener {
        final MultiPhotoEditFragment fragment;
        final CropImageFragment cropFragment;
        final int index;

        CropCallback(final MultiPhotoEditFragment fragment, final CropImageFragment cropFragment, final int index) {
            this.fragment = fragment;
            this.cropFragment = cropFragment;
            this.index = index;
        }

        /**
         * Saves the cropped bitmap off the main thread and then commits it to editItems on the
         * main thread.
         */
        class CropApplyTask extends AsyncTask<Void, Void, GalleryMediaData> {
            final CropCallback callback;
            final Bitmap bitmap;
            CropApplyTask(final CropCallback callback, final Bitmap bitmap) {
                this.callback = callback;
                this.bitmap = bitmap;
            }

            @Override
            protected GalleryMediaData doInBackground(Void... param) {
                GalleryMediaData og = null;
                try {
                    // Work is done on a clone, so the live entry stays unchanged until
                    // onPostExecute commits it, and a cancelled task leaves the page untouched.
                    og = (GalleryMediaData)callback.fragment.editItems.get(callback.index).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                // A failed clone ends the task with a null result and writes nothing.
                if (og == null) {
                    this.onCancelled(null);
                    return null;
                } else if(og.getAlbumName() != null){
                    // 필터가 적용된 상태
                    File file = callback.fragment.saveFilterBitmap(bitmap, callback.index, true);
                    // Here the cropped bitmap came from the filtered file, because startCrop
                    // passes albumName, so it is saved as the new filtered file.
                    og.setAlbumName(file.getAbsolutePath());

                    // The same crop is then applied again to the unfiltered image through
                    // processBitmap. This keeps contentUri and albumName framed alike, so choosing
                    // no filter later still shows the crop.
                    Uri uri = og.getContentUri();
                    // 원본 image uri 로 bitmap load.
                    Bitmap origOriginal = CropImageView.decodeBitmap(callback.fragment.getActivity(), uri, true, 2048, true);
                    // 필터가 적용되지 않은 image 에 crop 만 적용.
                    Bitmap newOriginal = callback.cropFragment.processBitmap(origOriginal);
                    // 적용될 bitmap 을 temp 에 저장.
                    File og_file = callback.fragment.saveFilterBitmap(newOriginal, callback.index, false);
                    // The unfiltered cropped image becomes contentUri, which FilterApplyTask
                    // filters from and applyAndFinish falls back to.
                    og.setContentUri(Uri.fromFile(og_file));
                    return og;
                } else {
                    // 필터를 적용하지 않은 상태, 그대로 crop 만 된 bitmap 을 저장.
                    File file = callback.fragment.saveFilterBitmap(bitmap, callback.index, false);
                    // With no filter applied, the cropped image simply replaces contentUri.
                    og.setContentUri(Uri.fromFile(file));
                    return og;
                }
            }

            /**
             * Hides the progress view and re-enables the crop screen's confirm button so the user
             * can retry.
             */
            @Override
            protected void onCancelled(GalleryMediaData item) {
                if (fragment.detached) {
                    return;
                }
                fragment.progressView.setVisibility(View.GONE);
                if (callback.cropFragment != null) {
                    callback.cropFragment.setConfirmEnabled(true);
                }
                // The temp file is named by page index, so it is kept while the page still uses it.
                if (item != null && !item.getContentUri().equals(callback.fragment.editItems.get(callback.index).getContentUri())) {
                    callback.fragment.deleteFile(item.getContentUri().getPath());
                }
            }

            /**
             * On success the crop screen is closed and the clone replaces the page's entry at the
             * captured index.
             */
            @Override
            protected void onPostExecute(GalleryMediaData item) {
                if (fragment.detached) {
                    return;
                }
                fragment.progressView.setVisibility(View.GONE);
                if (item == null) {
                    onCancelled();
                    return;
                }
                callback.cropFragment.popBackStack();
                // A result no larger than 1×1 pixel cannot be cropped again, so the crop controls
                // are disabled.
                if (this.bitmap.getWidth() <= 1 && this.bitmap.getHeight() <= 1) {
                    fragment.cropButton.setEnabled(false);
                    fragment.cropIcon.setEnabled(false);
                }
                // 결과를 적용한다.
                fragment.editItems.set(index, item);
                // Only a page view the adapter still has is updated, and it shows the bitmap that
                // was just cropped.
                View view = fragment.adapter.getItemView(index);
                if (view != null) {
                    SubsamplingScaleImageView image = (SubsamplingScaleImageView) view.findViewById(R.id.image_view);
                    image.setImage(ImageSource.bitmap(bitmap));
                }
            }
        }

        /**
         * A null crop result closes the crop screen without changing the page.
         */
        @Override
        public void onCropped(Bitmap croppedBuffer) {
            if (croppedBuffer == null) {
                cropFragment.popBackStack();
                return;
            }

            // async 로 crop 된 비트맵을 저장한다.
            progressView.setVisibility(View.VISIBLE);
            // cancel(true) stops an earlier save. Its onCancelled then hides the progress view and
            // deletes its output unless the page still points to it.
            if (cropTask != null) {
                cropTask.cancel(true);
            }
            cropTask = null;
            // Kept in the fragment field so that onPause can cancel it.
            cropTask = new CropApplyTask(this, croppedBuffer).execute();
        }


        @Override
        public void onDestroyed() {

        }

        @Override
        public void onPreviewCancel() {


        }

        @Override
        public void onCancel() {

        }
    }

    // 이미지 필터링된 이미지를 임시 폴더 저장
    public File saveFilterBitmap(Bitmap bitmap, int index, boolean isFiltered) {
        // Names the file after the page index, with a "_filter" suffix for filtered output: page 3
        // gives "3" and "3_filter". Each save overwrites that page's earlier file. PNG is
        // lossless, so the quality value has no effect. Exceptions are logged and the File is
        // returned either way.
        File file = null;
        if (isFiltered) {
            file = new File(tempDir, String.valueOf(index)+"_filter");
        } else {
            file = new File(tempDir, String.valueOf(index));
        }
        FileOutputStream outputStream = null;
        try {
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }


    /**
     * Needs an attached activity and a non-null list, and otherwise does nothing.
     */
    public void applyAndFinish () {
        if (detached || getActivity() == null) {
            return;
        }

        if (photoInfoList == null) {
            return;
        }

        final ArrayList<MediaItem> oversize = new ArrayList<MediaItem>();
        // Loops over editItems but indexes photoInfoList, so it relies on the two lists having the
        // same length, which setupViews gives them.
        for (int i = 0; i < editItems.size(); i++) {
            // The GIF lookup runs at most once per item, and typeChecked caches the answer.
            if (!photoInfoList.get(i).isTypeChecked()) {
                photoInfoList.get(i).setGif(ImageUtils.isGif(getActivity(), photoInfoList.get(i).getUri()));
                photoInfoList.get(i).setTypeChecked(true);
            }

            GalleryMediaData item = editItems.get(i);
            // The filtered file wins because it already contains any crop, as CropApplyTask keeps
            // the two in step.
            if (item.getAlbumName() != null) {
                photoInfoList.get(i).setEditedPath(item.getAlbumName());
                photoInfoList.get(i).setEdited(true);
            } else if (item.getContentUri() != null && !item.getContentUri().equals(photoInfoList.get(i).getUri())){
                photoInfoList.get(i).setEditedPath(item.getContentUri().getPath());
                photoInfoList.get(i).setEdited(true);
            }
            // This size check looks at the original uri of media types 0 and 2, not the edited
            // file.
            if (mode == 10 || mode == 0) {
                int type = photoInfoList.get(i).getMediaType();
                if (type == 0 || type == 2) {
                    Uri uri = photoInfoList.get(i).getUri();
                    if (uri != null) {
                        // 15728640 is 15 × 1024 × 1024. A 16 MB file, 16,777,216 bytes, is over
                        // the limit.
                        long size = ImageUtils.getFileSize(uri);
                        // 15MB
                        if (size > 15728640L) {
                            oversize.add(photoInfoList.get(i));
                        }
                    }
                }
            }
        }

        // If every item is too large, only a toast appears and nothing is delivered. An empty list
        // gives 0 == 0 and also takes this branch.
        if (oversize.size() == photoInfoList.size()) {
            AppUtils.showToast(getActivity(), getResources().getString(R.string.dongwon_image_max_size_toast), Toast.LENGTH_SHORT);
        } else if (oversize.size() > 0) {
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
            alertDialog.setDualButtonsWithListener(getString(R.string.dongwon_image_max_size_popup_message), null, getString(R.string.cancel), getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    if (detached || getActivity() == null) {
                        return;
                    }

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // The dialog's listener drops the oversized items from the caller's list and
                    // continues with the rest.
                    photoInfoList.removeAll(oversize);

                    loadBitmapsThen(new PreparedCallback() {
                        @Override
                        public void onPrepared() {
                            // Delivery is the same as in the branch with no oversized items.
                            MultiPhotoEditFragment.PhotoListCallback listener = resultListener;
                            if (listener != null) {
                                listener.onSaved(photoInfoList);
                            } else {
                                if (getActivity() == null) {
                                    return;
                                }
                                Intent intent = getActivity().getIntent();
                                // The extras go on the activity's own launching intent, which is
                                // then handed back as its result.
                                intent.putExtra("multiPhotoInfoList", photoInfoList);
                                intent.putExtra("multiPhotoInfoListDefinitionMode", definitionMode);
                                if (getActivity() != null) {
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }
                            }
                        }
                    });
                }
            });
            alertDialog.show();
        } else {

            loadBitmapsThen(new PreparedCallback() {
                @Override
                public void onPrepared() {
                    MultiPhotoEditFragment.PhotoListCallback listener = resultListener;
                    if (listener != null) {
                        listener.onSaved(photoInfoList);
                    } else {
                        if (getActivity() == null) {
                            return;
                        }
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("multiPhotoInfoList", photoInfoList);
                        intent.putExtra("multiPhotoInfoListDefinitionMode", definitionMode);
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the progress view, copies files in the background, then hides it and calls back on the
     * main thread.
     */
    private void loadBitmapsThen (final PreparedCallback callback) {
        progressView.setVisibility(View.VISIBLE);

        AsyncTask<Void, Void, Void> loadTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                if (photoInfoList == null) {
                    return null;
                }

                // Any item still without an edited path is copied into the chat file directory, so
                // each item with a uri ends up with a local path. Edited items keep their temp
                // file path.
                for (MediaItem item : photoInfoList) {
                    if (item.getEditedPath() == null) {
                        if(item.getUri() != null) {
                            String path = com.soldeno.lysn.tools.AppUtils.copyUriToDirectory(getActivity(), item.getUri(), FileDownloadTask.getChatFileDir(getActivity()).getPath());
                            item.setEditedPath(path);
                        }

                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                progressView.setVisibility(View.GONE);
                PreparedCallback cb = callback;
                if (cb != null) {
                    cb.onPrepared();
                }
            }
        };
        loadTask.execute();
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * setupViews reads this list, so it must be set before onCreateView. The same list object is
     * later changed in place and delivered.
     */
    public void setPhotoInfoList(ArrayList<MediaItem> photoInfoList) {
        this.photoInfoList = photoInfoList;
    }

    public void setDefinitionMode(int definitionMode) {
        this.definitionMode = definitionMode;
    }

    public void setCloseListener (final CloseListener callback) {
        closeListener = callback;
    }

    /**
     * Read by setupViews and updateButtonsEnabled. When false, GIFs are not flagged, and both
     * tools stay enabled on every page except that crop is disabled for 1×1 images.
     */
    public void setSizeCheckEnabled(boolean sizeCheckEnabled) {
        this.sizeCheckEnabled = sizeCheckEnabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setResultListener(PhotoListCallback callback) {
        resultListener = callback;
    }

    /**
     * These aliases delegate to the setters above and share their fields.
     */
    public void setPhotoListCallback(PhotoListCallback callback) { setResultListener(callback); }
    public void setPhotoList(ArrayList<MediaItem> photoInfoList) { setPhotoInfoList(photoInfoList); }
    public void setConfirmButtonText(String buttonText) { setButtonText(buttonText); }
    public void setImageMode(int mode) { setMode(mode); }

    private void setupViews(View v) {
        viewPager = (MultiPhotoSelectViewPager) v.findViewById(R.id.pager);

        editItems = new ArrayList<>();
        if (photoInfoList != null) {
            for (int i = 0; i < photoInfoList.size(); i++) {
                GalleryMediaData item = new GalleryMediaData();
                Uri uri = photoInfoList.get(i).getUri();

                item.setContentUri(uri);
                item.setThumbUri(uri);
                // A rotation of 2 is used as the GIF marker that onPageSelected and
                // updateButtonsEnabled read.
                if (sizeCheckEnabled && ImageUtils.isGif(getActivity(), uri)) {
                    item.setRotation(2);
                } else {
                    item.setRotation(0);
                }
                editItems.add(item);
            }
        }
        // The adapter gets the editItems list itself, so replacing entries in it changes what
        // refreshPages shows.
        adapter = new MultiPhotoPagerAdapter(getActivity(), editItems, 0, 0);
        viewPager.setAdapter(adapter);
        if (getActivity() != null) {
            viewPager.setPageMargin(AppUtils.dpToPx(getActivity(), 10.0F));
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int i) {
                // Updates the one-based indicator, hides the filter list on GIF pages, reopens it
                // elsewhere if it was left open, and updates the tool buttons.
                if (detached) {
                    return;
                }
                updatePageIndicator(titleText, i+1, photoInfoList != null ? photoInfoList.size() : 0);
                if (editItems.get(i).getRotation() == 2) {
                    hideFilterList();
                } else {
                    restoreFilterList();
                }
                updateButtonsEnabled(editItems.get(i).getRotation());
            }

            @Override
            public void onPageScrolled(final int i, final float v, final int i1) {
            }

            @Override
            public void onPageScrollStateChanged(final int i) {
                // lastPage changes only once scrolling is idle, not on every intermediate page.
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    if (lastPage != viewPager.getCurrentItem()) {
                        lastPage = viewPager.getCurrentItem();
                    }
                }
            }
        });


        View back = v.findViewById(R.id.view_dontalk_title_bar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detached) {
                    return;
                }
                // The listener is told before the back stack is popped.
                notifyClose();
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }
        });
        titleText = (TextView)v.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setClickable(false);
        titleText.setText(getString(R.string.multiphoto_album));
        updatePageIndicator(titleText, 1, photoInfoList != null ? photoInfoList.size() : 0);

        // title bar 버튼.
        setupTitleBar(v);

        cropButton = v.findViewById(R.id.ll_dontalk_image_edit_crop);
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // When tryLockBusy returns false, the tap is ignored.
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                if (detached) {
                    return;
                }
                startCrop();
            }
        });
        filterButton = v.findViewById(R.id.ll_dontalk_image_edit_filter);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View viewPagerFragment) {
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                if (detached) {
                    return;
                }
                toggleFilterList();
            }
        });
        cropIcon = v.findViewById(R.id.image_dontalk_edit_crop);
        filterIcon = v.findViewById(R.id.image_dontalk_edit_filter );
        // onPageSelected does not run for the first page shown, so its button state is set here.
        if (editItems != null) {
            if (editItems.size() > 0) {
                updateButtonsEnabled(editItems.get(0).getRotation());
            }
        }
    }
    private void startCrop() {
        if (getFragmentManager() == null) {
            return;
        }

        // The tag check stops a second crop screen from being stacked while one is open.
        if (getFragmentManager().findFragmentByTag("cropFragment") != null) {
            return;
        }
        int current = viewPager.getCurrentItem();

        if (sizeCheckEnabled) {
            // GIFs cannot be cropped while the size check is on.
            if (ImageUtils.isGif(getActivity(), adapter.getItemUri(current))) {
                return;
            }
        }
        hideFilterList();
        CropImageFragment fragment = new CropImageFragment();
        fragment.setSkipImageFilter(false);
        fragment.setMode(CropImageView.CropMode.FREE);
        fragment.setSignupFlow(true);
        // The page index is captured here for CropCallback.
        fragment.setListener(new CropCallback(this, fragment, current));

        Uri uri = editItems.get(current).getContentUri();
        // The filtered file is cropped when there is one, so the crop acts on what the page shows.
        if (editItems.get(current).getAlbumName() != null) {
            String name = editItems.get(current).getAlbumName();
            uri = Uri.fromFile(new File(name));
        }
        fragment.setImageUri(uri);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast);
        // The crop screen is added over android.R.id.content with a back-stack entry, which the
        // popBackStack calls in CropCallback remove.
        fragmentTransaction.add(android.R.id.content, fragment, "cropFragment").addToBackStack("cropFragment").commit();

    }

    private void toggleFilterList() {
        if (detached) {
            return;
        }
        if (getView() == null) {
            return;
        }
        final View filterLayout = getView().findViewById(R.id.ll_dontalk_multiphoto_viewpager_filter_layout);
        final View filterButton = getView().findViewById(R.id.ll_dontalk_image_edit_filter);
        if (filterLayout.getVisibility() == View.VISIBLE) {
            filterLayout.setVisibility(View.INVISIBLE);
            filterButton.setSelected(false);
            filterButton.setTag(FILTER_CLOSED_TAG);
        } else {
            filterLayout.setVisibility(View.VISIBLE);
            filterButton.setSelected(true);
            filterButton.setTag(FILTER_OPEN_TAG);
            // Thumbnails are rebuilt each time the list opens, so they match the current page.
            loadFilterThumbnails();
        }
    }

    private void restoreFilterList() {
        if (detached) {
            return;
        }
        if (getView() == null) {
            return;
        }
        final View filterLayout = getView().findViewById(R.id.ll_dontalk_multiphoto_viewpager_filter_layout);
        final View filterButton = getView().findViewById(R.id.ll_dontalk_image_edit_filter);
        // The list reopens only if the tag says the user left it open.
        if (filterButton.getTag() != null && filterButton.getTag().equals(FILTER_OPEN_TAG)) {
            filterLayout.setVisibility(View.VISIBLE);
            filterButton.setSelected(true);
            loadFilterThumbnails();
        }
    }

    private void hideFilterList() {
        if (detached) {
            return;
        }
        if (getView() == null) {
            return;
        }
        final View filterLayout = getView().findViewById(R.id.ll_dontalk_multiphoto_viewpager_filter_layout);
        if (filterLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        filterLayout.setVisibility(View.INVISIBLE);
        final View filterButton = getView().findViewById(R.id.ll_dontalk_image_edit_filter);
        filterButton.setSelected(false);
        // The closed tag also means the next page will not reopen the list on its own.
        filterButton.setTag(FILTER_CLOSED_TAG);
    }

    @Override
    public void onAttach(final Activity activity) {
        detached = false;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View defaultView = inflater.inflate(R.layout.multiphoto_viewpager_mian, container, false);
        defaultView.setOnClickListener(null);
        // setupViews runs before progressView, blockView, handler and pendingTasks are assigned.
        // Its listeners only read those fields when tapped, by which point this method has
        // returned.
        setupViews(defaultView);
        progressView = defaultView.findViewById(R.id.progress_dontalk_multiphoto_viewpager_filter_progress);
        blockView = defaultView.findViewById(R.id.rl_dontalk_image_edit_blockview);
        // setOnClickListener(null) still makes the view clickable, so while it is visible it takes
        // the touches meant for the views beneath.
        blockView.setOnClickListener(null);

        handler = new Handler();
        pendingTasks = new ArrayList<>();

        // The temp folder is emptied here, before any crop or filter can write to it.
        prepareTempDir();
        if (getActivity() != null) {
            iconSize = AppUtils.dpToPx(getActivity(), 36.0F);
            // Filter presets load only while attached. FilterThumbnailTask reads filterSource by
            // index.
            filterSource = ImageFilterFactory.buildFilterPresets(getActivity());
        }

        return defaultView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view that is still present is handed to releaseView.
        if (getView() != null) {
            com.soldeno.lysn.tools.AppUtils.releaseView(getView());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    @Override
    public void onPause() {
        // A save running in the background is cancelled, and its onCancelled does the cleanup.
        if (cropTask != null) {
            cropTask.cancel(true);
        }
        super.onPause();
    }

    public void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void onBackKeyPressed() { notifyClose(); }

    /**
     * Builds the filter thumbnail strip for one page. Item views are added first on the main
     * thread, then each preset is rendered in the background, and each result fills its view as it
     * arrives.
     */
    class FilterThumbnailTask extends AsyncTask<Void, FilterThumbnailResult, Void> {
        final MultiPhotoEditFragment fragment;
        final LinearLayout layout;
        /**
         * Item views in preset order, indexed by result.index when thumbnails arrive.
         */
        final ArrayList filterViews;
        final String selectedFilter;
        final HorizontalScrollView scrollView;
        final Uri uri;
        FilterThumbnailTask(final MultiPhotoEditFragment fragment, final LinearLayout layout, final ArrayList filterViews, final String selectedFilter,
                            final HorizontalScrollView scrollView, final Uri uri) {
            this.fragment = fragment;
            this.layout = layout;
            this.filterViews = filterViews;
            this.selectedFilter = selectedFilter;
            this.scrollView = scrollView;
            this.uri = uri;
        }

        /**
         * Wraps each rendered thumbnail with its filter list, name and index, and forwards it
         * through publishProgress.
         */
        class FilterThumbnailCallback implements GPUImage.ResponseListener<Bitmap> {
            final FilterThumbnailTask task;
            final List<GPUImageFilter> filters;
            final String name;
            final int index;
            FilterThumbnailCallback(final FilterThumbnailTask task, final List<GPUImageFilter> filters, final String name, final int index) {
                this.task = task;
                this.filters = filters;
                this.name = name;
                this.index = index;
            }

            @Override
            public void response(Bitmap result_bitmap) {
                FilterThumbnailResult result = task.fragment.new FilterThumbnailResult();
                result.filters = this.filters;
                result.bitmap = result_bitmap;
                result.filterName = this.name;
                result.index = index;
                // publishProgress delivers to onProgressUpdate on the main thread, whichever
                // thread calls it.
                task.publishProgress(result);
            }
        }

        @Override
        protected Void doInBackground(final Void... voids) {
            if (isCancelled()) {
                return null;
            }
            // The preview is decoded from contentUri, the unfiltered image, so thumbnails preview
            // each filter on the clean image.
            Bitmap preview = CropImageView.decodeSampledBitmap(uri, iconSize*2, true);
            // The preview is cut to an iconSize square, which is rendered once per preset.
            Bitmap s = ThumbnailUtils.extractThumbnail(preview, iconSize, iconSize, 1);

            // Each preset gets its own one-filter list, which is reused when the thumbnail is
            // tapped.
            for (int i = 0; i < fragment.filterSource.names.size(); i++) {
                List<GPUImageFilter> filters;
                String name;
                filters = new ArrayList<>();
                filters.add(ImageFilterFactory.createFilter(fragment.getActivity(), fragment.filterSource.filters.get(i)));
                name = fragment.filterSource.names.get(i);
                // 필터가 적용된 버전 그리기
                if (s != null) {
                    // If the thumbnail could not be made, nothing is rendered, and the item views
                    // stay empty with no click listeners.
                    GPUImage.getBitmapForMultipleFilters(s, filters, new FilterThumbnailCallback(this, filters, name, i));
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. selectedIndex stays 0 when no name
            // matches selectedFilter.
            int selectedIndex = 0;
            for (int i = 0; i < fragment.filterSource.names.size(); i++) {
                ImageFilterItemView itemView = new ImageFilterItemView(fragment.getActivity());
                String name = fragment.filterSource.names.get(i);
                itemView.setFilterName(name);
                layout.addView(itemView);
                filterViews.add(itemView);
                if (name.equals(selectedFilter)) {
                    selectedIndex = i;
                }
            }
            int width = fragment.getResources().getDimensionPixelSize(R.dimen.dontalk_image_filter_item_width);
            int spacing = fragment.getResources().getDimensionPixelSize(R.dimen.dontalk_image_filter_item_padding);
            // Each item takes its width plus padding on both sides. With a width of 60 and padding
            // of 5, item 3 scrolls to 3 × 70 = 210 pixels.
            int viewWidth = width + (spacing * 2);
            scrollView.smoothScrollTo(viewWidth * selectedIndex, 0);
        }

        class FilterItemClickListener implements View.OnClickListener {
            final FilterThumbnailTask task;
            final int index;
            final FilterThumbnailResult result;
            final String filterName;
            FilterItemClickListener (final FilterThumbnailTask task, final int index, final FilterThumbnailResult result, final String filterName) {
                this.task = task;
                this.index = index;
                this.result = result;
                this.filterName = filterName;
            }

            /**
             * Taps are ignored while busy or while a crop save or copy shows the progress view.
             */
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                if (task.fragment.progressView.getVisibility() == View.VISIBLE) {
                    return;
                }
                for (int i = 0; i < task.filterViews.size(); i++) {
                    ImageFilterItemView view = (ImageFilterItemView) task.filterViews.get(i);
                    // Only the item whose image view was tapped stays selected.
                    if (v.equals(view.getFilterImageView())) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }

                int currentPosition = task.fragment.viewPager.getCurrentItem();
                GalleryMediaData data = task.fragment.editItems.get(currentPosition);
                // The preset at index 0 is handled as removing the filter: the page's filtered
                // file is deleted and the page shows contentUri again.
                if (index == 0) {

                    File file = new File(task.fragment.tempDir, String.valueOf(currentPosition) + "_filter");
                    if (file.exists()) {
                        file.delete();
                    }
                    // file이 삭제되었으므로, albumName, bucketName을 reset 한다.
                    data.setAlbumName(null);
                    data.setBucketName(null);

                    View view = task.fragment.adapter.getItemView(currentPosition);
                    if (view != null) {
                        SubsamplingScaleImageView image = (SubsamplingScaleImageView) view.findViewById(R.id.image_view);
                        // The unfiltered image is shown with EXIF orientation.
                        image.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
                        Uri uri = data.getContentUri();
                        if (uri == null) {
                            return;
                        }
                        image.setImage(ImageSource.uri(uri));
                    }
                    return;
                }

                // The block view stops further taps until FilterRefreshRunnable hides it.
                task.fragment.blockView.setVisibility(View.VISIBLE);
                new FilterApplyTask(this, data, currentPosition).execute();

            }

            /**
             * Renders the tapped filter on the full-size page image and records the result on the
             * page's entry.
             */
            class FilterApplyTask extends AsyncTask<Void, Void, Void> {
                final FilterItemClickListener listener;
                final GalleryMediaData item;
                final int index;
                FilterApplyTask(final FilterItemClickListener listener, final GalleryMediaData item, final int index) {
                    this.listener = listener;
                    this.item = item;
                    this.index = index;
                }

                /**
                 * Filtering always starts from contentUri and never from the filtered file, so
                 * filters replace each other rather than stacking.
                 */
                @SuppressLint("WrongThread")
                @Override
                protected Void doInBackground(final Void... voids) {
                    if (listener.task.fragment.detached) {
                        return null;
                    }
                    Uri uri = item.getContentUri();
                    final Bitmap original = CropImageView.decodeBitmap(listener.task.fragment.getActivity(), uri, true, 2048, true);
                    // If decoding fails, the block view is hidden through the handler because this
                    // method does not run on the main thread.
                    if (original == null) {
                        final MultiPhotoEditFragment fragment = listener.task.fragment;
                        fragment.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!fragment.detached) {
                                    fragment.blockView.setVisibility(View.GONE);
                                }
                            }
                        });
                        return null;
                    }
                    // Reuses the filter list that rendered the thumbnail, so the page matches its
                    // preview.
                    GPUImage.getBitmapForMultipleFilters(original, listener.result.filters, new FilterResultCallback(this));
                    return null;
                }

                class FilterResultCallback implements GPUImage.ResponseListener<Bitmap> {
                    final FilterApplyTask applyTask;
                    FilterResultCallback(final FilterApplyTask applyTask) {
                        this.applyTask = applyTask;
                    }

                    @Override
                    public void response(final Bitmap bitmap) {
                        // Nothing is saved once the fragment has detached.
                        if (listener.task.fragment.detached) {
                            return;
                        }
                        MultiPhotoEditFragment fragment = applyTask.listener.task.fragment;

                        // 새로 적용할 필터 이미지 저장.
                        File file = fragment.saveFilterBitmap(bitmap, applyTask.index, true);
                        // The new filtered file replaces the page's old one, since both share the
                        // "_filter" name. The filter name is stored in bucketName so that
                        // loadFilterThumbnails can preselect it.
                        fragment.editItems.get(applyTask.index).setAlbumName(file.getAbsolutePath());
                        // 현재 적용된 필터 bucketName 에 set
                        fragment.editItems.get(applyTask.index).setBucketName(applyTask.listener.filterName);

                        // The view refresh is posted so that it runs on the main thread.
                        fragment.handler.post(new FilterRefreshRunnable(this));
                    }

                    class FilterRefreshRunnable implements Runnable {
                        final FilterResultCallback callback;
                        FilterRefreshRunnable(final FilterResultCallback callback) {
                            this.callback = callback;
                        }
                        @Override
                        public void run() {
                            MultiPhotoEditFragment fragment = callback.applyTask.listener.task.fragment;
                            // The fragment may have left in the meantime, and then no view is
                            // touched.
                            if (fragment.detached || fragment.isDetached()) {
                                return;
                            }
                            if (fragment.adapter == null) {
                                return;
                            }
                            View view = fragment.adapter.getItemView(callback.applyTask.index);
                            if (view != null) {
                                // The pages are refreshed only if the adapter still holds a view
                                // for that index.
                                fragment.adapter.refreshPages();
                            }
                            // The block view is hidden even when no page was refreshed.
                            fragment.blockView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        @Override
        protected void onProgressUpdate(final FilterThumbnailResult... progress) {
            // A cancelled or stale task drops its results, so an older task cannot fill the strip
            // of a newer one.
            if (fragment.detached || isCancelled()) {
                return;
            }

            FilterThumbnailResult result = progress[0];
            final String name = result.filterName;
            ImageFilterItemView view = (ImageFilterItemView) this.filterViews.get(result.index);
            final ImageView imageView = view.getFilterImageView();
            int position = result.index;
            // With no filter recorded, the first preset is marked as selected.
            if (this.selectedFilter == null) {
                if (position == 0) {
                    view.setSelected(true);
                }
            } else if (this.selectedFilter.equals(name)) {
                view.setSelected(true);
            }

            // Glide loads the thumbnail into the item clipped to a circle.
            GlideUtils.getRequestManager(imageView.getContext()).load(result.bitmap)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .into(imageView);
            // The click listener is attached only once the thumbnail exists, so a preset cannot be
            // picked before its filter list is known.
            imageView.setOnClickListener(new FilterItemClickListener(this, position, result, name));
        }
    }

    /**
     * Carries one rendered preset from the background callback to onProgressUpdate.
     */
    class FilterThumbnailResult {
        public List<GPUImageFilter> filters;
        public Bitmap bitmap;
        public String filterName;
        public int index;
    }

    /**
     * The strip's current task, which is cancelled whenever the strip is rebuilt.
     */
    AsyncTask<Void, FilterThumbnailResult, Void> filterLoadTask = null;
    void loadFilterThumbnails() {
        if (detached || getView() == null) {
            return;
        }
        final HorizontalScrollView scrollView = (HorizontalScrollView)getView().findViewById(R.id.hsv_dontalk_multiphoto_viewpager_filter_horizontal_scrollview);
        final LinearLayout layout = (LinearLayout) getView().findViewById(R.id.ll_dontalk_multiphoto_viewpager_filter_parent);
        // Old item views are cleared first, and a fresh filterViews list is used each time.
        layout.removeAllViews();
        // The current page's unfiltered image and recorded filter name drive the new strip.
        Uri uri = editItems.get(viewPager.getCurrentItem()).getContentUri();
        final String selectedFilter = editItems.get(viewPager.getCurrentItem()).getBucketName();

        // An earlier task is cancelled so that its remaining thumbnails are dropped in
        // onProgressUpdate.
        if (filterLoadTask != null) {
            filterLoadTask.cancel(true);
        }
        final ArrayList filterViews = new ArrayList();

        filterLoadTask = new FilterThumbnailTask(MultiPhotoEditFragment.this, layout, filterViews, selectedFilter, scrollView, uri);

        filterLoadTask.execute();
    }

    /**
     * 경로가 가리키는 파일이 있으면 삭제한다.
     */
    public void deleteFile(String filePath) {
        // A null path does nothing. CropApplyTask's onCancelled uses this to remove unused output.
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }


}
