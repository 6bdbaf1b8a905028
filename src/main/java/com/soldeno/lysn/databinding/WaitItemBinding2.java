/*
 * Binds a StoreWaitViewModel's message LiveData to a text view and routes clicks on the content
 * layout to that model. Three dirty bits drive executeBindings: 1 when the observed message
 * changes, 2 when setViewModel stores a model in the inherited mViewModel, and 4 when
 * invalidateAll runs. Any of them re-reads and re-registers the message and rewrites the text,
 * while only bit 4 attaches the click listener, which the constructor builds with this binding as
 * its callback.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.store.item.wait.StoreWaitViewModel;

public class WaitItemBinding2 extends WaitItemBinding implements ViewClickListener.ViewClickCallback {

    private static final IncludedLayouts INCLUDES = null; //멤버변수
    /**
     * Null, so no view is looked up by id; all three slots (root, text view, content layout) come
     * from the views the private constructor untags.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = null; //멤버변수

    private final CoordinatorLayout rootLayout; //멤버변수

    private final TextView titleView; //멤버변수

    private final LinearLayout contentLayout; //멤버변수

    /**
     * Built once in the constructor with this binding as callback and id 1, then attached in
     * executeBindings only when bit 4 is pending.
     */
    private final View.OnClickListener clickListener; //멤버변수

    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L; //멤버변수

    public WaitItemBinding2(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEW_IDS));

    }
    /**
     * Slot 0 is the message LiveData; bit 1 falls in mask 7, so a new message value rewrites
     * titleView, and only fieldId 0 counts as a change.
     */
    private boolean onChangeTitle(LiveData<String> title, int fieldId) {

       if (fieldId == 0)
       {
           synchronized (this)
           {
               mDirtyFlags |= 1L;
               return true;

           }
       }
       return false;

    }

    @Override
    public void invalidateAll() {

       synchronized (this)
       {
           // Assigning 4 discards any other bits, which is harmless because 4 alone refreshes the
           // text and re-attaches the click listener.
           mDirtyFlags = 4L;

       }
        requestRebind();

    }

    @Override//기존메서드 오버라이딩
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

       switch(localFieldId)
       {
           case 0 :
              return onChangeTitle((LiveData<String>)object,fieldId);

           default : return false;

       }

    }

    /**
     * Bit 2 makes the next pass move slot 0 to the new model's message LiveData, or unregister it
     * for a null model; id 15 matches the one setVariable accepts.
     */
    @Override
    public void setViewModel(StoreWaitViewModel viewModel) {

       this.mViewModel = viewModel;
       synchronized (this)
       {
           mDirtyFlags |=2L;

       }
       //데이터의 변경을 위하여
       notifyPropertyChanged(15);
       super.requestRebind();

    }

    /**
     * Ignores both arguments and reads mViewModel at click time, so a click before setViewModel,
     * or after a null model was set, does nothing.
     */
    @Override
    public final void onViewClicked(int i, View view) {

        StoreWaitViewModel viewModel = mViewModel;
        Boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull)
        {
            viewModel.showDialog();

        }

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags =0;

        }
        String titleGetValue = null;
        StoreWaitViewModel viewModel = mViewModel;
        // databinding 동적로직에 의해 데이터 갱신
        long dirtyFlagsNotZero = dirtyFlags & 7L;
        if (dirtyFlagsNotZero != 0)
        {
            LiveData<String> title = null;
            if (viewModel != null)
            {
                title = viewModel.getMessage();

            }
            updateLiveDataRegistration(0,title);

            if (title != null)
            {
                //getValue
                titleGetValue = title.getValue();

            }

        }
        if (dirtyFlagsNotZero != 0)
        {
            TextViewBindingAdapter.setText(this.titleView,titleGetValue);



        }
        // The listener object never changes, so attaching it on a full invalidation alone is
        // enough.
        if ((dirtyFlags & 4)!= 0)
        {
            LinearLayout linearLayout = contentLayout;
            linearLayout.setOnClickListener(clickListener);

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this)
        {
            if (mDirtyFlags !=0)
            {
                return true;

            }
            return false;

        }

    }

    private WaitItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // One local field, slot 0, for the message LiveData.
        super(bindingComponent, root , 1);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        this.titleView= (TextView) bindings[1];
        titleView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ViewClickListener(this,1);
        //bind입장에서는 데이터를 하나라도 변경하면 view -->dirty
        invalidateAll();

    }

    /**
     * Accepts only id 15 and forwards it to setViewModel; any other id returns false, and a value
     * under id 15 that is not a StoreWaitViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((StoreWaitViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
