/*
 * Abstract binding with no view fields and one bound variable, a PlayOptionViewModel; the getter
 * returns the protected field and a subclass's setPlayerOption is what stores it.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.player.option.PlayOptionViewModel;

public abstract class PlayerOptionBinding2 extends ViewDataBinding {

    protected PlayOptionViewModel playerOption; //멤버변수

    protected PlayerOptionBinding2(Object parent , View root , int localFieldId)
    {

        //부모클래서 생성자 호출
        super(parent , root ,localFieldId );

    }
    public abstract void setPlayerOption(PlayOptionViewModel playerOption);

    public PlayOptionViewModel getPlayerOption() {
        return playerOption;
    }


}
