/*
 * Sets up dependency injection for the play-surface fragment. A single FragmentComponentManager is
 * created lazily, the host context is wrapped in a component-aware wrapper, and the fragment is
 * injected through PlaySurfaceEntryPoint the first time either onAttach overload runs. getContext
 * and onGetLayoutInflater both hand out wrapped contexts, and the default ViewModel factory is
 * routed through Hilt's fragment factory with the superclass factory as its delegate. Each
 * onAttach builds the wrapper before injecting, so the wrapper is in place by the time injection
 * runs.
 */
package com.soldeno.lysn.live.player.surface;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.soldeno.lysn.fragments.DeferredPopFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Injection base for {@link PlaySurfaceFragment}.
 */
public abstract class PlaySurfaceFragmentBase extends DeferredPopFragment implements GeneratedComponentManager<Object> {
  /**
   * Built once from the host context on the first attach or the first non-null getContext call,
   * and never reset here, so it outlives a detach.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked first null check in componentManager sees a fully published
   * manager, while the lock keeps racing threads from creating two.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injection runs, so a repeated attach skips the field injection.
   */
  private boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Hands out the wrapped component context instead of the plain host context.
  @Override
  public Context getContext() {
    // Returns null only while no host is attached and no wrapper has been built; once built, the
    // wrapper is returned even after the host context is gone.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects this fragment only on the first attach.
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((PlaySurfaceEntryPoint) generatedComponent()).injectFragment((PlaySurfaceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater from the superclass in a component context wrapper and returns the
    // inflater obtained from that wrapper instead of the host's.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initComponentContext runs, so on the first attach it is null and the check
    // passes; later attaches are compared against the activity found from this wrapper.
    ContextWrapper wrappedContext = componentContext;
    // A repeated attach must come from the same activity as the existing wrapped context.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
