package com.lordero.livetv;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class sideber extends AppCompatActivity {

    public Button Home,copyright, Exit, More_app, Contact, Privacy, Share1;
    public Dialog dialog,dialog2;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sideber);

        // Initialize View
        Home = findViewById(R.id.Home);
        Exit = findViewById(R.id.Exit);
        Contact = findViewById(R.id.Contact);
        Privacy = findViewById(R.id.Privacy);
        More_app = findViewById(R.id.More_app);
        copyright = findViewById(R.id.Copyright);

        Share1 = findViewById(R.id.Share1);
        // Sends the store link as plain text; the chooser lets the user pick the app to share with
        // each time.
        Share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Application Link");
                intent.putExtra(Intent.EXTRA_TEXT, "Application Link : " + "https://play.google.com/store/apps/details?id=com.example.livetv");
                startActivity(Intent.createChooser(intent, "App Share"));
            }
        });

        // This listener is set before dialog2 is built, which works because no click can arrive
        // until onCreate has returned and dialog2 is assigned.
        copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Dialog: Dialog shown
                dialog2.show();
            }
        });

        // Initialize Dialog
        dialog2 = new Dialog(sideber.this);

        // Set Content view
        dialog2.setContentView(R.layout.copyright);

        // Set Width and Height
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //Set cancelable
        dialog2.setCancelable(false);

        //Initialize all variables
        Button copy = dialog2.findViewById(R.id.copy);

        //perform OnClicklistener
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss Dialog
                dialog2.dismiss();
            }
        });

        // Same setup as dialog2, for the contact layout.
        dialog = new Dialog(sideber.this);
        // Set Content view
        dialog.setContentView(R.layout.contact);
        // Set Width and Height
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //Set Cancelable
        dialog.setCancelable(false);

        //variable
        final Button button = dialog.findViewById(R.id.contactbutton);
        // Dismissing hides the dialog but keeps the object, so the Contact button can show it
        // again.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Dismiss dialog
                dialog.dismiss();

            }
        });

        // Menu Item Click Function
        Privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the privacy policy page
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.livetv-apps.example/p/all-live-tv-channel-privacy-policy.html?m=1"));
                // Hands the page to whichever app handles web links, such as a browser.
                startActivity(intent);
            }
        });

        // Menu Item Click Function
        More_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the developer page on the store
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                // Opens the store developer page the same way; this screen is not finished and
                // stays underneath.
                startActivity(intent);
            }
        });

        // Menu Item Click Function
        Contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

        // Menu Item Click Function
        Exit.setOnClickListener(new View.OnClickListener() {
            // Only finishes this screen and does not start MainActivity, unlike Home and back.
            @Override
            public void onClick(View view) {
                // Handle Item click

              finish();

            }
        });

        // Menu Item Click Function
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handle Item click
                Intent intent = new Intent(sideber.this, MainActivity.class);
                startActivity(intent);
                // Finishing keeps a new copy of this menu from piling up on the back stack each
                // time Home is used.
                finish();

            }
        });
    }

    // Back Operation Done Here //
    @Override
    public void onBackPressed() {
        // Go back to Main Activity
        Intent intent = new Intent(this, MainActivity.class);
        // Starts a new MainActivity instead of simply returning, then finishes, so back acts like
        // Home.
        startActivity(intent);

        finish();
    }

}
