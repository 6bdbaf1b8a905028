/*
 * Abstract binding type that exposes a content frame and holds the AuthViewModel that a subclass
 * binds; AuthLoadingBindingImpl implements setAuthState by storing the model and scheduling a
 * rebind.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.AuthViewModel;

public abstract class AuthStateBinding extends ViewDataBinding {
   public final FrameLayout contentFrame;

   /**
    * Null until setAuthState stores a model; getAuthState returns it unchanged.
    */
   protected AuthViewModel authState;

   protected AuthStateBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout contentFrame) {
      super(bindingComponent, root, localFieldCount);
      this.contentFrame = contentFrame;
   }

   public abstract void setAuthState(AuthViewModel authState);

   public AuthViewModel getAuthState() {
       return authState;
   }
}
