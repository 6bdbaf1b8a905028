/*
 * Holds typed references to the views of the anniversary layout and inflates that layout through
 * ViewDataBinding. A generated subclass passes each view into the protected constructor, which
 * stores them in final public fields once the base class is set up, so callers reach the views
 * directly from the binding. The two static methods form one path: inflate picks the default
 * DataBindingComponent and hands off to inflateWithOptions, which inflates the layout resource and
 * casts the binding it returns.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tordanex.view.AnniversaryProfileView;
import com.soldeno.lysn.tordanex.view.HeartEmitterView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class AnniversaryLayoutBinding extends ViewDataBinding {

    /**
     * The first three arguments go to ViewDataBinding and the other eight land in fields of the
     * same name, so only argument order keeps the two ImageViews from being swapped.
     */
    protected AnniversaryLayoutBinding(Object localFieldCount, View root, int bindings, HeartEmitterView heartEmitter, KonfettiView confettiView, ImageView firstImage, ImageView secondImage, LinearLayout contentLayout, TextView messageText, AnniversaryProfileView profileView, View overlayView) {

        super(localFieldCount , root , bindings);

        this.heartEmitter = heartEmitter;
        this.confettiView = confettiView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.profileView = profileView;
        this.overlayView = overlayView;

    }

    public final HeartEmitterView heartEmitter; //멤버변수
    public final KonfettiView confettiView; //멤버변수
    public final ImageView firstImage; //멤버변수
    public final ImageView secondImage; //멤버변수
    public final LinearLayout contentLayout; //멤버변수
    public final TextView messageText; //멤버변수
    public final AnniversaryProfileView profileView; //멤버변수
    public final View overlayView; //멤버변수

    //기본 DataBindingComponent로 레이아웃 inflate
    public static AnniversaryLayoutBinding inflate(LayoutInflater inflater, ViewGroup viewgroup, boolean attachGroup) {

        return inflateWithOptions(inflater,viewgroup,attachGroup, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static AnniversaryLayoutBinding inflateWithOptions(LayoutInflater inflater, ViewGroup viewgroup, boolean attachGroup, Object parent) {

        // The cast throws ClassCastException unless the binding created for this layout resource
        // is a subclass of this type.
        return (AnniversaryLayoutBinding) ViewDataBinding.inflateInternal(inflater,R.layout.dear_u_anniversary_layout,viewgroup,attachGroup,parent);

    }

}
