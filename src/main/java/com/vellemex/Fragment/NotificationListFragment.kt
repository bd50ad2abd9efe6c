/*
 * Shows notifications stored in the local SQLite database as a RecyclerView list. Creating the
 * view saves 0 under "counter_key" and hides MainActivity's notification icon and badge. It also
 * reads the required "checkClick" argument and binds the adapter to an empty list. A background
 * query then loads all rows, and on the main thread they are copied into that same list instance,
 * toggling the empty-state text. onResume hides the icon again.
 */
package com.vellemex.Fragment

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.MainActivity
import com.vellemex.Font.CustomTextView
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Sql.DatabaseHelper
import com.vellemex.Sql.Notification
import com.vellemex.Sql.NotificationRecyclerAdapter

class NotificationListFragment : Fragment() {

    var mView: View? = null
    var feaseaHeader : CustomTextView? = null
    var notificaitonRecycler:RecyclerView?=null
    private var notificationRecyclerAdapter: NotificationRecyclerAdapter? = null
    private var databaseHelper: DatabaseHelper? = null
    private var listNotification: ArrayList<Notification>? = null
    var notification_batch:CustomTextView?=null
    private var checkClick:String?=null;
    var noData:CustomTextView?=null
    var sharedPrefrence: SharedPrefrence?=null
    /**
     * The counter is never changed, so the value saved to preferences is always 0.
     */
    private var counter = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_notification_list, container, false)
        this.sharedPrefrence = SharedPrefrence(requireActivity())
        sharedPrefrence!!.saveInt("counter_key", counter)
        noData = mView?.findViewById(R.id.noData)
        // Both views are static fields on MainActivity and must already be set, or the !! throws.
        MainActivity.notification_icon_relative!!.visibility = View.INVISIBLE
        MainActivity.notification_batch!!.visibility = View.GONE

        feaseaHeader = mView?.findViewById(R.id.feaseaHeader)
        feaseaHeader?.text = "Notifications"

        // requireArguments throws without a bundle, and the !! on the next line throws if the key
        // is absent.
        checkClick = requireArguments().getString("checkClick")

        notificaitonRecycler = mView?.findViewById(R.id.notificaitonRecycler)

        // The adapter keeps this exact ArrayList, so the later clear and addAll change what it
        // shows. Assigning a new list here would cut it off.
        listNotification = ArrayList()
        notificationRecyclerAdapter = NotificationRecyclerAdapter(listNotification!!,  requireActivity(),checkClick!!)
        val mLayoutManager = LinearLayoutManager(activity)
        notificaitonRecycler?.layoutManager = mLayoutManager
        notificaitonRecycler?.itemAnimator = DefaultItemAnimator()
        notificaitonRecycler?.setHasFixedSize(true)
        notificaitonRecycler?.adapter = notificationRecyclerAdapter

        // The helper must exist before getDataFromSQLite runs, since doInBackground dereferences
        // it with !!.
        databaseHelper = DatabaseHelper(activity)

        getDataFromSQLite()

        return mView

    }


    private fun getDataFromSQLite() {
        // AsyncTask is used so that the SQLite operation does not block the UI thread.
        object : AsyncTask<Void?, Void?, Void?>() {
            /**
             * Rows are collected on the worker thread and moved into the adapter's list only in
             * onPostExecute, so the bound list changes only on the main thread.
             */
            private val rows = ArrayList<Notification>()

            override fun onPreExecute() {
                super.onPreExecute()

            }

            override fun doInBackground(vararg params: Void?): Void? {
                rows.addAll(databaseHelper!!.allNotifications)

                return null
            }

            /**
             * Runs on the main thread after the query, so the adapter's list and the views are
             * updated here. The list is cleared before adding, so reloading does not duplicate rows.
             */
            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)

                    listNotification!!.clear()
                    listNotification!!.addAll(rows)
                    notificationRecyclerAdapter!!.notifyDataSetChanged()
                    // An empty result shows the noData text, and any rows hide it.
                    if(listNotification!!.size==0)
                    {
                        noData!!.visibility = View.VISIBLE
                    }
                    else
                    {
                        noData!!.visibility = View.GONE
                    }
            }
        }.execute()
    }
        override fun onResume() {
        super.onResume()
        // Only the icon is hidden again on each resume; the badge is left as onCreateView set it.
        MainActivity.notification_icon_relative!!.visibility = View.INVISIBLE
    }
}
