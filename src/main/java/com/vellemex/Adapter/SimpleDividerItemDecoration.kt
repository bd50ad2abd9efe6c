/*
 * Paints a line one pixel high in the gray_divider colour along the bottom edge of each row. The
 * line spans the list's width inside its left and right padding. It is drawn after the rows, so it
 * lies over them.
 */
package com.vellemex.Adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.R

/**
 * Draws a one-pixel gray_divider line under each row of a RecyclerView.
 */
class SimpleDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.gray_divider) }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the children now laid out are visited, so a row gets its line once it scrolls into
        // view.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + 1, paint)
        }
    }
}
