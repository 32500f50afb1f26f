package com.lordero.livetv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: a button for each channel screen and one for the menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each id must exist in activity_main, or findViewById gives null and onCreate fails.
        // MainActivityTest clicks these seven buttons in this order and expects these screens.
        open(R.id.news24, news24.class);
        open(R.id.ntv, ntv.class);
        open(R.id.rtv, rtv.class);
        open(R.id.tsport, tsport.class);
        open(R.id.somoy_tv, somoy_tv.class);
        open(R.id.news18bangla, news18bangla.class);
        open(R.id.sideber, sideber.class);
    }

    // The button with this id starts this screen.
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
