/*
 * Shows news stories as swipeable full pages, starting at a chosen story. onCreate reads a start
 * index, a language tag and up to three serialized news lists from the launching Intent. It hands
 * them to an inner FragmentStatePagerAdapter, which turns each entry of one list into a
 * NewsDetails_Fragment whose arguments carry that story's fields. initLayout and onRestart read a
 * stored counter, and onResume only applies it to the badge's visibility. Clicks and toolbar menu
 * items lead back, home, to the notification list or to an exit prompt.
 */
package com.vellemex.Activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.vellemex.Font.CustomTextView
import com.vellemex.Fragment.NewsDetails_Fragment
import com.vellemex.Model.AllNews
import com.vellemex.Model.BreakingNews
import com.vellemex.Model.TopNews
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.Calendar

class NewsDetail_Activity : AppCompatActivity(), View.OnClickListener {
    /**
     * Index of the page to open first, taken from the "position" extra or 0 when it is absent.
     */
    private var position = 0
    private var breakingNews: List<BreakingNews>? = null
    var viewPager: ViewPager? = null
    var txtFooter: TextView? = null
    var txtHeading: CustomTextView? = null
    var calendar: Calendar? = null
    var year = 0
    var linrBack: LinearLayout? = null
    var txtHeader: CustomTextView? = null
    var typeface: Typeface? = null
    var strHeader: String? = null
    var toolbar: Toolbar? = null
    var drawable: Drawable? = null
    var loading: ProgressDialog? = null
    var mMediaPlayer: MediaPlayer? = null
    var mTts: TextToSpeech? = null
    var topNews: ArrayList<TopNews>? = null
    var allImpNews:ArrayList<AllNews>? = null

    private var newsFragmentCollectionAdapter: NewsFragmentCollectionAdapter? = null
    var newsDetails_fragment: NewsDetails_Fragment? = null
    var notification_icon_relative: RelativeLayout? = null
    private var notification_batch: CustomTextView? = null
    var sharedPrefrence: SharedPrefrence? = null

    var bundle: Bundle? = null
    private var lanquage: String? = null

    companion object {
        /**
         * Kept in the companion, so every instance of this activity shares one value; onResume
         * reads it but never refreshes it.
         */
        var counter = 0
        private const val PERMISSION_REQUEST_CODE = 123
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail_fragment)
        // initLayout and setupToolbar run after these reads, and the adapter is built last, once
        // all three lists are known.
        position = intent.getIntExtra("position", 0)
        lanquage = intent.getStringExtra("lanquage_type")
        // An absent extra gives null here, so the adapter sees only the lists the caller actually
        // sent.
        topNews = intent.getSerializableExtra("key") as ArrayList<TopNews>?
        allImpNews = intent.getSerializableExtra("key_all_imp_news") as ArrayList<AllNews>?
        breakingNews = intent.getSerializableExtra("key_breaking") as ArrayList<BreakingNews>?
        initLayout()
        setupToolbar()
        viewPager = findViewById(R.id.viewPager)
        // The same language tag is passed on, so every page's arguments carry it.
        newsFragmentCollectionAdapter =
            NewsFragmentCollectionAdapter(supportFragmentManager, this,topNews,breakingNews as ArrayList<BreakingNews>?,allImpNews,lanquage)
        viewPager?.adapter = newsFragmentCollectionAdapter
        // Set only after the adapter is attached, because the pager needs a page count to pick an
        // item. A position past the end is clamped, so position 5 with 3 stories opens page 2.
        viewPager?.currentItem = position
    }

    /**
     * Must run before onResume, which dereferences notification_batch with !!.
     */
    private fun initLayout() {
        linrBack = findViewById(R.id.linrBack)
        linrBack!!.visibility = View.VISIBLE
        linrBack!!.setOnClickListener(this)
        typeface = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")

        // Session class instance
        sharedPrefrence = SharedPrefrence(this)

        notification_icon_relative = findViewById(R.id.notification_icon_relative)
        // The badge container is hidden here, and its click listener is still registered.
        notification_icon_relative!!.visibility = View.GONE
        notification_icon_relative!!.setOnClickListener(this)

        notification_batch = findViewById<View>(R.id.notification_batch) as CustomTextView
        // Loads the stored count once at creation; onRestart loads it again later.
        counter =  sharedPrefrence!!.retriveInt("counter_key")
    }

    /**
     * The safe calls make this a no-op for the speech engine or player when they were never
     * created.
     */
    override fun onDestroy() {
        mTts?.stop()
        mTts?.shutdown()
        mMediaPlayer?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Visible only when the count is non-zero, for example 0 hides the badge and 3 shows it.
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs before onResume, so the count is read from storage again when the user
        // returns from a stopped state.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            notification_batch!!.visibility = View.GONE
        } else {
            notification_batch!!.visibility = View.VISIBLE
        }
    }

    /**
     * Creates pages lazily and can destroy their fragments and state when they are off-screen, so
     * getItem must be able to rebuild any page from its index.
     */
    inner class NewsFragmentCollectionAdapter(fm: FragmentManager, context: Context,topNews: ArrayList<TopNews>?,breakingNews: ArrayList<BreakingNews>?,allImpNews:ArrayList<AllNews>?,lanquage:String?) :
            FragmentStatePagerAdapter(fm) {
        var newsDetailActivity: NewsDetail_Activity? = null
        var topNews: ArrayList<TopNews>? = null
        var breakingNews: ArrayList<BreakingNews>? = null
        var allImpNews:ArrayList<AllNews>? = null
        var lanquage:String? = null
        /**
         * Fills a fresh fragment from the entry at this index in the chosen list. If every list is
         * null, the fragment gets no arguments.
         */
        override fun getItem(position: Int): Fragment {
            // initialise the instance of child fragment.
            val fragment =
                NewsDetails_Fragment()
            var bundle: Bundle?
            bundle = Bundle()

            // Top news wins over breaking news, which wins over all-important news, so only one
            // list is ever paged.
            if(topNews != null){
                bundle.putString("id", topNews!![position].id.toString())
                bundle.putString("details",topNews!![position].detail )
                bundle.putString("headline", topNews!![position].headline)
                // Date and time are joined as "date | time"; a null part shows up as the text
                // "null".
                bundle.putString("date",topNews!![position].newsDate +" | "+topNews!![position].newstime)
                bundle.putString("banner", topNews!![position].thumbnail)
                bundle.putString("isVoice", topNews!![position].isVoice)
                bundle.putString("lanquage", lanquage)
                fragment.arguments = bundle
            }else if(breakingNews != null){
                bundle.putString("id", breakingNews!![position].id.toString())
                bundle.putString("details",breakingNews!![position].detail )
                bundle.putString("headline", breakingNews!![position].headline)
                bundle.putString("date",breakingNews!![position].newsdate +" | "+breakingNews!![position].newsTime)
                bundle.putString("banner", breakingNews!![position].thumbnail)
                bundle.putString("isVoice", breakingNews!![position].isVoice)
                bundle.putString("lanquage", lanquage)
                fragment.arguments = bundle
            }else if(allImpNews != null){
                bundle.putString("id", allImpNews!![position].id.toString())
                bundle.putString("details",allImpNews!![position].detail )
                bundle.putString("headline", allImpNews!![position].headline)
                bundle.putString("date",allImpNews!![position].newsDate +" | "+allImpNews!![position].newstime)
                bundle.putString("banner", allImpNews!![position].thumbnail)
                bundle.putString("isVoice", allImpNews!![position].isVoice)
                bundle.putString("lanquage", lanquage)
                fragment.arguments = bundle
            }


            return fragment
        }

        /**
         * Uses the same precedence as getItem, so every index it allows exists in the list getItem
         * reads. With all lists null it returns 0 and no page is shown.
         */
        override fun getCount(): Int {

            if(topNews!= null){
                return topNews!!.size
            }else  if(breakingNews!= null){
                return breakingNews!!.size
            }else  if(allImpNews!= null){
                return allImpNews!!.size
            }else{
                return 0
            }

        }

        init {
            // Throws ClassCastException if the adapter is built with any other Context.
            this.newsDetailActivity = context as NewsDetail_Activity
            this.topNews = topNews
            this.breakingNews = breakingNews
            this.allImpNews = allImpNews
            this.lanquage = lanquage
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Starts MainActivity on top of this screen without finishing it.
            R.id.home -> {
                val i = Intent(applicationContext, MainActivity::class.java)
                startActivity(i)
                return true
            }
            R.id.exit -> {
                // The confirmation and exit are handled by Utilities.alertDialog.
                Utilities.alertDialog(
                    this,
                    "Are you sure you want to exit?"
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        // drawable is never assigned in this class, so the overflow icon is set to null here.
        toolbar!!.overflowIcon = drawable
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The !! throws if the theme provides no action bar even after setSupportActionBar.
        actionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The back strip only finishes, so the user returns to the screen that opened this
            // one.
            R.id.linrBack -> finish()
            R.id.notification_icon_relative -> {
                // Notifications are cleared before the list screen opens.
                clearNotification()
                val intent = Intent(this, NotificationListActivity::class.java)
                startActivity(intent)
            }
            else -> {

            }
        }
    }

    //method to clear the notification
    fun clearNotification() {
        // cancelAll removes every notification this app has posted, not only the news ones.
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm.cancelAll()
    }
}
