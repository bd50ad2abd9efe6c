/*
 * Reacts to picks in the company category spinner of the activity held by the callback: it
 * restyles the shown item and records the chosen category name and id on the activity. The
 * position indexes companyCategoryList and companyCategoryListId, which KycMasterCallback fills in
 * parallel with a placeholder at index 0.
 */
package com.vellemex.Activity

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.vellemex.Constant.Global
import com.vellemex.R

class KycCompanyCategorySelectedListener(private val callback: KycMasterCallback) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(arg0: AdapterView<*>?, arg1: View?, position: Int, arg3: Long) {

        // The name is cleared first and set again from the list at the end of this method.
        callback.activity.str_companyCategory=""
        callback.activity.selected_cmpny_cat = callback.activity.spinner_cmpny_cat!!.selectedItem.toString()
        // Child 0 is the view that shows the selected item; it is null when the framework reports
        // the selection with no view.
        val selectedCategoryView = callback.activity.spinner_cmpny_cat!!.getChildAt(0) as TextView?
        selectedCategoryView?.typeface = callback.activity.fontspinner
        callback.activity.cmpny_cat_icon!!.setBackgroundResource(R.drawable.shape_profile)
        // The placeholder hint is drawn in maxText and any real category in newsTextH; both
        // branches use size 14.
        if (!Global.isFieldEmpty(callback.activity.selected_cmpny_cat!!) && callback.activity.selected_cmpny_cat.equals("Select Company Category", ignoreCase = true)) {
            selectedCategoryView?.setTextColor(callback.activity.resources.getColor(R.color.maxText))
            selectedCategoryView?.textSize = 14f
        } else {
            selectedCategoryView?.setTextColor(callback.activity.resources.getColor(R.color.newsTextH))
            selectedCategoryView?.textSize = 14f
        }

        // Position 0 stores the placeholder text and the id "0", so no real category is recorded.
        callback.activity.str_companyCategory = callback.activity.companyCategoryList[position]
        callback.activity.company_CategoryId=callback.activity.companyCategoryListId[position]

    }

    override fun onNothingSelected(arg0: AdapterView<*>?) {
        callback.activity.cmpny_cat_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
    }
}
