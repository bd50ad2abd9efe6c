/*
 * Collapses the previously expanded group whenever a different group of the callback fragment's
 * expandable list expands.
 */
package com.vellemex.Fragment

import android.widget.ExpandableListView

internal class SingleGroupExpandListener(
    private val callback: PrepareListDataCallback
) : ExpandableListView.OnGroupExpandListener {

    /**
     * -1 until a group has expanded.
     */
    var previousGroup = -1

    override fun onGroupExpand(groupPosition: Int) {
        if (groupPosition != previousGroup) {
            callback.fragment.expListView!!.collapseGroup(previousGroup)
        }
        previousGroup = groupPosition
    }
}
