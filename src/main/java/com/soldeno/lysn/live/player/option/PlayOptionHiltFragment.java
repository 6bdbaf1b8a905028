package com.soldeno.lysn.live.player.option;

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
 * Injection goes through PlayOptionInjector, reached by casting b(); it runs at most once per
 * instance.
 */
public abstract class PlayOptionHiltFragment extends BottomSheetDialogFragment implements b_2 {
  private ContextWrapper contextWrapper;

  private boolean injected;

  private final Object componentManagerLock = new Object();

  private volatile f_2 componentManager;

  @Override
  public final Object b() {
    return componentManager().b();
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final f_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager(){
    return new f_2(this);
  }

  /**
   * Built once; later calls keep the first wrapper even if super.getContext() changes.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.c(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public r0.b_2 getDefaultViewModelProviderFactory() {
    return a.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Reattaching to a different activity fails this check; a first attach or the same activity
    // passes.
    c_2.c(wrapper == null || f_2.e(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before inject runs, so a later onAttach never injects again; if inject throws, there
      // is no retry.
      injected = true;
      ((PlayOptionInjector) b()).inject(d_2.a(this));
    }
  }
}
