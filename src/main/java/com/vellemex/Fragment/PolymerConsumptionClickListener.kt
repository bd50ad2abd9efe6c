/*
 * Handles a tap on one polymer consumption radio button. It stores the chosen id and label from
 * the fragment's parallel lists at index and checks only that button within group.
 */
package com.vellemex.Fragment

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.vellemex.R

internal class PolymerConsumptionClickListener(
    private val callback: KycMasterCallback,
    private val index: Int,
    private val group: RadioGroup?,
    private val selectedButton: RadioButton
) : View.OnClickListener {
    override fun onClick(view: View) {
        (callback.fragment.polyConsuBorder!!.background as GradientDrawable).setStroke(1, callback.fragment.resources.getColor(R.color.edticonbgOne))
        callback.fragment.str_poly_consu = ""

        callback.fragment.cPId = callback.fragment.polymerConsumptionListId[index] as String
        callback.fragment.str_poly_consu = (callback.fragment.polymerConsumptionList[index] as String?)!!

        val childCount = group!!.childCount
        // Buttons are checked by hand over every child, each cast to RadioButton and matched by
        // id.
        for (i in 0 until childCount) {
            val btn = group!!.getChildAt(i) as RadioButton
            if (btn.id == selectedButton.id) {
                btn.isChecked = true
            } else {
                btn.isChecked = false
            }
        }

        Log.d("cPId", "onResponse: " + callback.fragment.cPId)
    }
}
