package com.soldeno.lysn.live.player.receive;

import android.content.Context;

import androidx.lifecycle.r0;

import com.soldeno.lysn.BaseActivity;

import d.a.c.b_2;
import d.a.c.d_2;

import dagger.hilt.android.internal.managers.a;

/**
 * Unlike the fragments, injection here runs from a context-available listener, not from onAttach.
 */
public abstract class PlayReceiveHiltActivity extends BaseActivity implements b_2 {
  private volatile a componentManager;

  private final Object componentManagerLock = new Object();

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final a componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object b() {
    return componentManager().b();
  }

  @Override
  public r0.b_2 getDefaultViewModelProviderFactory() {
    return d.a.b.d.d.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Each context-available callback calls injectOnce; the flag keeps this to a single injection.
   */
  private void addContextListener(){
    addOnContextAvailableListener(new androidx.activity.d.b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  private boolean injected;

  protected void injectOnce(){
    if(!injected){
      // Set before inject runs, so repeated callbacks never inject twice; if inject throws, there
      // is no retry.
      injected = true;
      ((PlayReceiveInjector) b()).inject(d_2.a(this));
    }
  }

  /**
   * The listener must be registered here; without it, nothing in this class triggers injection.
   */
  PlayReceiveHiltActivity() {
    addContextListener();
  }
}
