/*
 * Wraps ArrayAdapter for a list of strings, and getCount simply returns the superclass count.
 */
package com.vellemex.Adapter

import android.content.Context
import android.widget.ArrayAdapter

class HintArrayAdapter(
    context: Context?,
    resource: Int,
    objects: List<String?> ,

): ArrayAdapter<String>(context!!, resource, objects){
    override fun getCount(): Int {
        return super.getCount()
    }
}
