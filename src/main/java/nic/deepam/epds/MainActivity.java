/*
 * Stores the number exactly as typed, untrimmed and unchecked, so empty or padded text is stored
 * too; the Intent carries no extras, so the screens after it get the number only from the
 * preferences.
 */
package nic.deepam.epds;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Card entry. The typed number is written under "RCnumber" in the default preferences, and
 * Dashboard, which checks it, is opened.
 */
public class MainActivity extends AppCompatActivity {

    EditText rcnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rcnumber = findViewById(R.id.rcnumber);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // Dashboard, started next, already reads the new number.
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                        .putString("RCnumber", rcnumber.getText().toString()).apply();
                startActivity(new Intent(getBaseContext(), Dashboard.class));
            }
        });
    }
}
