/*
 * Pops the back stack now, or, when the FragmentManager has already saved state (where a pop would
 * throw), records the request and pops on the next onResume. onAttach and onDetach keep the
 * detached flag that stops both paths while the fragment is detached.
 */
package com.soldeno.lysn.fragments;

import android.content.Context;

import com.soldeno.permission.PermissionFragment;

public class DeferredPopFragment extends PermissionFragment {
    private boolean pendingPop = false;

    public boolean detached = false;

    private void popIfPending() {
        if (detached || getFragmentManager() == null)
            return;

        if (!this.pendingPop) {
            return;
        }
        // Cleared first so each deferred request pops only once.
        this.pendingPop = false;
        getFragmentManager().popBackStack();
    }

    public void popOrDefer() {
        if (detached || getFragmentManager() == null)
            return;

        if (getFragmentManager().isStateSaved()) {
            this.pendingPop = true;
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.detached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.detached = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.popIfPending();
    }
}
