/*
 * Hosts the voucher list and the artist-selection screen in the content view. onCreate always puts
 * the voucher list in place first. On a fresh start it then either shows a toast chosen by an
 * intent extra or, when the intent carries an order id, opens the selection screen on top of the
 * list. Choosing a voucher in the list opens the same selection screen with that voucher's limit
 * and notice URL. When selection completes or is cancelled the activity pops back to the list,
 * reloading the vouchers after a completion.
 */
package com.soldeno.lysn.tordanex;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.TordaNexVoucherInfo;

public class TordaNexVoucherActivity extends BaseActivity {

    /**
     * Returns true only for types 2 and 3, which stops onCreate before it opens the selection
     * screen; any other number falls through to the order-id check. The extra is parsed with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    private boolean handleToastExtra(Intent intent) {
        String toastMessage = intent.getStringExtra(MainActivity.EXTRA_SELECT_TOAST_TYPE);
        if (toastMessage != null && !toastMessage.isEmpty()) {
            int messageType = Integer.parseInt(toastMessage);

            if (messageType == 2) {
                AppUtils.showToast(this, R.string.group_voucher_select_toast);
                return true;
            } else if (messageType == 3) {
                AppUtils.showToast(this, R.string.individual_select_toast);
                return true;
            }
        }
        return false;
    }

    private void showArtistSelectFor(String orderId) {
        // A limit of -1 makes the fragment skip its limit alert.
        showArtistSelect(orderId, -1, null);
    }

    private void showArtistSelect(String orderId, int selectionLimit, String noticeUrl) {
        TordaNexArtistSelectFragment fragment =
            (TordaNexArtistSelectFragment) getSupportFragmentManager().findFragmentByTag(TordaNexArtistSelectFragment.TAG);

        if (fragment == null) {
            fragment = new TordaNexArtistSelectFragment();
        }

        // Arguments, limit and listener are set again even on a reused instance, so they reflect
        // this call.
        Bundle args = new Bundle();
        args.putString("orderID", orderId);
        fragment.setArguments(args);
        fragment.setVoucherArgs(selectionLimit, noticeUrl);
        fragment.setSelectFlowListener(new TordaNexArtistSelectFragment.OnSelectFlowListener() {
            @Override
            public void onComplete() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Pops the selection screen off the back stack, then asks the list to reload.
                onBackPressed();
                // 보유 보유권 리스트 갱신
                TordaNexVoucherFragment fragment = (TordaNexVoucherFragment
                        ) getSupportFragmentManager().findFragmentByTag(TordaNexVoucherFragment.TAG);
                if (fragment != null) {
                    fragment.reloadVouchers();
                }
            }

            @Override
            public void onCancel() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                onBackPressed();
            }
        });
        showFragment(fragment, TordaNexArtistSelectFragment.TAG, true);
    }

    private void showVoucherList() {
        TordaNexVoucherFragment fragment =
            (TordaNexVoucherFragment) getSupportFragmentManager().findFragmentByTag(TordaNexVoucherFragment.TAG);

        if (fragment == null) {
            fragment = new TordaNexVoucherFragment();
        }

        fragment.setListener(new TordaNexVoucherFragment.VoucherActionListener() {
            @Override
            public void onVoucherSelected(TordaNexVoucherInfo voucher,
                int selectionLimit, String noticeUrl) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                showArtistSelect(voucher.getOrderID(), selectionLimit, noticeUrl);
            }

            @Override
            public void onBack() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                finish();
            }
        });
        showFragment(fragment, TordaNexVoucherFragment.TAG, false);
    }

    /**
     * Does nothing if the fragment is already added or its state is saved. A back-stack entry is
     * added over the current screen; otherwise the whole back stack is popped and the fragment
     * replaces everything, which makes the voucher list the root screen.
     */
    private void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        if (!fragment.isAdded() && !fragment.isStateSaved()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (addToBackStack) {
                transaction.add(android.R.id.content, fragment, tag);
                transaction.addToBackStack(tag);
            } else {
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                transaction.replace(android.R.id.content, fragment, tag);
            }
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // 인텐트가 넘어오지 않더라도 현재 화면은 보유보유권 화면이어야 한다.
        if (intent == null) {
            showVoucherList();
            return;
        }

        // The list is committed before any selection screen, so pressing back from selection
        // returns to it.
        showVoucherList();

        // On recreation the intent extras were already handled; the fragment manager restores the screens.
        if (savedInstanceState != null) {
            return;
        }

        if (handleToastExtra(intent)) {
            return;
        }

        String orderId = intent.getStringExtra(MainActivity.EXTRA_ORDER_ID);
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        showArtistSelectFor(orderId);
    }
}
