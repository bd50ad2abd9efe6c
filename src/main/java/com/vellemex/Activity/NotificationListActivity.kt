package com.vellemex.Activity

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellemex.Font.CustomTextView
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Sql.DatabaseHelper
import com.vellemex.Sql.Notification
import com.vellemex.Sql.NotificationRecyclerAdapter

class NotificationListActivity : AppCompatActivity(), View.OnClickListener {
    private var notification_icon_relative: RelativeLayout? = null
    var notification_batch: CustomTextView? = null
    var sharedPrefrence: SharedPrefrence? = null
    var linrBack: LinearLayout? = null

    private var listNotification: ArrayList<Notification>? = null
    private var notificationRecyclerAdapter: NotificationRecyclerAdapter? = null
    private var databaseHelper: DatabaseHelper? = null

    var notificaitonRecycler: RecyclerView? = null
    var noData: CustomTextView? = null
    var feaseaHeader: CustomTextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        val mContext: Context = this
        sharedPrefrence = SharedPrefrence(mContext)
        // The value under counter_key is reset to 0 every time this screen is created.
        sharedPrefrence!!.saveInt("counter_key", 0)

        noData = findViewById(R.id.noData)
        feaseaHeader = findViewById(R.id.feaseaHeader)
        feaseaHeader?.setText("Notifications")
        notification_icon_relative = findViewById<View>(R.id.notification_icon_relative) as RelativeLayout
        // INVISIBLE hides the icon but keeps its space in the header.
        notification_icon_relative!!.visibility = View.INVISIBLE
        notification_batch = findViewById(R.id.notification_batch)
        notification_batch?.visibility = View.GONE

        linrBack = findViewById<View>(R.id.linrBack) as LinearLayout
        linrBack!!.visibility = View.VISIBLE
        linrBack!!.setOnClickListener(this)

        notificaitonRecycler = findViewById(R.id.notificaitonRecycler)
        listNotification = ArrayList()
        // The adapter keeps this same list instance, so loads must fill it in place rather than
        // replace it, or the adapter would not see the rows.
        notificationRecyclerAdapter = NotificationRecyclerAdapter(listNotification!!, mContext, "")
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(applicationContext)
        notificaitonRecycler?.layoutManager = mLayoutManager
        notificaitonRecycler?.itemAnimator = DefaultItemAnimator()
        notificaitonRecycler?.setHasFixedSize(true)
        notificaitonRecycler?.adapter = notificationRecyclerAdapter


        // This must be set before getDataFromSQLite runs, because doInBackground dereferences it
        // with !!.
        databaseHelper = DatabaseHelper(mContext)
        getDataFromSQLite()
    }

    private fun getDataFromSQLite() {
        object : AsyncTask<Void, Void, Void>() {
            private val rows = ArrayList<Notification>()

            override fun onPreExecute() {
                super.onPreExecute()
            }

            override fun doInBackground(vararg p0: Void?): Void? {
                rows.addAll(databaseHelper!!.getAllNotifications())
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                // onPostExecute runs on the main thread after doInBackground has read the rows,
                // so the adapter's list is filled and refreshed only here.
                // Clearing first keeps a repeated load from adding the rows a second time.
                listNotification!!.clear()
                listNotification!!.addAll(rows)
                notificationRecyclerAdapter!!.notifyDataSetChanged()

                // With no rows the list stays empty and the noData text is shown in its place.
                if (listNotification!!.size == 0) {
                    noData!!.visibility = View.VISIBLE
                } else {
                    noData!!.visibility = View.GONE
                }

            }
        }.execute()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> finish()
        }

    }
}
