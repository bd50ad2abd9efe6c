/*
 * Shows a list of energy prices for the type named in the launching intent, fetched from the
 * server with the stored user ID and OTP. onCreate wires the views, then picks a fetch path from
 * the "type" extra. "Crude" runs callData, which binds Energy_Price_Adapter and hides the title
 * row; any other type runs callNapth, which binds EnergyNapthaAdapter and shows the title row.
 * Both paths share the progress dialog, the retry panel (inclTry with txtNetCon and netIcon) and
 * the toast field. The retry button reruns the same choice, and the back control cancels the toast
 * before finishing.
 */
package com.vellemex.Activity

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vellemex.Adapter.EnergyNapthaAdapter
import com.vellemex.Adapter.Energy_Price_Adapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.EnergyPrice
import com.vellemex.Model.EnergyPriceData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Energy_Price_Activity : AppCompatActivity(), View.OnClickListener {
    /**
     * Holds the data list from the most recent response with a valid OTP; it stays null until one
     * arrives and is replaced on each later success.
     */
    var EnergyPriceDataList: ArrayList<EnergyPriceData>? = null

    var recyclerView: RecyclerView? = null
    private var netIcon: ImageView? = null
    /**
     * Its star-projected type lets this field hold either adapter class.
     */
    var Energy_Price_Adapter: RecyclerView.Adapter<*>? = null

    var typeFace: Typeface? = null
    /**
     * Kept in a field so the back handler can cancel the long "show graph" toast before the
     * activity closes.
     */
    private var toast: Toast? = null
    var sharedPrefrence: SharedPrefrence? = null
    var strOtp: String? = null
    var strUID: String? = null
    var strAlaram: String? = null
    private var roboto_Regular: Typeface? = null

    var feaseaHeaderCustomTextView: CustomTextView? = null
    var priceMINMAX: CustomTextView? = null
    var tyID: String? = null
    var type: String? = null
    var listOfNotes: ArrayList<String>? = null
    var linrBack: LinearLayout? = null
    var inclTry: LinearLayout? = null
    var titlerow: LinearLayout? = null
    var txtNetCon: CustomTextView? = null
    var txtArrow: TextView? = null
    var intrnExcep: CustomButton? = null
    var network: Network? = null

    var loading: ProgressDialog? = null
    var NoteHeader: CustomTextView? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_energy__price_)
        sharedPrefrence = SharedPrefrence(this@Energy_Price_Activity)
        // Both credentials are read only once here and are sent unchanged with every fetch,
        // including retries.
        strOtp = sharedPrefrence!!.retrive("otp")
        strUID = sharedPrefrence!!.retrive("UID")

        // tyID goes out as the request's type parameter, while type only selects the fetch path.
        tyID = intent.getStringExtra("typeId")
        type = intent.getStringExtra("type")

        // The dialog is created once and reused, and each fetch shows it only if it is not already
        // showing, so repeated retries do not stack dialogs.
        loading = Utilities.showProgressDialog(this@Energy_Price_Activity)
        network = Network(this@Energy_Price_Activity)

        recyclerView = findViewById(R.id.recycler_view)
        intrnExcep = findViewById<View>(R.id.intrnExcep) as CustomButton
        intrnExcep?.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        typeFace = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        roboto_Regular = Typeface.createFromAsset(assets, "Roboto-Regular.ttf")

        feaseaHeaderCustomTextView = findViewById(R.id.feaseaHeader)

        // The extra is concatenated as is, so a missing "type" produces the header "null Prices".
        feaseaHeaderCustomTextView!!.text = intent.getStringExtra("type") + " Prices"

        inclTry = findViewById<View>(R.id.rltTry) as LinearLayout
        txtNetCon = findViewById<View>(R.id.txtNetCon) as CustomTextView
        netIcon = findViewById<View>(R.id.imgNet) as ImageView
        titlerow = findViewById(R.id.titlerow)
        linrBack = findViewById(R.id.linrBack)
        linrBack!!.setOnClickListener(this)
        linrBack!!.visibility = View.VISIBLE

        // Crude prices use the price list; other types use the naphtha list with a title row
        if (type.equals("Crude")) {
            callData()
            titlerow!!.visibility = View.GONE

        } else {
            callNapth()
            titlerow!!.visibility = View.VISIBLE
        }


    }

    /**
     * Sends the same request with the same three parameters as callData; only the adapter built on
     * success differs.
     */
    private fun callNapth() {
        if (loading != null) {
            if (!loading!!.isShowing) {
                loading!!.show();
            }
        }
        // Connectivity is checked before any request is made; when offline, the retry panel shows
        // with the network icon and the dialog is dismissed.
        if (network!!.isInternetOn(this@Energy_Price_Activity)) {
            inclTry!!.visibility = View.GONE
            val call: Call<EnergyPrice>? = ServiceHelper.getInstance().getEnergyPrice(strUID, strOtp, tyID)

            if (call != null) {
                call.enqueue(object : Callback<EnergyPrice> {
                    override fun onFailure(call: Call<EnergyPrice>, t: Throwable) {
                        // A request failure reuses the retry panel but hides the network icon and
                        // shows the server message, which separates it from the offline case.
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        loading?.dismiss()
                    }

                    override fun onResponse(call: Call<EnergyPrice>, response: Response<EnergyPrice>) {
                        // Retrofit returns a null body for non-success HTTP codes, so those end up
                        // in the "not found" toast branch, not in onFailure.
                        val energyPrice = response.body()


                        loading!!.dismiss()
                        inclTry!!.visibility = View.GONE

                        if (energyPrice != null) {
                            // Only the first status entry is read; when isValidOTP is false, the
                            // user is sent to login instead of being shown data.
                            val isValidOTP = energyPrice.status!![0].isValidOTP
                            if (isValidOTP!!) {

                                EnergyPriceDataList = energyPrice.data
                                toast = Toast.makeText(this@Energy_Price_Activity
                                        , resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)

                                toast?.show()
                                // The type extra is read again and converted with toString, so the
                                // adapter receives the text "null" if the extra is absent.
                                Energy_Price_Adapter = EnergyNapthaAdapter(this@Energy_Price_Activity, EnergyPriceDataList, intent.getStringExtra("type").toString())

                                recyclerView!!.adapter = Energy_Price_Adapter


                            } else {
                                Utilities.callLogin(this@Energy_Price_Activity)


                            }

                        }

                        else

                            Utilities.makeToast(this@Energy_Price_Activity, "Record are not found..")

                    }
                })
            }

        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            loading?.dismiss()

        }
    }

    /**
     * Handles the Crude path with the same flow as callNapth, except that its adapter also
     * receives the toast and the flag strings "true" and "nothome".
     */
    private fun callData() {
        if (loading != null) {
            if (!loading!!.isShowing) {
                loading!!.show()
            }

        }

        if (network!!.isInternetOn(this@Energy_Price_Activity)) {
            inclTry!!.visibility = View.GONE
            val call: Call<EnergyPrice>? = ServiceHelper.getInstance().getEnergyPrice(strUID, strOtp, tyID)
            if (call != null) {
                call.enqueue(object : Callback<EnergyPrice> {
                    override fun onFailure(call: Call<EnergyPrice>, t: Throwable) {
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                        if (loading != null) {
                            loading!!.dismiss()
                        }
                    }

                    override fun onResponse(call: Call<EnergyPrice>, response: Response<EnergyPrice>) {
                        val energyPrice = response.body()

                        // The dialog is dismissed before the body is checked, so it closes on
                        // every response outcome.
                        loading!!.dismiss()
                        inclTry!!.visibility = View.GONE

                        if (energyPrice != null) {
                            val isValidOTP = energyPrice.status!![0].isValidOTP
                            if (isValidOTP!!) {

                                EnergyPriceDataList = energyPrice.data
                                toast = Toast.makeText(this@Energy_Price_Activity
                                        , resources.getString(R.string.showGraph), Toast.LENGTH_LONG)
                                toast?.setGravity(Gravity.CENTER, 0, 0)

                                toast?.show()

                                // The adapter receives the same toast instance that the back
                                // handler cancels.
                                Energy_Price_Adapter = Energy_Price_Adapter(this@Energy_Price_Activity, EnergyPriceDataList, "true", "nothome", toast, intent.getStringExtra("type").toString())

                                recyclerView!!.adapter = Energy_Price_Adapter

                            } else {
                                Utilities.callLogin(this@Energy_Price_Activity)
                            }
                        }
                        else
                            Utilities.makeToast(this@Energy_Price_Activity, "Record are not found..")
                    }
                })
            }
        } else {
            inclTry!!.visibility = View.VISIBLE
            txtNetCon!!.text = resources.getString(R.string.netConnection)
            netIcon!!.visibility = View.VISIBLE
            if (loading != null) {
                loading!!.dismiss()
            }
        }
    }

    /**
     * Dispatches by view id; clicks from any view other than these two are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.linrBack -> {

                if (toast != null) {
                    toast!!.cancel()
                }
                finish()
            }
            // Repeats the branch from onCreate so that a failed or offline fetch can be run again
            // from the retry button.
            R.id.intrnExcep -> if (type.equals("Crude")) {
                callData()
                titlerow!!.visibility = View.GONE

            } else {
                callNapth()
                titlerow!!.visibility = View.VISIBLE
            }
        }
    }

}
