package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.like.view.LikeEmitterView;

/**
 * Holds four LikeEmitterView instances from one layout. It has no variables or setters, so a
 * subclass only has to supply the views.
 */
public abstract class LikeEmitterBinding extends ViewDataBinding {

    public final LikeEmitterView myFreeHeartEmitter; //멤버변수
    public final LikeEmitterView myPayHeartEmitter; //멤버변수
    public final LikeEmitterView otherFreeHeartEmitter; //멤버변수
    public final LikeEmitterView otherPayHeartEmitter; //멤버변수

    /**
     * The emitters must be passed in the same first-to-fourth order the fields use.
     */
    protected LikeEmitterBinding(Object localFieldCount, View root, int fieldCount, LikeEmitterView myFreeHeartEmitter, LikeEmitterView myPayHeartEmitter, LikeEmitterView otherFreeHeartEmitter, LikeEmitterView otherPayHeartEmitter)
    {
        //부모클래스 (localFieldCount , root, fieldCount)
        super(localFieldCount,root,fieldCount);
        this.myFreeHeartEmitter = myFreeHeartEmitter;
        this.myPayHeartEmitter = myPayHeartEmitter;
        this.otherFreeHeartEmitter = otherFreeHeartEmitter;
        this.otherPayHeartEmitter = otherPayHeartEmitter;

    }
}
