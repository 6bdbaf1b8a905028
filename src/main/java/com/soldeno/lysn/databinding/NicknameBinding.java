/*
 * Holds typed references to a nickname entry layout: the root view, an EditText, a counter
 * TextView and an underline view, plus the NicknameDecideViewModel bound to them. A concrete
 * subclass passes the four views to the constructor and implements setViewModel. getViewModel
 * returns the model last stored, or null before any.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.player.option.nickname.NicknameDecideViewModel;

public abstract class NicknameBinding extends ViewDataBinding {
    public final View rootView;
    public final EditText liveNicknameEdit;
    public final TextView counterText;
    public final View underlineView;
    protected NicknameDecideViewModel mViewModel;

    protected NicknameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View rootView
            , EditText liveNicknameEdit
            , TextView counterText
            , View underlineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.liveNicknameEdit = liveNicknameEdit;
        this.counterText = counterText;
        this.underlineView = underlineView;
    }
    public abstract void setViewModel(NicknameDecideViewModel ViewModel);

    public NicknameDecideViewModel getViewModel() {
        return mViewModel;
    }

}
