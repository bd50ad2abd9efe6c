/*
 * Shows either energy prices or offer prices in a list, depending on the "priceFEASEA" fragment
 * argument. onCreateView inflates the layout, and initLayout reads the stored OTP and UID and
 * looks up the views. Then the matching loader runs. Each loader shows the progress dialog and
 * checks connectivity before sending a Retrofit request. A valid response fills the RecyclerView,
 * an invalid OTP sends the user to login, and a failure or lost connection shows the retry panel.
 * onResume separately syncs the notification badge on MainActivity with a counter kept in shared
 * preferences.
 */
package com.vellemex.Fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.Energy_Adapter
import com.vellemex.Adapter.Offer_Cms_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.CrudOilData
import com.vellemex.Model.Energy
import com.vellemex.Model.EnergyData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, so the views registered in onClickEvent all route to onClick.
 */
class Crude_Fragment : Fragment(), View.OnClickListener {
    var sharedPrefrence: SharedPrefrence? = null
    var loading: ProgressDialog? = null
    var network: Network? = null
    /**
     * strOtp and strUID are loaded once in initLayout and passed with every price request.
     */
    var strOtp: String? = null
    var strUID: String? = null
    var calendar: Calendar? = null
    var txtFooter: TextView? = null
    var txtHeading: TextView? = null
    var linrBack: LinearLayout? = null
    var inclTry: LinearLayout? = null
    var toolbar: Toolbar? = null
    var crudOil: List<CrudOilData>? = null
    /**
     * Compared case-sensitively against "energy" and "offer". Any other value, or null, means no
     * request is made and the title is not set.
     */
    var strEneryAndOffer: String? = null
    var intrntExcep: CustomButton? = null
    var mainActivity: MainActivity? = null
    var EneryAndPriceTitle: CustomTextView? = null

    var crudAdapter: RecyclerView.Adapter<*>? = null
    private var crudRecyler: RecyclerView? = null
    var mView: View? = null
    var txtNetCon: CustomTextView? = null
    var year = 0
    /**
     * Holds the data list from the most recent response whose OTP was valid.
     */
    var energyList: List<EnergyData>? = null
    private var netIcon: ImageView? = null
    private var toast: Toast? = null
    /**
     * initLayout must run before onClickEvent and the loaders, because both dereference the views
     * and network with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.price_crud_fragment, container, false)
        initLayout()
        onClickEvent()
        // equals on a nullable receiver is false here when the argument is missing, so neither
        // branch runs. With ignoreCase false, "Energy" would also match nothing.
        if (strEneryAndOffer.equals("energy", ignoreCase = false)) {
            calledEnergy()
            EneryAndPriceTitle?.setText("Energy Prices")
        } else if (strEneryAndOffer.equals("offer", ignoreCase = false)) {
            calledOffer()
            EneryAndPriceTitle?.setText("Offer Prices")
        }
        return mView
    }

    /**
     * Mirrors calledEnergy except for the service method and the adapter type. A change to one
     * usually belongs in both.
     */
    private fun calledOffer() {
        if (loading != null) {
            if (!loading!!.isShowing) {
                loading!!.show()
            }
        }
        // When offline, the request is skipped entirely and the retry panel is shown in the else
        // branch.
        if (network!!.isInternetOn(activity)) {
            val energy = ServiceHelper.getInstance().getOffer(strUID, strOtp)
            if (energy != null) {
                energy.enqueue(object : Callback<Energy?> {
                    override fun onResponse(call: Call<Energy?>, response: Response<Energy?>) {
                        // Retrofit gives a null body for non-success HTTP codes, which ends up in
                        // the "Record are not found" toast.
                        val energy = response.body()
                        // Dismissing before any checks hides the spinner on every response path,
                        // including the login redirect.
                        loading!!.dismiss()
                        inclTry!!.visibility = View.GONE
                        if (energy != null) {
                            // Only the first status entry decides validity. A null or empty
                            // status, or a null flag, throws here.
                            val isvalidOtp = energy.status?.get(0)?.isValidOTP!!
                            if (isvalidOtp) {
                                energyList = energy.data
                                val activity = activity
                                // The callback arrives later, possibly after the fragment is
                                // detached. Building the adapter then would have no context.
                                if (activity != null&&isAdded) {
                                    // The cast requires the response data to be a non-null
                                    // ArrayList, or it throws.
                                    crudAdapter = Offer_Cms_Adapter(activity, energyList!! as ArrayList<EnergyData>)
                                    crudRecyler!!.adapter = crudAdapter
                                }
                            } else {
                                // A false isValidOTP is treated as an expired session, and the
                                // user is sent to login.
                                activity?.let { Utilities.callLogin(it) }
                            }
                        } else {
                            Utilities.makeToast(activity, "Record are not found..")
                        }
                    }

                    // Transport failures show the server message with the network icon hidden.
                    // This tells it apart from the offline case, where the icon is visible.
                    override fun onFailure(call: Call<Energy?>, t: Throwable) {
                        val activity = activity
                        if (activity != null&&isAdded) {
                            loading!!.dismiss()
                            inclTry!!.visibility = View.VISIBLE
                            txtNetCon!!.text = activity.resources.getString(R.string.server)
                            netIcon!!.visibility = View.GONE
                        }
                    }
                })
            }
        } else {
            // The activity check guards the resources lookup when the fragment has no host.
            val activity = activity
            if (activity != null&&isAdded) {
                inclTry!!.visibility = View.VISIBLE
                txtNetCon!!.text = activity.resources.getString(R.string.netConnection)
                loading!!.dismiss()
                netIcon!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same flow as calledOffer, but it calls getEnergy and binds an Energy_Adapter.
     */
    private fun calledEnergy() {
        if (loading != null) {
            if (!loading!!.isShowing) {
                loading!!.show()
            }
        }
        if (network!!.isInternetOn(activity)) {
            val energy = ServiceHelper.getInstance().getEnergy(strUID, strOtp)
            if (energy != null) {
                energy.enqueue(object : Callback<Energy?> {
                    override fun onResponse(call: Call<Energy?>, response: Response<Energy?>) {
                        val energy = response.body()
                        loading!!.dismiss()
                        inclTry!!.visibility = View.GONE
                        if (energy != null) {
                            val isvalidOtp = energy.status?.get(0)?.isValidOTP!!
                            if (isvalidOtp) {
                                energyList = energy.data
                                val activity = activity
                                if (activity != null&&isAdded) {
                                    crudAdapter = Energy_Adapter(activity, energyList!! as ArrayList<EnergyData>)
                                    crudRecyler!!.adapter = crudAdapter
                                }
                            } else {
                                activity?.let { Utilities.callLogin(it) }
                            }
                        } else {
                            Utilities.makeToast(activity, "Record are not found..")
                        }
                    }

                    override fun onFailure(call: Call<Energy?>, t: Throwable) {
                        val activity = activity
                        if (activity != null&&isAdded) {
                            loading!!.dismiss()
                            inclTry!!.visibility = View.VISIBLE
                            txtNetCon!!.text = activity.resources.getString(R.string.server)
                            netIcon!!.visibility = View.GONE
                        }
                    }
                })
            }
        } else {
            val activity = activity
            if (activity != null&&isAdded) {
                inclTry!!.visibility = View.VISIBLE
                txtNetCon!!.text = activity.resources.getString(R.string.netConnection)
                loading!!.dismiss()
                netIcon!!.visibility = View.VISIBLE
            }
        }
    }

    private fun initLayout() {
        network = Network(activity)
        calendar = Calendar.getInstance()
        year = calendar!![Calendar.YEAR]
        mainActivity = MainActivity()
        // Assigned here, so loading is non-null for the loaders that run after initLayout.
        loading = Utilities.showProgressDialog(activity)
        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence?.retrive("otp")
        strUID = sharedPrefrence?.retrive("UID")
        // Argument selects whether energy or offer prices are shown
        strEneryAndOffer = requireArguments().getString("priceFEASEA")
        EneryAndPriceTitle = mView!!.findViewById<View>(R.id.EneryAndPriceTitle) as CustomTextView?
        intrntExcep = mView!!.findViewById<View>(R.id.intrnExcep) as CustomButton?
        txtFooter = mView!!.findViewById<View>(R.id.txtFooter) as TextView?
        txtHeading = mView!!.findViewById<View>(R.id.txtHeader) as TextView?
        linrBack = mView!!.findViewById<View>(R.id.linrBack) as LinearLayout?
        inclTry = mView!!.findViewById<View>(R.id.rltTry) as LinearLayout?
        crudRecyler = mView!!.findViewById<View>(R.id.crudRecy) as RecyclerView?
        txtNetCon = mView!!.findViewById<View>(R.id.txtNetCon) as CustomTextView?
        crudRecyler!!.setHasFixedSize(true)
        // Non-focusable, so the list does not take focus from the other views in the layout.
        crudRecyler!!.isFocusable = false
        // A vertical linear layout: one price row per line.
        val crudLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        crudRecyler!!.itemAnimator = DefaultItemAnimator()
        crudRecyler!!.layoutManager= crudLayoutManager

        netIcon = mView!!.findViewById<View>(R.id.imgNet) as ImageView?
    }

    private fun onClickEvent() {
        // Both the retry panel and the retry button are registered, but onClick only acts on the
        // button's id.
        inclTry!!.setOnClickListener(this)
        intrntExcep!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Retrying re-runs the same loader chosen at creation and resets the title to match.
            R.id.intrnExcep -> if (strEneryAndOffer.equals("energy", ignoreCase = false)) {
                calledEnergy()
                EneryAndPriceTitle?.text = "Energy Prices"
            } else if (strEneryAndOffer.equals("offer", ignoreCase = false)) {
                calledOffer()
                EneryAndPriceTitle?.text = "Offer Prices"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses views held statically on MainActivity. They must have been set by MainActivity
        // before this fragment resumes, or !! throws.
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
        // Re-read on every resume, so a count changed elsewhere is reflected when the user
        // returns.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        // A count of zero hides the badge; any other value, including negatives, shows it.
        if ((counter == 0)) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (toast != null) toast!!.cancel()
    }

    companion object {
        /**
         * counter lives in the companion, so all instances of this fragment share one value.
         */
        var counter = 0
    }
}
