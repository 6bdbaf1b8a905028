/*
 * Holds the views of an audio-type contents item together with three bound variables: an index, a
 * PostViewState and a ContentsViewModel. Inflation takes the same two-step path as the other
 * bindings here, with inflate supplying the default DataBindingComponent to inflateWithOptions,
 * which inflates the item layout and casts the result. The getters only read the protected fields,
 * while the setters are abstract, so storing each value and updating the views from it is left to
 * a subclass.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.v3.audio.PostViewState;
import com.soldeno.lysn.contentsViewer.view.ContentsViewModel;

public abstract class AudioTypeContentsBinding extends ViewDataBinding {

    protected AudioTypeContentsBinding(Object localFiledCount, View root, int fieldCount, View rootView, ImageView iconView, TextView labelView, ConstraintLayout containerLayout)
    {
        super(localFiledCount,root,fieldCount);
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.containerLayout = containerLayout;

    }
    /**
     * Boxed Integer, so getIndex returns null until a subclass's setIndex assigns it, and callers
     * must check for null before unboxing.
     */
    protected Integer index; //멤버변수
    public final View rootView; //멤버변수
    public final ImageView iconView; //멤버변수
    public final TextView labelView; //멤버변수
    public final ConstraintLayout containerLayout; //멤버변수
    protected PostViewState audioType; //멤버변수
    protected ContentsViewModel contentsView; //멤버변수

    public static AudioTypeContentsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachGroup)
    {
        return inflateWithOptions(inflater , viewGroup , attachGroup , DataBindingUtil.getDefaultComponent());

    }
    @Deprecated
    public static AudioTypeContentsBinding inflateWithOptions(LayoutInflater inflater, ViewGroup viewGroup, boolean attachGroup, Object parent)
    {
        // The cast throws ClassCastException unless the binding made for this layout resource is
        // an AudioTypeContentsBinding.
        return (AudioTypeContentsBinding) ViewDataBinding.inflateInternal(inflater , R.layout.item_audio_type_contents_view , viewGroup, attachGroup,parent);

    }

    public PostViewState getAudioType() {

        return audioType;

    }
    public Integer getIndex() {

        return index;

    }
    public abstract void setAudioType(PostViewState audioType);
    public abstract void setIndex(Integer index);
    public abstract void setContentsView(ContentsViewModel contentsView);

    public ContentsViewModel getContentsView() {
        return contentsView;
    }

}
