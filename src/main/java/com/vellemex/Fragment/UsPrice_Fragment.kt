/*
 * Shows US prices for eight product sections (PP, HDPE, LDPE, LLDPE, ABS, PVC, PS, PET) as
 * collapsible lists on one screen, plus an Aromatics row that can open a separate screen.
 * onCreateView inflates the layout, binds views in initLayout, starts one Retrofit request in
 * callPriceWs and then registers click handling, so every later step relies on the fields
 * initLayout sets. The response fills all eight RecyclerViews at once; after that, onClick only
 * switches which list is visible, and expanding a section hides the other seven. A shared retry
 * panel (inclTry) appears when the device is offline or the request fails, and its button runs the
 * request again. The checkClick flag read from SharedPrefrence is passed to every adapter and also
 * picks the Aromatics action.
 */
package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Activity.Europe_Aeromatics_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.ABS_Adapter
import com.vellemex.Adapter.HDPE_Adapter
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
import com.vellemex.Model.PET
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
 * Acts as its own View.OnClickListener, so onClickEvent registers this instance and onClick tells
 * sources apart by view id.
 */
class UsPrice_Fragment : Fragment(),  View.OnClickListener {
    var txtHeader: CustomTextView? = null
    var lnrPP: LinearLayout? = null
    var lnrHdpe: LinearLayout? = null
    var lnrLdpe: LinearLayout? = null
    var lnrLldpe: LinearLayout? = null
    var lnrAbs: LinearLayout? = null
    var lnrPvc: LinearLayout? = null
    var lnrPs: LinearLayout? = null
    var lnrPet: LinearLayout? = null
    var lnrAroma: LinearLayout? = null
    var lnrNaphtha: LinearLayout? = null
    var recPP: RecyclerView? = null
    var ppAdapter: PP_Adapter? = null
    var network: Network? = null
    /**
     * Progress dialog built in initLayout; callPriceWs and the retry button show it or dismiss it
     * depending on whether it is already showing.
     */
    var loading: ProgressDialog?=null
    /**
     * Retry panel shared by every error path; txtNetCon holds its message, netIcon its offline
     * icon, and intrnExcep its retry button.
     */
    var inclTry: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var intrnExcep: CustomButton? = null
    private var netIcon: ImageView? = null
    var recHdpe: RecyclerView? = null
    /**
     * Lists from the latest successful response, kept after their adapters are built; each is
     * replaced on every new response.
     */
    var listPP: List<US_PP>? = null
    var listus: List<US_PP>? = null
    var listHdpe: List<US_HDPE>? = null
    var llmPP: LinearLayoutManager? = null
    var llmHdpe: LinearLayoutManager? = null
    var mainActivity: MainActivity? = null
    var recLdpe: RecyclerView? = null
    var recLldpe: RecyclerView? = null
    var recAbs: RecyclerView? = null
    var recPvc: RecyclerView? = null
    var recPs: RecyclerView? = null
    var recPet: RecyclerView? = null
    var rootView: View? = null
    var llmLldpe: LinearLayoutManager? = null
    var llmLdpe: LinearLayoutManager? = null
    var llmAbs: LinearLayoutManager? = null
    var llmPvc: LinearLayoutManager? = null
    var llmPs: LinearLayoutManager? = null
    var llmPet: LinearLayoutManager? = null
    var llmCrude: LinearLayoutManager? = null
    var llmAroma: LinearLayoutManager? = null
    var llmNaphtha: LinearLayoutManager? = null
    var fragment: Fragment? = null
    var listLldpe: List<US_LLDPE>? = null
    var listLdpe: List<US_LDPE>? = null
    var listabs: List<ABS>? = null
    var listpvc: List<US_PVC>? = null
    var listps: List<US_PS>? = null
    var listpet: List<PET>? = null
    var cstmTxtPP: CustomTextView? = null
    var cstmTxtHDPE: CustomTextView? = null
    var cstmTxtLDPE: CustomTextView? = null
    var cstmTxtLLDPE: CustomTextView? = null
    var cstmTxtABS: CustomTextView? = null
    var cstmTxtPVC: CustomTextView? = null
    var cstmTxtPS: CustomTextView? = null
    var cstmTxtPET: CustomTextView? = null
    var plusPP: TextView? = null
    var plusHdpe: TextView? = null
    var plusLdpe: TextView? = null
    var plusLldpe: TextView? = null
    var plusAbs: TextView? = null
    var plusPvc: TextView? = null
    var plusPs: TextView? = null
    var plusPet: TextView? = null
    /**
     * Label of the section most recently expanded, e.g. "HDPE" after tapping the HDPE row while
     * online.
     */
    var strTxt:String?=null
    var region:String="US"



    /**
     * Created in initLayout and later read for the "checkClick" flag and, in onResume, for
     * "counter_key".
     */
    var sharedPrefrence: SharedPrefrence? = null

    /**
     * Replaced in initLayout by the stored "checkClick" value; the !! there throws if retrive
     * returns null for that key. Only the exact string "true" makes the Aromatics row open its
     * activity.
     */
    private var checkClick: String = ""
    var strProduct:String?=null
    /**
     * Order matters: initLayout must fill the view fields before callPriceWs and onClickEvent use
     * them. The request is asynchronous, so a row can be tapped before any adapter is set; its
     * list then opens empty until the response arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.price_us_fragment, container, false)
        initLayout()
        callPriceWs()
        onClickEvent()
        return rootView
    }
    /**
     * Routes taps on the nine header rows and the retry button to onClick; each row is looked up
     * by id in initLayout, so this must run after it.
     */
    private fun onClickEvent() {
        lnrPP!!.setOnClickListener(this)
        lnrHdpe!!.setOnClickListener(this)
        lnrLdpe!!.setOnClickListener(this)
        lnrLldpe!!.setOnClickListener(this)
        lnrAbs!!.setOnClickListener(this)
        lnrPvc!!.setOnClickListener(this)
        lnrPs!!.setOnClickListener(this)
        lnrAroma!!.setOnClickListener(this)
        lnrPet!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
    }

    /**
     * Binds every view from rootView, so it has to run after inflation in onCreateView, and it
     * creates the network checker, preferences and dialog that the other methods use.
     */
    private fun initLayout() {
        network = Network(context)
        mainActivity = MainActivity()
        sharedPrefrence= SharedPrefrence(requireContext())
        // Read once per view creation; a value changed in preferences later is picked up only the
        // next time the view is created.
        checkClick=sharedPrefrence!!.retrive("checkClick")!!
        // The dialog is kept in a field so callPriceWs, the response callbacks and the retry
        // button can all reach the same instance.
        loading= Utilities.showProgressDialog(activity)
        inclTry=rootView!!.findViewById(R.id.rltTry)
        txtNetCon=rootView!!.findViewById(R.id.txtNetCon)
        intrnExcep=rootView!!.findViewById(R.id.intrnExcep)
        txtHeader=rootView!!.findViewById(R.id.txtHeader)
        lnrPP=rootView!!.findViewById(R.id.lnrPP)
        lnrHdpe=rootView!!.findViewById(R.id.lnrHdpe)
        lnrLdpe=rootView!!.findViewById(R.id.lnrLdpe)
        lnrLldpe=rootView!!.findViewById(R.id.lnrLldpe)
        lnrAbs=rootView!!.findViewById(R.id.lnrABS)
        lnrPvc=rootView!!.findViewById(R.id.lnrPVC)
        lnrPs=rootView!!.findViewById(R.id.lnrPS)
        lnrPet=rootView!!.findViewById(R.id.lnrPET)
        lnrAroma=rootView!!.findViewById(R.id.lnrAromatics)

        // Header texts per section; onClick uses 17sp to mark the open section and 15sp for closed
        // ones.
        cstmTxtPP=rootView!!.findViewById(R.id.txtPP)
        cstmTxtHDPE=rootView!!.findViewById(R.id.txtHDPE)
        cstmTxtLDPE=rootView!!.findViewById(R.id.txtLDPE)
        cstmTxtLLDPE=rootView!!.findViewById(R.id.txtLLDPE)
        cstmTxtABS=rootView!!.findViewById(R.id.txtABS)
        cstmTxtPVC=rootView!!.findViewById(R.id.txtPvc)
        cstmTxtPS=rootView!!.findViewById(R.id.txtPS)
        cstmTxtPET=rootView!!.findViewById(R.id.txtPet)

        // Sign per section: "-" when its list is open, "+" when closed.
        plusPP=rootView!!.findViewById(R.id.plusPP)
        plusHdpe=rootView!!.findViewById(R.id.plusHDPE)
        plusLdpe=rootView!!.findViewById(R.id.plusLDPE)
        plusLldpe=rootView!!.findViewById(R.id.plusLLDPE)
        plusAbs=rootView!!.findViewById(R.id.plusABS)
        plusPvc=rootView!!.findViewById(R.id.plusPVC)
        plusPs=rootView!!.findViewById(R.id.plusPS)
        plusPet=rootView!!.findViewById(R.id.plusPET)



        netIcon=rootView!!.findViewById(R.id.imgNet)
        // All eight lists get the same setup: fixed size, a divider decoration and a
        // LinearLayoutManager of their own. Each needs a separate manager, because RecyclerView
        // refuses a LayoutManager already attached to another RecyclerView.
        recPP=rootView!!.findViewById(R.id.recyPP)
        // Fixed size lets RecyclerView skip relayout of itself when only its item content changes.
        recPP!!.setHasFixedSize(true)
        llmPP=LinearLayoutManager(context)
        recPP!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPP!!.setLayoutManager(llmPP)

        recHdpe=rootView!!.findViewById(R.id.recyHDPE)
        recHdpe!!.setHasFixedSize(true)
        llmHdpe=LinearLayoutManager(context)
        recHdpe!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recHdpe!!.setLayoutManager(llmHdpe)
        recLdpe=rootView!!.findViewById(R.id.recyLDPE)
        recLdpe!!.setHasFixedSize(true)
        llmLdpe=LinearLayoutManager(context)
        recLdpe!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recLdpe!!.setLayoutManager(llmLdpe)

        recLldpe=rootView!!.findViewById(R.id.recyLldpe)
        recLldpe!!.setHasFixedSize(true)
        llmLldpe=LinearLayoutManager(context)
        recLldpe!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recLldpe!!.setLayoutManager(llmLldpe)


        recAbs=rootView!!.findViewById(R.id.recyABS)
        recAbs!!.setHasFixedSize(true)
        llmAbs=LinearLayoutManager(context)
        recAbs!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recAbs!!.setLayoutManager(llmAbs)

        recPvc=rootView!!.findViewById(R.id.recyPvc)
        recPvc!!.setHasFixedSize(true)
        llmPvc=LinearLayoutManager(context)
        recPvc!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPvc!!.setLayoutManager(llmPvc)


        recPs=rootView!!.findViewById(R.id.recyPs)
        recPs!!.setHasFixedSize(true)
        llmPs=LinearLayoutManager(context)
        recPs!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPs!!.setLayoutManager(llmPs)

        recPet=rootView!!.findViewById(R.id.recyPet)
        recPet!!.setHasFixedSize(true)
        llmPet=LinearLayoutManager(context)
        recPet!!.addItemDecoration(SimpleDividerItemDecoration(requireActivity()))
        recPet!!.setLayoutManager(llmPet)


    }

    /**
     * Each section case follows one pattern. If its list is visible, it only collapses that list,
     * with no network check. Otherwise, when online, it shows that list, hides the other seven,
     * and resets every header and sign. When offline it shows the retry panel and changes no list.
     * Example: with PP open, tapping HDPE sets recPP to GONE, recHdpe to VISIBLE, the HDPE header
     * to 17sp and plusHdpe to "-", and plusPP goes back to "+".
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Collapse path: hides just this list, restores its "+" and its 15sp header; the other
            // sections stay as they are.
            R.id.lnrPP -> if (recPP!!.getVisibility() == View.VISIBLE) {

                recPP!!.setVisibility(View.GONE)
                plusPP!!.setText("+")
                cstmTxtPP!!.setTextSize(15F)
            } else {
                // Expanding needs no request, because the adapters were filled by callPriceWs; the
                // connection check only decides whether to open the list or show the retry panel.
                if(network!!.isInternetOn(context)) {
                    strTxt = "PP"
                    recPP!!.setVisibility(View.VISIBLE)
                    recHdpe!!.setVisibility(View.GONE)
                    recLdpe!!.setVisibility(View.GONE)
                    recLldpe!!.setVisibility(View.GONE)
                    recPs!!.setVisibility(View.GONE)
                    recPvc!!.setVisibility(View.GONE)
                    recPet!!.setVisibility(View.GONE)
                    recAbs!!.setVisibility(View.GONE)
                    cstmTxtPP!!.setTextSize(17F)
                    cstmTxtHDPE!!.setTextSize(15F)
                    cstmTxtLDPE!!.setTextSize(15F)
                    cstmTxtLLDPE!!.setTextSize(15F)
                    cstmTxtABS!!.setTextSize(15F)
                    cstmTxtPVC!!.setTextSize(15F)
                    cstmTxtPS!!.setTextSize(15F)
                    cstmTxtPET!!.setTextSize(15F)
                    plusPP!!.setText("-")
                    plusHdpe!!.setText("+")
                    plusLdpe!!.setText("+")
                    plusLldpe!!.setText("+")
                    plusAbs!!.setText("+")
                    plusPvc!!.setText("+")
                    plusPs!!.setText("+")
                    plusPet!!.setText("+")
                }else{
                    // Offline: shows the retry panel with the connection message and its icon,
                    // leaving whichever list was open still visible.
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }
            }
            R.id.lnrHdpe -> if (recHdpe!!.getVisibility() == View.VISIBLE) {

                recHdpe!!.setVisibility(View.GONE)
                plusHdpe!!.setText("+")
                cstmTxtHDPE!!.setTextSize(15F)
            } else {
                if(network!!.isInternetOn(context)) {
                    strTxt = "HDPE"
                    // Besides the shared reset, this branch also enlarges the HDPE sign to 20sp.
                    plusHdpe!!.setTextSize(20F)
                    recPP!!.setVisibility(View.GONE)
                    recHdpe!!.setVisibility(View.VISIBLE)
                    recLdpe!!.setVisibility(View.GONE)
                    recLldpe!!.setVisibility(View.GONE)
                    recPs!!.setVisibility(View.GONE)
                    recPvc!!.setVisibility(View.GONE)
                    recAbs!!.setVisibility(View.GONE)
                    recPet!!.setVisibility(View.GONE)
                    cstmTxtPP!!.setTextSize(15F)
                    cstmTxtHDPE!!.setTextSize(17F)
                    cstmTxtLDPE!!.setTextSize(15F)
                    cstmTxtLLDPE!!.setTextSize(15F)
                    cstmTxtABS!!.setTextSize(15F)
                    cstmTxtPVC!!.setTextSize(15F)
                    cstmTxtPS!!.setTextSize(15F)
                    cstmTxtPET!!.setTextSize(15F)
                    plusPP!!.setText("+")
                    plusHdpe!!.setText("-")
                    plusLdpe!!.setText("+")
                    plusLldpe!!.setText("+")
                    plusAbs!!.setText("+")
                    plusPvc!!.setText("+")
                    plusPs!!.setText("+")
                    plusPet!!.setText("+")
                }else{
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }
            }
            R.id.lnrLdpe -> if (recLdpe!!.getVisibility() == View.VISIBLE) {

                recLdpe!!.setVisibility(View.GONE)
                plusLdpe!!.setText("+")
                cstmTxtLDPE!!.setTextSize(15F)
            } else {
                if(network!!.isInternetOn(context)) {
                    strTxt = "LDPE"
                    plusLdpe!!.setTextSize(20F)
                    recPP!!.setVisibility(View.GONE)
                    recHdpe!!.setVisibility(View.GONE)
                    recLdpe!!.setVisibility(View.VISIBLE)
                    recLldpe!!.setVisibility(View.GONE)
                    recPs!!.setVisibility(View.GONE)
                    recPvc!!.setVisibility(View.GONE)
                    recAbs!!.setVisibility(View.GONE)
                    recPet!!.setVisibility(View.GONE)
                    cstmTxtPP!!.setTextSize(15F)
                    cstmTxtHDPE!!.setTextSize(15F)
                    cstmTxtLDPE!!.setTextSize(17F)
                    cstmTxtLLDPE!!.setTextSize(15F)
                    cstmTxtABS!!.setTextSize(15F)
                    cstmTxtPVC!!.setTextSize(15F)
                    cstmTxtPS!!.setTextSize(15F)
                    cstmTxtPET!!.setTextSize(15F)
                    plusPP!!.setText("+")
                    plusHdpe!!.setText("+")
                    plusLdpe!!.setText("-")
                    plusLldpe!!.setText("+")
                    plusAbs!!.setText("+")
                    plusPvc!!.setText("+")
                    plusPs!!.setText("+")
                    plusPet!!.setText("+")
                }else{
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }
            }
            R.id.lnrLldpe -> if (recLldpe!!.getVisibility() == View.VISIBLE) {

                recLldpe!!.setVisibility(View.GONE)
                plusLldpe!!.setText("+")
                cstmTxtLLDPE!!.setTextSize(15F)
            } else {
                if(network!!.isInternetOn(context)) {
                    strTxt = "LLDPE"
                    plusLldpe!!.setTextSize(20F)
                    recPP!!.setVisibility(View.GONE)
                    recHdpe!!.setVisibility(View.GONE)
                    recLdpe!!.setVisibility(View.GONE)
                    recLldpe!!.setVisibility(View.VISIBLE)
                    recPs!!.setVisibility(View.GONE)
                    recPvc!!.setVisibility(View.GONE)
                    recAbs!!.setVisibility(View.GONE)
                    recPet!!.setVisibility(View.GONE)
                    cstmTxtPP!!.setTextSize(15F)
                    cstmTxtHDPE!!.setTextSize(15F)
                    cstmTxtLDPE!!.setTextSize(15F)
                    cstmTxtLLDPE!!.setTextSize(17F)
                    cstmTxtABS!!.setTextSize(15F)
                    cstmTxtPVC!!.setTextSize(15F)
                    cstmTxtPS!!.setTextSize(15F)
                    cstmTxtPET!!.setTextSize(15F)
                    plusPP!!.setText("+")
                    plusHdpe!!.setText("+")
                    plusLdpe!!.setText("+")
                    plusLldpe!!.setText("-")
                    plusAbs!!.setText("+")
                    plusPvc!!.setText("+")
                    plusPs!!.setText("+")
                    plusPet!!.setText("+")
                }else{
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }
            }

            R.id.lnrABS -> if (recAbs!!.getVisibility() == View.VISIBLE) {

                recAbs!!.setVisibility(View.GONE)
                plusAbs!!.setText("+")
                cstmTxtABS!!.setTextSize(15F)
            } else {
                if(network!!.isInternetOn(context)) {
                    strTxt = "ABS"
                    plusAbs!!.setTextSize(20F)
                    recPP!!.setVisibility(View.GONE)
                    recHdpe!!.setVisibility(View.GONE)
                    recLdpe!!.setVisibility(View.GONE)
                    recLldpe!!.setVisibility(View.GONE)
                    recPs!!.setVisibility(View.GONE)
                    recPvc!!.setVisibility(View.GONE)
                    recAbs!!.setVisibility(View.VISIBLE)
                    recPet!!.setVisibility(View.GONE)
                    cstmTxtPP!!.setTextSize(15F)
                    cstmTxtHDPE!!.setTextSize(15F)
                    cstmTxtLDPE!!.setTextSize(15F)
                    cstmTxtLLDPE!!.setTextSize(15F)
                    cstmTxtABS!!.setTextSize(17F)
                    cstmTxtPVC!!.setTextSize(15F)
                    cstmTxtPS!!.setTextSize(15F)
                    cstmTxtPET!!.setTextSize(15F)
                    plusPet!!.setText("+")
                    plusPP!!.setText("+")
                    plusHdpe!!.setText("+")
                    plusLdpe!!.setText("+")
                    plusLldpe!!.setText("+")
                    plusAbs!!.setText("-")
                    plusPvc!!.setText("+")
                    plusPs!!.setText("+")
                }else{
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }
            }
            R.id.lnrPVC -> if (recPvc!!.getVisibility() == View.VISIBLE) {
                recPvc!!.setVisibility(View.GONE)

                plusPvc!!.setText("+")
                cstmTxtPVC!!.setTextSize(15F)
            } else {
                if(network!!.isInternetOn(context)) {
                    strTxt = "PVC"
                    plusPvc!!.setTextSize(20F)
                    recPP!!.setVisibility(View.GONE)
                    recHdpe!!.setVisibility(View.GONE)
                    recLdpe!!.setVisibility(View.GONE)
                    recLldpe!!.setVisibility(View.GONE)
                    recPs!!.setVisibility(View.GONE)
                    recPvc!!.setVisibility(View.VISIBLE)
                    recAbs!!.setVisibility(View.GONE)
                    recPet!!.setVisibility(View.GONE)
                    cstmTxtPP!!.setTextSize(15F)
                    cstmTxtHDPE!!.setTextSize(15F)
                    cstmTxtLDPE!!.setTextSize(15F)
                    cstmTxtLLDPE!!.setTextSize(15F)
                    cstmTxtABS!!.setTextSize(15F)
                    cstmTxtPVC!!.setTextSize(17F)
                    cstmTxtPS!!.setTextSize(15F)
                    cstmTxtPET!!.setTextSize(15F)
                    plusPet!!.setText("+")
                    plusPP!!.setText("+")
                    plusHdpe!!.setText("+")
                    plusLdpe!!.setText("+")
                    plusLldpe!!.setText("+")
                    plusAbs!!.setText("+")
                    plusPvc!!.setText("-")
                    plusPs!!.setText("+")
                }else{
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }
            }
            R.id.lnrPET -> if (recPet!!.getVisibility() == View.VISIBLE) {
                recPet!!.setVisibility(View.GONE)
                cstmTxtPET!!.setTextSize(15F)
                plusPet!!.setText("+")
            } else {
                if(network!!.isInternetOn(context)) {
                    strTxt = "PET"
                    recPP!!.setVisibility(View.GONE)
                    recHdpe!!.setVisibility(View.GONE)
                    recLdpe!!.setVisibility(View.GONE)
                    recLldpe!!.setVisibility(View.GONE)
                    recPs!!.setVisibility(View.GONE)
                    recPvc!!.setVisibility(View.GONE)
                    recAbs!!.setVisibility(View.GONE)
                    recPet!!.setVisibility(View.VISIBLE)
                    cstmTxtPP!!.setTextSize(15F)
                    cstmTxtHDPE!!.setTextSize(15F)
                    cstmTxtLDPE!!.setTextSize(15F)
                    cstmTxtLLDPE!!.setTextSize(15F)
                    cstmTxtABS!!.setTextSize(15F)
                    cstmTxtPVC!!.setTextSize(15F)
                    cstmTxtPS!!.setTextSize(15F)
                    cstmTxtPET!!.setTextSize(17F)
                    plusPet!!.setText("-")
                    plusPP!!.setText("+")
                    plusHdpe!!.setText("+")
                    plusLdpe!!.setText("+")
                    plusLldpe!!.setText("+")
                    plusAbs!!.setText("+")
                    plusPvc!!.setText("+")
                    plusPs!!.setText("+")

                }else{
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }

            }
            R.id.lnrPS -> if (recPs!!.getVisibility() == View.VISIBLE) {

                recPs!!.setVisibility(View.GONE)
                cstmTxtPS!!.setTextSize(15F)
                plusPs!!.setText("+")
            } else {
                if(network!!.isInternetOn(context)) {
                    strTxt = "PS"
                    recPP!!.setVisibility(View.GONE)
                    recHdpe!!.setVisibility(View.GONE)
                    recLdpe!!.setVisibility(View.GONE)
                    recLldpe!!.setVisibility(View.GONE)
                    recPs!!.setVisibility(View.VISIBLE)
                    recPvc!!.setVisibility(View.GONE)
                    recAbs!!.setVisibility(View.GONE)
                    recPet!!.setVisibility(View.GONE)
                    cstmTxtPP!!.setTextSize(15F)
                    cstmTxtHDPE!!.setTextSize(15F)
                    cstmTxtLDPE!!.setTextSize(15F)
                    cstmTxtLLDPE!!.setTextSize(15F)
                    cstmTxtABS!!.setTextSize(15F)
                    cstmTxtPVC!!.setTextSize(15F)
                    cstmTxtPS!!.setTextSize(17F)
                    cstmTxtPET!!.setTextSize(15F)
                    plusPet!!.setText("+")
                    plusPP!!.setText("+")
                    plusHdpe!!.setText("+")
                    plusLdpe!!.setText("+")
                    plusLldpe!!.setText("+")
                    plusAbs!!.setText("+")
                    plusPvc!!.setText("+")
                    plusPs!!.setText("-")

                }else{
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                }
            }

            // Retry. Trace with the dialog closed: it is shown; if online it is dismissed at once,
            // the panel is hidden and callPriceWs shows it again until the response closes it. If
            // the dialog was already showing, the first step dismisses it instead. Any exception
            // thrown by show() is ignored, so the retry goes ahead.
            R.id.intrnExcep ->{
                if(loading!=null){
                    if(loading!!.isShowing){
                        loading!!.dismiss()

                    }else{

                        try {
                            loading!!.show()
                        }catch (e: Exception){

                        }
                    }
                }else{
                    try {
                        loading!!.show()
                    }catch (e: Exception){

                    }

                }

                // Online: the panel is hidden before the new request, so it reappears only if that
                // request fails.
                if(network!!.isInternetOn(context)){
                    loading!!.dismiss()
                    inclTry!!.setVisibility(View.GONE)
                    callPriceWs()

                }else{
                    // Offline: the panel and icon stay up, and the dialog shown above is closed
                    // 300 ms later, so it only flashes briefly.
                    inclTry!!.setVisibility(View.VISIBLE)
                    txtNetCon!!.setText(requireContext().resources.getString(R.string.netConnection))
                    netIcon!!.setVisibility(View.VISIBLE)
                    // A Handler made without a Looper argument uses the current thread's Looper;
                    // click callbacks run on the main thread, so the delayed dismiss runs there
                    // too.
                    val handler=Handler()
                    handler.postDelayed(object : Runnable{
                        override fun run() {

                            loading!!.dismiss()
                        }
                    }, 300)
                }
            }
            // When checkClick is "true", opens the aromatics screen with region "US" and the
            // header text as extras; otherwise it calls Utilities.callFragmentManager instead.
            R.id.lnrAromatics ->{
                if(checkClick.equals("true")) {
                    val i=Intent(requireActivity().applicationContext, Europe_Aeromatics_Activity::class.java)
                    i.putExtra("region","US")
                    i.putExtra("header","Aromatics Prices")
                    startActivity(i)
                }else{
                    val fragment: Fragment? = null
                    Utilities.callFragmentManager(requireContext(), fragment)
                }
                // 100 ms after the tap, every section is collapsed and every header and sign
                // reset, so the list appears fully closed when the user comes back to it.
                Handler().postDelayed(
                        {
                            recPP!!.setVisibility(View.GONE)
                            recHdpe!!.setVisibility(View.GONE)
                            recLdpe!!.setVisibility(View.GONE)
                            recLldpe!!.setVisibility(View.GONE)
                            recPs!!.setVisibility(View.GONE)
                            recPvc!!.setVisibility(View.GONE)
                            recAbs!!.setVisibility(View.GONE)
                            recPet!!.setVisibility(View.GONE)
                            cstmTxtPP!!.setTextSize(15F)
                            cstmTxtHDPE!!.setTextSize(15F)
                            cstmTxtLDPE!!.setTextSize(15F)
                            cstmTxtLLDPE!!.setTextSize(15F)
                            cstmTxtABS!!.setTextSize(15F)
                            cstmTxtPVC!!.setTextSize(15F)
                            cstmTxtPS!!.setTextSize(15F)
                            cstmTxtPET!!.setTextSize(15F)
                            plusPet!!.setText("+")
                            plusPP!!.setText("+")
                            plusHdpe!!.setText("+")
                            plusLdpe!!.setText("+")
                            plusLldpe!!.setText("+")
                            plusAbs!!.setText("+")
                            plusPvc!!.setText("+")
                            plusPs!!.setText("+")

                        },
                        100)

            }

        }
    }
    /**
     * Fetches all eight price lists with one asynchronous request. The dialog step toggles: a
     * showing dialog is dismissed, a hidden one is shown, and any exception from show() is
     * ignored. When called from the retry button the dialog has just been dismissed, so this shows
     * it again. Results are handled in the Retrofit callbacks below.
     */
    private fun callPriceWs() {

        if(loading!=null){
            if(loading!!.isShowing){
                loading!!.dismiss()

            }else{

                try {
                    loading!!.show()
                }catch (e: Exception){

                }
            }
        }else{

            try {
                loading!!.show()
            }catch (e: Exception){

            }

        }

        // Without a connection no request is made and the else branch below runs.
        if (network!!.isInternetOn(context)) {
            // The null check below covers a null Call from getUSPrice; in that case nothing is
            // enqueued.
            val usPrice = ServiceHelper.getInstance().getUSPrice()

            if (usPrice != null) {
                // enqueue runs the request in the background and returns at once, so this method
                // ends before any result arrives.
                usPrice.enqueue(object : Callback<USPriceModel> {
                    // On a failure such as a timeout or an unreachable host, shows the retry panel
                    // with a generic message and hides the offline icon, which tells this case
                    // apart visually from a missing connection.
                    override fun onFailure(call: Call<USPriceModel>, t: Throwable) {
                        var isTimeout = t.cause is SocketTimeoutException
                        txtNetCon!!.setText("There is problem in retrieving data. Please try again.")
                        inclTry!!.setVisibility(View.VISIBLE)
                        netIcon!!.setVisibility(View.GONE)
                        loading!!.dismiss()
                    }

                    // Retrofit on Android delivers this callback on the main thread, which is why
                    // views are changed directly here. response.body() is null for a non-2xx
                    // reply. In that case the retry panel is shown with the same message as a
                    // failure, and the lists keep whatever adapters they had before.
                    override fun onResponse(call: Call<USPriceModel>, response: Response<USPriceModel>) {
                        // The panel is hidden as soon as any HTTP reply arrives; the null-body
                        // branch below brings it back.
                        inclTry!!.setVisibility(View.GONE)
                        var price: USPriceModel? = null
                        price = response.body()
                        loading!!.dismiss()
                        // If the fragment is no longer attached, nothing is updated; the dialog
                        // has already been dismissed on the line above.
                        if (!isAdded) return

                        if (price != null) {

                            listPP = price.getPP()
                            // Each cast requires getPP() to return an ArrayList. A null list or
                            // another List type throws here, and the lists after it then get no
                            // adapter. The same applies to the seven casts below. getContext()!!
                            // is safe, as a detached fragment returns above.
                            ppAdapter = PP_Adapter(getContext()!!, listPP as ArrayList<US_PP>,"US",checkClick)
                            recPP!!.setAdapter(ppAdapter)




                            // HDPE list; the same cast and setAdapter pattern as PP, with "US" and
                            // checkClick passed to the adapter.
                            listHdpe = price.getHDPE()
                            val hdpe_Adapter = HDPE_Adapter(getContext()!!, listHdpe as ArrayList<US_HDPE>,"US",checkClick)
                            recHdpe!!.setAdapter(hdpe_Adapter)


                            listLdpe = price.getLDPE()
                            val ldpeAdapter = LDPE_Adapter(getContext()!!, listLdpe as ArrayList<US_LDPE>,"US",checkClick)
                            recLdpe!!.setAdapter(ldpeAdapter)

                            listLldpe = price.getLLDPE()
                            val lldpeAdapter = LLDPE_Adapter(getContext()!!, listLldpe as ArrayList<US_LLDPE>,"US",checkClick)
                            recLldpe!!.setAdapter(lldpeAdapter)


                            listabs = price.getABS()
                            val absAdapter = ABS_Adapter(getContext()!!, listabs as ArrayList<ABS>,"US",checkClick)
                            recAbs!!.setAdapter(absAdapter)


                            listpvc = price.getPVC()
                            val  pvcAdapter = PVC_Adapter(getContext()!!, listpvc as ArrayList<US_PVC>,"US",checkClick)
                            recPvc!!.setAdapter(pvcAdapter)




                            listps = price.getPS()
                            val   psAdapter = PS_Adapter(getContext()!!, listps as ArrayList<US_PS>,"US",checkClick)
                            recPs!!.setAdapter(psAdapter)


                            listpet = price.getPET()
                            val  petAdapter = PET_Adapter(getContext()!!, listpet as ArrayList<PET>,"US",checkClick)
                            recPet!!.setAdapter(petAdapter)

                        }else{
                            // Same message and icon state as onFailure, so a non-2xx reply looks
                            // the same as a failed request.
                            txtNetCon!!.setText("There is problem in retrieving data. Please try again.")
                            inclTry!!.setVisibility(View.VISIBLE)
                            netIcon!!.setVisibility(View.GONE)
                        }

                        // Dialog.dismiss on a dialog that is already closed has no effect, so this
                        // second call only matters when the earlier one was skipped.
                        loading!!.dismiss()

                    }


                })
            }

        } else {
            // Offline at call time: the dialog is closed and the panel shown, but txtNetCon is not
            // set here, so it keeps whatever text it already had.
            loading!!.dismiss()


            inclTry!!.setVisibility(View.VISIBLE)

        }

    }


    /**
     * Each time the fragment resumes it shows MainActivity's notification icon and shows or hides
     * the badge from the stored counter; both static view fields must be set by then, or the !!
     * throws.
     */
    override fun onResume() {
        super.onResume()

        MainActivity.notification_icon_relative!!.setVisibility(View.VISIBLE)
        // Any value other than 0 shows the badge. For example, a stored 3 shows it, and 0 hides
        // it.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.setVisibility(View.GONE)

        } else {
            MainActivity.notification_batch!!.setVisibility(View.VISIBLE)

        }
    }

    /**
     * The counter lives in the companion object, so it is one value shared by every instance of
     * this fragment, and each onResume overwrites it.
     */
    companion object {
        var counter = 0
    }

}
