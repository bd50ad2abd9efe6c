/*
 * Registration screen that collects a first name, a last name, an email used as the username, and
 * a password with confirmation, then posts them with the device ID to the server. initLayout binds
 * the views only once READ_PHONE_STATE is granted; otherwise it asks for the permission and
 * returns, and onRequestPermissionsResult calls it again on grant. A submit tap reads and trims
 * the fields into the str* fields, sets one flag per field, and applies the checks in a fixed
 * order before starting sendUpdateRegistration. That task posts through
 * Global.postUpdateRegisterData off the UI thread and hands the JSON reply to redirectToHomePage,
 * which opens MainActivity on success.
 */
package com.vellemex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.vellemex.Model.RegistrationRequest;
import com.vellemex.Activity.MainActivity;
import com.vellemex.Network.Network;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity_New extends Activity implements View.OnClickListener{

    private EditText etFirstname,etLastname,etUsername,etPassword,etConfirmPassword;
    private Button btnSubmit;
    private Typeface font;
    private RegistrationRequest registrationRequest;
    private Preferences preferences;
    /**
     * Each flag records whether its field was non-empty at the last submit; the check_* methods
     * rewrite them on every tap.
     */
    private boolean bool_fname,bool_lname,bool_username,bool_password,bool_confirmpass;
    Network network;

    private String strFirstName,strLastname,strUsername,strPassword,strConfirmPassword,Imei;
    public static String updateRegistration = "http://api.marketnews.example/web/notification.asmx?op=UpdateRegistration";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration__new);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initLayout();
    }

    private void initLayout() {
        TelephonyManager manager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Returning here leaves every view field null and the button without a listener until the
        // permission is granted and this method runs again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            return;
        }
        Imei = Global.deviceId(manager);

        Global.setIMEI(Imei);
        network = new Network(this);
        preferences = new Preferences(this);
        btnSubmit = (Button) findViewById(R.id.btnRegister_new);
        font = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fontawesome-webfont.ttf");

        etFirstname = (EditText) findViewById(R.id.etFirstname);
        etFirstname.setTypeface(font);
        etLastname = (EditText) findViewById(R.id.etLastname);
        etLastname.setTypeface(font);
        etUsername = (EditText) findViewById(R.id.etUsername);
        etUsername.setTypeface(font);

        etPassword = (EditText) findViewById(R.id.etPassword);
        etPassword.setTypeface(font);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmpassword);
        etConfirmPassword.setTypeface(font);
        btnSubmit.setOnClickListener(this);
        // The first name is pre-filled from the stored "fname" preference.
        etFirstname.setText(preferences.retrive("fname"));

        registrationRequest = new RegistrationRequest();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, since request code 1 asks for a single permission;
        // on denial nothing is initialised.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLayout();
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRegister_new) {
            callRegistration();


        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast: any empty field, then
     * email format, then password length, then a matching confirmation.
     */
    private void callRegistration() {
        Global.hideSoftkeyboard(this);
        getEditTextValue();
        check_fname();
        check_lname();
        check_username();
        check_password();
        check_confirm_pass();

        if (bool_fname && bool_lname && bool_username && bool_password && bool_confirmpass) {
            if (isValidMail(strUsername)) {

                int passwordLength = strPassword.length();
                // Accepts 8 to 20 characters after trimming: a 7-character password fails, 8 and
                // 20 pass, and 21 fails.
                if ((passwordLength > 7 && passwordLength <= 20)) {
                    if (strPassword.equals(strConfirmPassword)) {
                        new sendUpdateRegistration().execute();
                    } else {
                        Global.makeToast(RegistrationActivity_New.this, getString(R.string.passwordmatch));
                    }
                } else {
                    Global.makeToast(RegistrationActivity_New.this, getString(R.string.passwordlength));
                }
            } else {
                Global.makeToast(RegistrationActivity_New.this, getString(R.string.validemail));
            }

        } else {
            Global.makeToast(RegistrationActivity_New.this, getString(R.string.fieldmandatory));
        }

    }

    public class sendUpdateRegistration extends AsyncTask<Void, Void, JSONObject> {

        public sendUpdateRegistration() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            // Reads the str* fields that getEditTextValue filled on the UI thread before execute,
            // so they must not change while the task runs.
            return Global.postUpdateRegisterData(Utils.updateRegistrati, Imei,"Android", strFirstName,
                    strLastname, strUsername, strPassword);

        }

        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);
            // onPostExecute runs on the UI thread, which is why redirectToHomePage can show toasts
            // and start an activity.
            redirectToHomePage(response);
        }
    }

    /**
     * Success requires a "result" value whose string form equals "true"; the server's "message" is
     * toasted on both success and failure, and only success moves on to MainActivity.
     */
    private void redirectToHomePage(JSONObject object) {
        if (object != null) {
            try {
                if (object.getString("result").equals("true")) {
                    Toast.makeText(RegistrationActivity_New.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(RegistrationActivity_New.this,MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(RegistrationActivity_New.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(RegistrationActivity_New.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RegistrationActivity_New.this, "Registration failed, please try again", Toast.LENGTH_SHORT).show();
        }


    }

    private boolean isValidMail(String mail) {
        return Patterns.EMAIL_ADDRESS.matcher(mail).matches();

    }


    /**
     * Like the other check_* methods, sets its flag to the negation of Global.isFieldEmpty for the
     * value read by getEditTextValue, so it must run after that call.
     */
    private void check_confirm_pass() {
        boolean isEmpty = Global.isFieldEmpty(strConfirmPassword);
        if (!isEmpty) {
            bool_confirmpass = true;
        } else {
            bool_confirmpass = false;
        }
    }

    private void check_password() {
        boolean isEmpty = Global.isFieldEmpty(strPassword);
        if (!isEmpty) {
            bool_password = true;
        } else {
            bool_password = false;
        }
    }

    private void check_username() {
        boolean isEmpty = Global.isFieldEmpty(strUsername);
        if (!isEmpty) {
            bool_username = true;
        } else {
            bool_username = false;
        }
    }

    private void check_lname() {
        boolean isEmpty = Global.isFieldEmpty(strLastname);
        if (!isEmpty) {
            bool_lname = true;
        } else {
            bool_lname = false;
        }
    }

    private void check_fname() {
        boolean isEmpty = Global.isFieldEmpty(strFirstName);
        if (!isEmpty) {
            bool_fname = true;
        } else {
            bool_fname = false;
        }
    }

    /**
     * Trims every field, so surrounding spaces in the password are dropped before the length and
     * match checks and before sending.
     */
    private void getEditTextValue() {

        strFirstName = etFirstname.getText().toString().trim();
        strFirstName = strFirstName.replace("", "");
        strLastname = etLastname.getText().toString().trim();
        strLastname = strLastname.replace("", "");

        strUsername = etUsername.getText().toString().trim();
        strUsername = strUsername.replace("", "");
        strPassword = etPassword.getText().toString().trim();
        strPassword = strPassword.replace("", "");

        strConfirmPassword = etConfirmPassword.getText().toString().trim();
        strConfirmPassword = strConfirmPassword.replace("", "");

    }


}
