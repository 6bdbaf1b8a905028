/*
 * Connects an activity built on BaseActivity to Hilt dependency injection. The constructor
 * registers a context-available listener, so injection runs when the activity's context first
 * becomes available. Injection goes through a lazily created ActivityComponentManager, which also
 * backs the default ViewModel factory. An injected flag keeps repeated context callbacks from
 * injecting twice.
 */
package com.soldeno.lysn.live.player.receive;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.soldeno.lysn.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class PlayReceiveHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Lazily creates the component manager once, guarded by double-checked locking.
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so ViewModels resolved through this activity can come from the
    // component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void addContextListener(){
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * Guards against a second injection if the context-available callback fires again.
   */
  private boolean injected;

  protected void injectOnce(){
    if(!injected){
      injected = true;
      ((PlayReceiveInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Registering in the constructor ensures the listener exists before any context is attached.
   */
  PlayReceiveHiltActivity() {
    addContextListener();
  }
}
