package com.soldeno.lysn.live.store.item.buy_or_not;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import d.a.b.d.d.a;
import d.a.c.b_2;
import d.a.c.c_2;
import d.a.c.d_2;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Injection base for {@link BuyOrNotFragment}.
 */
public abstract class BuyOrNotSheetBase extends BottomSheetDialogFragment implements b_2 {
  /**
   * Created from the first host context and kept afterwards; nothing in this class clears it.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked null check in componentManager() sees a fully built instance.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Set on the first injectOnce call; both onAttach overloads call it, so it keeps injection to a
   * single run.
   */
  private boolean injected = false;

  /**
   * Does nothing once set, so a later host context never replaces the first wrapped one.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.c(super.getContext(), this);
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final f_2 componentManager() {
    // The lock is taken only while the manager is still null; later calls read the volatile field
    // directly.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** {@inheritDoc} */
  @Override
  public final Object b() {
    return componentManager().b();
  }

  /**
   * Creates the component manager. Subclasses may override this.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  // Injects this fragment only on the first attach.
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((BuyOrNotEntryPoint) b()).injectFragment((BuyOrNotFragment) d_2.a(this));
    }
  }

  // Hands out the wrapped component context instead of the plain host context.
  @Override
  public Context getContext() {
    // Before any attach there is nothing to wrap, so callers get null.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public r0.b_2 getDefaultViewModelProviderFactory() {
    return a.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated by this sheet get the wrapped context, not the plain host one.
    return LayoutInflater.from(f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initComponentContext, so on a first attach it is null and the check passes.
    ContextWrapper wrappedContext = componentContext;
    // A repeated attach must come from the same activity as the existing wrapped context.
    c_2.c(
            wrappedContext == null || f_2.e(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
