/*
 * Group expand listener that takes no action when a group expands.
 */
package com.vellemex.Fragment

import android.widget.ExpandableListView

internal object GroupExpandIgnored : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {

    }
}
