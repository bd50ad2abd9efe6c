/*
 * Group click listener that returns false, so the list view's default expand and collapse handling
 * still runs.
 */
package com.vellemex.Fragment

import android.view.View
import android.widget.ExpandableListView

internal object GroupClickIgnored : ExpandableListView.OnGroupClickListener {

    override fun onGroupClick(
        parent: ExpandableListView?, v: View?,
        groupPosition: Int, id: Long
    ): Boolean {
        return false
    }
}
