/*
 * Serves an ExpandableListView from a header list and a map keyed by header text, and its counts
 * fall back to zero when either source is null. Group rows and child rows go through one helper.
 * It reuses a recycled TextView or makes a new one, then sets the text, typeface and padding
 * scaled from dp to pixels.
 */
package com.vellemex.Adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * The groups and children of the price menus: group i is listDataHeader[i], its children are the
 * names listDataChild holds under that header. A group shows in bold, a child indented.
 */
class ExpandableListAdapter(
    private val context: Context,
    private val listDataHeader: List<String>?,
    private val listDataChild: HashMap<String, List<String>>?
) : BaseExpandableListAdapter() {

    /**
     * A null header list gives zero groups, so the list shows empty instead of failing.
     */
    override fun getGroupCount() = listDataHeader?.size ?: 0

    /**
     * Children are found by the group's header text, so a header with no map entry, or a null map,
     * has zero children. Two groups with equal header text share one child list.
     */
    override fun getChildrenCount(groupPosition: Int) = listDataChild?.get(getGroup(groupPosition))?.size ?: 0

    override fun getGroup(groupPosition: Int) = listDataHeader!![groupPosition]

    /**
     * The child is found through its group's header text, the same key getChildrenCount uses.
     */
    override fun getChild(groupPosition: Int, childPosition: Int) = listDataChild!![getGroup(groupPosition)]!![childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * The id is only the position inside the group, so children of different groups repeat ids.
     * hasStableIds is false, which matches this.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        textView(convertView, getGroup(groupPosition), Typeface.BOLD, 16)

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
        textView(convertView, getChild(groupPosition, childPosition), Typeface.NORMAL, 40)

    private fun textView(convertView: View?, text: String, style: Int, indentDp: Int): TextView {
        // A recycled view that is not a TextView is dropped and a new TextView is made.
        val view = convertView as? TextView ?: TextView(context)
        val density = context.resources.displayMetrics.density
        view.text = text
        view.setTypeface(null, style)
        // With density 3, a child gets 120 px of left padding and a group gets 48 px. Both get 36
        // px above and below and 48 px on the right.
        view.setPadding((indentDp * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
        return view
    }
}
