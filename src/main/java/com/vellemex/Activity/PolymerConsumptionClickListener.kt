package com.vellemex.Activity

import android.view.View

class PolymerConsumptionClickListener(kycMasterDataCallback: KycMasterCallback, index: Int)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.activity.CPId=""
        owner.activity.str_poly_consu=""
        // The id and label come from the same index, so both lists must share one order.
        owner.activity.CPId= owner.activity.polymerConsumptionListId[index] as String
        owner.activity.str_poly_consu= owner.activity.polymerConsumptionList[index] as String
    }

    private val owner: KycMasterCallback = kycMasterDataCallback

    private val index: Int = index
}
