package com.vellemex.Fragment

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vellemex.Constant.Global
import com.vellemex.R

/**
 * Each spinner's listener is an anonymous object set in onClickEvent, not this class's own
 * OnItemSelectedListener methods.
 */
class Profile_Fragment : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    var spnr_Salutation: Spinner? = null;
    lateinit var salutationList: ArrayList<String>;
    /**
     * Matched to salutation entries by position. Every *Id list must have the same order and size
     * as its spinner's adapter, or get(position) throws IndexOutOfBoundsException.
     */
    lateinit var salutationIdNew: ArrayList<String?>;
    var str_salutaionid: String? = null;

    var selected: String? = null;
    var spinner_item: String? = null;
    var spinnerText_salutation: TextView? = null;


    var spinner_job_fun: Spinner? = null;
    var selected_job_fun: String? = null;
    lateinit var jobFunList: ArrayList<String?>;
    lateinit var jobFunId: ArrayList<String?>;
    var str_jobfunctionid: String? = null;
    var spinnerText_job_fun: TextView? = null;

    var spinner_cmpny_cat: Spinner? = null;
    var selected_cmpny_cat: String? = null;
    lateinit var companyCategList: ArrayList<String?>;
    var str_companycategoryid: String? = null;
    lateinit var companyCategId: ArrayList<String?>;


    var spinner_yrly_trn_cat: Spinner? = null;
    var selected_yrly_cat: String? = null;
    lateinit var yearlyTurnList: ArrayList<String?>;
    lateinit var yearlyTurnId: ArrayList<String?>;
    var str_yearlyturnoverid: String? = null;
    var spinner_dept: Spinner? = null;
    var selected_dept: String? = null;
    lateinit var deptList: ArrayList<String?>;
    lateinit var deptId: ArrayList<String?>;
    var str_departmentid: String? = null;


    // text view icon

    var job_fun_icon: TextView? = null;
    var cmpny_cat_icon: TextView? = null;
    var yrly_turn_icon: TextView? = null;
    var dept_icon: TextView? = null;
    var fontspinner: Typeface? = null;


    companion object {

        /**
         * Kept in the companion, so one value is shared by all instances for the life of the
         * process. It starts at 1.
         */
        var counter = 1

    }


    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    /**
     * Call only after all five spinners and the four icon views are bound, or the !! calls throw.
     * The id lists are read only inside the callbacks. A spinner fires onItemSelected for position
     * 0 once its adapter is set and laid out, so the matching id list must be filled before that.
     */
    private fun onClickEvent() {
        spnr_Salutation!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View,
                arg2: Int,
                arg3: Long
            ) {
                selected = spnr_Salutation!!.selectedItem.toString()
                str_salutaionid = salutationIdNew.get(arg2)
                // Child 0 is the view showing the current selection. The item layout must be a
                // TextView, or the cast throws ClassCastException. It is restyled on every
                // selection because the shown view can change when the selection does.
                spinnerText_salutation = spnr_Salutation!!.getChildAt(0) as TextView?
                spinnerText_salutation!!.setTextColor(Color.BLACK)
                spinnerText_salutation!!.textSize = 14f
                // If fontspinner is null, the TextView falls back to its default typeface.
                spinnerText_salutation!!.typeface = fontspinner
                // spinner_item keeps the last salutation that was not "Mr". Choosing "Mr" leaves
                // the earlier value in place.
                if (selected != "Mr") {
                    spinner_item = selected
                }
                // The position is already selected, so this does not fire onItemSelected again and
                // cannot loop.
                spnr_Salutation!!.setSelection(arg2)
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {

            }
        }

        spinner_job_fun!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View,
                arg2: Int,
                arg3: Long
            ) {
                selected_job_fun = spinner_job_fun!!.selectedItem.toString()
                str_jobfunctionid = jobFunId.get(arg2)
                spinnerText_job_fun = spinner_job_fun!!.getChildAt(0) as TextView?
                spinnerText_job_fun!!.typeface = fontspinner
                // Any selection switches the icon background to shape_profile. onNothingSelected
                // switches it back to pe_iconbg.
                job_fun_icon!!.setBackgroundResource(R.drawable.shape_profile)
                if (Global.checkFieldNotEmpty(selected_job_fun!!) || !selected_job_fun.equals(
                        "Select Job Function",
                        ignoreCase = true
                    )
                ) {
                    spinnerText_job_fun!!.setTextColor(resources.getColor(R.color.newsTextH))
                    spinnerText_job_fun!!.textSize = 14f
                } else {
                    spinnerText_job_fun!!.setTextColor(resources.getColor(R.color.maxText))
                    spinnerText_job_fun!!.textSize = 14f
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                job_fun_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
        }

        spinner_cmpny_cat!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View,
                arg2: Int,
                arg3: Long
            ) {
                selected_cmpny_cat = spinner_cmpny_cat!!.selectedItem.toString()
                str_companycategoryid = companyCategId.get(arg2)
                val spinnerText_cmp_category =
                    spinner_cmpny_cat!!.getChildAt(0) as TextView
                spinnerText_cmp_category.typeface = fontspinner
                cmpny_cat_icon!!.setBackgroundResource(R.drawable.shape_profile)
                if (Global.checkFieldNotEmpty(selected_cmpny_cat!!) || !selected_cmpny_cat.equals(
                        "Select Company Category",
                        ignoreCase = true
                    )
                ) {
                    spinnerText_cmp_category.setTextColor(resources.getColor(R.color.newsTextH))
                    spinnerText_cmp_category.textSize = 14f
                } else {
                    spinnerText_cmp_category.setTextColor(resources.getColor(R.color.maxText))
                    spinnerText_cmp_category.textSize = 14f
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                cmpny_cat_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
        }

        spinner_yrly_trn_cat!!.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    arg0: AdapterView<*>?,
                    arg1: View,
                    arg2: Int,
                    arg3: Long
                ) {
                    selected_yrly_cat = spinner_yrly_trn_cat!!.selectedItem.toString()
                    str_yearlyturnoverid = yearlyTurnId.get(arg2)
                    val spinnerText_yrly_turn_over =
                        spinner_yrly_trn_cat!!.getChildAt(0) as TextView
                    spinnerText_yrly_turn_over.setTextColor(Color.BLACK)
                    spinnerText_yrly_turn_over.typeface = fontspinner
                    yrly_turn_icon!!.setBackgroundResource(R.drawable.shape_profile)
                    if (Global.checkFieldNotEmpty(selected_yrly_cat!!) || !selected_yrly_cat.equals(
                            "Select Yearly Turnover",
                            ignoreCase = true
                        )
                    ) {
                        spinnerText_yrly_turn_over.setTextColor(resources.getColor(R.color.newsTextH))
                        spinnerText_yrly_turn_over.textSize = 14f
                    } else {
                        spinnerText_yrly_turn_over.setTextColor(resources.getColor(R.color.maxText))
                        spinnerText_yrly_turn_over.textSize = 14f
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {
                    yrly_turn_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
                }
            }

        spinner_dept!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View,
                arg2: Int,
                arg3: Long
            ) {
                selected_dept = spinner_dept!!.selectedItem.toString()
                // Records the id at the selected position. With deptId = ["7", "9"], choosing
                // position 1 stores "9".
                str_departmentid = deptId.get(arg2)
                val spinnerText_department = spinner_dept!!.getChildAt(0) as TextView
                spinnerText_department.setTextColor(Color.BLACK)
                spinnerText_department.typeface = fontspinner
                dept_icon!!.setBackgroundResource(R.drawable.shape_profile)
                if (Global.checkFieldNotEmpty(selected_dept!!) || !selected_dept.equals(
                        "Select Department",
                        ignoreCase = true
                    )
                ) {
                    if (resources != null) {
                        spinnerText_department.setTextColor(resources.getColor(R.color.newsTextH))
                        spinnerText_department.textSize = 14f
                    }
                } else {
                    if (resources != null) {
                        spinnerText_department.setTextColor(resources.getColor(R.color.maxText))
                        spinnerText_department.textSize = 14f
                    }
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                dept_icon!!.setBackgroundResource(R.drawable.pe_iconbg)
            }
        }

    }


}
