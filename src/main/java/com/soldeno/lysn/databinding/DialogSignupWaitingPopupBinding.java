/*
 * Abstract binding for the sign-up waiting dialog layout. It exposes the layout's eight views as
 * final fields and holds the SignUpWaitingViewModel that the subclass binds them to. Callers
 * inflate through the static methods, receive the generated binding, then call setViewModel.
 * getViewModel returns whatever was last set, or null before that.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.signup.waiting.SignUpWaitingViewModel;
import com.soldeno.lysn.tools.UnderlineTextView;

public abstract class DialogSignupWaitingPopupBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView signupText;

  @NonNull
  public final TextView waitingText;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final UnderlineTextView underlineText;

  @NonNull
  public final TextView warningText;

  /**
   * Set by the implementing setViewModel, which also schedules a rebind; read on each bind and on
   * each click.
   */
  protected SignUpWaitingViewModel mViewModel;

  protected DialogSignupWaitingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, TextView messageText, TextView signupText,
      TextView waitingText, ScrollView scrollContainer, UnderlineTextView underlineText,
      TextView warningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.signupText = signupText;
    this.waitingText = waitingText;
    this.scrollContainer = scrollContainer;
    this.underlineText = underlineText;
    this.warningText = warningText;
  }

  /**
   * Implementations store the model and request a rebind; with null, every bound LiveData is
   * treated as absent.
   */
  public abstract void setViewModel(@Nullable SignUpWaitingViewModel viewModel);

  public SignUpWaitingViewModel getViewModel() {
      return mViewModel;
  }

  @NonNull
  public static DialogSignupWaitingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignupWaitingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this dialog's layout id; root may be null, and attachToRoot true adds the inflated
    // tree to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_signup_waiting_popup, root, attachToRoot, component);
  }
}
