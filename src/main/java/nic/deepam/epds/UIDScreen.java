/*
 * Shows the stored number unchanged, read once in onCreate; if none was ever stored, getString
 * returns the null default and the TextView shows empty text.
 */
package nic.deepam.epds;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the "RCnumber" value that Dashboard writes to the default preferences.
 */
public class UIDScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uid_screen);
        TextView rcnumber = findViewById(R.id.rcnumber);
        rcnumber.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("RCnumber", null));
    }
}
