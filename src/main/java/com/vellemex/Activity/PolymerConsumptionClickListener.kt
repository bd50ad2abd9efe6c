/*
 * Sets the activity's current polymer consumption choice to the entry at the fixed index, copying
 * its id into CPId and its label into str_poly_consu.
 */
package com.vellemex.Activity

import android.view.View

class PolymerConsumptionClickListener(kycMasterDataCallback: KycMasterCallback, index: Int)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.activity.CPId=""
        owner.activity.str_poly_consu=""
        owner.activity.CPId= owner.activity.polymerConsumptionListId[index]
        owner.activity.str_poly_consu= owner.activity.polymerConsumptionList[index]
    }

    private val owner: KycMasterCallback = kycMasterDataCallback

    private val index: Int = index
}
