/*
 * Shows the app's version name and a fixed release text on the settings screen. On each resume, it
 * makes MainActivity's notification icon visible and shows or hides its badge based on a counter
 * read from shared preferences. onResume relies on sharedPrefrence, which is created in
 * onCreateView.
 */
package com.vellemex.Fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.vellemex.Activity.MainActivity
import com.vellemex.R
import com.vellemex.SharedPrefrence.SharedPrefrence

class Setting_Fragment : Fragment() {
    var mView: View?=null
    var sharedPrefrence: SharedPrefrence?=null
    var txtVersion: TextView?=null
    var txtReleaseN: TextView?=null
    var currentAppVersion: String?=null
    var mainActivity: MainActivity?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_setting, container, false)
        sharedPrefrence= SharedPrefrence(requireContext())
        txtVersion = mView?.findViewById<View>(R.id.txtVer) as TextView
        txtReleaseN = mView?.findViewById<View>(R.id.txtReleaseN) as TextView
        txtReleaseN!!.setText("01 February 2024")
        try {
            // If the package lookup throws, currentAppVersion stays null and the version text is
            // set from null.
            val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            currentAppVersion = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        txtVersion!!.setText(currentAppVersion)

        return mView
    }

    companion object {
       /**
        * counter lives in the companion object, so the last value read is shared by every
        * Setting_Fragment instance.
        */
       var counter = 0
    }

    override fun onResume() {
        super.onResume()
        MainActivity.notification_icon_relative!!.visibility=View.VISIBLE
        counter = sharedPrefrence!!.retriveInt("counter_key")
        // A stored count of zero hides the badge; any other value, including a negative one, shows
        // it.
        if (counter == 0) {
            MainActivity.notification_batch!!.visibility= View.GONE
        } else {
            MainActivity.notification_batch!!.visibility= View.VISIBLE
        }
    }
}
