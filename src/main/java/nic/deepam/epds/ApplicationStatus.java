/*
 * Shows the application status for the card number stored under the "RCnumber" preference key.
 * onCreate sets up the views and the action bar, reads that key, checks connectivity and starts
 * the AppStatus task. The task shows a blocking progress dialog, fetches the status through
 * WebService on a background thread, and then fills either the four detail TextViews or the
 * message view on the UI thread. The reply is shared through the response field as well as the
 * task result. Every error dialog returns to MainActivity with result code 1, which Dashboard's
 * onActivityResult takes as a signal to finish too.
 */
package nic.deepam.epds;

import EpdsInterface.WSInterface;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import nic.util.AndroidUtil;
import nic.util.WebService;

import org.ksoap2.serialization.SoapObject;

public class ApplicationStatus extends AppCompatActivity {

    WSInterface service;
    AlertDialog.Builder builder;
    ProgressDialog progressDialog;
    /**
     * Set by doInBackground and read by onPostExecute; it stays null until the task has run.
     */
    SoapObject response = null;
    /**
     * These start empty, so a reply with no records leaves message as "" and an empty message is
     * shown.
     */
    String message = "", appname = "", appdate = "", rcstatus = "", appregno = "", rc_num = "";
    TextView name, date, regno, status, success;
    AndroidUtil util;
    SharedPreferences prefs;
    ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_status);
        success = findViewById(R.id.success);
        name = findViewById(R.id.appname);
        date = findViewById(R.id.appdate);
        regno = findViewById(R.id.appregno);
        status = findViewById(R.id.appstatus);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#337ab7")));
            actionBar.setTitle("DEEPAM");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(R.drawable.ic_actionicon);
            actionBar.show();
        }
        util = new AndroidUtil(this);
        service = new WebService();
        // The dialog does not stop onCreate: the status request below still starts while offline.
        // Tapping OK sets result 1 and finishes before launching MainActivity.
        if (!util.isOnline()) {
            builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your INTERNET CONNECTION").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent mainActivity = new Intent(getBaseContext(),
                            MainActivity.class);
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    setResult(1);
                    finish();
                    startActivity(mainActivity);
                }
            }).create().show();
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Dashboard writes this key just before launching this screen. The value is null if the
        // key was never stored, and that null is passed to the service unchanged.
        rc_num = prefs.getString("RCnumber", null);

     /*StatusBar color change*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#2378c8"));//статусбар
        }
        // Must run after rc_num is read, because doInBackground uses that field.
        new AppStatus().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The params and progress types go unused; the result is the raw SOAP reply.
     */
    public class AppStatus extends AsyncTask<String, SoapObject, SoapObject> {

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog, or until onDestroy does when an error branch leaves it showing.
            progressDialog = new ProgressDialog(ApplicationStatus.this);
            progressDialog.setMessage("Processing Data...");
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Please Wait");
            progressDialog.show();
        }

        @Override
        protected SoapObject doInBackground(String... params) {
            // Runs off the UI thread, so the network call does not block the screen. The result is
            // kept in response as well as returned.
            service = new WebService();
            response = service.getApplicationStatus(rc_num);
            return response;
        }

        @Override
        protected void onPostExecute(SoapObject soapObject) {
            super.onPostExecute(soapObject);
            try {
                // In normal flow both checks refer to the same object, since doInBackground
                // returns what it stored in response.
                if (soapObject != null && response != null) {

                    System.out.println("getPropertyCount " + response.getPropertyCount());
                    // Each property of the reply is read as one record, and message is overwritten
                    // on every pass. So the last record's resp_msg decides which view gets filled,
                    // while the four detail fields keep the values of the last record whose
                    // message was success. Example: records [success, failed] leave message as
                    // "failed", so the error text is shown even though the details were read.
                    for (int k = 0; k < response.getPropertyCount(); k++) {
                        SoapObject soapObj = (SoapObject) response.getProperty(k);
                        message = soapObj.getProperty("resp_msg").toString();
                        if (message.equalsIgnoreCase("success")) {
                            appregno = soapObj.getProperty("reg_no").toString();
                            rcstatus = soapObj.getProperty("status").toString();
                            appdate = soapObj.getProperty("applicationdate").toString();
                            appname = soapObj.getProperty("app_name").toString();
                        }

                    }
                    // The dialog is dismissed only on this path; the other branches leave it for
                    // onDestroy.
                    progressDialog.dismiss();
                    if (message.equalsIgnoreCase("success")) {
                        regno.setText("Registration No : " + appregno);
                        status.setText("Application Status : " + rcstatus);
                        date.setText("Application Date : " + appdate);
                        name.setText("Applicant Name : " + appname);

                    } else {
                        // A reply with zero records also lands here, leaving message empty and
                        // showing blank text.
                        success.setText(message);
                        success.setTypeface(null, Typeface.BOLD);
                        success.setSelected(true);
                    }

                } else {
                    // A null reply from the service lands here.
                    builder = new AlertDialog.Builder(ApplicationStatus.this);
                    builder.setMessage("Could not reach the Server.Please try later.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent mainActivity = new Intent(getBaseContext(),
                                    MainActivity.class);
                            mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(mainActivity);
                            // When Dashboard launched this screen with request code 1, result 1
                            // makes Dashboard finish as well.
                            setResult(1);
                            finish();
                        }
                    }).create().show();
                }
            } catch (Exception e) {
                // Any exception thrown while reading the reply ends here, such as a record that is
                // not a SoapObject or a missing property.
                builder = new AlertDialog.Builder(ApplicationStatus.this);
                builder.setMessage("Unable to post data.Please try later.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mainActivity = new Intent(getBaseContext(),
                                MainActivity.class);
                        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(mainActivity);
                        setResult(1);
                        finish();
                    }
                }).create().show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that an error branch left open from outliving the
        // activity's window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    public void onBackPressed() {
        // Goes back by starting Dashboard with clear flags instead of setting a result, so
        // Dashboard's onActivityResult gets no result 1 from this path.
        Intent i = new Intent(getBaseContext(), Dashboard.class);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
