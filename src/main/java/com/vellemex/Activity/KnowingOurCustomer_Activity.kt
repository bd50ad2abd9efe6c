/*
 * Runs a form screen where the user states which products they deal in, their import/export
 * activity and a company category, then submits them to the server as a KYC status request. On
 * creation it binds the views, wires the clicks and requests KYC master data, handing the reply to
 * KycMasterCallback. A submit click runs a fixed chain. getTextValue copies the two text fields
 * into strings, the chk_ methods turn those strings and the spinner selection into bool_ flags and
 * icon backgrounds, and sendData reads the flags before calling getKYCStatus. One ProgressDialog,
 * created in initLayout, is shared by both network paths, and the retry button re-requests the
 * master data.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.vellemex.Adapter.HintArrayAdapter
import com.vellemex.Constant.Global
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.ImportExportModel
import com.vellemex.Model.KycProductsModel
import com.vellemex.Model.KycStatusData
import com.vellemex.Model.PolymerConsumptionModel
import com.vellemex.Model.kycCompanyCategoryModel
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KnowingOurCustomer_Activity : AppCompatActivity(), View.OnClickListener {

    var font: Typeface? = null
    var fontspinner: Typeface? = null
    private var radioGroup: RadioGroup? = null
    var rg1: RadioGroup? = null

    /**
     * Session values read in initLayout from SharedPrefrence under the keys otp and UID. They are
     * passed as the first two arguments of both getKYCMaster and getKYCStatus.
     */
    var strOtp: String? = null
    var strUid: String? = null
    var sharedPrefrence: SharedPrefrence? = null
    var network: Network? = null
    var loading: ProgressDialog? = null
    var txtFeed: TextView? = null
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    private var btnSubmit: Button? = null
    var Which_Products_Do_You_Deal_In_Icon: TextView? = null
    var Which_Products_Do_You_Deal_In: CustomTextView? = null
    var Import_Export_Icon: TextView? = null
    var Import_Export: CustomTextView? = null
    var cmpny_cat_icon: TextView? = null
    var spinner_cmpny_cat: Spinner? = null
    var button: TextView? = null
    var group: TextView? = null
    /**
     * Declared lateinit, so reading either array before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkedItemsImportExport: BooleanArray
    lateinit var checkedItemsProducts: BooleanArray

    /**
     * Each starts as null.
     */
    var kycProductsModel: List<KycProductsModel>? = null
    var importExportModel: List<ImportExportModel>? = null
    var polymerConsumptionModel: List<PolymerConsumptionModel>? = null
    var kycCompanyCategoryModel: List<kycCompanyCategoryModel>? = null

    var kycImportExportList = ArrayList<String>()
    var kycImportExportListId = ArrayList<String>()
    var mImportExportItems = ArrayList<Int>()
    var mImportExportItemsId = ArrayList<Int>()

    var kycProductsList = ArrayList<String>()
    var kycProductsListId = ArrayList<String>()
    var mProductItems = ArrayList<Int>()
    var mProductItemsId = ArrayList<Int>()

    // Array list for clear on dialog cancel
    var mProductItemsRemoveOnDismiss = ArrayList<Int>()
    var mImportExportItemsRemoveOnDismiss = ArrayList<Int>()

    var polymerConsumptionList = ArrayList<String>()
    var polymerConsumptionListId = ArrayList<String>()

    var companyCategoryList = ArrayList<String>()
    var companyCategoryListId = ArrayList<String>()

    /**
     * Holds a product value for this screen; the ids sent to the server are kept separately in
     * checkProductsId.
     */
    var CheckProducts = ""

    /**
     * These start empty. sendData trims the first two before passing them to getKYCStatus, while
     * company_CategoryId is sent as it stands.
     */
    var checkProductsId = ""
    var checkImport_ExportId = ""
    var company_CategoryId = ""
    var str_companyCategory = ""

    var spnr_cmpny_cat_adapter: HintArrayAdapter? = null
    /**
     * chk_companyCategory treats two cases as no selection: null, and the hint text "Select
     * Company Category" compared ignoring case.
     */
    var selected_cmpny_cat: String? = null

    // Toggle Validation
    var bool_product = false
    /**
     * Each flag is written only by its own chk_ method on a submit click. sendData reads all four
     * together and sends the request only when every one is true.
     */
    var bool_imp_exp = false
    var bool_com_cater = false
    var bool_polymer_consu = false

    var str_polymer_consu = ""
    /**
     * chk_poly_consu reads this string; only a non-blank value lets bool_polymer_consu become
     * true.
     */
    var str_poly_consu = ""

    /**
     * Sent as the fifth argument of getKYCStatus, between the import/export ids and the company
     * category id.
     */
    var CPId: String = ""

    var str_product = ""

    var str_imp_exp = ""

    var str_com_cat = ""


    /**
     * initLayout must run first, because onClicEvent and onCalledKycMasterData dereference views
     * and network with !!, which would throw NullPointerException on unbound fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowing_our_customer_)
        initLayout()
        onClicEvent()
        onCalledKycMasterData()
    }

    /**
     * The icon TextViews get the fontawesome face and the two selection labels get Roboto. All
     * three icons start on shape_profile, the same background the chk_ methods restore on valid
     * input.
     */
    private fun initLayout() {

        rg1 = findViewById(R.id.radioGroup)

        font = Typeface.createFromAsset(getApplicationContext()
            .getAssets(), "fontawesome-webfont.ttf");
        fontspinner = Typeface.createFromAsset(this.assets, "Roboto-Regular.ttf");

        sharedPrefrence = SharedPrefrence(this@KnowingOurCustomer_Activity)

        Which_Products_Do_You_Deal_In_Icon = findViewById(R.id.Which_Products_Do_You_Deal_In_Icon)
        Import_Export_Icon = findViewById(R.id.Import_Export_Icon)

        txtFeed = findViewById(R.id.txtFeed2)
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        btnSubmit = findViewById(R.id.btnSubmit)

        Which_Products_Do_You_Deal_In =
            findViewById(R.id.Which_Products_Do_You_Deal_In)
        Import_Export = findViewById(R.id.Import_Export)

        Which_Products_Do_You_Deal_In!!.setTypeface(fontspinner)
        Import_Export!!.setTypeface(fontspinner)

        Which_Products_Do_You_Deal_In_Icon?.setTypeface(font)
        Import_Export_Icon?.setTypeface(font)

        spinner_cmpny_cat = findViewById(R.id.spinner_cmpny_cat_profile)
        // Tints the spinner background with the navList colour; SRC_ATOP keeps the drawable's
        // shape and replaces its colour.
        spinner_cmpny_cat!!.getBackground()
            .setColorFilter(
                resources.getColor(R.color.navList),
                PorterDuff.Mode.SRC_ATOP
            )
        cmpny_cat_icon = findViewById(R.id.cmpny_cat_icon_profile)
        cmpny_cat_icon!!.setTypeface(font)
        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout

        network = Network(this@KnowingOurCustomer_Activity)
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")

        // Created once here and reused by sendData and the master-data path rather than being
        // rebuilt per request.
        loading = Utilities.showProgressDialog(this@KnowingOurCustomer_Activity)

        Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.shape_profile)
        Import_Export_Icon!!.setBackgroundResource(R.drawable.shape_profile)
        cmpny_cat_icon!!.setBackgroundResource(R.drawable.shape_profile)

    }

    /**
     * When online, enqueues getKYCMaster with uid and otp and leaves the reply to
     * KycMasterCallback. When offline, it shows the retry layout and dismisses the progress
     * dialog. It runs from onCreate and from the intrnExcep retry button.
     */
    private fun onCalledKycMasterData() {
        if (network!!.isInternetOn(applicationContext)) {

            var callKycMasterData =
                ServiceHelper.getInstance().getKYCMaster(strUid, strOtp)

            callKycMasterData?.enqueue(KycMasterCallback(this@KnowingOurCustomer_Activity))

        } else {
            inclTry!!.visibility = View.VISIBLE

            if (loading!!.isShowing) {
                loading!!.dismiss()
            }
        }
    }

    internal fun onLoadProduct() {
    }

    internal fun onLoadImportExport() {
    }

    internal fun onLoadPolymerConsumption() {
    }

    internal fun onLoadCompanyCategory() {
    }

    /**
     * Example: with bool_product, bool_imp_exp and bool_com_cater true but bool_polymer_consu
     * false, no request is made. The dialog is dismissed and the mandatory-data alert is shown
     * instead.
     */
    private fun sendData() {
        // The progress dialog is shown before the connectivity check; every branch and both
        // callbacks dismiss it.
        if (loading != null) {
            if (!loading!!.isShowing) {
                loading!!.show()
            }
        }
        if (network!!.isInternetOn(applicationContext)) {

            // Validation check for all mandatory fields

            if (bool_product == true && bool_imp_exp == true && bool_com_cater == true && bool_polymer_consu == true) {

                // The arguments go in this order: uid, otp, product ids, import/export ids, CPId,
                // then company category id. The two id strings are trimmed before sending.
                val callKycStatus = ServiceHelper.getInstance().getKYCStatus(
                    strUid,
                    strOtp,
                    checkProductsId.trim(),
                    checkImport_ExportId.trim(),
                    CPId,
                    company_CategoryId
                )
                callKycStatus?.enqueue(object : Callback<KycStatusData?> {

                    override fun onResponse(
                        call: Call<KycStatusData?>,
                        response: Response<KycStatusData?>
                    ) {
                        // The retry layout is hidden on any HTTP response. For a non-2xx response
                        // Retrofit's body() is null, so only the dialog is dismissed and no
                        // message appears.
                        inclTry!!.visibility = View.GONE

                        if (loading != null) {
                            if (loading!!.isShowing) {
                                loading!!.dismiss()
                            }
                        }
                        val kycStatusData = response.body()
                        if (kycStatusData != null) {
                            val kycStatusModel = kycStatusData.status

                            // Only the first status entry is consulted. A false isValidOTP opens
                            // Login_Activity and finishes this screen, so Back does not return to
                            // it.
                            if (kycStatusModel!![0].isValidOTP!!) {
                                Log.d("getKYCStatus", "$response")

                                val kycStatusDataList = kycStatusData.data
                                kycStatusDataList?.get(0)?.flag

                                // Shows the first data entry's message titled "Thank You". The OK
                                // button of that dialog finishes this activity.
                                calledDialogStatus(
                                    kycStatusDataList?.get(0)?.message,
                                    "Thank You"
                                )
                            } else {
                                val i = Intent(this@KnowingOurCustomer_Activity, Login_Activity::class.java)
                                startActivity(i)
                                finish()
                            }
                        }
                    }

                    // A transport failure only dismisses the progress dialog. No message is shown
                    // and the retry layout keeps whatever visibility it had.
                    override fun onFailure(call: Call<KycStatusData?>, t: Throwable) {
                        if (loading != null) {
                            if (loading!!.isShowing) {
                                loading!!.dismiss()
                            }
                        }
                    }
                })
            } else {
                if (loading != null) {
                    if (loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                }
                calledDialogAlert(
                    "Sorry, you have not filled the mandatory data required for Knowing Our Customer on Polymerupdate.",
                    "Alert"
                )
            }
        } else {
            // The retry button in this layout re-runs onCalledKycMasterData, not sendData, so the
            // user has to press submit again afterwards.
            inclTry!!.visibility = View.VISIBLE
            if (loading != null) {
                if (loading!!.isShowing) {
                    loading!!.dismiss()
                }
            }
        }
    }


    private fun onClicEvent() {
        btnSubmit?.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
    }

    /**
     * Must run before chk_product and chk_imp_exp, since those check the cached strings and not
     * the views.
     */
    private fun getTextValue() {
        str_product = Which_Products_Do_You_Deal_In!!.text.toString()
        str_imp_exp = Import_Export!!.text.toString()
    }

    /**
     * A null view gives a null id, which matches neither branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id;

        when (id) {

            // The order matters: text is cached first, then every flag is refreshed, and only then
            // does sendData read the flags. Stale flags from an earlier click are therefore never
            // used.
            R.id.btnSubmit -> {
                getTextValue()
                chk_product()
                chk_imp_exp()
                chk_companyCategory()
                chk_poly_consu()
                sendData()
            }

            R.id.intrnExcep -> onCalledKycMasterData()
        }
    }

    /**
     * The dialog cannot be cancelled by Back or an outside touch, and its cancel button is hidden,
     * so OK is the only way out. OK resets all three icons to shape_profile and finishes the
     * activity. The error argument becomes the title.
     */
    fun calledDialogStatus(message: String?, error: String?) {

        val dialog = Dialog(this@KnowingOurCustomer_Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val title = dialog.findViewById<View>(R.id.title) as TextView
        title.text = error

        // set the custom dialog components - text and button
        val txtMsg = dialog.findViewById<View>(R.id.txt_msg) as TextView
        txtMsg.text = message

        // if button is clicked, close the custom dialog
        val ok = dialog.findViewById<View>(R.id.ok) as TextView
        ok.text = "OK"

        val cancel = dialog.findViewById<View>(R.id.cancel) as TextView
        cancel.visibility = View.GONE

        ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()

                Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                Import_Export_Icon!!.setBackgroundResource(R.drawable.shape_profile)
                cmpny_cat_icon!!.setBackgroundResource(R.drawable.shape_profile)
                finish()
            }

        })

        dialog.show()
    }

    /**
     * Uses the same layout as calledDialogStatus, but OK is handled by DialogDismissListener,
     * and this activity stays open so the user can fill in the missing fields.
     */
    fun calledDialogAlert(message: String?, error: String?) {

        val dialog = Dialog(this@KnowingOurCustomer_Activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val title = dialog.findViewById<View>(R.id.title) as TextView
        title!!.text = error

        // set the custom dialog components - text and button
        val txtMsg = dialog.findViewById<View>(R.id.txt_msg) as TextView
        txtMsg!!.text = message

        // if button is clicked, close the custom dialog
        val ok = dialog.findViewById<View>(R.id.ok) as TextView
        ok.text = "OK"

        val cancel = dialog.findViewById<View>(R.id.cancel) as TextView
        cancel.visibility = View.GONE

        ok.setOnClickListener(DialogDismissListener(dialog))

        dialog.show()
    }

    private fun chk_product() {
        // Whitespace-only text counts as empty and marks the icon with pe_iconbg.

        if (str_product.trim().length > 0) {
            Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_product = true
        } else {
            Which_Products_Do_You_Deal_In_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_product = false
        }

    }

    /**
     * Same rule as chk_product. "  " trims to length 0, giving pe_iconbg and false, while "abc"
     * has length 3, giving shape_profile and true.
     */
    private fun chk_imp_exp() {

        if (str_imp_exp.trim().length > 0) {
            Import_Export_Icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_imp_exp = true
        } else {
            Import_Export_Icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_imp_exp = false
        }

    }

    /**
     * A null selection is replaced by "" before Global.isFieldEmpty sees it. Because the
     * comparison ignores case, "select company category" is rejected as well.
     */
    private fun chk_companyCategory() {

        if (Global.isFieldEmpty(selected_cmpny_cat ?: "") || selected_cmpny_cat.equals("Select Company Category", true)) {

            cmpny_cat_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            bool_com_cater = false

        } else {
            cmpny_cat_icon!!.setBackgroundResource(R.drawable.shape_profile)
            bool_com_cater = true
        }

    }

    /**
     * Unlike the other checks, this one changes no icon, so a blank value blocks sendData without
     * marking any field on screen.
     */
    private fun chk_poly_consu() {

        if (str_poly_consu.trim().length > 0) {
            bool_polymer_consu = true
        } else {
            bool_polymer_consu = false
        }

    }
}
