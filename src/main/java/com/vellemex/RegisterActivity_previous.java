/*
 * Collects name, mobile number, email, company and country from a form, validates them, and posts
 * them with the device identifier through Global.SendApiContactForm. onCreate binds the fields,
 * reads the device ID with Global.deviceId, stores it with Global.setIMEI, and wires the register
 * button to onClick. onClick first checks that every field is non-empty, then runs the pattern
 * checks and marks each failing field with an error. When all checks pass, the send runs on a new
 * thread and the reply is shown on the UI thread before moving to MainActivity.
 */
package com.vellemex;

import com.vellemex.Activity.MainActivity;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import androidx.core.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class RegisterActivity_previous extends Activity implements View.OnClickListener {

    EditText name, contact, company, Email, country;
    SharedPreferences pre;
    String Cname, Cmobile, Ccompany, Ccountry, Cemail;
    String regId = "";
    public static String file = "Contact_ACCEPTED";
    String Imei;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_previous);
        // permitAll turns off every StrictMode check for the calling thread, which here is the UI
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        pre = PreferenceManager.getDefaultSharedPreferences(this);

        TextView tname = (TextView) findViewById(R.id.name);
        TextView tcompany = (TextView) findViewById(R.id.company);
        TextView tnumber = (TextView) findViewById(R.id.number);
        TextView temail = (TextView) findViewById(R.id.tEmail);

        name = (EditText) findViewById(R.id.reg_fullname);
        contact = (EditText) findViewById(R.id.reg_number);
        company = (EditText) findViewById(R.id.reg_company);
        country = (EditText) findViewById(R.id.country);
        Email = (EditText) findViewById(R.id.email);

        TelephonyManager manager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
       // requestPermissions returns at once without waiting for the user's answer, so execution
       // continues to Global.deviceId in the same call.
       if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        Imei = Global.deviceId(manager);

        Global.setIMEI(Imei);
        Log.d("AppDebug","this is IMEI"+Imei);


        Button btnRegister = (Button) findViewById(R.id.btnRegister);
        btnRegister.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        Cname = name.getText().toString().trim();
        Cmobile = contact.getText().toString().trim();
        Cemail = Email.getText().toString().trim();
        Ccompany = company.getText().toString().trim();
        Ccountry = country.getText().toString().trim();

        // The empty check runs first on trimmed text, so a field holding only spaces counts as
        // empty and produces the single mandatory-fields toast instead of per-field errors.
        if (!Cname.equals("") && !Cmobile.equals("") && !Cemail.equals("") && !Ccompany.equals("") && !Ccountry.equals("")) {

            String Impemail = Email.getText().toString().trim();
            boolean isEmailValid = isEmailValid(Impemail);
            boolean isPhoneValid = isPhoneValid(contact.getText().toString().trim());
            String impName=name.getText().toString().trim();
            boolean isNameValid=isNameValid(impName);
            String impCountry=country.getText().toString().trim();
            // Country goes through the same rule as the name, so it fails only when it is made
            // entirely of digits.
            boolean isCountryValid=isNameValid(impCountry);


            if (!isCountryValid) {
                country.setError("Please enter a valid Country name");

            }
            if (!isNameValid) {
                name.setError("Please enter a valid Name");

            }

            if (!isEmailValid) {
                Email.setError("Please enter a valid email id");

            }
            if (!isPhoneValid) {
                contact.setError("Please enter a valid  Number ");

            }


            // Company only has to be non-empty, and all the error markers above are set before
            // this test, so several fields can show errors at once.
            if (isEmailValid && isPhoneValid && isNameValid && isCountryValid) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Concatenating with an empty string turns a null return into the text
                        // "null", so the toast always receives a string.
                        final String response = "" + Global.SendApiContactForm(impName, Cmobile, Impemail, Ccompany, impCountry, Imei, regId);
                        // Toasts and activity starts must run on the UI thread; MainActivity is
                        // opened and this screen finished whatever the response text says.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RegisterActivity_previous.this, response, Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                finish();
                            }
                        });
                    }
                }).start();

            }
        } else {
            Toast.makeText(getApplicationContext(), "All Fields are mandatory", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Fails only for strings made wholly of digits: "12345" is rejected, while "A1" or "John"
     * pass; an empty string would also fail, but the mandatory check has already excluded it.
     */
    private boolean isNameValid(String name) {
        return !name.matches("^[0-9]*$");
    }
    /**
     * Delegates to Patterns.PHONE, which allows separators such as spaces, dashes and parentheses
     * among the digits.
     */
    private boolean isPhoneValid(String number) {
        return Patterns.PHONE.matcher(number).matches();

    }

    private boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();

    }
}
