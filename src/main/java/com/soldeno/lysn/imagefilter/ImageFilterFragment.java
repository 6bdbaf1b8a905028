/*
 * Screen for choosing a colour filter for one image and returning the result. Once the main image
 * view is measured, the source is resized to fit it, and a row of thumbnails is built, one per
 * preset. FilterLoadTask renders the thumbnails. Tapping one previews that filter on the resized
 * image through FilterClickListener, FilterPreviewTask and FilterApplyCallback, which share
 * selectedIndex, pendingTasks and destroyed. Done re-renders the chosen filter on the full-size
 * source and hands it to the ResultListener.
 */
package com.soldeno.lysn.imagefilter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ImageFilterFragment extends Fragment implements View.OnClickListener {

    /**
     * Full-size input, set before display; Done returns it unchanged or filtered.
     */
    Bitmap sourceBitmap;
    /**
     * Source resized to the main view; only previews use it, and null means layout has not yet
     * run.
     */
    Bitmap originalBitmap;
    View progressBar;
    ImageView imageView;
    private LinearLayout filterLayout;

    ResultListener resultListener;
    SelectionListener selectionListener;

    ImageFilterFactory.FilterPresetList presets;
    List<ImageFilterItemView> itemViews = new ArrayList<ImageFilterItemView>();
    /**
     * Position in presets of the filter shown; 0 is the original.
     */
    int selectedIndex = 0;
    /**
     * Holds dp until layout converts it to pixels in place; onCreateView resets it to 60 so it is
     * not converted twice.
     */
    int thumbnailSize = 60;

    private final int tagKey = R.string.image_filter_tag;

    public interface ResultListener {
        void onResult(Bitmap bitmap);

        void onFinish();
    }

    public interface SelectionListener {
        void onSelected(int type);
    }

    public ImageFilterFragment() {

    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    /**
     * Holds the preview being rendered; a non-empty list blocks further thumbnail taps.
     */
    ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.tryLockBusy()) return;
        if (!destroyed) {
            if (v.getId() == backButton.getId()) {
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    fm.popBackStack();
                }
            } else if (v.getId() == doneButton.getId()) {
                applyFilter();
            }
        }
    }

    /**
     * Set in onDestroyView and cleared in onCreateView; the async callbacks check it before
     * touching views.
     */
    boolean destroyed = false;

    /**
     * Waits for the main image view to be measured, because the preview bitmap is sized to it.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!destroyed && getActivity() != null) {
                if (sourceBitmap != null && imageView != null && originalBitmap == null) {
                    if (imageView.getMeasuredWidth() != 0 && imageView.getMeasuredHeight() != 0) {
                        originalBitmap = ImageUtils.resizeBitmap(sourceBitmap, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());

                        imageView.setImageBitmap(originalBitmap);

                        presets = ImageFilterFactory.buildFilterPresets(getActivity());

                        thumbnailSize = (int) dpToPx(thumbnailSize);

                        // Thumbnails are 36 dp squares cut from the resized original, not from the
                        // full source.
                        int extractSize = AppUtils.convertDpToPixel(getActivity(), 36.0f);
                        Bitmap thumbnailBitmap = ThumbnailUtils.extractThumbnail(originalBitmap, extractSize, extractSize, 1);

                        buildFilterItems(thumbnailBitmap);
                    }
                } else {
                    if (resultListener == null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        if (sourceBitmap != null)
                            resultListener.onResult(sourceBitmap);
                        else
                            resultListener.onResult(null);
                    }
                }
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * Returns 0 once detached; otherwise multiplies by screen density, e.g. 60 dp at density 2.0
     * gives 120 px.
     */
    public float dpToPx(float dp) {
        if (destroyed || getActivity() == null) return 0;
        final float scale = getResources().getDisplayMetrics().density;
        return (dp * scale);
    }

    /**
     * Builds one item view and FilterItem per preset, in preset order. Each thumbnail first loads
     * the unfiltered image but stays invisible until FilterLoadTask draws its filtered version.
     * Item 0 starts selected.
     */
    public void buildFilterItems(Bitmap thumbnailBitmap) {
        ArrayList<FilterItem> itemList = new ArrayList<FilterItem>();

        for (int i = 0; i < presets.names.size(); i++) {
            FilterItem item = new FilterItem();
            List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
            // A separate filter instance from the one applyFilter creates later for the full-size
            // image.
            filters.add(ImageFilterFactory.createFilter(getActivity(), presets.filters.get(i)));

            ImageFilterItemView v = new ImageFilterItemView(getActivity());
            v.setFilterName(presets.names.get(i));

            ImageView imageView = v.getFilterImageView();

            GlideUtils.getRequestManager(getContext()).load(thumbnailBitmap).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            imageView.setVisibility(View.INVISIBLE);

            itemViews.add(v);
            if (i == 0) {
                v.setSelected(true);
                selectedIndex = i;
                this.imageView.setImageBitmap(originalBitmap);
            } else {
                v.setSelected(false);
            }
            filterLayout.addView(v);

            item.index = i;
            item.imageView = imageView;
            item.filters = filters;
            itemList.add(item);
        }

        new FilterLoadTask(this, thumbnailBitmap).execute(itemList);
    }


    /**
     * Set on the first Done and never cleared here, so later taps produce no second result.
     */
    boolean applying = false;

    /**
     * Reports 0 to the selection listener on each Done tap, before the repeat guard. Index 0
     * returns the source untouched. Any other index reruns that preset on the full-size source
     * rather than on the resized preview.
     */
    private void applyFilter() {

        if(selectionListener != null && AppUtils.isActivityAvailable(getActivity())){
            selectionListener.onSelected(0);
        }

        if (applying) return;
        applying = true;

        if (selectedIndex == 0) {
            resultListener.onResult(sourceBitmap);
        } else {
            List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
            filters.add(ImageFilterFactory.createFilter(getActivity(), presets.filters.get(selectedIndex)));
            jp.co.cyberagent.android.gpuimage.GPUImage.getBitmapForMultipleFilters(sourceBitmap, filters, new jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<Bitmap>() {
                @Override
                public void response(Bitmap result) {
                    resultListener.onResult(result);
                }
            });
        }
    }

    // Generate the UI controls and view layout on creation.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imagefilter, container, false);
        view.setOnClickListener(null);
        ((TextView) view.findViewById(R.id.tv_dontalk_title_bar_text)).setText(R.string.multiphoto_edit);

        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        doneButton = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        doneButton.setText(R.string.edit_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(this);

        // A fragment instance can get a new view after its old one was destroyed, so per-view
        // state is reset here.
        destroyed = false;
        originalBitmap = null;
        itemViews.clear();
        thumbnailSize = 60;
        imageView = (ImageView) view.findViewById(R.id.filterMainImageView);
        // Building the thumbnails is deferred until this view has been measured.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        filterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);
        progressBar = view.findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Drops both bitmap references and tells the listener the screen is finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (originalBitmap != null) {
            originalBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap = null;
        }
        if(resultListener != null){
            resultListener.onFinish();
        }
        System.gc();
    }

    private View backButton;
    private TextView doneButton;

    /**
     * Marks the view as gone before teardown so pending previews and progress updates skip their
     * UI work.
     */
    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();
    }

    /**
     * One thumbnail entry; index is its position in presets and also the tag on imageView.
     */
    class FilterItem {
        int index;
        ImageView imageView;
        List<GPUImageFilter> filters;
    }
}
