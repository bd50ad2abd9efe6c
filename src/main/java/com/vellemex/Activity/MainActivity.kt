/*
 * Runs the main screen: a navigation drawer of collapsible news, price and report sections plus a
 * six-row settings list, a toolbar, and a content frame whose fragment is swapped on each choice.
 * onCreate calls basicStuff, which looks up views and stored preferences, wires the clicks, then
 * fills the profile header, starts the background requests and picks the first fragment from the
 * KYC and access flags. Every click ends in selectItem, after onClick has set tag and the news
 * heading, type and product fields that selectItem reads. Drawer, toggle and header views sit in
 * the companion object, so other classes can reach them only after setup here.
 */
package com.vellemex.Activity

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.vellemex.Adapter.DrawerItemCustomAdapter
import com.vellemex.Font.CustomButton
import com.vellemex.Font.CustomTextView
import com.vellemex.Fragment.Access_Fragment
import com.vellemex.Fragment.America_Fragment
import com.vellemex.Fragment.Asia_Price_Fragment
import com.vellemex.Fragment.ChangePassword_Fragment
import com.vellemex.Fragment.China_Fragment
import com.vellemex.Fragment.ContactAndTerm_Fragment
import com.vellemex.Fragment.Crude_Fragment
import com.vellemex.Fragment.EuropePrice_Fragment
import com.vellemex.Fragment.Fea_Sea_Fragment
import com.vellemex.Fragment.FeedBack_Fragment
import com.vellemex.Fragment.Home_Fragment
import com.vellemex.Fragment.Middle_East_Price
import com.vellemex.Fragment.News_Fragment
import com.vellemex.Fragment.NotificationListFragment
import com.vellemex.Fragment.Profile_Fragment
import com.vellemex.Fragment.Sauth_Asia_Fragment
import com.vellemex.Fragment.Setting_Fragment
import com.vellemex.Fragment.Turkey_Price_Fragment
import com.vellemex.Fragment.Youtube_Fragment
import com.vellemex.Interface.ServiceHelper
import com.vellemex.Model.BaseModel
import com.vellemex.Model.BaseModelData
import com.vellemex.Model.ModelLogin
import com.vellemex.Model.MyLatestVersion
import com.vellemex.Model.NewProfileDataDatum
import com.vellemex.Model.NotificationData
import com.vellemex.Model.StatusData
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence
import com.vellemex.Sql.DatabaseHelper
import com.vellemex.Utilities

import java.io.ByteArrayOutputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Enumeration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity(), View.OnClickListener {
    var sharedPref: SharedPrefrence? = null
    /**
     * Preference store used by most methods here. It is created in initLayout, so anything that
     * touches it must run after that. callCheckLogin writes checkClick, isKycDone and authMessage
     * to it, and basicStuff reads them back.
     */
    var sharedPrefrence: SharedPrefrence? = null
    var strMessage: String? = null
    var network: Network? = null
    var imgProfile: ImageView? = null
    var txtEdit: CustomTextView? = null
    var intrnExcep: CustomButton? = null
    var imgAdvisor: TextView? = null
    var imgNews: TextView? = null
    var imgNewsTr: TextView? = null
    var imgNewsPP: TextView? = null
    var imgNewsHdpe: TextView? = null
    var strOtp: String? = null
    var strUid: String? = null
    /**
     * Stored KYC flag. Only the strings "0" and "false" count as not done; any other value, null
     * included, takes the normal path in onLoadBasicConfiguration and skips the service dialog.
     */
    private var isKycDone: String? = null
    /**
     * Registration id sent with the device report. initLayout takes the stored "registration_id"
     * value, or a fixed fallback string when that value is null or empty.
     */
    var registration_Id: String? = null
    var imgNewsLdpe: TextView? = null
    var imgNewsLldpe: TextView? = null
    var imgNewsPs: TextView? = null
    var imgNewsPvc: TextView? = null
    var imgNewsPet: TextView? = null
    var imgNewsAbs: TextView? = null
    var imgNewsSan: TextView? = null
    var imgNewsEva: TextView? = null
    var imgNewsDesk: TextView? = null
    var imgPlantnews: TextView? = null
    var imgImpNews: TextView? = null
    var imgOfferNews: TextView? = null
    var imgPrice: TextView? = null
    var imgPriceAsia: TextView? = null
    var imgPriceMdlEas: TextView? = null
    var imgPriceChina: TextView? = null
    var imgPriceFEA: TextView? = null
    var imgPriceSEA: TextView? = null
    var imgPriceLatinAmerica: TextView? = null
    var test: CustomTextView? = null
    var list: ListView? = null
    var myProfileFragmentNew: Profile_Fragment? = null

    /**
     * Drawer list labels. Row p calls selectItem(p + 9), so "Edit Profile" at row 0 opens position
     * 9 and "Terms of Use" at row 5 opens position 14. The icon array built in
     * onLoadBasicConfiguration must keep the same order and length.
     */
    var navdata = arrayOf(
        "Edit Profile",
        "Change Password",
        "Feedback",
        "Settings",
        "Contact Us",
        "Terms of Use"
    )
    /**
     * Device details are filled in onLoadBasicConfiguration from Build values and the package
     * info, then handed to callLatestVersion.
     */
    var deviceModel: String? = null

    var osVersion: String? = null
    var imei: String? = null
    var model: String? = null

    var currentAppVersion: String? = null
    var drawable: Drawable? = null

    var calendar: Calendar? = null
    var year = 0
    var strHas: String? = null
    /**
     * decode holds the stored Base64 picture read on load; encoded and drawerImageBytes hold the
     * new picture taken in onActivityResult before it is saved.
     */
    var encoded: String? = null
    var decode: String? = null
    var drawerImageBytes: ByteArray? = null
    var a = 0

    var loginDate: String? = null
    var strRegMsg: String? = null
    var strRegist: String? = null

    /**
     * Fragment tag for the next replace. onClick sets it before calling selectItem, and some
     * positions overwrite it: Latin America prices set "Latin America", but position 23 replaces
     * that with "priceUs". Positions that set no tag reuse whatever the last click left.
     */
    var tag: String? = null
    private var newsId: String? = null
    /**
     * newsHeading, newsType and productName are set by onClick and copied into the arguments of
     * News_Fragment (positions 1 and 16) and NotificationListFragment (position 17). They keep
     * their last values between clicks.
     */
    private var newsHeading: String? = null
    private var newsType = ""
    private var productName = ""
    /**
     * Taken from the "newsID" and "host" extras in initLayout and again in onNewIntent. A non-null
     * id makes onLoadBasicConfiguration open the news item or the access screen.
     */
    private var firebase_News_id: String? = null
    private var host: String? = null
    var toolbar: Toolbar? = null
    var txtAppVersion: CustomTextView? = null
    var imgReports: TextView? = null
    var imgReports1: TextView? = null
    var imgReports2: TextView? = null
    var imgPriceEurope: TextView? = null
    var imgPriceUS: TextView? = null
    var imgPriceTr: TextView? = null
    var txtNetCon: CustomTextView? = null
    var isYouPlaying = false
    var isYouTubePlayerFullScreen = false
    var linerHome: LinearLayout? = null
    /**
     * Access flag read from preferences as "true" or "false". selectItem compares it to "false"
     * case-sensitively, while the notification paths compare it to "true" ignoring case. A null
     * value therefore lets gated fragments open but sends notification taps to Access_Fragment.
     */
    var checkClick: String? = null

    /**
     * Platform value passed as the os argument of callLatestVersion.
     */
    var os: String = "android"
    private var databaseHelper: DatabaseHelper? = null

    var fontAwesomeFont: Typeface? = null

    var allNews: List<NotificationData>? = null
    var imgDashBoard: TextView? = null
    var bundle: Bundle? = null
    var toast: Toast? = null

    var lnrReport: LinearLayout? = null
    var rltReport: RelativeLayout? = null
    var txtNewspl: TextView? = null
    var txtPriceSpl: TextView? = null
    var inclTry: LinearLayout? = null
    var lnrDash: LinearLayout? = null
    var lnrPoly: LinearLayout? = null
    var lnrNews: LinearLayout? = null
    var lnrNewsTr: LinearLayout? = null
    var rltNews: RelativeLayout? = null
    var rltNewsTr: RelativeLayout? = null
    var rltPrice: RelativeLayout? = null
    var navLinear: RelativeLayout? = null
    var profData: RelativeLayout? = null
    var txtOtherNews: TextView? = null
    var txtAeromaticsNews: TextView? = null
    var txtChinaNews: TextView? = null
    var lnrPrice: LinearLayout? = null
    var lnrAdvis: LinearLayout? = null
    var txtreportMonthly: TextView? = null
    var txtNewsPP: TextView? = null
    var txtNewsHdpe: TextView? = null
    var txtNewsLdpe: TextView? = null
    var txtNewsLldpe: TextView? = null
    var txtNewsPs: TextView? = null
    var txtNewsPvc: TextView? = null
    var txtNewsPet: TextView? = null
    var txtNewsAbs: TextView? = null
    var txtNewsSan: TextView? = null
    var txtNewsEva: TextView? = null
    var txtNewsDesk: TextView? = null
    var txtPlantNews: TextView? = null
    var txtImprNews: TextView? = null
    var txtOfferNews: TextView? = null
    var txtPriceAsia: TextView? = null
    var txtPriceChina: TextView? = null
    var txtPriceFEA: TextView? = null
    var txtPriceSEA: TextView? = null
    var txtPriceSouthAsia: TextView? = null
    var txtPriceRecycle: TextView? = null
    var txtPriceMdlEas: TextView? = null
    var txtPriceEurope: TextView? = null
    var txtPriceUS: TextView? = null
    var txtPriceLatinAmerica: TextView? = null
    var txtPriceTr: TextView? = null
    var txtCrud: TextView? = null
    var txtPriceOffer: TextView? = null
    var txtAsian: TextView? = null
    var txtEurope: TextView? = null
    var txtNewsDeskTr: TextView? = null
    var txtImprNewsTr: TextView? = null
    var txtPlantNewsTr: TextView? = null
    var txtOfferNewsTr: TextView? = null
    var txtChinaNewsTr: TextView? = null
    var txtNewsPPTr: TextView? = null
    var txtNewsHdpeTr: TextView? = null
    var txtNewsLdpeTr: TextView? = null
    var txtNewsLldpeTr: TextView? = null
    var txtNewsPvcTr: TextView? = null
    var txtNewsPetTr: TextView? = null
    var txtNewsAbsTr: TextView? = null
    var txtNewsSanTr: TextView? = null
    var txtNewsEvaTr: TextView? = null
    var txtNewsPsTr: TextView? = null
    var txtOtherNewsTr: TextView? = null
    var txtAeromaticsNewsTr: TextView? = null
    var txtNewsplTr: TextView? = null
    var txtReportSpl: TextView? = null
    /**
     * One retry allowance shared by callCheckLogin and callLatestVersion for the life of this
     * instance. Whichever request times out first uses it, and later timeouts of either call are
     * not retried.
     */
    private var timeoutRetried = false


    /**
     * The layout must be set before basicStuff, because initLayout looks up every view in it and
     * each cast throws if an id is missing. Adjust-pan keeps the window size fixed when the
     * keyboard opens and pans the content instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        basicStuff()

    }

    /**
     * Static members are shared with any later instance and stay set after this one is gone. Other
     * classes reach the drawer and header views through them, which works only after initLayout
     * and setupDrawerToggle have run here.
     */
    companion object {
        /**
         * Set once the device report gets any response. onLoadBasicConfiguration then skips
         * callLatestVersion for the rest of the process, in later instances too.
         */
        var deviceInfoBol = false
        var mDrawerToggle: ActionBarDrawerToggle? = null

        var mDrawerLayout: DrawerLayout? = null

        var txtFooter: TextView? = null

        /**
         * Unlocked lets the drawer open by swipe and switches the toolbar to the toggle's own
         * drawer indicator; locked-closed keeps the drawer shut and switches back to the
         * home-as-up icon set in setupDrawerToggle. Both branches end in syncState so the icon
         * matches. Calling this before setupDrawerToggle throws, because both fields are
         * dereferenced with !!.
         */
        @JvmStatic
        fun setDrawerState(isEnabled: Boolean) {
            if (isEnabled) {
                mDrawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                mDrawerToggle!!.onDrawerStateChanged(DrawerLayout.LOCK_MODE_UNLOCKED)
                mDrawerToggle!!.isDrawerIndicatorEnabled = true
                mDrawerToggle!!.syncState()

            } else {
                mDrawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                mDrawerToggle!!.onDrawerStateChanged(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                mDrawerToggle!!.isDrawerIndicatorEnabled = false
                mDrawerToggle!!.syncState()

            }
        }

        @JvmField
        var notification_batch: CustomTextView? = null

        @JvmField
        var notification_icon_relative: RelativeLayout? = null
        var notification_icon: CustomTextView? = null
        /**
         * Set when callSquenceWs starts Squeeze_Activity. While it is true,
         * onLoadBasicConfiguration skips the popup request. onPause clears it again.
         */
        var showPopup = false
        var txtCountryCode: TextView? = null

        @JvmField
        var strCif: String? = null

        @JvmField
        var txtEmail: TextView? = null

        @JvmField
        var txtPhone: TextView? = null

        @JvmField
        var txtHeader: CustomTextView? = null

        @JvmField
        var txtName: TextView? = null

        fun getPublicIPAddress(): String? {
            var publicIP: String? = null
            val executor = Executors.newSingleThreadExecutor()
            val result: Future<String?> = executor.submit(Callable<String?> { null })
            try {
                publicIP = result.get()
            } catch (e: Exception) {
            }
            executor.shutdown()
            return publicIP
        }


        /**
         * Walks every interface and its addresses in the order the system lists them, and returns
         * the first IPv4 address that isn't loopback. IPv6 addresses are skipped. No match, or a
         * SocketException, gives null.
         */
        fun getLocalIpAddress(): String? {
            try {
                val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf: NetworkInterface = en.nextElement()
                    val enumIpAddr: Enumeration<InetAddress> = intf.getInetAddresses()
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress: InetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            return null
        }

        // Sizes the list view to the total measured height of its items
        fun getListViewSize(myListView: ListView?, context: Context) {
            // A null adapter leaves the view unchanged; myListView itself must not be null.
            val myListAdapter = myListView!!.adapter ?: return

            val size = myListAdapter.count
            var totalHeight = 0
            for (i in 0 until size) {
                val listItem = myListAdapter.getView(i, null, myListView)
                // Only ViewGroup rows get explicit wrap-content params before measuring; other
                // rows are measured as the adapter returned them.
                if (listItem is ViewGroup) {
                    listItem.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display: Display = wm.getDefaultDisplay()
                val width: Int = display.width
                // Rows are measured at most 65 px narrower than the display, so a 1080 px wide
                // display gives a 1015 px limit, with unlimited height.
                val widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(width - 65, View.MeasureSpec.AT_MOST)
                val heightMeasureSpec: Int = View.MeasureSpec.UNSPECIFIED
                listItem.measure(widthMeasureSpec, heightMeasureSpec)
                totalHeight += listItem.measuredHeight
            }
            val params: ViewGroup.LayoutParams = myListView.layoutParams
            // Height is the sum of the row heights plus one divider between each pair. Six rows of
            // 120 px with 2 px dividers give 720 + 2 × 5 = 730 px.
            params.height =
                totalHeight + myListView.dividerHeight * (myListAdapter.count - 1)
            myListView.layoutParams = params
            myListView.requestLayout()

        }
    }

    /**
     * Order matters. initLayout creates the database helper, preference store and views that
     * everything later uses. setupToolbar must precede setupDrawerToggle because the toggle is
     * bound to the toolbar. onLoadBasicConfiguration needs the toggle and the drawer list. The
     * badge then shows the stored notification count. callCheckLogin runs this whole sequence
     * again after a valid answer.
     */
    private fun basicStuff() {
        initLayout()
        setFontAwesome()
        setupToolbar()
        setupDrawerToggle()
        onClickEvent()
        onLoadBasicConfiguration()
        val notificationCount = databaseHelper!!.notificationCount
        notification_batch!!.setText(notificationCount.toString())
    }

    //Api to get check Login
    private fun callCheckLogin(strUID: String?, strOtp: String?, isAndroid: String?) {
        if (network!!.isInternetOn(this)) {
            val serviceCall: Call<ModelLogin>? =
                ServiceHelper.getInstance().getCheckLogin(strUID, strOtp, isAndroid)
            if (serviceCall != null) {
                serviceCall.enqueue(object : Callback<ModelLogin> {
                    override fun onResponse(call: Call<ModelLogin>, response: Response<ModelLogin>) {
                        if (response.body() != null) {
                            // status must be present in any body, and isValidOTP and hasAccess
                            // must be non-null, or the !! dereferences here throw inside the
                            // callback.
                            val status: List<StatusData> = response.body()!!.status!!
                            if (status.size > 0) {
                                if (status[0].isValidOTP!!) {
                                    if (status[0].hasAccess!!) {
                                        if (response.body()!!.data != null) {
                                            sharedPrefrence!!.save("checkClick", "true")
                                            val data: List<NewProfileDataDatum> =
                                                response.body()!!.data!!
                                            isKycDone = data.get(0).isKycDone
                                            sharedPrefrence!!.save("isKycDone", isKycDone);
                                            basicStuff()
                                        }
                                    } else {
                                        if (response.body()!!.data != null) {
                                            sharedPrefrence!!.save("checkClick", "false")
                                            val data: List<NewProfileDataDatum> =
                                                response.body()!!.data!!
                                            sharedPrefrence!!.save(
                                                "authMessage",
                                                data.get(0).message
                                            )
                                            isKycDone = data.get(0).isKycDone
                                            sharedPrefrence!!.save("isKycDone", isKycDone);
                                            basicStuff()
                                        }
                                    }
                                } else {
                                    val intent = Intent(applicationContext, Login_Activity::class.java)
                                    intent.putExtra("newsID", newsId)
                                    // If Login_Activity is already in the task, CLEAR_TOP closes
                                    // the activities above it instead of stacking another copy,
                                    // and finish removes this screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                    }

                    // The first timeout triggers one more attempt, with the same arguments; any
                    // other failure, or a second timeout, ends quietly.
                    override fun onFailure(call: Call<ModelLogin>, t: Throwable) {
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            callCheckLogin(strUID, strOtp, isAndroid)
                        }
                    }
                })
            }
        }
    }

    /**
     * Fills the drawer header from stored profile data, collects device details, starts the popup
     * and device-report requests, and answers a news id from a notification. It then builds the
     * settings list and picks the first fragment. It runs from basicStuff and again from
     * onNewIntent, so every step here must tolerate repeats.
     */
    private fun onLoadBasicConfiguration() {

        decode = sharedPrefrence!!.GetDrawerImage()
        // The stored drawer picture is Base64 text written by onActivityResult, and "0" is treated
        // as no picture. decodeByteArray returns null for bytes that aren't an image, which leaves
        // the view blank.
        if (decode != "0") {
            val imageBytes: ByteArray = Base64.decode(decode?.toByteArray(), Base64.DEFAULT)
            val decoded: Bitmap? = BitmapFactory.decodeByteArray(
                imageBytes,
                0,
                imageBytes.size
            )
            imgProfile!!.setImageBitmap(decoded)
        }
        txtName!!.setText(sharedPrefrence!!.retrive("fname") + " " + sharedPrefrence!!.retrive("lname"))
        txtEmail!!.setText(sharedPrefrence!!.retrive("email"))
        // The second header line shows the stored company value.
        txtPhone!!.setText(sharedPrefrence!!.retrive("company"))


        //current date
        val c = Calendar.getInstance()
        // Login time sent with the device report: day, month abbreviation from the default locale,
        // four-digit year and 24-hour time.
        var simpleDateFormat: SimpleDateFormat =
            SimpleDateFormat("dd-MMM-yyyy HH:mm:ss")
        loginDate = simpleDateFormat.format(c.getTime())

        osVersion = Build.VERSION.RELEASE
        model = Build.MODEL
        deviceModel = getDeviceName()
        try {
            // versionName comes from the installed package. If the lookup fails, currentAppVersion
            // stays null, and null is what both the report and the footer receive.
            val manager = getApplicationContext().getPackageManager()
            val packageInfo = manager.getPackageInfo(getApplicationContext().getPackageName(), 0)
            currentAppVersion = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Requests the popup only when none has been started since the last onPause.
        if (!showPopup) {
            callSquenceWs("android")
        }

        // A news id from a notification opens News_Notification_Activity when checkClick is "true"
        // in any case, and Access_Fragment otherwise. The rest of this method still runs
        // afterwards and may replace the content frame again.
        if (firebase_News_id != null) {
            if (checkClick.equals("true", true)) {
                val intent = Intent(this, News_Notification_Activity::class.java)
                intent.putExtra("newsID", firebase_News_id)
                intent.putExtra("host", host)
                startActivity(intent)
            } else {
                callAccessFragment()
            }
        }

        Log.d("isKycDone", "checkKyc")
        // Icon strings for the six drawer rows, in the same order as navdata;
        // DrawerItemCustomAdapter pairs the two arrays by index.
        val submenuImg: Array<String?> = arrayOf(
            getString(R.string.prfleImage),
            getString(R.string.changepassword_icon),
            getString(R.string.feedBackImg),
            getString(R.string.setting),
            getString(R.string.contactImg),
            getString(R.string.termImage)
        )
        val navadapter = DrawerItemCustomAdapter(this, navdata, submenuImg)
        list!!.adapter = navadapter
        // Makes the list tall enough to show all six rows at once, so it never scrolls inside its
        // own bounds.
        getListViewSize(list, this)
        // Registers the toggle as the drawer listener, so the toolbar icon follows the drawer as
        // it opens and closes.
        mDrawerLayout!!.setDrawerListener(mDrawerToggle)

        // The device report goes out once per process, because deviceInfoBol turns true on its
        // first response.
        if (!deviceInfoBol) {
            callLatestVersion(
                currentAppVersion,
                os,
                deviceModel,
                osVersion,
                registration_Id,
                loginDate,
                getLocalIpAddress(),
                getPublicIPAddress()
            );
        }
        // A "regis" extra equal to "register" shows the success dialog, whose OK button then shows
        // the service dialog if KYC is not done. Any other non-null "regis" value shows nothing.
        // With no "regis" extra, unfinished KYC shows the service dialog directly.
        strRegist = intent.getStringExtra("regis")
        strRegMsg = intent.getStringExtra("message")
        if (strRegist != null) {
            if (strRegist.equals("register")) {
                showSuccesDialog(strRegMsg)
            }

        } else if (isKycDone == "0" || isKycDone == "false") {
            showServiceDialog()
        }
        strHas = intent.getStringExtra("intent")
        // With KYC done, an "intent" extra of "access" opens Access_Fragment, and anything else
        // opens Home at position 0. With KYC not done, the navigation icon and the notification
        // bell are hidden and the profile at position 9 is shown instead.
        if (isKycDone != "0" && isKycDone != "false") {
            if (strHas != null) {
                if (strHas.equals("access")) {
                    val access_fragment: Fragment = Access_Fragment()
                    val fragmentManager = getSupportFragmentManager()
                    fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, access_fragment, tag).commit()
                    fragmentManager.beginTransaction().addToBackStack(null)
                } else {
                    Log.i("Acces4", "Acces4")
                    selectItem(0)
                }
            } else {
                Log.i("Acces5", "Acces5")
                selectItem(0)
            }
        } else {
            if (toolbar != null) {
                toolbar!!.setNavigationIcon(null)
            }
            notification_icon_relative!!.setVisibility(View.INVISIBLE)
            selectItem(9)
        }
        txtAppVersion!!.setText(currentAppVersion)
    }

    /**
     * Shows the service message in a dialog with no title, using Roboto Regular loaded from assets
     * on each call. The close icon dismisses it, and back can also cancel it because the dialog
     * stays cancelable.
     */
    private fun showServiceDialog() {
        val myTypeface = Typeface.createFromAsset(assets, "Roboto-Regular.ttf")
        val dialog = Dialog(this)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.our_service_layout)
        (dialog.findViewById(R.id.close) as ImageView).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        val text = dialog.findViewById(R.id.txt_msg_service) as TextView
        text.text = resources.getString(R.string.our_service_message)
        text.typeface = myTypeface
        dialog.show()
    }


    //Show success dialog
    private fun showSuccesDialog(msg: String?) {
        // Unlike the service dialog, back and outside touches can't cancel this one, and its
        // cancel button is hidden, so OK is the only way out. OK then chains to the service dialog
        // when KYC is not done.
        val dialog = Dialog(this@MainActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        (dialog.findViewById(R.id.title) as TextView).text = "Thank You"
        (dialog.findViewById(R.id.txt_msg) as TextView).text = msg
        (dialog.findViewById(R.id.cancel) as TextView).visibility = View.GONE
        (dialog.findViewById(R.id.ok) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
                if (isKycDone == "0" || isKycDone == "false") {
                    showServiceDialog()
                }
            }
        })

        dialog.show()
    }

    /**
     * Replaces the content frame with a new Profile_Fragment under the current tag.
     */
    private fun callProfileFragment() {
        val profileFragment: Fragment = Profile_Fragment()
        val fragmentManager = getSupportFragmentManager()
        fragmentManager.beginTransaction().replace(R.id.content_frame, profileFragment, tag)
            .commit()
        fragmentManager.beginTransaction().addToBackStack(null)
    }

    /**
     * Runs when a new intent reaches this running activity. setIntent is not called, so the
     * "regis" and "intent" extras that onLoadBasicConfiguration reads still come from the
     * launching intent; only the news id and host come from this one. Without a news id, a
     * non-empty stored "newsId" opens that item. A null stored "newsType" throws at !!, and the
     * catch below only prints the error.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val storedNewsId = sharedPrefrence!!.retrive("newsId")
        val storedNewsType = sharedPrefrence!!.retrive("newsType");
        firebase_News_id = intent.getStringExtra("newsID")
        host = intent.getStringExtra("host")
        try {
            if (firebase_News_id != null && firebase_News_id != "") {
                onLoadBasicConfiguration()
            } else {
                if (storedNewsId != null && storedNewsId != "") {
                    callNotificationActivity(storedNewsId, storedNewsType!!);
                }


            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same gate as a notification launch. checkClick "true" in any case opens the news item with
     * its id and type; otherwise Access_Fragment replaces the content.
     */
    private fun callNotificationActivity(newsId: String, newsType: String) {
        Log.d("ContentValues", "onResponse: " + checkClick)
        if (checkClick.equals("true", true)) {
            val intent = Intent(this, News_Notification_Activity::class.java)
            intent.putExtra("newsID", newsId)
            intent.putExtra("newsType", newsType)
            startActivity(intent)
        } else {
            callAccessFragment()
        }
    }


    override fun onStart() {
        super.onStart()
        // Puts the same pan mode in force again each time the activity becomes visible.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Returns true when the package manager returns info for the name. A NameNotFoundException
     * gives false, and that exception is also thrown for packages that package visibility rules
     * hide from this app.
     */
    private fun appInstalledOrNot(packageName: String): Boolean {
        val pm: PackageManager = packageManager
        var app_installed = false
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }
        return app_installed
    }

    override fun onRestart() {
        super.onRestart()
        Log.i("ContentValues", "onRestart: ");
    }

    /**
     * notification_batch is static and may point at another instance's view. Looking it up again
     * on each resume points it back at this activity's badge.
     */
    override fun onResume() {
        super.onResume()
        notification_batch = findViewById(R.id.notification_batch) as CustomTextView
    }

    /**
     * Routes every drawer header, section entry and the bell to onClick below, and drawer list
     * rows to DrawerItemClickListener. Must run after initLayout, since every view is dereferenced
     * with !!.
     */
    private fun onClickEvent() {
        lnrPoly!!.setOnClickListener(this)
        intrnExcep!!.setOnClickListener(this)
        profData!!.setOnClickListener(this)
        txtEdit!!.setOnClickListener(this)
        lnrDash!!.setOnClickListener(this)
        lnrNews!!.setOnClickListener(this)
        lnrNewsTr!!.setOnClickListener(this)
        lnrPrice!!.setOnClickListener(this)
        txtreportMonthly!!.setOnClickListener(this)
        txtNewsPP!!.setOnClickListener(this)
        txtNewsHdpe!!.setOnClickListener(this)
        txtNewsLdpe!!.setOnClickListener(this)
        txtNewsLldpe!!.setOnClickListener(this)
        txtNewsPs!!.setOnClickListener(this)
        txtNewsPvc!!.setOnClickListener(this)
        txtNewsPet!!.setOnClickListener(this)
        txtNewsAbs!!.setOnClickListener(this)
        txtNewsSan!!.setOnClickListener(this)

        txtNewsEva!!.setOnClickListener(this)
        txtNewsDesk!!.setOnClickListener(this)
        txtPlantNews!!.setOnClickListener(this)
        txtImprNews!!.setOnClickListener(this)
        txtOfferNews!!.setOnClickListener(this)
        txtPriceAsia!!.setOnClickListener(this)
        txtPriceChina!!.setOnClickListener(this)
        txtPriceFEA!!.setOnClickListener(this)
        txtPriceSEA!!.setOnClickListener(this)
        txtPriceSouthAsia!!.setOnClickListener(this)
        txtPriceRecycle!!.setOnClickListener(this)
        txtPriceMdlEas!!.setOnClickListener(this)
        txtPriceEurope!!.setOnClickListener(this)
        txtPriceUS!!.setOnClickListener(this)
        txtPriceLatinAmerica!!.setOnClickListener(this)
        txtPriceTr!!.setOnClickListener(this)
        txtCrud!!.setOnClickListener(this)
        if (txtPriceOffer != null) {
            txtPriceOffer!!.setOnClickListener(this)
        }
        imgProfile!!.setOnClickListener(this)
        txtChinaNews!!.setOnClickListener(this)
        txtAeromaticsNews!!.setOnClickListener(this)

        txtOtherNews!!.setOnClickListener(this)
        txtAsian!!.setOnClickListener(this)
        txtEurope!!.setOnClickListener(this)
        txtImprNewsTr!!.setOnClickListener(this)
        txtPlantNewsTr!!.setOnClickListener(this)
        txtOfferNewsTr!!.setOnClickListener(this)
        txtNewsPPTr!!.setOnClickListener(this)
        txtNewsHdpeTr!!.setOnClickListener(this)
        txtNewsLdpeTr!!.setOnClickListener(this)
        txtNewsLldpeTr!!.setOnClickListener(this)
        txtNewsPvcTr!!.setOnClickListener(this)
        txtNewsPetTr!!.setOnClickListener(this)
        txtNewsAbsTr!!.setOnClickListener(this)
        txtNewsSanTr!!.setOnClickListener(this)
        txtNewsEvaTr!!.setOnClickListener(this)
        txtNewsPsTr!!.setOnClickListener(this)

        txtOtherNewsTr!!.setOnClickListener(this)
        txtAeromaticsNewsTr!!.setOnClickListener(this)
        lnrAdvis!!.setOnClickListener(this)
        lnrReport!!.setOnClickListener(this)
        txtEdit!!.setOnClickListener(this)

        list!!.onItemClickListener = DrawerItemClickListener()
        notification_icon_relative!!.setOnClickListener(this)

    }

    /**
     * Looks up every view, reads the launch extras and loads the stored session values. The casts
     * throw if the layout lacks an id, so any layout id that is added or renamed must be matched
     * here.
     */
    private fun initLayout() {
        databaseHelper = DatabaseHelper(this)
        // News id and host from a notification launch; onNewIntent overwrites them for later
        // intents.
        firebase_News_id = intent.getStringExtra("newsID")
        host = intent.getStringExtra("host")
        txtAppVersion = findViewById(R.id.txtAppVersion) as CustomTextView
        inclTry = findViewById(R.id.rltTry) as LinearLayout
        lnrPoly = findViewById(R.id.linrPoly) as LinearLayout
        txtNetCon = findViewById(R.id.txtNetCon) as CustomTextView
        intrnExcep = findViewById(R.id.intrnExcep) as CustomButton
        imgProfile = findViewById(R.id.imgProfile) as ImageView
        // Icon font loaded here and applied to txtEdit in setFontAwesome, which must therefore run
        // after this method.
        fontAwesomeFont = Typeface.createFromAsset(assets, "fontawesome-webfont.ttf")
        txtreportMonthly = findViewById(R.id.txtreportMonthly) as TextView
        list = findViewById(R.id.listView) as ListView
        profData = findViewById(R.id.profData) as RelativeLayout
        lnrAdvis = findViewById(R.id.linerAdviso) as LinearLayout
        lnrDash = findViewById(R.id.linerDash) as LinearLayout
        txtName = findViewById(R.id.txtName) as TextView
        txtEmail = findViewById(R.id.txtEmail) as TextView
        txtPhone = findViewById(R.id.txtPhone) as TextView
        txtCrud = findViewById(R.id.txtPriceCrud) as TextView
        txtPriceOffer = findViewById(R.id.txtPriceOffer) as TextView
        lnrNews = findViewById(R.id.linerNews) as LinearLayout
        lnrNewsTr = findViewById(R.id.linerNewsTr) as LinearLayout
        lnrReport = findViewById(R.id.linerReports) as LinearLayout
        lnrPrice = findViewById(R.id.linerPrice) as LinearLayout
        rltNews = findViewById(R.id.rltNews) as RelativeLayout
        rltNewsTr = findViewById(R.id.rltNewsTr) as RelativeLayout
        rltReport = findViewById(R.id.rltReport) as RelativeLayout
        rltPrice = findViewById(R.id.rltPrice) as RelativeLayout
        navLinear = findViewById(R.id.navLinear) as RelativeLayout
        txtNewsPP = findViewById(R.id.txtnewsPP) as TextView
        txtNewsHdpe = findViewById(R.id.txtnewsHDPE) as TextView
        txtNewsLdpe = findViewById(R.id.txtNewsLDPE) as TextView
        txtNewsLldpe = findViewById(R.id.txtNewsLLPDE) as TextView
        txtNewsPs = findViewById(R.id.txtNewsPS) as TextView
        txtNewsPvc = findViewById(R.id.txtNewsPVC) as TextView
        txtNewsPet = findViewById(R.id.txtNewsPET) as TextView
        txtChinaNews = findViewById(R.id.txtChinaNews) as TextView
        txtOtherNews = findViewById(R.id.txtNewsOther) as TextView
        txtAeromaticsNews = findViewById(R.id.txtNewsAromatics) as TextView
        txtNewsAbs = findViewById(R.id.txtNewsABS) as TextView
        txtNewsSan = findViewById(R.id.txtNewsSAN) as TextView
        txtNewsEva = findViewById(R.id.txtNewsEVA) as TextView
        txtPriceAsia = findViewById(R.id.txtPriceAsia) as TextView
        txtPriceChina = findViewById(R.id.txtPriceChina) as TextView
        txtPriceFEA = findViewById(R.id.txtPriceFEA) as TextView
        txtPriceSEA = findViewById(R.id.txtPriceSEA) as TextView
        txtPriceSouthAsia = findViewById(R.id.txtPriceSouthAsia) as TextView
        txtPriceRecycle = findViewById(R.id.txtPriceRecycle) as TextView
        txtPriceMdlEas = findViewById(R.id.txtPriceMdlEas) as TextView
        txtPriceEurope = findViewById(R.id.txtPriceEurope) as TextView
        txtPriceUS = findViewById(R.id.txtPriceUS) as TextView
        txtPriceLatinAmerica = findViewById(R.id.txtPriceLatinAmerica) as TextView
        txtPriceTr = findViewById(R.id.txtPriceTr) as TextView
        txtNewsDesk = findViewById(R.id.txtNewsDesk) as TextView
        txtPlantNews = findViewById(R.id.txtPlantNews) as TextView
        txtImprNews = findViewById(R.id.txtImprtntNews) as TextView
        txtOfferNews = findViewById(R.id.txtOfferNews) as TextView
        txtAsian = findViewById(R.id.txtAsian) as TextView
        txtEurope = findViewById(R.id.txtreportEuro) as TextView
        txtEdit = findViewById(R.id.imgEdit) as CustomTextView
        txtImprNewsTr = findViewById(R.id.txtImprtntNewsTr) as TextView
        txtPlantNewsTr = findViewById(R.id.txtPlantNewsTr) as TextView
        txtOfferNewsTr = findViewById(R.id.txtOfferNewsTr) as TextView
        txtNewsPPTr = findViewById(R.id.txtnewsPPTr) as TextView
        txtNewsHdpeTr = findViewById(R.id.txtnewsHDPETr) as TextView
        txtNewsLdpeTr = findViewById(R.id.txtNewsLDPETr) as TextView
        txtNewsLldpeTr = findViewById(R.id.txtNewsLLPDETr) as TextView
        txtNewsPvcTr = findViewById(R.id.txtNewsPVCTr) as TextView
        txtNewsPetTr = findViewById(R.id.txtNewsPETTr) as TextView
        txtNewsAbsTr = findViewById(R.id.txtNewsABSTr) as TextView
        txtNewsSanTr = findViewById(R.id.txtNewsSANTr) as TextView
        txtNewsEvaTr = findViewById(R.id.txtNewsEVATr) as TextView
        txtNewsPsTr = findViewById(R.id.txtNewsPSTr) as TextView
        txtOtherNewsTr = findViewById(R.id.txtNewsOtherTr) as TextView
        txtAeromaticsNewsTr = findViewById(R.id.txtNewsAromaticsTr) as TextView
        txtHeader = findViewById(R.id.txtHeader) as CustomTextView
        txtNewspl = findViewById(R.id.txtnewspl) as TextView
        txtNewsplTr = findViewById(R.id.txtnewsplTr) as TextView
        txtPriceSpl = findViewById(R.id.txtPricespl) as TextView
        txtReportSpl = findViewById(R.id.txtReportspl) as TextView
        //Initailization Images
        imgNews = findViewById(R.id.txtNews) as TextView
        imgNewsTr = findViewById(R.id.txtNewsTr) as TextView
        imgNewsPP = findViewById(R.id.imgNewsPP) as TextView
        imgNewsHdpe = findViewById(R.id.imgNewsHDPE) as TextView
        imgNewsLdpe = findViewById(R.id.imgNewsLDPE) as TextView
        imgNewsLldpe = findViewById(R.id.imgNewsLLdpe) as TextView
        imgNewsPs = findViewById(R.id.imgNewsPS) as TextView
        imgNewsPvc = findViewById(R.id.imgNewsPVC) as TextView
        imgNewsPet = findViewById(R.id.imgNewsPET) as TextView
        imgNewsAbs = findViewById(R.id.imgNewsABS) as TextView
        imgNewsSan = findViewById(R.id.imgNewsSAN) as TextView
        imgNewsEva = findViewById(R.id.imgNewsEVA) as TextView
        imgNewsDesk = findViewById(R.id.imgNewsDesk) as TextView
        imgPlantnews = findViewById(R.id.imgPlantNews) as TextView
        imgImpNews = findViewById(R.id.imgImrtntNews) as TextView
        imgOfferNews = findViewById(R.id.imgOfferNews) as TextView
        imgPrice = findViewById(R.id.imgPrice) as TextView
        imgPriceAsia = findViewById(R.id.imgPriceAsia) as TextView
        imgPriceMdlEas = findViewById(R.id.imgPriceMdlEas) as TextView
        imgPriceEurope = findViewById(R.id.imgPriceEurope) as TextView
        imgPriceUS = findViewById(R.id.imgPriceUS) as TextView
        imgPriceLatinAmerica = findViewById(R.id.imgPriceLatinAmerica) as TextView
        imgPriceTr = findViewById(R.id.imgPriceTr) as TextView
        imgReports = findViewById(R.id.imgReports) as TextView
        imgReports1 = findViewById(R.id.imgReport1) as TextView
        imgReports2 = findViewById(R.id.imgReport2) as TextView
        imgAdvisor = findViewById(R.id.imgAdvisor) as TextView
        imgDashBoard = findViewById(R.id.imgDash) as TextView
        linerHome = findViewById(R.id.linerDash) as LinearLayout

        // Menu icon that setupToolbar later sets as the toolbar's overflow icon.
        drawable = ContextCompat.getDrawable(getApplicationContext(), R.mipmap.menu)
        //Class Object Intialization

        network = Network(getApplicationContext())

        sharedPrefrence = SharedPrefrence(this)
        strMessage = sharedPrefrence!!.retrive("authMessage")
        // checkClick and isKycDone are read here on every basicStuff run; that is how the values
        // saved by callCheckLogin take effect.
        checkClick = sharedPrefrence!!.retrive("checkClick")

        strOtp = sharedPrefrence!!.retrive("otp")
        strUid = sharedPrefrence!!.retrive("UID")
        Log.d("MainActivity: ", "Uid: $strUid")
        isKycDone = sharedPrefrence!!.retrive("isKycDone")
        val firebaseInstanceId = sharedPrefrence!!.retrive("registration_id")
        registration_Id =
            if (firebaseInstanceId == null || firebaseInstanceId == "") "YOUR_DEFAULT_REGISTRATION_ID" else sharedPrefrence!!.retrive(
                "registration_id"
            )
        mDrawerLayout = findViewById(R.id.drawer_layout) as DrawerLayout
        //for current year
        calendar = Calendar.getInstance()
        // Current calendar year, kept in year.
        year = calendar?.get(Calendar.YEAR)!!


        //notification
        notification_batch = findViewById(R.id.notification_batch) as CustomTextView
        notification_icon = findViewById(R.id.notification_icon) as CustomTextView
        notification_icon_relative = findViewById(R.id.notification_icon_relative) as RelativeLayout
        // The bell starts visible; onLoadBasicConfiguration hides it when KYC is not done.
        notification_icon_relative!!.setVisibility(View.VISIBLE)
        myProfileFragmentNew = Profile_Fragment()
    }

    private fun setFontAwesome() {
        // With the icon font, txtEdit's text renders as an icon glyph instead of letters.
        txtEdit!!.setTypeface(fontAwesomeFont);
    }

    /**
     * Syncs the toggle after state restore, so the indicator matches whether the drawer came back
     * open or closed.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (mDrawerToggle != null) {
            mDrawerToggle!!.syncState()
        }
    }

    /**
     * The overflow menu uses the menu mipmap icon, the toolbar becomes the action bar, and home
     * display is turned on there.
     */
    fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbar!!.overflowIcon = drawable;
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
    }

    /**
     * The built-in indicator is switched off, so the toolbar shows the black-tinted nav_menu icon
     * instead, and navigation clicks go to the listener below rather than to the toggle's default
     * handling. setDrawerState can switch the built-in indicator back on.
     */
    fun setupDrawerToggle() {
        mDrawerToggle = ActionBarDrawerToggle(
            this, mDrawerLayout, toolbar, R.string.app_name,
            R.string.app_name
        )
        mDrawerToggle!!.isDrawerIndicatorEnabled = false

        val menuIcon: Drawable =
            ResourcesCompat.getDrawable(getResources(), R.mipmap.nav_menu, getApplicationContext().getTheme())!!
        DrawableCompat.setTint(menuIcon, Color.BLACK)

        mDrawerToggle!!.setHomeAsUpIndicator(menuIcon)
        mDrawerToggle!!.setToolbarNavigationClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mDrawerLayout!!.requestFocus()
                mDrawerLayout!!.clearFocus()
                // Opens or closes the start drawer by hand. Opening also hides the soft keyboard
                // so it doesn't stay up over the drawer.
                if (mDrawerLayout!!.isDrawerVisible(Gravity.START)) {
                    mDrawerLayout!!.closeDrawer(Gravity.START)
                } else {
                    mDrawerLayout!!.openDrawer(Gravity.START)
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                }
            }
        })
        mDrawerToggle!!.syncState()
    }


    /**
     * Maps a position to a fragment and puts it in the content frame. Positions 1 and 16 both open
     * News_Fragment, told apart by newsType. 3 and 22 share Middle_East_Price, 5 and 23 share
     * America_Fragment, and 19 and 20 share Fea_Sea_Fragment, each with a different "priceFEASEA"
     * value. Gated positions 1, 6, 16 and 24 show Access_Fragment when checkClick is "false" and
     * leave fragment null, so the end of the method logs an error instead of replacing again.
     */
    private fun selectItem(position: Int) {
        var fragment: Fragment? = null
        val bundle: Bundle

        when (position) {
            0 -> {
                fragment = Home_Fragment()
                tag = "Home"
            }

            // In the access branch, positions 1 and 16 close the drawer themselves, because the
            // shared close step at the end runs only when a fragment was built.
            1 -> {
                if (checkClick.equals("false")) {
                    callAccessFragment()
                    mDrawerLayout!!.closeDrawer(navLinear!!)
                } else {
                    fragment = News_Fragment()
                    val args = Bundle()
                    args.putString("new_type", newsType)
                    args.putString("news_header", newsHeading)
                    args.putString("productName", productName)
                    fragment.setArguments(args)

                }
            }

            2 -> {
                fragment = Asia_Price_Fragment()
                tag = "priceAsia"
            }

            3 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "MiddleEast")
                fragment = Middle_East_Price()
                fragment.setArguments(bundle)
                tag = "priceMiddleEast"
            }

            4 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "Europe")
                fragment = EuropePrice_Fragment()
                fragment.setArguments(bundle)
            }

            5 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "Us")
                fragment = America_Fragment()
                fragment.setArguments(bundle)
                tag = "priceUs"
            }

            6 -> {
                // Positions 6 and 24 don't close the drawer in the access branch; their onClick
                // cases close it after the call.
                if (checkClick.equals("false")) {
                    callAccessFragment()
                } else {
                    bundle = Bundle()
                    bundle.putString("priceFEASEA", "energy")
                    fragment = Crude_Fragment()
                    fragment.setArguments(bundle)
                    tag = "priceEnergy"
                }
            }

            8 -> {
                tag = "Advisory Services"
                bundle = Bundle()
                bundle.putString("language", "e")
                fragment = Youtube_Fragment()
                fragment.setArguments(bundle)
            }

            9 -> {
                fragment = Profile_Fragment()
                tag = "My Profile"
            }


            10 -> {
                fragment = ChangePassword_Fragment()
                tag = "Change Password"
            }

            11 -> {
                fragment = FeedBack_Fragment()
                tag = "FeedBack"
            }

            12 -> {
                fragment = Setting_Fragment()
                tag = "Setting"
            }

            13 -> {
                fragment = ContactAndTerm_Fragment()
                bundle = Bundle()
                bundle.putString("PageTitle", "Contact Us")
                fragment.setArguments(bundle)
                tag = "ContactUs"
            }

            14 -> {
                fragment = ContactAndTerm_Fragment()
                bundle = Bundle()
                bundle.putString("PageTitle", "Terms of Use")
                fragment.setArguments(bundle)
                tag = "Terms"
            }

            15 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "Turkey")
                fragment = Turkey_Price_Fragment()
                fragment.setArguments(bundle)
            }

            16 -> {
                sharedPrefrence!!.retrive("checkClick");
                if (checkClick.equals("false")) {
                    callAccessFragment()
                    mDrawerLayout!!.closeDrawer(navLinear!!)
                } else {
                    fragment = News_Fragment()
                    val args = Bundle()
                    args.putString("new_type", newsType)
                    args.putString("news_header", newsHeading)
                    args.putString("productName", productName)
                    fragment.setArguments(args)
                }
            }

            // NotificationListFragment receives the heading and the access flag, but no news type
            // or product name.
            17 -> {
                fragment = NotificationListFragment()
                val args = Bundle()
                args.putString("news_header", newsHeading)

                args.putString("checkClick", checkClick)
                fragment.setArguments(args)

            }

            18 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "China")
                fragment = China_Fragment()
                fragment.setArguments(bundle)
                tag = "China"
            }

            19 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "pFEA")
                fragment = Fea_Sea_Fragment()
                fragment.setArguments(bundle)
                tag = "priceFEA"

            }

            20 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "pSEA")
                fragment = Fea_Sea_Fragment()
                fragment.setArguments(bundle)
                tag = "priceSEA"

            }

            21 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "SouthAsia")
                fragment = Sauth_Asia_Fragment()
                fragment.setArguments(bundle)
                tag = "priceSouthAsia"

            }

            22 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "Recycle")
                fragment = Middle_East_Price()
                fragment.setArguments(bundle)
                tag = "Recycle"
            }

            23 -> {
                bundle = Bundle()
                bundle.putString("priceFEASEA", "UsLatinAmerica")
                fragment = America_Fragment()
                fragment.setArguments(bundle)
                tag = "priceUs"
            }

            24 -> {
                if (checkClick.equals("false")) {
                    callAccessFragment()
                } else {
                    bundle = Bundle()
                    bundle.putString("priceFEASEA", "offer")
                    fragment = Crude_Fragment()
                    fragment.setArguments(bundle)
                }
            }

            else -> {
                // Any position without its own branch, 7 included, lands here and shows Home.
                fragment = Home_Fragment()
                tag = "Home"
            }
        }

        // replace swaps out whatever fragment the frame held, and the drawer closes once the
        // transaction is committed.
        if (fragment != null) {
            val fragmentManager = getSupportFragmentManager()
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, tag)
                .commit()
            fragmentManager.beginTransaction().addToBackStack(null)
            mDrawerLayout!!.closeDrawer(navLinear!!)
        } else {
            Log.e("MainActivity", "Error in creating fragment")
        }
    }


    /**
     * Shows the access screen under the current tag without closing the drawer; callers that need
     * the drawer shut close it themselves.
     */
    private fun callAccessFragment() {
        val access_fragment: Fragment = Access_Fragment()
        val fragmentManager = getSupportFragmentManager()
        fragmentManager.beginTransaction().replace(R.id.content_frame, access_fragment, tag)
            .commit()
        fragmentManager.beginTransaction().addToBackStack(null)
    }

    /**
     * One handler for every registered view, switched on id. Section headers act as an accordion:
     * each header's "+" or "-" text holds its open state, and opening one section hides the others
     * and resets their signs. Entries set tag (and, for news, the heading, type and product)
     * before calling selectItem, which reads those fields.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgEdit -> {
                tag = "My Profile"
                selectItem(9)
            }

            // Home and advisory collapse every section before navigating, so all sections are shut
            // the next time the drawer opens.
            R.id.linerAdviso -> {
                txtPriceSpl!!.text = "+"
                txtNewspl!!.text = "+"
                txtReportSpl!!.text = "+"
                rltNews!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE

                tag = "Advisory Services"
                selectItem(8)
            }

            R.id.linerDash -> {
                txtPriceSpl!!.text = "+"
                txtNewspl!!.text = "+"
                txtReportSpl!!.text = "+"
                rltNews!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE
                tag = "Home"
                selectItem(0)
            }

            // With News showing "+", a tap sets "-" and shows rltNews while hiding the Turkey
            // news, price and report sections. A second tap sets "+" and hides all four.
            R.id.linerNews -> if (txtNewspl!!.text.toString() == "+") {
                txtNewspl!!.text = "-"
                txtNewsplTr!!.text = "+"
                txtPriceSpl!!.text = "+"
                txtReportSpl!!.text = "+"
                rltNews!!.visibility = View.VISIBLE
                rltPrice!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE
            } else if (txtNewspl!!.text.toString() == "-") {
                txtNewspl!!.text = "+"

                rltNews!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE
            }

            R.id.linerNewsTr -> if (txtNewsplTr!!.text.toString() == "+") {
                txtNewsplTr!!.text = "-"
                txtNewspl!!.text = "+"
                txtPriceSpl!!.text = "+"
                txtReportSpl!!.text = "+"
                rltNewsTr!!.visibility = View.VISIBLE
                rltNews!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE

            } else if (txtNewsplTr!!.text.toString() == "-") {
                txtNewsplTr!!.text = "+"

                rltNewsTr!!.visibility = View.GONE

                rltNews!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE

            }

            R.id.linerPrice -> if (txtPriceSpl!!.text.toString() == "+") {
                txtPriceSpl!!.text = "-"
                txtNewspl!!.text = "+"
                txtReportSpl!!.text = "+"
                txtNewsplTr!!.text = "+"
                rltPrice!!.visibility = View.VISIBLE
                rltNews!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE
            } else if (txtPriceSpl!!.text.toString() == "-") {
                txtPriceSpl!!.text = "+"
                rltNews!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE
            }

            // The report header treats any text other than "+" as open, so a tap in that state
            // always closes the section.
            R.id.linerReports -> if (txtReportSpl!!.text.toString() == "+") {
                txtPriceSpl!!.text = "+"
                txtNewspl!!.text = "+"
                txtReportSpl!!.text = "-"
                rltNews!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.VISIBLE
            } else {
                txtReportSpl!!.text = "+"
                rltNews!!.visibility = View.GONE
                rltNewsTr!!.visibility = View.GONE
                rltPrice!!.visibility = View.GONE
                rltReport!!.visibility = View.GONE
            }

            R.id.linrPoly -> {
                // Hands the address to whichever app handles ACTION_VIEW for it; the system makes
                // the choice.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://www.learning-portal.example/")
                startActivity(intent)
            }

            // Cancels the app's posted notifications, then opens the notification list at position
            // 17 with the heading "Notifications".
            R.id.notification_icon_relative -> {
                clearNotification()
                newsHeading = "Notifications"
                selectItem(17)


            }

            R.id.profData -> Log.i("Dont", "Click")

            // txtAsian, txtreportEuro and txtreportMonthly all use position 7 and differ only in
            // tag.
            R.id.txtAsian -> {
                tag = "asian"
                selectItem(7)
            }

            // Global news entries all follow one pattern: tag, heading "Global >> <name>", type
            // "Global" and a product name, then position 1. China News and News Desk use their
            // plain names as the heading.
            R.id.txtChinaNews -> {
                tag = "China News"
                newsHeading = "China News"
                newsType = "Global"
                productName = "China News"
                selectItem(1)
            }

            R.id.txtImprtntNews -> {
                tag = "Important News"
                newsHeading = "Global >> Important News"
                newsType = "Global"
                productName = "Important News"
                selectItem(1)
            }

            // Turkey news entries mirror the global ones, with heading "Turkey >> <name>" and type
            // "Turkey", and open position 16 instead of 1.
            R.id.txtImprtntNewsTr -> {
                tag = "Important News"
                newsHeading = "Turkey >> Important News"
                newsType = "Turkey"
                productName = "Important News"
                selectItem(16)
            }

            R.id.txtNewsABS -> {
                tag = "ABS NEWS"
                newsHeading = "Global >> ABS News"
                newsType = "Global"
                productName = "ABS"
                selectItem(1)
            }

            R.id.txtNewsABSTr -> {
                tag = "ABS NEWS"
                newsHeading = "Turkey >> ABS News"
                newsType = "Turkey"
                productName = "ABS"
                selectItem(16)
            }

            R.id.txtNewsAromatics -> {
                tag = "Aeromatics"
                newsHeading = "Global >> Aromatics"
                newsType = "Global"
                productName = "Aromatics"
                selectItem(1)
            }

            R.id.txtNewsAromaticsTr -> {
                tag = "Aeromatics"
                newsHeading = "Turkey >> Aromatics"
                newsType = "Turkey"
                productName = "Aromatics"
                selectItem(16)
            }

            R.id.txtNewsDesk -> {
                tag = "News Desk"
                newsHeading = "News Desk"
                newsType = "Global"
                productName = "News Desk"
                selectItem(1)
            }

            R.id.txtNewsEVA -> {
                tag = "EVA NEWS"
                newsHeading = "Global >> EVA News"
                newsType = "Global"
                productName = "EVA"
                selectItem(1)
            }

            R.id.txtNewsEVATr -> {
                tag = "EVA NEWS"
                newsHeading = "Turkey >> EVA News"
                newsType = "Turkey"
                productName = "EVA"
                selectItem(16)
            }

            R.id.txtNewsLDPE -> {
                tag = "LDPE NEWS"
                newsHeading = "Global >> LDPE News"
                newsType = "Global"
                productName = "LDPE"
                selectItem(1)
            }

            R.id.txtNewsLDPETr -> {
                tag = "LDPE NEWS"
                newsHeading = "Turkey >> LDPE News"
                newsType = "Turkey"
                productName = "LDPE"
                selectItem(16)
            }

            R.id.txtNewsLLPDE -> {
                tag = "LLDPE NEWS"
                newsHeading = "Global >> LLDPE News"
                newsType = "Global"
                productName = "LLDPE"
                selectItem(1)
            }

            R.id.txtNewsLLPDETr -> {
                tag = "LLDPE NEWS"
                newsHeading = "Turkey >> LLDPE News"
                newsType = "Turkey"
                productName = "LLDPE"
                selectItem(16)
            }

            R.id.txtNewsOther -> {
                tag = "Other News"
                newsHeading = "Global >> Others"
                newsType = "Global"
                productName = "Others"
                selectItem(1)
            }

            R.id.txtNewsOtherTr -> {
                tag = "Other News"
                newsHeading = "Turkey >> Others"
                newsType = "Turkey"
                productName = "Others"
                selectItem(16)
            }

            R.id.txtNewsPET -> {
                tag = "PET NEWS"
                newsHeading = "Global >> PET News"
                newsType = "Global"
                productName = "PET"
                selectItem(1)
            }

            R.id.txtNewsPETTr -> {
                tag = "PET NEWS"
                newsHeading = "Turkey >> PET News"
                newsType = "Turkey"
                productName = "PET"
                selectItem(16)
            }

            R.id.txtNewsPS -> {
                tag = "PS NEWS"
                newsHeading = "Global >> PS News"
                newsType = "Global"
                productName = "PS"
                selectItem(1)
            }

            R.id.txtNewsPSTr -> {
                tag = "PS NEWS"
                newsHeading = "Turkey >> PS News"
                newsType = "Turkey"
                productName = "PS"
                selectItem(16)
            }

            R.id.txtNewsPVC -> {
                tag = "PVC NEWS"
                newsHeading = "Global >> PVC News"
                newsType = "Global"
                productName = "PVC"
                selectItem(1)
            }

            R.id.txtNewsPVCTr -> {
                tag = "PVC NEWS"
                newsHeading = "Turkey >> PVC News"
                newsType = "Turkey"
                productName = "PVC"
                selectItem(16)
            }

            R.id.txtNewsSAN -> {
                tag = "SAN NEWS"
                newsHeading = "Global >> SAN News"
                newsType = "Global"
                productName = "SAN"
                selectItem(1)
            }

            R.id.txtNewsSANTr -> {
                tag = "SAN NEWS"
                newsHeading = "Turkey >> SAN News"
                newsType = "Turkey"
                productName = "SAN"
                selectItem(16)
            }

            R.id.txtOfferNews -> {
                tag = "Offer News"
                newsHeading = "Global >> Offer News"
                newsType = "Global"
                productName = "Offer News"
                selectItem(1)
            }

            R.id.txtOfferNewsTr -> {
                tag = "Offer News"
                newsHeading = "Turkey >> Offer News"
                newsType = "Turkey"
                productName = "Offer News"
                selectItem(16)
            }

            R.id.txtPlantNews -> {
                tag = "Plant News"
                newsHeading = "Global >> Plant News"
                newsType = "Global"
                productName = "Plant News"
                selectItem(1)
            }

            R.id.txtPlantNewsTr -> {
                tag = "Plant News"
                newsHeading = "Turkey >> Plant News"
                newsType = "Turkey"
                productName = "Plant News"
                selectItem(16)
            }

            // Price entries only set tag and pick a position; some positions replace the tag, as
            // 23 does with "Latin America".
            R.id.txtPriceAsia -> {
                tag = "priceAsia"
                selectItem(2)
            }

            R.id.txtPriceChina -> {
                tag = "priceChina"
                selectItem(18)
            }

            // Position 6 may take the access branch, which doesn't close the drawer, so it is
            // closed here. On the normal branch selectItem has already closed it.
            R.id.txtPriceCrud -> {
                selectItem(6)
                mDrawerLayout!!.closeDrawer(navLinear!!)
            }

            R.id.txtPriceEurope -> {
                tag = "priceEurope"
                selectItem(4)
            }

            R.id.txtPriceFEA -> {
                tag = "priceFEA"
                selectItem(19)
            }

            R.id.txtPriceLatinAmerica -> {
                tag = "Latin America";
                selectItem(23)
            }

            R.id.txtPriceMdlEas -> {
                tag = "priceMiddleEast"
                selectItem(3)
            }

            // Same reason as the crude entry: position 24's access branch leaves the drawer open,
            // so it is closed here.
            R.id.txtPriceOffer -> {
                selectItem(24)
                mDrawerLayout!!.closeDrawer(navLinear!!)
            }

            R.id.txtPriceRecycle -> {
                tag = "priceRecycle"
                selectItem(22)
            }

            R.id.txtPriceSEA -> {
                tag = "priceSEA"
                selectItem(20)
            }

            R.id.txtPriceSouthAsia -> {
                tag = "priceSouthAsia"
                selectItem(21)
            }

            R.id.txtPriceTr -> {
                tag = "priceTr"
                selectItem(15)
            }

            R.id.txtPriceUS -> {
                tag = "priceUs"
                selectItem(5)
            }

            R.id.txtnewsHDPE -> {
                tag = "HDPE NEWS"
                newsHeading = "Global >> HDPE News"
                newsType = "Global"
                productName = "HDPE"
                selectItem(1)
            }

            R.id.txtnewsHDPETr -> {
                tag = "HDPE NEWS"
                newsHeading = "Turkey >> HDPE News"
                newsType = "Turkey"
                productName = "HDPE"
                selectItem(16)
            }

            R.id.txtnewsPP -> {
                tag = "PP NEWS"
                newsHeading = "Global >> PP News"
                newsType = "Global"
                productName = "PP"
                selectItem(1)
            }

            R.id.txtnewsPPTr -> {
                tag = "PP NEWS"
                newsHeading = "Turkey >> PP News"
                newsType = "Turkey"
                productName = "PP"
                selectItem(16)
            }

            R.id.txtreportEuro -> {
                tag = "europe"
                selectItem(7)
            }

            R.id.txtreportMonthly -> {
                tag = "monthly"
                selectItem(7)
            }
        }
    }

    /**
     * cancelAll removes every notification this app has posted, whatever it was about.
     */
    fun clearNotification() {
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    /**
     * Returning true makes the inflated R.menu.main items show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        inflater.inflate(R.menu.main, menu)

        return true
    }

    /**
     * search_home is consumed with no action, and home only sets tag. exit shows the confirmation
     * dialog from Utilities. Other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search_home -> true
            R.id.home -> {
                tag = "Home"
                true
            }

            R.id.exit -> {
                Utilities.alertDialog(this, "Are you sure you want to exit?")
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Empty override, so calls to setTitle(CharSequence) on this activity change nothing,
     * including calls that fragments make through it.
     */
    override fun setTitle(title: CharSequence) {
    }

    /**
     * super is never called, so the default back action doesn't run. An open drawer closes.
     * Otherwise the exit confirmation shows, and with more than one back-stack entry the top entry
     * is popped as well.
     */
    override fun onBackPressed() {
        if (mDrawerLayout!!.isDrawerOpen(Gravity.START)) {
            if (mDrawerLayout!!.isDrawerOpen(Gravity.START)) {
                mDrawerLayout!!.closeDrawers()

            } else {
                Utilities.alertDialog(this, "Are you sure you want to exit?")
            }
        } else {
            Utilities.alertDialog(this, "Are you sure you want to exit?")
            val fm = supportFragmentManager
            if (fm.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Drawer list rows sit nine below their selectItem numbers.
     */
    private inner class DrawerItemClickListener : AdapterView.OnItemClickListener {


        override fun onItemClick(parent: AdapterView<*>?, view: View, pos: Int, id: Long) {
            // Row 1, "Change Password", opens position 10.
            selectItem(pos + 9)
        }
    }


    /**
     * Asks the server for a popup for this platform, and sends nothing while offline. A null body
     * or an empty data list ends the callback. When the first entry's imageUrl is not empty,
     * showPopup is set and Squeeze_Activity starts with the image and redirect values.
     */
    private fun callSquenceWs(os: String) {
        if (network!!.isInternetOn(this)) {
            val serviceCall: Call<BaseModel>? = ServiceHelper.getInstance().getSqueeze(os)
            if (serviceCall != null) {
                serviceCall.enqueue(object : Callback<BaseModel> {
                    override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                        val baseModel: BaseModel? = response.body()
                        if (baseModel != null) {
                            val modelData = baseModel.data
                            // Returning early on an empty list keeps data[0] below from throwing
                            // IndexOutOfBoundsException.
                            if (modelData != null && modelData.size == 0) {
                                return
                            }
                        }
                        val data: List<BaseModelData> = baseModel?.data ?: return
                        if (data[0].imageUrl != "") {
                            showPopup = true
                            val intentStartSqueeze =
                                Intent(this@MainActivity, Squeeze_Activity::class.java)
                            intentStartSqueeze.putExtra("image", data[0].imageUrl)
                            intentStartSqueeze.putExtra("path", data[0].redirectUrl)
                            startActivity(intentStartSqueeze)
                        }
                    }

                    override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                        if (t.cause is SocketTimeoutException) {
                        }
                    }
                })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag lets the popup request run again on the next onLoadBasicConfiguration
        // after this pause; starting Squeeze_Activity pauses this screen too.
        showPopup = false
    }


    /**
     * Avoids repeating the maker name: manufacturer "Maker" with model "Maker One" gives "Maker
     * One", and model "One" also gives "Maker One". The prefix test is case-sensitive, so model
     * "maker One" gives "Maker maker One".
     */
    private fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    /**
     * Sends the stored UID and OTP with app version, platform, device, OS version, registration
     * id, login time and both IP addresses. Retrofit calls onResponse for any HTTP reply, error
     * codes included, so any reply sets deviceInfoBol and stops further reports in this process.
     * The body is not examined.
     */
    fun callLatestVersion(
        currentAppVersion: String?,
        os: String?,
        deviceModel: String?,
        osVersion: String?,
        registration_Id: String?,
        loginDate: String?,
        localIpAddress: String?,
        publicIPAddress: String?
    ) {
        if (network!!.isInternetOn(this)) {
            val serviceCall: Call<MyLatestVersion>? =
                ServiceHelper.getInstance().getMyLatestVersion(
                    strUid,
                    strOtp,
                    currentAppVersion,
                    os,
                    deviceModel,
                    osVersion,
                    registration_Id,
                    loginDate,
                    localIpAddress,
                    publicIPAddress
                )
            if (serviceCall != null) {
                serviceCall.enqueue(object : Callback<MyLatestVersion> {
                    override fun onResponse(
                        call: Call<MyLatestVersion>,
                        response: Response<MyLatestVersion>
                    ) {
                        val success: MyLatestVersion? = response.body()
                        deviceInfoBol = true
                    }

                    override fun onFailure(call: Call<MyLatestVersion>, t: Throwable) {
                        Log.i("The LatestVersion are", "" + t.cause)
                        // The first timeout resends the same values once, loginDate included;
                        // other failures are only logged.
                        if ((t is SocketTimeoutException || t.cause is SocketTimeoutException) && !timeoutRetried) {
                            timeoutRetried = true
                            callLatestVersion(
                                currentAppVersion,
                                os,
                                deviceModel,
                                osVersion,
                                registration_Id,
                                loginDate,
                                localIpAddress,
                                publicIPAddress
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * Handles request code 2 with RESULT_OK only. The bitmap in the "data" extra is shown in the
     * header, then PNG-encoded (PNG ignores the quality value 100), Base64-encoded and stored with
     * CreateDrawerImage, which onLoadBasicConfiguration decodes on the next load.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                val extra: Bundle? = data.extras
                val bitmap: Bitmap? = extra!!.getParcelable<Bitmap>("data")
                imgProfile!!.setImageBitmap(bitmap)
                val stream = ByteArrayOutputStream()
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val bitmapdata: ByteArray = stream.toByteArray()
                drawerImageBytes = bitmapdata
                encoded = Base64.encodeToString(drawerImageBytes, Base64.DEFAULT)
                sharedPrefrence!!.CreateDrawerImage(encoded)
            }
        }
    }


    /**
     * Called only for configuration changes that the manifest lets this activity handle itself.
     * Portrait shows the toolbar container, header and video buttons and leaves fullscreen;
     * landscape hides all three and goes fullscreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            findViewById<RelativeLayout>(R.id.container_toolbar).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.headerhard).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.videoParentButton).visibility = View.VISIBLE
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)


            Log.i("", "1")
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<RelativeLayout>(R.id.container_toolbar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.headerhard).visibility = View.GONE
            findViewById<LinearLayout>(R.id.videoParentButton).visibility = View.GONE
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            Log.i("", "2")
        }
    }

    override fun onDestroy() {
        // Clears the static badge only if it still points at this instance's view, so a newer
        // instance's badge survives, and the static field no longer keeps this destroyed
        // activity's views in memory.
        if (notification_batch === findViewById<View>(R.id.notification_batch)) notification_batch = null
        super.onDestroy()
    }

    fun sendNameAndEmailId() {
    }

    override fun onStop() {
        super.onStop()

    }
}
