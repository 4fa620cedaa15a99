/*
 * Landing screen once a card number has been stored under the "RCnumber" preference key. onCreate
 * reads and checks that number, sets up the action bar and the status bar, and checks
 * connectivity. It then wires two buttons that write the number back to preferences and open
 * UIDScreen or ApplicationStatus with request code 1. A child that finishes with result code 1
 * makes this screen finish too, so an error dialog in a child unwinds back to MainActivity.
 */
package nic.deepam.epds;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import nic.util.AndroidUtil;

public class Dashboard extends AppCompatActivity {

    SharedPreferences prefs;
    AlertDialog.Builder builder;
    AndroidUtil util;
    SharedPreferences.Editor editor;
    /**
     * Holds the value read in onCreate; the button handlers write it back unchanged and untrimmed.
     */
    String RCnumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_screen);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
            RCnumber = prefs.getString("RCnumber", null);
        System.out.println("rc in dashboard--" + RCnumber);
        // Only a trimmed length of exactly 15 passes. For example, 15 characters with a trailing
        // space pass, and the stored value keeps that space. The dialog does not stop onCreate, so
        // the buttons are still wired underneath it.
        if (RCnumber == null || RCnumber.trim().length() != 15) {
            builder = new AlertDialog.Builder(this);
            builder.setMessage("Invalid CardNo.Try again").setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
        // Created once here and shared by both button handlers.
        editor = prefs.edit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#337ab7")));
            actionBar.setTitle("DEEPAM");
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(R.drawable.ic_actionicon);
            actionBar.show();
        }
        util = new AndroidUtil(this);
        // Like the card check, this dialog returns to MainActivity only when OK is tapped; the
        // rest of onCreate still runs.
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

     /*StatusBar color change*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#2378c8"));//статусбар
        }

        Button uidButton = findViewById(R.id.button1);
        Button statusButton = findViewById(R.id.button2);
        uidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent uidScreen = new Intent(getBaseContext(), UIDScreen.class);
                // The child screens read the number from this preference key, so it is written
                // before each launch. apply updates the in-memory preferences at once and writes
                // to disk in the background.
                editor.putString("RCnumber", RCnumber);
                editor.apply();
                startActivityForResult(uidScreen, 1);
            }
        });
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent applicationStatus = new Intent(getBaseContext(), ApplicationStatus.class);
                editor.putString("RCnumber", RCnumber);
                editor.apply();
                startActivityForResult(applicationStatus, 1);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        Intent mainActivity = new Intent(this,
                MainActivity.class);
        // Back returns to MainActivity, reusing an existing instance on the stack through
        // CLEAR_TOP and SINGLE_TOP.
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainActivity);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both buttons use request code 1, and the children's error dialogs set result 1 before
        // finishing. Closing here leaves the MainActivity those dialogs start on top.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }
}
