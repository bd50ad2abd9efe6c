/*
 * Shows one block of web content, optionally followed by note rows, in a RecyclerView. Position 0
 * wraps webData.content in an HTML page, loads it into a WebView and dismisses the progress dialog
 * once the page finishes loading. When isFooter is true, each later position maps to listOfNotes
 * at that position minus one. getItemCount, getItemViewType and the private isFooter(position)
 * must agree on this layout: index 0 is the web item and the notes follow it.
 */
package com.vellemex.Adapter

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Model.TurkeyLocalPriceData
import com.vellemex.R

/**
 * Constructor values are copied into the properties by the init block at the end of the class,
 * which also loads three typefaces from the app's assets.
 */
class Turkey_Note_Adapter (context: Context, webData: TurkeyLocalPriceData? = null, listOfNotes: ArrayList<String>?, isFooter: Boolean, loading: ProgressDialog?) :androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the list index of the most recently bound note row, for example 2 for adapter position
     * 3.
     */
    var mPosition:Int? = null

    var context:Context

    var zero:String ="0"
    var font: Typeface? = null
    private var roboto_Regular:Typeface
    private var roboto_Bold:Typeface
    var sb: SpannableStringBuilder
    var loading: ProgressDialog?
    var isFooter:Boolean
    var listOfNotes:ArrayList<String>?
    var webData:TurkeyLocalPriceData? = null


    /**
     * The view type comes from getItemViewType. The footer type gets the note layout in a
     * footerView, and any other type gets the WebView layout in an itemView.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_FOOTER) {
            val v = LayoutInflater.from(context).inflate(R.layout.footer_note_new, viewGroup, false)
            viewHolder = footerView(v)
        } else {


            val v = LayoutInflater.from(context).inflate(R.layout.webview_recycler, viewGroup, false)
            viewHolder = itemView(v)
        }
        return viewHolder
    }

    /**
     * Branches on the holder's class rather than on the position, so the type chosen in
     * getItemViewType decides which binding runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("footerView","footerView")
        if(holder is footerView){
            // the web content occupies position 0, notes follow it
            mPosition = position-1
            holder.note.setText(listOfNotes!![mPosition!!])
            // A note that is exactly "Note" hides both its text and its parent layout. Any other
            // text shows them again, because a recycled holder keeps the visibility set by its
            // previous binding.
            if(listOfNotes!![mPosition!!].equals("Note")){
                holder.note.visibility = View.GONE
                holder.noteParentRelative.visibility = View.GONE
            }else{
                holder.note.visibility = View.VISIBLE
                holder.noteParentRelative.visibility = View.VISIBLE
            }
        }else{

            // webData must be non-null whenever the web item is bound, or the !! throws. The page
            // styles its body as justified 13px text in an asset font.
            var html = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Roboto-Medium.ttf\")}body {font-family: MyFont;font-size: 13px;text-align: justify;}</style> <link href=\"https://styles.example/css/layout.min.css\" rel=\"stylesheet\" /> </head><body>"+webData!!.content +"</body></html>"
            var webHolder = holder as itemView
            // Loads the page as UTF-8 HTML with no base URL and no history URL.
            webHolder.webView!!.loadDataWithBaseURL(null,html,"text/html","UTF-8",null);

            // Every bind installs a new client that replaces the previous one. Its onPageFinished
            // needs loading to be non-null.
            webHolder.webView!!.setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    loading!!.dismiss()
                }
            })



        }

    }

    override fun getItemViewType(position: Int): Int {
        // With isFooter true, position 0 gives VIEW_ITEM and positions 1 and up give VIEW_FOOTER.
        // With isFooter false, every position gives VIEW_ITEM.
        return if (isFooter && isFooter(position)) {
            VIEW_FOOTER
        } else VIEW_ITEM
    }

    private fun isFooter(position: Int): Boolean {

        return position > 0
    }
    /**
     * For example, three notes with isFooter true give 4 items. A null list, or isFooter false,
     * gives 1.
     */
    override fun getItemCount(): Int {


        if(!isFooter){
            return 1
        }

        return if (listOfNotes != null) listOfNotes!!.size + 1 else 1

    }


    inner class itemView(v: View) : RecyclerView.ViewHolder(v) {
        var webView: WebView



        init {


        webView =   v.findViewById(R.id.webView) as WebView
            // JavaScript is enabled once, when the holder is created, not on each bind.
            webView!!.getSettings().setJavaScriptEnabled(true);

        }


    }
    inner class footerView(v: View) : RecyclerView.ViewHolder(v) {
        var note: TextView
        var imgNote: TextView
        var note_Relative: LinearLayout
        var noteParentRelative: RelativeLayout

        init {
            note_Relative      = v.findViewById(R.id.note_Relative) as LinearLayout
            noteParentRelative      = v.findViewById(R.id.noteParentRelative) as RelativeLayout
            note = v.findViewById(R.id.note) as TextView
            imgNote = v.findViewById(R.id.imgNote) as TextView

        }
    }



    companion object {

        const val VIEW_ITEM = 1
        const val VIEW_FOOTER = 2
    }

    /**
     * Assigns the properties declared without initializers. webData and mPosition get their
     * declared nulls before this block runs.
     */
    init {
        this.context = context
        this.listOfNotes = listOfNotes
        this.loading = loading
        this.font = Typeface.createFromAsset(context!!.assets,"fontawesome-webfont.ttf")
        roboto_Regular = Typeface.createFromAsset(context!!.assets, "Roboto-Regular.ttf")
        roboto_Bold = Typeface.createFromAsset(context!!.assets, "Roboto-Bold.ttf")
        this.sb = SpannableStringBuilder()
        this.isFooter = isFooter
        this.webData = webData

    }
}
