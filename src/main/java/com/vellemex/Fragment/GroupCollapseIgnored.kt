/*
 * Group collapse listener that takes no action when a group collapses.
 */
package com.vellemex.Fragment

import android.widget.ExpandableListView

internal object GroupCollapseIgnored : ExpandableListView.OnGroupCollapseListener {
    override fun onGroupCollapse(groupPosition: Int) {

    }
}
