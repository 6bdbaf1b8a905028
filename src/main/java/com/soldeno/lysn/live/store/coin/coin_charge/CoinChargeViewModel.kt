/*
 * Defines what CoinChargeFragment needs from its view model: read-only LiveData streams that it
 * observes and turns into list updates, dialogs or dismissal, plus the actions it calls back on.
 * Its implementation is CoinChargeViewModelImpl.
 */
package com.soldeno.lysn.live.store.coin.coin_charge

import android.view.View
import androidx.lifecycle.LiveData
import com.soldeno.lysn.billing.InAppBillingHelper
import com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeViewData

interface CoinChargeViewModel {

    val productList: LiveData<List<CoinChargeViewData>>
    val chargeResult: LiveData<CoinChargeEvent>
    val errorAction: LiveData<View.OnClickListener>
    val progressVisible: LiveData<Boolean>
    val dialogVisible: LiveData<Boolean>
    val errorCode: LiveData<Int>
    val retryClick: LiveData<View.OnClickListener>
    val loading: LiveData<Boolean>
    val selectedProduct: LiveData<CoinChargeViewData>
    val showProgress: LiveData<Boolean>
    val hideProgress: LiveData<Boolean>
    val toastMessage: LiveData<String>
    val dismiss: LiveData<Boolean>
    val productClick: LiveData<String>

    fun confirmProduct(viewData: CoinChargeViewData)
    fun selectProductItem(viewData: CoinChargeViewData)
    fun purchase(productId: String)

    /**
     * The fragment calls this once, at the end of onViewCreated, with a helper built from its
     * activity.
     */
    fun setLoadingDialog(dialog: InAppBillingHelper)
}
