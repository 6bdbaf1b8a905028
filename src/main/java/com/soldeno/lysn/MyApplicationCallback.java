package com.soldeno.lysn;

/**
 * Injects MyApplication; HiltApplicationBase calls it from onCreate.
 */
public interface MyApplicationCallback {
    void onApplicationCreated(MyApplication application);
}
