/*
 * Connects a bottom-sheet dialog fragment to Hilt dependency injection. When it attaches, it
 * caches a ContextWrapper around the host context and injects once, using the component held by a
 * lazily created FragmentComponentManager. getContext, layout inflation and the default ViewModel
 * factory all go through that wrapper or component. A second onAttach reuses the cached wrapper
 * and skips injection. It also checks that the activity has not changed. createComponentManager is
 * the hook for replacing the manager, and it only takes effect before the first componentManager
 * call.
 */
package com.soldeno.lysn.live.player.option.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ManagerOptionHiltFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on first attach and kept for the fragment's lifetime; no code here resets it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Ensures inject runs at most once, even though both onAttach overloads call injectOnce.
   */
  private boolean injected;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Null only before any attach, when neither the host context nor the cached wrapper exists;
    // after that the cached wrapper is always returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets ViewModels requested through this fragment be built from the component's bindings,
    // falling back to the inherited factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws if a later attach supplies a different activity than the cached wrapper's, since
    // injection already happened against the first.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Views inflated for this fragment receive a fragment-bound context rather than the bare host
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  protected void injectOnce() {
    if (!injected) {
      // Set ahead of the inject call; the cast requires this object to be a ManagerOptionFragment.
      injected = true;
      ((ManagerOptionInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
