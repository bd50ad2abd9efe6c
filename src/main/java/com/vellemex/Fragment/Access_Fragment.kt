/*
 * Shows an access screen whose button sends the stored "otp" and "UID" values to the server and
 * reacts to the reply. onCreateView must run first, because it sets up the network helper, the
 * progress dialog and the retry panel that the click and callback code dereference with !!. A
 * reply whose first status says no access opens a message dialog with the server's first data
 * message. An empty reply, a failed call or no connection shows the retry panel instead. The retry
 * button only hides that panel once the connection is back.
 */
package com.vellemex.Fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.vellemex.Activity.MainActivity
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.RequestAccessData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Access_Fragment : Fragment(), View.OnClickListener {
    var network: Network? = null
    var mView: View? = null
    var mainActivity: MainActivity? = null
    var sharedPrefrence: SharedPrefrence? = null
    var contact: Button?=null
    var strOtp: String? = null
    var strUID: String? = null
    var inclTry: LinearLayout? = null
    var intrnExcep: Button? = null
    private var netIcon: ImageView?=null
    var loading: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.has_access, container, false)
        mainActivity = MainActivity()
        MainActivity.txtHeader!!.setText("Access")
        sharedPrefrence = SharedPrefrence(requireContext())
        contact = mView!!.findViewById(R.id.hasNotAcces)
        contact!!.setOnClickListener(this)
        // The keys "otp" and "UID" are read once here, so the request uses the values stored when
        // the view was created.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")
        netIcon = mView!!.findViewById(R.id.imgNet)
        inclTry = mView!!.findViewById(R.id.rltTry)
        intrnExcep = mView!!.findViewById(R.id.intrnExcep)
        intrnExcep!!.setOnClickListener(this)
        // The dialog is dismissed right after it is created, so it stays hidden until a request
        // shows it.
        loading = Utilities.showProgressDialog(activity)
        loading?.dismiss()
        network = Network(activity)
        return mView
    }
    /**
     * The dialog can only be closed through its OK button. It is skipped if the fragment is
     * detached, because requireActivity would throw then.
     */
    private fun showAuthMessage(message: String?) {
        if (activity != null && isAdded) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.no_access_dialog)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val title = dialog.findViewById<TextView>(R.id.title)
            title.text="Thank You"
            val txt_msg = dialog.findViewById<TextView>(R.id.txt_msg)
            txt_msg.text = message
            val txt_yes = dialog.findViewById<TextView>(R.id.ok)
            val txt_no = dialog.findViewById<TextView>(R.id.cancel)
            txt_no.visibility = View.GONE
            txt_yes.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    private fun getNoAccessResponseFromServer() {
        // This toggles the dialog. If it is already showing from an earlier tap, it is hidden
        // rather than shown twice.
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (ignored: Exception) {
            }
        }
        if (network!!.isInternetOn(activity)) {
            val requestAccess = ServiceHelper.instance.getRequestAccess(strOtp, strUID)
            requestAccess?.enqueue(object : Callback<RequestAccessData?> {

                override fun onResponse(call: Call<RequestAccessData?>, response: Response<RequestAccessData?>) {
                    inclTry!!.visibility = View.GONE
                    loading!!.dismiss()
                    val putBodyResponse = response.body()
                    val putStateResponse = putBodyResponse?.status
                    // A null body or an empty status list is treated like a failure, so the retry
                    // panel is shown.
                    if (putStateResponse.isNullOrEmpty()) {
                        inclTry!!.visibility = View.VISIBLE
                        return
                    }
                    // Only the first status entry counts. When it grants access, nothing more is
                    // shown beyond hiding the panel.
                    val hasAccess = putStateResponse[0].hasAccess!!
                    if (!hasAccess) {
                        val responseData = putBodyResponse?.data
                        if (responseData.isNullOrEmpty()) {
                            inclTry!!.visibility = View.VISIBLE
                        } else {
                            // Only the first data entry's message appears in the dialog.
                            showAuthMessage(responseData[0].message)
                        }
                    }
                }

                override fun onFailure(call: Call<RequestAccessData?>, t: Throwable) {
                    loading!!.dismiss()
                    inclTry!!.visibility = View.VISIBLE

                }
            })
        } else {
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.hasNotAcces -> getNoAccessResponseFromServer()

            // This does not resend the request. With a connection it just clears the panel and the
            // dialog, so the user can tap the access button again.
            R.id.intrnExcep ->
            if (network!!.isInternetOn(activity)) {
                loading!!.dismiss()
                inclTry!!.visibility=View.GONE
            }
        }
    }

}
