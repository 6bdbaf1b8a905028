/*
 * Sets up dependency injection for the replay activity. The constructor registers a listener that
 * injects the activity through ReplayActivityEntryPoint once a context becomes available. The
 * component it uses comes from an ActivityComponentManager that is created lazily, at most once,
 * behind a lock. The default ViewModel factory is replaced by Hilt's activity factory, with the
 * superclass factory as its delegate.
 */
package com.soldeno.lysn.live.replay;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.soldeno.lysn.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A base class for activity.
 */
public  abstract class ReplayActivityBase extends   BaseActivity   implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first null check in componentManager sees a fully built manager,
   * while the lock keeps racing threads from creating a second one.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can extend it; the listener is registered
   * here, before the activity's lifecycle callbacks start.
   */
  ReplayActivityBase() {
    registerInjectionListener();
  }

  // Injects once a context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before injecting, so a repeated context-available callback skips injection.
      injected = true;
      ((ReplayActivityEntryPoint) generatedComponent()).injectActivity((ReplayActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
