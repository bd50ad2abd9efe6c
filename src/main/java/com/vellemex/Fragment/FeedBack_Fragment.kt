/*
 * Shows a feedback form where the user picks a category from a spinner and types a comment, then
 * posts both to the server. initLayout binds the views, reads the stored uid and otp, and requests
 * the category list at once. The response fills the spinner so that each list index equals a
 * category id, and the selected index becomes strTypeId. The send button checks for a real
 * category and a non-blank comment before callPostWs submits them. Both network calls use a
 * progress dialog and a retry panel (inclTry) that shows either an offline or a server message; a
 * false isValidOTP sends the user back to login.
 */
package com.vellemex.Fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.vellemex.Activity.Login_Activity
import com.vellemex.Activity.MainActivity
import com.vellemex.Adapter.FeedbackSpinner
import com.vellemex.Constant.Global
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomEditText
import com.vellemex.Font.CustomTextView
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.BaseModel
import com.vellemex.Model.ListFeedBack
import com.vellemex.Model.ListFeedBackData
import com.vellemex.Model.StatusData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Utilities

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedBack_Fragment : Fragment() {

    var mainActivity: MainActivity?= null
    var spnrFeedback: Spinner? = null
    var feedBackSpinner: FeedbackSpinner? = null
    var list: MutableList<String>? = null
    var mView: View? =null
    var sharedPrefrence: SharedPrefrence? = null
    /**
     * Read from shared preferences in initLayout; strUid and strOtp are sent with both requests.
     */
    var strImei: String? = null
    var strOtp: String? = null
    var strUid: String? = null
    var lnrMain: LinearLayout? = null
    var network: Network? = null
    var edtComment: CustomEditText? = null
    var btn_send: CustomButton? = null
    var txt_user_icon: TextView? = null
    /**
     * Category records from the last successful list response; list holds their display strings,
     * indexed by id.
     */
    var listFeedback: List<ListFeedBackData>? = null
    /**
     * Selected category id as a string: null until the spinner reports a selection, "0" for the
     * placeholder, otherwise the spinner position, which equals the category id.
     */
    var strTypeId: String? =null
    /**
     * Set by the send handler when the form is incomplete; it both triggers the alert and blocks
     * the post.
     */
    var showDialog:Boolean = false
    var inclTry: LinearLayout? = null
    var intrnExcep: CustomButton? = null
    var txtNetCon: CustomTextView? = null
    var fontspinner: Typeface? = null
    var relOne:RelativeLayout? = null
    var netIcon: ImageView? =null
    /**
     * Guards the single automatic retry of the list request after a timeout; it is never reset, so
     * a later timeout in the same fragment goes straight to the retry panel.
     */
    private var timeoutRetried = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        mView =  inflater.inflate(R.layout.feedback_fragment, container,false)
        // STATE_VISIBLE opens the keyboard when the screen appears, and ADJUST_RESIZE shrinks the
        // window above the keyboard instead of panning it.
        requireActivity().window.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Must run before the listener below is registered, since it assigns relOne.
        initLayout()

        layoutListener = (object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Height of the area covered by the keyboard and a third of the screen; not used further
                val heightDiff: Int = relOne!!.rootView.height - relOne!!.height
                val keyboardThreshold: Int = relOne!!.rootView.height / 3
            }
        })
        relOne!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        return mView
    }

    /**
     * Kept so onDestroyView can unregister the same instance.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onDestroyView() {
        val observer = activity?.window?.decorView?.viewTreeObserver
        // A ViewTreeObserver that is no longer alive throws on removal, hence the isAlive check
        // before removing.
        if (observer != null && observer.isAlive && layoutListener != null) {
            observer.removeOnGlobalLayoutListener(layoutListener)
        }
        layoutListener = null
        super.onDestroyView()
    }

    private fun initLayout() {
        netIcon = mView!!.findViewById(R.id.imgNet) as ImageView
        lnrMain = mView!!.findViewById(R.id.lnrMain) as LinearLayout
        inclTry = mView!!.findViewById(R.id.rltTry) as LinearLayout
        intrnExcep = mView!!.findViewById(R.id.intrnExcep) as CustomButton
        spnrFeedback= mView!!.findViewById(R.id.spnrFeedback) as Spinner
        edtComment = mView!!.findViewById(R.id.edtComment) as CustomEditText
        btn_send = mView!!.findViewById(R.id.btnSend) as CustomButton
        txt_user_icon = mView!!.findViewById(R.id.txt_user_icon) as TextView
        txtNetCon = mView!!.findViewById(R.id.txtNetCon) as CustomTextView
        relOne = mView!!.findViewById(R.id.relOne) as RelativeLayout

        fontspinner = Typeface.createFromAsset(requireContext().assets, "Roboto-Regular.ttf")
        // network must exist before callFeedbackList runs, because that method checks connectivity
        // through it.
        network = Network(context)

        sharedPrefrence = SharedPrefrence(requireContext())
        strImei = sharedPrefrence!!.retrive("imei")
        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        // Loads categories as soon as the views are bound; the spinner stays empty until the
        // response arrives.
        callFeedbackList()
        // Retry button: shows or hides the panel by current connectivity, then repeats the list
        // request, which shows the panel again itself if it fails.
        intrnExcep!!.setOnClickListener {
            Global.hideSoftKeyboard(requireActivity())
            if (network!!.isInternetOn(context)){
                inclTry!!.visibility = View.GONE
            }else{
                inclTry!!.visibility = View.VISIBLE
            }
            callFeedbackList()
            }
        btn_send!!.setOnClickListener {
            Global.hideSoftKeyboard(requireActivity())
            // chkData is a companion field, so this flag is shared by every instance of the
            // fragment.
            chkData = true
            // A placeholder selection marks the form incomplete and resets the category icon
            // background.
            if (strTypeId === "0"){
                showDialog = true
                txt_user_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
            else{
                showDialog = false
            }
            // The trim predicate drops spaces and control characters, so a comment made only of
            // whitespace counts as empty.
            if (edtComment!!.text.toString().trim { it <= ' ' }.isEmpty()){
                showDialog = true
            }
                if (showDialog){
                    alertDialog(getString(R.string.not_fill_mandatory_data))
                }

                // Posting needs a selected non-placeholder category and a non-blank comment, e.g.
                // strTypeId "3" with the text "Slow app" posts. A null strTypeId (no selection
                // yet) with a comment raises no alert and sends nothing.
                if (!(strTypeId == null ) && !showDialog && !(strTypeId.equals("0", ignoreCase = true) )) {

                    if (edtComment!!.text.toString().trim { it <= ' ' }.isNotEmpty()){
                        callPostWs(strTypeId!!,edtComment!!.text.toString())
                        txt_user_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    }

                }

            }
        // The empty listener makes the panel clickable, so it handles taps on itself.
        inclTry!!.setOnClickListener {
        }
    }

    /**
     * Shows a progress dialog at once; every outcome below has to dismiss it.
     */
    private fun callPostWs(strTypeId: String, comment: String) {
        val dialog = Utilities.showProgressDialog(context)
        if (network!!.isInternetOn(context)) {
              var call: Call<BaseModel>? = null
              call = ServiceHelper.getInstance().getFeedbackPost(strUid, strOtp, strTypeId, comment)
              if (call != null) {
            call.enqueue(object : Callback<BaseModel?> {
                override fun onResponse(call: Call<BaseModel?>, response: Response<BaseModel?>) {
                    val baseModel: BaseModel? = response.body()
                    // The fragment may have been detached while the request ran; in that case its
                    // views and context are left untouched.
                    if (context == null) {
                        dialog?.dismiss()
                        return
                    }
                    inclTry!!.visibility = View.GONE
                    if (baseModel != null) {
                        val status: List<StatusData?>? = baseModel.status
                        // Only the first status entry is checked; false sends the user to login
                        // instead of showing the result.
                        val isValidOTP = status!![0]!!.isValidOTP!!
                        if (isValidOTP) {
                            dialog?.dismiss()
                            // The thank-you text comes from the first data entry of the reply.
                            showSuccesDialog(baseModel.data!![0]!!.message)
                    }else {
                            dialog?.dismiss()
                            Utilities.callLogin(
                                activity!!
                            )
                        }
                    } else {
                        dialog?.dismiss()
                        // Retrofit gives a null body for non-success HTTP responses, so those land
                        // here.
                        Utilities.makeToast(context!!, "Please try again later")
                    }
                }
                override fun onFailure(call: Call<BaseModel?>, t: Throwable) {
                    dialog?.dismiss()
                    if (context == null) return
                    // Server failure: the panel shows the server message with the connectivity
                    // icon hidden, which is how it differs from the offline case below.
                    inclTry!!.visibility = View.VISIBLE
                    txtNetCon!!.text = context!!.resources.getString(R.string.server)
                    netIcon!!.visibility = View.GONE
                 }
                })
              }
            }else{
            dialog?.dismiss()
            // No connection: nothing is sent, and the panel shows the connectivity message with
            // its icon.
            txtNetCon!!.text = requireContext().resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * A non-cancelable dialog that reuses the shared dialog layout with its cancel button hidden.
     */
    private fun showSuccesDialog(message: String?) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        val titleView = dialog.findViewById(R.id.title) as TextView
        titleView.text = "Thank You"
        val txt_msg = dialog.findViewById(R.id.txt_msg) as TextView
        txt_msg.text = message
        val ok = dialog.findViewById(R.id.ok) as TextView
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        cancel.visibility = View.GONE
        ok.setOnClickListener {
            dialog.dismiss()
            // Clearing the text and moving the spinner to position 0 resets the form; if the
            // selection changes, the spinner listener sets strTypeId back to "0".
            edtComment!!.setText("")
            spnrFeedback!!.setSelection(0)

        }
        dialog.show()
    }
    /**
     * Fetches the categories for the stored uid and otp and rebuilds the spinner from them. It is
     * called from initLayout and from the retry button.
     */
    internal fun callFeedbackList() {
        val dialog = Utilities.showProgressDialog(context)
        if (network!!.isInternetOn(context)) {
            var call: Call<ListFeedBack>? = null
            call = ServiceHelper.getInstance().getFeedbackList(strUid, strOtp)
            if (call != null) {
                call.enqueue(object : Callback<ListFeedBack?> {
                    override fun onResponse(
                        call: Call<ListFeedBack?>,
                        response: Response<ListFeedBack?>
                    ) {
                        val listFeedBack: ListFeedBack? = response.body()
                        dialog?.dismiss()
                        if (context == null) return
                        // A fresh list on each load, so repeated loads do not stack entries.
                        list = ArrayList()
                        inclTry!!.visibility = View.GONE
                        if (listFeedBack != null) {
                            val status: List<StatusData?>? = listFeedBack.status
                            val isValidOTP = status!![0]!!.isValidOTP!!
                            if (isValidOTP) {
                                listFeedback = listFeedBack.data
                                // The placeholder occupies index 0, so real category ids start at
                                // 1.
                                list!!.add(0, "Select Category")

                                // Each type is placed at the index given by its id
                                for (i in listFeedback!!.indices) {
                                    // The list is padded with empty entries up to the id, so
                                    // ids with gaps or out of order still land at their index.
                                    val typeId = listFeedback!![i].id!!
                                    // For records with ids 2 and then 1, the list first grows to
                                    // ["Select Category", "", type2], then index 1 is filled,
                                    // giving ["Select Category", type1, type2].
                                    while (list!!.size <= typeId) list!!.add("")
                                    list!![typeId] = listFeedback!![i].type!!
                                }
                                feedBackSpinner = FeedbackSpinner(
                                    context!!,
                                    list!!
                                )
                                spnrFeedback!!.adapter = feedBackSpinner
                                spnrFeedback!!.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onNothingSelected(parent: AdapterView<*>?) {
                                            txt_user_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                                        }

                                        override fun onItemSelected(
                                            arg0: AdapterView<*>?, arg1: View?,
                                            position: Int, id: Long
                                        ) {
                                            if (list!![position].toString() === "Select Category") {
                                                strTypeId = "0"
                                            } else {
                                                // Because list indices equal ids, the position is
                                                // the id sent to the server, e.g. position 2 gives
                                                // "2".
                                                strTypeId = "" + position
                                                txt_user_icon!!.setBackgroundResource(R.drawable.shape_profile)
                                            }
                                        }
                                    }
                            } else {
                                // A false isValidOTP ends this screen: the login activity opens
                                // and the host activity finishes.
                                val intent =
                                    Intent(context, Login_Activity::class.java)
                                startActivity(intent)
                                activity!!.finish()
                            }
                        }
                    }
                    override fun onFailure(call: Call<ListFeedBack?>, t: Throwable) {
                        if (context == null) {
                            dialog?.dismiss()
                            return
                        }
                        // A timeout, thrown directly or wrapped as the cause, starts one new
                        // request; the lines below still run, so the panel and server message
                        // appear while that request is in flight.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            // Retry once on connection timeout
                            callFeedbackList()
                        }
                        dialog?.dismiss()
                        inclTry!!.visibility = View.VISIBLE
                        txtNetCon!!.text = context!!.resources.getString(R.string.server)
                        netIcon!!.visibility = View.GONE
                    }
                })
            }
        } else {
            // The offline path matches callPostWs: no request is made, and the connectivity
            // message and icon are shown.
            dialog?.dismiss()
            txtNetCon!!.text = requireContext().resources.getString(R.string.netConnection)
            inclTry!!.visibility = View.VISIBLE
            netIcon!!.visibility = View.VISIBLE
        }

    }
    /**
     * Companion fields live as long as the process and are shared by all instances of this
     * fragment.
     */
    companion object {
        var chkData = false
        var counter= 0
    }

    override fun onResume() {
        super.onResume()
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
        // The notification count is stored under counter_key; the badge in MainActivity's shared
        // views shows only when the count is nonzero.
        counter = sharedPrefrence!!.retriveInt("counter_key")
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility = View.GONE
        } else {
            MainActivity.notification_batch!!.visibility = View.VISIBLE
        }
    }
    /**
     * Same dialog setup as showSuccesDialog, but titled Alert and only dismissing; used when the
     * form is incomplete.
     */
    private fun alertDialog(string: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        val titleView = dialog.findViewById(R.id.title) as TextView
        titleView.text = "Alert"
        val txt_msg = dialog.findViewById(R.id.txt_msg) as TextView
        txt_msg.text =string
        val ok = dialog.findViewById(R.id.ok) as TextView
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        cancel.visibility = View.GONE
        ok.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }
}
