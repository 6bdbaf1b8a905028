/*
 * Defines the fixed set of colour presets and turns each into GPUImage filters. buildFilterPresets
 * gives the localized names and types in display order. createFilter builds a new filter, or
 * filter group, for one type. Callers link the two by position: index i of the preset lists is
 * both the thumbnail's index and its selectedIndex.
 */
package com.soldeno.lysn.imagefilter;

import android.content.Context;
import android.graphics.PointF;

import com.tordanex.bubble.playm.R;

import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class ImageFilterFactory {

    /**
     * The declaration order here matches the order in which buildFilterPresets adds the presets.
     */
    public enum FilterType {
        FILTER_ORIGINAL,
        FILTER_VIVID,
        FILTER_SHINY,
        FILTER_WARM,
        FILTER_COOL,
        FILTER_MONO,
        FILTER_TOY,
        FILTER_SHADOW
    }

    /**
     * Two parallel lists: names.get(i) is the label for filters.get(i); add keeps them the same
     * length.
     */
    public static class FilterPresetList {

        public List<String> names;
        public List<FilterType> filters;

        public FilterPresetList() {
            names = new LinkedList<String>();
            filters = new LinkedList<FilterType>();
        }

        public void add(String name, FilterType type) {
            names.add(name);
            filters.add(type);
        }
    }

    /**
     * FILTER_ORIGINAL must stay first, because the fragment and click listener treat index 0 as
     * the unfiltered image. For example, index 3 is FILTER_WARM with its localized "warm" label.
     */
    public static FilterPresetList buildFilterPresets(Context context) {

        final FilterPresetList presets = new FilterPresetList();

        presets.add(context.getString(R.string.filter_original), FilterType.FILTER_ORIGINAL);
        presets.add(context.getString(R.string.filter_vivid), FilterType.FILTER_VIVID);
        presets.add(context.getString(R.string.filter_shiny), FilterType.FILTER_SHINY);
        presets.add(context.getString(R.string.filter_warm), FilterType.FILTER_WARM);
        presets.add(context.getString(R.string.filter_cool), FilterType.FILTER_COOL);
        presets.add(context.getString(R.string.filter_mono), FilterType.FILTER_MONO);
        presets.add(context.getString(R.string.filter_toy), FilterType.FILTER_TOY);
        presets.add(context.getString(R.string.filter_shadow), FilterType.FILTER_SHADOW);

        return presets;
    }

    /**
     * Each call returns new filter objects, so a group is never shared between thumbnail and
     * full-size renders. A group applies its filters in list order. In GPUImage, a saturation or
     * contrast of 1.0, a brightness of 0.0 and RGB multipliers of 1.0 leave the image unchanged.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case FILTER_ORIGINAL: {
                // A plain GPUImageFilter passes the image through as it is.
                return new GPUImageFilter();
            }
            case FILTER_VIVID: {
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                // Saturation is raised by about half, then contrast by about 13%.
                filters.add(new GPUImageSaturationFilter(1.514f));
                filters.add(new GPUImageContrastFilter(1.133f));
                return new GPUImageFilterGroup(filters);
            }
            case FILTER_SHINY: {
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                filters.add(new GPUImageSaturationFilter(1.6f));
                filters.add(new GPUImageBrightnessFilter(0.14f));
                return new GPUImageFilterGroup(filters);
            }
            case FILTER_WARM: {
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                // Scaling blue to 0.9 while red and green stay at 1.0 shifts the image toward warm
                // tones, before a slight desaturation and brightening.
                filters.add(new GPUImageRGBFilter(1.0f, 1.0f, 0.9f));
                filters.add(new GPUImageSaturationFilter(0.9f));
                filters.add(new GPUImageBrightnessFilter(0.07f));
                return new GPUImageFilterGroup(filters);
            }
            case FILTER_COOL: {
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                // Green is raised by 7% and blue by 12%, cooling the image.
                filters.add(new GPUImageRGBFilter(1.0f, 1.07f, 1.12f));
                filters.add(new GPUImageBrightnessFilter(0.03f));
                return new GPUImageFilterGroup(filters);
            }
            case FILTER_MONO: {
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                // A saturation of 0.01 leaves almost no colour, giving a near-greyscale image.
                filters.add(new GPUImageSaturationFilter(0.01f));
                return new GPUImageFilterGroup(filters);
            }
            case FILTER_TOY: {
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                filters.add(new GPUImageSaturationFilter(1.3f));
                filters.add(new GPUImageBrightnessFilter(0.05f));
                filters.add(new GPUImageContrastFilter(1.2f));
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                // Black vignette centred on the image, with start 0.0 and end 0.85 in texture
                // coordinates.
                filters.add(new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.85f));
                return new GPUImageFilterGroup(filters);
            }
            case FILTER_SHADOW: {
                List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                // Red is boosted to 1.33 and blue cut to 0.8, a strong warm cast; the vignette
                // below uses an end of 0.95 rather than FILTER_TOY's 0.85.
                filters.add(new GPUImageRGBFilter(1.33f, 1.05f, 0.8f));
                filters.add(new GPUImageSaturationFilter(0.8f));
                filters.add(new GPUImageBrightnessFilter(0.2f));
                filters.add(new GPUImageContrastFilter(1.1f));
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                filters.add(new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 0.95f));
                return new GPUImageFilterGroup(filters);
            }
        }
        // Reached only if an enum constant gets no case above; a null type throws a
        // NullPointerException at the switch instead.
        throw new IllegalStateException("No filter of that type!");
    }
}
