/*
 * Supplies Glide's RequestManagerRetriever with request managers of the app's AppRequestManager
 * type, one for each lifecycle scope the retriever asks for.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.soldeno.lysn.AppRequestManager;

/**
 * Makes Glide.with(...) return the app's AppRequestManager, as Glide's annotation processor
 * generates it.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Glide, lifecycle, tree node and context are handed through unchanged, so the app's
        // manager follows the lifecycle Glide chose.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }
}
