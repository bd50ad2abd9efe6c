/*
 * Supplies navigation drawer rows. Each row pairs an HTML-rendered icon glyph, drawn in the icon
 * font, with a label. The count comes from data rather than from ArrayAdapter's own items, and
 * image must have at least as many entries as data.
 */
package com.vellemex.Adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.vellemex.R

class DrawerItemCustomAdapter(var mContext: Context, var data: Array<String>, var image:Array<String?>) : ArrayAdapter<String>(mContext, R.layout.child_nav_list_) {
    override fun getCount(): Int {
        return data.size
    }

    /**
     * A new row is inflated on every call and convertView is ignored. mContext must be an
     * Activity, or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val listItem =(mContext as Activity).layoutInflater.inflate(R.layout.child_nav_list_,parent,false)

        var textviewIcon = listItem.findViewById<TextView>(R.id.imageViewIcon)
        val textViewName = listItem.findViewById<TextView>(R.id.textViewName)
        textviewIcon.text= Html.fromHtml(image[position])
        textViewName.text = data[position]
        textviewIcon.typeface = fontAwesomeFont
        return listItem
    }

    var layoutResourceId = 0
    /**
     * Loaded once when the adapter is constructed, before any getView call.
     */
    var fontAwesomeFont: Typeface = Typeface.createFromAsset(mContext.assets, "fontawesome-webfont.ttf")

}
