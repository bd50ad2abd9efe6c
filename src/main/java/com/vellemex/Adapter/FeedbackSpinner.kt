/*
 * Supplies a Spinner with rows that each show one string from the list. Each row is inflated fresh
 * and its text set by position.
 */
package com.vellemex.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.vellemex.Font.CustomTextView
import com.vellemex.R

class FeedbackSpinner(var context: Context, strSpnr: List<String>) : BaseAdapter() {
    var strSpnr: ArrayList<String>
    var inflter: LayoutInflater
    override fun getCount(): Int {
        return strSpnr.size
    }

    /**
     * No item object or stable id is given, so a selection has to be read back by position from
     * strSpnr.
     */
    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        // convertView is ignored and a new row is inflated on every call.
        val view = inflter.inflate(R.layout.spnr_feedback_child, null)
        val txtSpinner = view.findViewById(R.id.txtSpinner) as CustomTextView
        val txtSpinner2 = view.findViewById(R.id.txtSpinner2) as TextView
        txtSpinner.text = strSpnr[i]
        return view
    }

    init {
        // This cast throws ClassCastException unless the list passed in really is an ArrayList.
        this.strSpnr = strSpnr as ArrayList<String>
        inflter = LayoutInflater.from(context)
    }
}
