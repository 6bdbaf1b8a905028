package com.soldeno.lysn.live.replay;

import android.content.Context;

import androidx.lifecycle.r0;

import com.soldeno.lysn.BaseActivity;

import d.a.c.b_2;
import d.a.c.d_2;

/**
 * A base class for activity.
 */
public  abstract class ReplayActivityBase extends   BaseActivity   implements b_2 {
  /**
   * volatile so the double-checked creation in componentManager() publishes safely.
   */
  private volatile dagger.hilt.android.internal.managers.a componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before injecting, so a repeated context-available callback does not inject twice.
   */
  private boolean injected = false;

  /**
   * The listener is registered at construction, before any context can become available.
   */
  ReplayActivityBase() {
    registerInjectionListener();
  }

  // Injects once a context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.d.b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final dagger.hilt.android.internal.managers.a componentManager() {
    // The lock is taken only while no manager exists; later calls skip it.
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
  protected dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  /**
   * Reached from the context-available listener; only the first call injects.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ReplayActivityEntryPoint) b()).injectActivity((ReplayActivity) d_2.a(this));
    }
  }

  /** {@inheritDoc} */
  @Override
  public final Object b() {
    return componentManager().b();
  }

  @Override
  public r0.b_2 getDefaultViewModelProviderFactory() {
    return d.a.b.d.d.a.a(this, super.getDefaultViewModelProviderFactory());
  }
}
