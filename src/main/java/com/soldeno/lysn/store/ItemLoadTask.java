/*
 * Decrypts an item file off the main thread for loadItemIntoView, which queues it on the manager's
 * three-thread pool after tagging the view with the item id. Type "1" items and the type "2" group
 * icons (groupIconOn, groupIconOff) are decrypted with the item's symmetric key, and the bitmap
 * goes to a display runnable posted to the main-thread handler. Other type "2" items skip
 * decryption and only post NotifyDoneRunnable. The posted runnables read this task's fields and
 * recheck the view tag before touching the view.
 */
package com.soldeno.lysn.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.soldeno.lysn.domains.PackageItemInfo;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

class ItemLoadTask implements Runnable {
    final EmoticonManager manager;
    final PackageItemInfo info;
    final String filePath;
    final View view;
    final EmoticonManager.LoadCallback callback;
    final Context context;
    final float cornerRadius;

    ItemLoadTask(EmoticonManager manager, PackageItemInfo info, String filePath, View view, EmoticonManager.LoadCallback callback, Context context, float cornerRadius) {
        this.manager = manager;
        this.info = info;
        this.filePath = filePath;
        this.view = view;
        this.callback = callback;
        this.context = context;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void run() {
        if ("2".equals(info.getItemType())) {
            if ("groupIconOn".equals(info.getItemName()) || "groupIconOff".equals(info.getItemName())) {
                Bitmap bitmap = null;
                try {
                    bitmap = EmoticonManager.decryptBitmap(filePath, info.getItemFileName(), info.getSymmetricKey());
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // A failed decryption still posts, with a null bitmap, which the runnable shows as
                // the placeholder.
                manager.mainHandler.post(new ShowDecryptedIconRunnable(this, bitmap));
            } else {
                manager.mainHandler.post(new NotifyDoneRunnable(this));
            }
        } else if ("1".equals(info.getItemType())) {
            Bitmap bitmap = null;
            try {
                bitmap = EmoticonManager.decryptBitmap(filePath, info.getItemFileName(), info.getSymmetricKey());
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The plain runnable additionally skips drawing when the Glide context is invalid.
            manager.mainHandler.post(new ShowPlainIconRunnable(this, bitmap));
        }
    }
}
