/*
 * Shows Asia price lists: one web-service reply fills ten RecyclerViews, each folded under a
 * tappable header, and four more headers open other activities. onCreateView inflates the layout.
 * initLayout binds every view and reads the stored credentials and the checkClick flag.
 * callPriceWs then enqueues getAsiaPrice and, on a valid-OTP reply, hands each list in the
 * USPriceModel body to its adapter. onClick keeps at most one list open by rewriting visibility,
 * title size and the +/- marker of all ten sections together. The ProgressDialog in loading is
 * shared by onCreateView, the retry button and callPriceWs, and callPriceWs flips it between shown
 * and dismissed, so the order of dismiss and callPriceWs calls decides whether it ends up on
 * screen.
 */
package com.vellemex.Fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Chemical_Price_Activity
import com.vellemex.Activity.Europe_Aeromatics_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Activity.NaphthaPriceActivity
import com.vellemex.Activity.Open_Market_Activity
import com.vellemex.Adapter.ABS_Adapter
import com.vellemex.Adapter.AsiaAromatics_Adapter
import com.vellemex.Adapter.EVA_Adapter
import com.vellemex.Adapter.HDPE_Adapter
import com.vellemex.Adapter.Intermidate_Adapter
import com.vellemex.Adapter.LDPE_Adapter
import com.vellemex.Adapter.LLDPE_Adapter
import com.vellemex.Adapter.PET_Adapter
import com.vellemex.Adapter.PP_Adapter
import com.vellemex.Adapter.PS_Adapter
import com.vellemex.Adapter.PVC_Adapter
import com.vellemex.Adapter.SimpleDividerItemDecoration
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ABS
import com.vellemex.Model.AsiaAromList
import com.vellemex.Model.EVA
import com.vellemex.Model.EuropePriceData
import com.vellemex.Model.INTERMEDIATE
import com.vellemex.Model.PET
import com.vellemex.Model.StatusData
import com.vellemex.Model.USPriceModel
import com.vellemex.Model.US_HDPE
import com.vellemex.Model.US_LDPE
import com.vellemex.Model.US_LLDPE
import com.vellemex.Model.US_PP
import com.vellemex.Model.US_PS
import com.vellemex.Model.US_PVC
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is the click listener for every header and for the retry button, so onClick routes
 * purely by view id. Every view field is a nullable var filled in initLayout and then dereferenced
 * with !!. Any method that touches them therefore needs initLayout to have run first, which is why
 * onCreateView calls it before anything else.
 */
class Asia_Price_Fragment : Fragment(), View.OnClickListener {

    /**
     * Inflated in onCreateView before initLayout runs, and initLayout looks up every child view
     * through it; if it were null, each non-null cast in initLayout would throw.
     */
    var rootView: View? = null
    /**
     * recPP, recHdpe, recLdpe, recLldpe, recPs, recPvc, recPet, recAbs, recEva and recInterm are
     * the ten sections that onClick opens one at a time. Each gets its adapter only in onResponse
     * after a valid-OTP reply, so a section opened before then shows no rows.
     */
    var recPP: RecyclerView? = null
    var recHdpe: RecyclerView? = null
    var recAuromatic: RecyclerView? = null
    var recLdpe: RecyclerView? = null
    var recPs: RecyclerView? = null
    var recPvc: RecyclerView? = null
    var recPet: RecyclerView? = null
    var recAbs: RecyclerView? = null
    var recEva: RecyclerView? = null
    var recInterm: RecyclerView? = null
    var recLldpe: RecyclerView? = null
    var pp_adapter: PP_Adapter? = null
    var aa_adapter: AsiaAromatics_Adapter? = null
    /**
     * lnrPP through lnrInter each toggle one list, except lnrAroma. lnrAroma, lnrChem, lnrNaphtha
     * and lnrOpenMark instead open another activity, and only when checkClick is "true".
     */
    var lnrPP: LinearLayout? = null
    var lnrHdpe: LinearLayout? = null
    var lnrLdpe: LinearLayout? = null
    var lnrLldpe: LinearLayout? = null
    var lnrPs: LinearLayout? = null
    var lnrPvc: LinearLayout? = null
    var lnrPet: LinearLayout? = null
    var lnrAbs: LinearLayout? = null
    var lnrEva: LinearLayout? = null
    var lnrAroma: LinearLayout? = null
    var lnrInter: LinearLayout? = null
    var lnrChem: LinearLayout? = null
    var lnrNaphtha: LinearLayout? = null
    var lnrOpenMark: LinearLayout? = null
    var llmCrude: LinearLayoutManager? = null
    var llmNaphtha: LinearLayoutManager? = null
    var listAsiaAromatics: List<AsiaAromList>? = null
    /**
     * Each list holds its section of the last valid-OTP reply and is assigned just before it is
     * passed to a new adapter.
     */
    var listPP: List<US_PP>? = null
    var listHdpe: List<US_HDPE>? = null
    var listLdpe: List<US_LDPE>? = null
    var listInterm: List<INTERMEDIATE>? = null
    var listLLdpe: List<US_LLDPE>? = null
    var listPs: List<US_PS>? = null
    var listPVC: List<US_PVC>? = null
    var listPET: List<PET>? = null
    var listABS: List<ABS>? = null
    var listEva: List<EVA>? = null
    var listEurope: List<EuropePriceData>? = null
    /**
     * There is one LinearLayoutManager per RecyclerView, because a layout manager can be attached
     * to only one RecyclerView at a time.
     */
    var llmPP: LinearLayoutManager? = null
    var llmLdpe: LinearLayoutManager? = null
    var llmAuromatic: LinearLayoutManager? = null
    var llmHdpe: LinearLayoutManager? = null
    var llmLldpe: LinearLayoutManager? = null
    var llmPs: LinearLayoutManager? = null
    var llmPvc: LinearLayoutManager? = null
    var llmPet: LinearLayoutManager? = null
    var llmAbs: LinearLayoutManager? = null
    var llmEva: LinearLayoutManager? = null
    var llmInterm: LinearLayoutManager? = null
    /**
     * Marker beside each header: "-" while its list is open and "+" otherwise. Most open branches
     * also set the marker's text size to 20, and no branch sets it back.
     */
    var plusPP: TextView? = null
    var plusHdpe: TextView? = null
    var plusLdpe: TextView? = null
    var plusLldpe: TextView? = null
    var plusPs: TextView? = null
    var plusPvc: TextView? = null
    var plusPet: TextView? = null
    var plusAbs: TextView? = null
    var plusEva: TextView? = null
    var plusAromatic: TextView? = null
    var plusInterm: TextView? = null
    /**
     * Header titles: 17 for the open section, and 15 for all others, after a collapse and after
     * hideView.
     */
    var cstmTxtPP: CustomTextView? = null
    var cstmTxtHDPE: CustomTextView? = null
    var cstmTxtLDPE: CustomTextView? = null
    var cstmTxtLLDPE: CustomTextView? = null
    var cstmTxtPS: CustomTextView? = null
    var cstmTxtPVC: CustomTextView? = null
    var cstmTxtPET: CustomTextView? = null
    var cstmTxtABS: CustomTextView? = null
    var cstmTxtEVA: CustomTextView? = null
    var cstmTxtAuromatic: CustomTextView? = null
    var cstmTxtIntrm: CustomTextView? = null
    /**
     * Created in initLayout and read again in onResume for "counter_key", so onResume relies on
     * onCreateView having run first, as the fragment lifecycle orders them.
     */
    var sharedPrefrence: SharedPrefrence? = null

    /**
     * A single ProgressDialog. callPriceWs shows it only when it is not already showing and
     * otherwise dismisses it, so callers that want it on screen dismiss it first.
     */
    var loading: ProgressDialog? = null
    var transaction: FragmentTransaction? = null
    var fragment: Fragment? = null

    /**
     * Error panel (id rltTry). It is made VISIBLE when there is no connection, no body or a failed
     * call, and hidden again when a request is sent or answered.
     */
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    /**
     * Read from shared preferences under "UID" and "otp" and passed unchanged to getAsiaPrice. A
     * reply whose first status entry is not a valid OTP sends the user to Utilities.callLogin
     * instead of filling the lists.
     */
    var strUid: String? = null
    var strOtp: String? = null
    var network: Network? = null
    /**
     * Error message text. One of two fixed strings tells a missing connection apart from a failed
     * or empty reply.
     */
    var txtNetCon: CustomTextView? = null
    /**
     * Set in onAttach. Inside this class the name activity resolves to this private field, not to
     * Fragment's getActivity(), and it is the reference onResponse hands to Utilities.callLogin.
     */
    private var activity: Activity? = null
    /**
     * callPriceWs sets it VISIBLE for the no-connection case and GONE after a failed or empty
     * reply, so the icon separates the two error states.
     */
    private var netIcon: ImageView? = null
    /**
     * Set to the section's name each time a list is opened, for example "Intermediate" for the
     * Intermediates header. Collapsing does not clear it.
     */
    var strProduct: String? = null
    /**
     * String flag read in initLayout. Only the exact value "true" lets the four navigation headers
     * open their activities, and the same value is handed to every adapter.
     */
    private var checkClick: String = ""
    var mainActivity: MainActivity? = null

    companion object {
        /**
         * Shared by all instances. onResume overwrites it with the stored "counter_key" value; 0
         * hides the notification badge and any other value shows it.
         */
        var counter = 0
    }


    /**
     * initLayout must run before the connectivity check, because it creates network, loading and
     * the error views that the check uses right after.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.price_asia_fragment, container, false)
        initLayout()
        // Dismissing first leaves loading not showing, so the toggle at the start of callPriceWs
        // takes its show branch and the dialog stays up for the request.
        if (network!!.isInternetOn(getActivity())) {
            loading!!.dismiss()
            callPriceWs()
        } else {
            // Offline at creation: no request is made, and the panel gets the no-connection text.
            // Unlike the offline path in callPriceWs, this leaves netIcon as the layout defines
            // it.
            txtNetCon!!.text = "No Internet Connection Found"
            inclTry!!.visibility = View.VISIBLE
            loading!!.dismiss()
        }

        // Listeners are attached in both branches, so the retry button works even when the first
        // request was never sent.
        onClickEvent()
        return rootView
    }

    /**
     * Registers this fragment for sixteen views, so each of their clicks arrives in onClick and is
     * matched by id. The ?. calls skip a null field, although initLayout has already cast each one
     * to a non-null view.
     */
    private fun onClickEvent() {
        lnrPP?.setOnClickListener(this)
        lnrHdpe?.setOnClickListener(this)
        lnrLdpe?.setOnClickListener(this)
        lnrLldpe?.setOnClickListener(this)
        lnrPs?.setOnClickListener(this)
        lnrPvc?.setOnClickListener(this)
        lnrPet?.setOnClickListener(this)
        lnrAbs?.setOnClickListener(this)
        lnrEva?.setOnClickListener(this)
        lnrAroma?.setOnClickListener(this)
        lnrInter?.setOnClickListener(this)
        lnrChem?.setOnClickListener(this)
        lnrOpenMark?.setOnClickListener(this)
        lnrNaphtha?.setOnClickListener(this)
        inclTry?.setOnClickListener(this)
        intrnExcep?.setOnClickListener(this)
    }

    /**
     * Must run after rootView is inflated. It creates the helpers, reads the stored values, then
     * binds views by id. Each as cast throws if the id is missing from price_asia_fragment or
     * belongs to a different view type.
     */
    private fun initLayout() {
        // The dialog returned here is stored in loading; onCreateView dismisses it right after
        // this method returns, before deciding whether to request.
        loading = Utilities.showProgressDialog(context)
        network = Network(context)
        mainActivity = MainActivity()
        sharedPrefrence = SharedPrefrence(requireContext())
        strOtp = sharedPrefrence?.retrive("otp")
        strUid = sharedPrefrence?.retrive("UID")
        // The !! requires retrive to return a non-null value for "checkClick"; a null throws here,
        // before any view is bound.
        checkClick = sharedPrefrence!!.retrive("checkClick")!!

        inclTry = rootView?.findViewById<View>(R.id.rltTry) as LinearLayout
        intrnExcep = rootView?.findViewById<View>(R.id.intrnExcep) as CustomButton
        txtNetCon = rootView?.findViewById<View>(R.id.txtNetCon) as CustomTextView

        // Header rows. onClickEvent registers each of them, and their ids are the keys onClick
        // switches on.
        lnrPP = rootView?.findViewById<View>(R.id.lnrPP) as LinearLayout
        lnrHdpe = rootView?.findViewById<View>(R.id.lnrHdpe) as LinearLayout
        lnrLdpe = rootView?.findViewById<View>(R.id.lnrLdpe) as LinearLayout
        lnrLldpe = rootView?.findViewById<View>(R.id.lnrLldpe) as LinearLayout
        lnrPs = rootView?.findViewById<View>(R.id.lnrPS) as LinearLayout
        lnrPvc = rootView?.findViewById<View>(R.id.lnrPVC) as LinearLayout
        lnrPet = rootView?.findViewById<View>(R.id.lnrPET) as LinearLayout
        lnrAbs = rootView?.findViewById<View>(R.id.lnrABS) as LinearLayout
        lnrEva = rootView?.findViewById<View>(R.id.lnrEVA) as LinearLayout
        lnrAroma = rootView?.findViewById<View>(R.id.lnrAromatics) as LinearLayout
        lnrInter = rootView?.findViewById<View>(R.id.lnrIntermediates) as LinearLayout
        lnrChem = rootView?.findViewById<View>(R.id.lnrChemicals) as LinearLayout
        lnrOpenMark = rootView?.findViewById<View>(R.id.lnrOpenMarket) as LinearLayout
        lnrNaphtha = rootView?.findViewById<View>(R.id.lnrNaphtha) as LinearLayout

        netIcon = rootView?.findViewById<View>(R.id.imgNet) as ImageView

        cstmTxtPP = rootView?.findViewById<View>(R.id.txtPP) as CustomTextView
        cstmTxtHDPE = rootView?.findViewById<View>(R.id.txtHDPE) as CustomTextView
        cstmTxtLDPE = rootView?.findViewById<View>(R.id.txtLDPE) as CustomTextView
        cstmTxtLLDPE = rootView?.findViewById<View>(R.id.txtLLDPE) as CustomTextView
        cstmTxtPS = rootView?.findViewById<View>(R.id.txtPS) as CustomTextView
        cstmTxtPVC = rootView?.findViewById<View>(R.id.txtPVC) as CustomTextView
        cstmTxtPET = rootView?.findViewById<View>(R.id.txtPET) as CustomTextView
        cstmTxtABS = rootView?.findViewById<View>(R.id.txtABS) as CustomTextView
        cstmTxtEVA = rootView?.findViewById<View>(R.id.txtEVA) as CustomTextView
        cstmTxtIntrm = rootView?.findViewById<View>(R.id.txtIntrm) as CustomTextView
        cstmTxtAuromatic = rootView?.findViewById<View>(R.id.txtAuromatic) as CustomTextView

        plusPP = rootView?.findViewById<View>(R.id.plusPP) as TextView
        plusHdpe = rootView?.findViewById<View>(R.id.plusHDPE) as TextView
        plusLdpe = rootView?.findViewById<View>(R.id.plusLDPE) as TextView
        plusLldpe = rootView?.findViewById<View>(R.id.plusLLDPE) as TextView
        plusPs = rootView?.findViewById<View>(R.id.plusPS) as TextView
        plusPvc = rootView?.findViewById<View>(R.id.plusPVC) as TextView
        plusPet = rootView?.findViewById<View>(R.id.plusPET) as TextView
        plusAbs = rootView?.findViewById<View>(R.id.plusABS) as TextView
        plusEva = rootView?.findViewById<View>(R.id.plusEVA) as TextView
        plusInterm = rootView?.findViewById<View>(R.id.plusInterm) as TextView
        plusAromatic = rootView?.findViewById<View>(R.id.plusAromatic) as TextView


        // Every list is set up the same way: a fixed size, since its own bounds do not depend on
        // adapter contents, a divider decoration, and its own layout manager. Decorations
        // accumulate, so this block must run once per freshly inflated view, which it does because
        // initLayout runs once per onCreateView.
        recPP = rootView?.findViewById<View>(R.id.recyPP) as RecyclerView
        recPP!!.setHasFixedSize(true)
        llmPP = LinearLayoutManager(context)
        recPP!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPP!!.layoutManager = llmPP

        recHdpe = rootView?.findViewById<View>(R.id.recyHDPE) as RecyclerView
        recHdpe!!.setHasFixedSize(true)
        llmHdpe = LinearLayoutManager(context)
        recHdpe!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recHdpe!!.layoutManager = llmHdpe

        recLdpe = rootView?.findViewById<View>(R.id.recyLDPE) as RecyclerView
        recLdpe!!.setHasFixedSize(true)
        llmLdpe = LinearLayoutManager(context)
        recLdpe!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recLdpe!!.layoutManager = llmLdpe

        recLldpe = rootView?.findViewById<View>(R.id.recyLldpe) as RecyclerView
        recLldpe!!.setHasFixedSize(true)
        llmLldpe = LinearLayoutManager(context)
        recLldpe!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recLldpe!!.layoutManager = llmLldpe

        recPs = rootView?.findViewById<View>(R.id.recyPs) as RecyclerView
        recPs!!.setHasFixedSize(true)
        llmPs = LinearLayoutManager(context)
        recPs!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPs!!.layoutManager = llmPs

        recPvc = rootView?.findViewById<View>(R.id.recyPvc) as RecyclerView
        recPvc!!.setHasFixedSize(true)
        llmPvc = LinearLayoutManager(context)
        recPvc!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPvc!!.layoutManager = llmPvc

        recPet = rootView?.findViewById<View>(R.id.recyPet) as RecyclerView
        recPet!!.setHasFixedSize(true)
        llmPet = LinearLayoutManager(context)
        recPet!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPet!!.layoutManager = llmPet

        recAbs = rootView?.findViewById<View>(R.id.recyABS) as RecyclerView
        recAbs!!.setHasFixedSize(true)
        llmAbs = LinearLayoutManager(context)
        recAbs!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recAbs!!.layoutManager = llmAbs

        recEva = rootView?.findViewById<View>(R.id.recyEVA) as RecyclerView
        recEva!!.setHasFixedSize(true)
        llmEva = LinearLayoutManager(context)
        recEva!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recEva!!.layoutManager = llmEva

        recInterm = rootView?.findViewById<View>(R.id.recyInterm) as RecyclerView
        recInterm!!.setHasFixedSize(true)
        llmInterm = LinearLayoutManager(context)
        recInterm!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recInterm!!.layoutManager = llmInterm


        recAuromatic = rootView?.findViewById<View>(R.id.recyAuromatic) as RecyclerView
        recAuromatic!!.setHasFixedSize(true)
        llmAuromatic = LinearLayoutManager(context)
        recAuromatic!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recAuromatic!!.layoutManager = llmAuromatic


    }

    /**
     * Ten branches form an accordion. A tap closes the section if it is open; otherwise it opens
     * that section and closes the other nine, so at most one list is visible. Example: with PP
     * open, tapping the HDPE header hides recPP, shows recHdpe, sets cstmTxtHDPE to 17 and
     * cstmTxtPP to 15, and swaps the markers to PP "+" and HDPE "-". Tapping HDPE again hides
     * recHdpe and restores its "+" and size 15.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.lnrPP -> {
                // The list's own visibility is the only state. No separate flag records which
                // section is open.
                if (recPP!!.visibility == View.VISIBLE) {
                    // Closing touches only this section, because the other nine are already closed
                    // whenever this one is open.
                    recPP!!.visibility = View.GONE
                    plusPP!!.text = "+"
                    cstmTxtPP!!.textSize = 15f
                } else {
                    // Opening rewrites all ten lists, titles and markers, not just the previously
                    // open one, so the result does not depend on which section was open before.
                    strProduct = "PP"
                    plusPP!!.textSize = 20f
                    recPP!!.visibility = View.VISIBLE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE

                    cstmTxtPP!!.textSize = 17f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f

                    plusPP!!.text = "-"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }

            // Same steps as the PP branch, with HDPE as the section that receives the open values.
            R.id.lnrHdpe -> {
                if (recHdpe!!.visibility == View.VISIBLE) {
                    recHdpe!!.visibility = View.GONE
                    plusHdpe!!.text = "+"
                    cstmTxtHDPE!!.textSize = 15f
                } else {
                    strProduct = "HDPE"
                    plusHdpe!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.VISIBLE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE

                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 17f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f

                    plusPP!!.text = "+"
                    plusHdpe!!.text = "-"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }
            R.id.lnrLdpe -> {
                if (recLdpe!!.visibility == View.VISIBLE) {
                    recLdpe!!.visibility = View.GONE
                    plusLdpe!!.text = "+"
                    cstmTxtLDPE!!.textSize = 15f
                } else {
                    strProduct = "LDPE"
                    plusLdpe!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.VISIBLE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE

                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 17f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f

                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "-"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }
            R.id.lnrLldpe -> {
                if (recLldpe!!.visibility == View.VISIBLE) {
                    recLldpe!!.visibility = View.GONE
                    plusLldpe!!.text = "+"
                    cstmTxtLLDPE!!.textSize = 15f
                } else {
                    strProduct = "LLDPE"
                    plusLldpe!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.VISIBLE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE


                    // The title sizes are written in a different order here than in the other
                    // branches, but all ten are still set, with LLDPE at 17.
                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 17f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f


                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "-"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }
            R.id.lnrPS -> {
                if (recPs!!.visibility == View.VISIBLE) {
                    recPs!!.visibility = View.GONE
                    plusPs!!.text = "+"
                    cstmTxtPS!!.textSize = 15f
                } else {
                    strProduct = "PS"
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.VISIBLE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE

                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 17f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f

                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "-"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }
            R.id.lnrPVC -> {
                if (recPvc!!.visibility == View.VISIBLE) {
                    // Closing PVC also sets its header background to white. No other branch
                    // changes a header's background, and opening PVC does not set one.
                    lnrPvc!!.setBackgroundColor(Color.parseColor("#ffffff"))
                    recPvc!!.visibility = View.GONE
                    plusPvc!!.text = "+"
                    cstmTxtPVC!!.textSize = 15f
                } else {
                    strProduct = "PVC"
                    // Here the PVC list is shown before the others are hidden. All of these
                    // changes happen in one click handler and are laid out together afterwards, so
                    // the order is not visible.
                    recPvc!!.visibility = View.VISIBLE
                    plusPvc!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE

                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 17f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f


                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "-"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }



            R.id.lnrPET -> {
                if (recPet!!.visibility == View.VISIBLE) {
                    recPet!!.visibility = View.GONE
                    plusPet!!.text = "+"
                    cstmTxtPET!!.textSize = 15f
                } else {
                    strProduct = "PET"
                    plusPet!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.VISIBLE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE

                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 17f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f


                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "-"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }


            // EVA comes before ABS in this when, but each id matches exactly one branch, so the
            // order of branches has no effect.
            R.id.lnrEVA -> {
                if (recEva!!.visibility == View.VISIBLE) {
                    recEva!!.visibility = View.GONE
                    plusEva!!.text = "+"
                    cstmTxtEVA!!.textSize = 15f
                } else {
                    strProduct = "EVA"
                    plusEva!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.VISIBLE
                    recInterm!!.visibility = View.GONE

                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 17f
                    cstmTxtIntrm!!.textSize = 15f

                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "-"
                    plusInterm!!.text = "+"
                }
            }
            R.id.lnrABS -> {
                if (recAbs!!.visibility == View.VISIBLE) {
                    recAbs!!.visibility = View.GONE
                    plusAbs!!.text = "+"
                    cstmTxtABS!!.textSize = 15f
                } else {
                    strProduct = "ABS"
                    plusAbs!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.VISIBLE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.GONE


                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 17f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 15f

                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "-"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "+"
                }
            }

            R.id.lnrIntermediates -> {
                if (recInterm!!.visibility == View.VISIBLE) {
                    recInterm!!.visibility = View.GONE
                    plusInterm!!.text = "+"
                    cstmTxtIntrm!!.textSize = 15f
                } else {
                    // The stored name is "Intermediate", spelled in full, unlike the short names
                    // the other sections store.
                    strProduct = "Intermediate"
                    plusInterm!!.textSize = 20f
                    recPP!!.visibility = View.GONE
                    recHdpe!!.visibility = View.GONE
                    recLdpe!!.visibility = View.GONE
                    recLldpe!!.visibility = View.GONE
                    recPs!!.visibility = View.GONE
                    recPvc!!.visibility = View.GONE
                    recPet!!.visibility = View.GONE
                    recAbs!!.visibility = View.GONE
                    recEva!!.visibility = View.GONE
                    recInterm!!.visibility = View.VISIBLE

                    cstmTxtPP!!.textSize = 15f
                    cstmTxtHDPE!!.textSize = 15f
                    cstmTxtLDPE!!.textSize = 15f
                    cstmTxtLLDPE!!.textSize = 15f
                    cstmTxtPS!!.textSize = 15f
                    cstmTxtPVC!!.textSize = 15f
                    cstmTxtPET!!.textSize = 15f
                    cstmTxtABS!!.textSize = 15f
                    cstmTxtEVA!!.textSize = 15f
                    cstmTxtIntrm!!.textSize = 17f

                    plusPP!!.text = "+"
                    plusHdpe!!.text = "+"
                    plusLdpe!!.text = "+"
                    plusLldpe!!.text = "+"
                    plusPs!!.text = "+"
                    plusPvc!!.text = "+"
                    plusPet!!.text = "+"
                    plusAbs!!.text = "+"
                    plusEva!!.text = "+"
                    plusInterm!!.text = "-"
                }
            }

            // Unlike the ten list headers, this opens an activity with "header" and "region"
            // extras. The region here is "Asia", while the Naphtha branch sends lowercase "asia".
            R.id.lnrAromatics -> {
                if(checkClick =="true"){
                    val intent = Intent(getActivity(), Europe_Aeromatics_Activity::class.java)
                    intent.putExtra("header", "Aromatics Prices")
                    intent.putExtra("region", "Asia")
                    startActivity(intent)
                    // hideView closes whichever list is open 100 ms after the activity is started,
                    // so the sections are reset when this screen is shown again.
                    hideView()
                }else{
                    // Any checkClick value other than "true" skips navigation and instead passes a
                    // null Fragment to Utilities.callFragmentManager; what happens next is decided
                    // there.
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)
                }

            }

            // Chemicals sends its region under "typeOfChemical" instead of "region", and builds
            // the Intent from context rather than getActivity(); both refer to the attached host.
            R.id.lnrChemicals -> {
                if(checkClick =="true"){
                    val intent = Intent(context, Chemical_Price_Activity::class.java)
                    intent.putExtra("typeOfChemical", "Asia")
                    intent.putExtra("header", "Chemical Prices")
                    startActivity(intent)
                    hideView()
                }else{
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)
                }
            }


            // Naphtha sends the region in lowercase, "asia", and reuses the header-plus-region
            // pair of extras.
            R.id.lnrNaphtha -> {
                if(checkClick =="true"){
                    val i2 = Intent(getActivity(), NaphthaPriceActivity::class.java)
                    i2.putExtra("header", "Naphtha Prices")
                    i2.putExtra("region", "asia")
                    startActivity(i2)
                    hideView()
                }else{
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)
                }
            }

            // Open Market sends only a header extra and no region.
            R.id.lnrOpenMarket -> {
                if(checkClick =="true"){
                    val i2 = Intent(context, Open_Market_Activity::class.java)
                    i2.putExtra("header", "Open Market")
                    startActivity(i2)
                    hideView()
                } else{
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)
                }
            }

            // Retry button. It first flips loading, then checks the connection. When online, it
            // dismisses loading again so that callPriceWs's toggle shows the dialog afresh for the
            // new request.
            R.id.intrnExcep -> {

                // After a failed attempt loading has already been dismissed, so this normally
                // takes the show branch and gives the dialog at once.
                if (loading != null && loading!!.isShowing) {
                    loading!!.dismiss()
                } else {
                    try {
                        loading!!.show()
                    } catch (e: Exception) {
                        // the dialog may not be shown while the window is unavailable
                    }
                }
                // Example: the dialog was just shown and the connection is up. It is dismissed,
                // the panel is hidden, then callPriceWs finds the dialog not showing and shows it
                // for the request.
                if (network!!.isInternetOn(context)) {
                    loading!!.dismiss()
                    inclTry!!.visibility = View.GONE
                    callPriceWs()
                } else {
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = "No Internet Connection Found"
                    // Offline: the panel is shown again, and the dialog stays up for 300 ms before
                    // being dismissed. Handler() binds to the calling thread's looper, which is
                    // the main thread inside onClick.
                    val handler = Handler()
                    handler.postDelayed({ loading!!.dismiss() }, 300)
                }
            }
        }

    }

    /**
     * Resets all ten list sections to closed: lists GONE, titles 15 and markers "+". Marker text
     * sizes set to 20 are left unchanged. The reset is posted with a 100 ms delay on a Handler
     * bound to the main looper, so it runs after startActivity has returned.
     */
    private fun hideView() {
        val handler = Handler()
        handler.postDelayed({
            recPP!!.visibility = View.GONE
            recHdpe!!.visibility = View.GONE
            recLdpe!!.visibility = View.GONE
            recLldpe!!.visibility = View.GONE
            recPs!!.visibility = View.GONE
            recPvc!!.visibility = View.GONE
            recPet!!.visibility = View.GONE
            recAbs!!.visibility = View.GONE
            recEva!!.visibility = View.GONE
            recInterm!!.visibility = View.GONE

            cstmTxtPP!!.textSize = 15f
            cstmTxtHDPE!!.textSize = 15f
            cstmTxtLDPE!!.textSize = 15f
            cstmTxtLLDPE!!.textSize = 15f
            cstmTxtPS!!.textSize = 15f
            cstmTxtPVC!!.textSize = 15f
            cstmTxtPET!!.textSize = 15f
            cstmTxtABS!!.textSize = 15f
            cstmTxtEVA!!.textSize = 15f
            cstmTxtIntrm!!.textSize = 15f

            plusPP!!.text = "+"
            plusHdpe!!.text = "+"
            plusLdpe!!.text = "+"
            plusLldpe!!.text = "+"
            plusPs!!.text = "+"
            plusPvc!!.text = "+"
            plusPet!!.text = "+"
            plusAbs!!.text = "+"
            plusEva!!.text = "+"
            plusInterm!!.text = "+"
        }, 100)
    }

    /**
     * Starts the Asia price request. The first block toggles loading: it dismisses the dialog if
     * showing and shows it otherwise. Offline, it shows the no-connection panel. Online, it hides
     * the panel and enqueues getAsiaPrice with the stored UID and OTP, and the callbacks either
     * fill the lists or show the error panel.
     */
    private fun callPriceWs() {
        if (loading != null && loading!!.isShowing) {
            loading!!.dismiss()
        } else {
            try {
                loading!!.show()
            } catch (e: Exception) {
                // the dialog may not be shown while the window is unavailable
            }
        }
        // The connection is checked again even though onCreateView and the retry branch already
        // checked it; for the timeout retry from onFailure, this is the only check.
        if (network!!.isInternetOn(context)) {
            inclTry!!.visibility = View.GONE
            // getAsiaPrice may return null. Then nothing is enqueued, and loading stays in
            // whatever state the toggle above left it.
            val call: Call<USPriceModel>? = ServiceHelper.getInstance().getAsiaPrice(strUid, strOtp)
            if (call != null) {
                // enqueue runs the request off the main thread. Retrofit on Android delivers both
                // callbacks on the main thread, so they can update views directly.
                call.enqueue(object : Callback<USPriceModel> {
                    override fun onResponse(call: Call<USPriceModel>, response: Response<USPriceModel>) {
                        // Any answer, even an error status, hides the panel before the body is
                        // inspected; the empty-body case below shows it again.
                        inclTry!!.visibility = View.GONE
                        // body() is null for a non-2xx status or an empty body, and that leads to
                        // the error panel below.
                        val asiaPrice = response.body()
                        if (loading != null && loading!!.isShowing) {
                            loading!!.dismiss()
                        }
                        // context is null once the fragment is detached. Returning here leaves
                        // alone the views of a screen that is no longer attached.
                        if (context == null) return
                        if (asiaPrice == null) {
                            inclTry!!.visibility = View.VISIBLE
                            txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                            netIcon!!.visibility = View.GONE
                            return
                        }
                        // For a non-null body, status must be present and non-empty, and its first
                        // entry's isValidOTP must be non-null; otherwise these two lines throw.
                        val statusArray: List<StatusData> = asiaPrice!!.status!!
                        val bolValidOTP: Boolean = statusArray[0].isValidOTP!!
                        // A valid OTP fills all ten lists. Otherwise the user is sent to login,
                        // and the lists keep whatever adapters they had.
                        if (bolValidOTP) {
                            listPP = asiaPrice.pp
                            // Each list is cast to ArrayList, so the parsed field must be a
                            // non-null ArrayList. Every adapter receives the context, its list,
                            // the region string "Asia" and checkClick.
                            val ppAdapter = PP_Adapter(context!!, listPP as ArrayList<US_PP>, "Asia", checkClick)
                            recPP?.adapter = ppAdapter

//                      list Hdpe
                            listHdpe = asiaPrice.hdpe
                            val hdpeAdapter = HDPE_Adapter(context!!, listHdpe as ArrayList<US_HDPE>, "Asia", checkClick)
                            recHdpe?.adapter = hdpeAdapter

//                      list Ldpe
                            listLdpe = asiaPrice.ldpe
                            val ldpeAdapter = LDPE_Adapter(context!!, listLdpe as ArrayList<US_LDPE>, "Asia", checkClick)
                            recLdpe?.adapter = ldpeAdapter

//                      list L Ldpe
                            listLLdpe = asiaPrice.lldpe
                            val lldpeAdapter = LLDPE_Adapter(context!!, listLLdpe as ArrayList<US_LLDPE>, "Asia", checkClick)
                            recLldpe?.adapter = lldpeAdapter

//                      list Ps
                            listPs = asiaPrice.ps
                            val psAdapter = PS_Adapter(context!!, listPs as ArrayList<US_PS>, "Asia", checkClick)
                            recPs?.adapter = psAdapter

//                      list Pvc
                            listPVC = asiaPrice.pvc
                            val pvcAdapter = PVC_Adapter(context!!, listPVC as ArrayList<US_PVC>, "Asia", checkClick)
                            recPvc?.adapter = pvcAdapter

//                      list Pet
                            listPET = asiaPrice.pet
                            val petAdapter = PET_Adapter(context!!, listPET as ArrayList<PET>, "Asia", checkClick)
                            recPet?.adapter = petAdapter

//                      list Abs
                            listABS = asiaPrice.abs
                            val absAdapter = ABS_Adapter(context!!, listABS as ArrayList<ABS>, "Asia", checkClick)
                            recAbs?.adapter = absAdapter

//                      list Eva
                            listEva = asiaPrice.eva
                            val evaAdapter = EVA_Adapter(context!!, listEva as ArrayList<EVA>, "Asia", checkClick)
                            recEva?.adapter = evaAdapter

//                      list Intermidate
                            listInterm = asiaPrice.intermediate
                            // The tenth and last section, built from the INTERMEDIATE model with
                            // Intermidate_Adapter.
                            val intermAdapter = Intermidate_Adapter(context!!, listInterm as ArrayList<INTERMEDIATE>, "Asia", checkClick)
                            recInterm?.adapter = intermAdapter
                        } else {
                            // activity is the field set in onAttach, and nothing in this class
                            // clears it, so it is non-null once the fragment has been attached.
                            Utilities.callLogin(activity!!)
                        }
                    }

                    override fun onFailure(call: Call<USPriceModel>, t: Throwable) {
                        // A timeout (t or its cause is a SocketTimeoutException) starts a fresh request
                        // through callPriceWs. The error panel below is still shown at once, and
                        // onResponse hides it again when that request answers. Any other failure
                        // only shows the panel.
                        if (t is SocketTimeoutException || t.cause is SocketTimeoutException) {
                            callPriceWs()
                        }
                        // On a timeout, loading is still showing when callPriceWs is re-entered,
                        // so its toggle dismisses the dialog and the repeated request runs without
                        // it. This dismissal then has no further effect.
                        loading!!.dismiss()
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = "There is problem in retrieving data. Please try again."
                        netIcon!!.visibility = View.GONE
                    }
                })
            }
        } else {
            // Offline: no request is made. The toggle above may have just shown the dialog, so it
            // is dismissed here.
            loading!!.dismiss()
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = "No Internet Connection Found"
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the Activity overload of onAttach and keeps the reference in the private activity field
     * for the login redirect. The superclass call comes first, as Fragment requires.
     */
    override fun onAttach(activity1: Activity) {
        super.onAttach(activity1)
        activity = activity1
    }

    /**
     * Runs on every return to this screen, including coming back from the activities opened by the
     * navigation headers. It shows MainActivity's notification area and refreshes the badge from
     * the stored counter.
     */
    override fun onResume() {
        super.onResume()
        // notification_icon_relative and notification_batch are static views on MainActivity and
        // must already be set there, or the !! throws.
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
        // Example: a stored counter_key of 3 shows the badge, and 0 hides it. sharedPrefrence was
        // created by initLayout, which onCreateView runs before onResume.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
    }

}
