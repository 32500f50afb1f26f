/*
 * Shows the ntv channel by playing a YouTube id read from the ntv node of the Firebase Realtime
 * Database. A value listener, attached in onStart and removed in onStop, copies each non-null
 * string value into the videourl text view. The player's onReady callback plays that stored id and
 * saves the player, and onDataChange then pushes any different id into the saved player. Whichever
 * of the two callbacks comes first, the text view keeps the latest id for the other.
 */
package com.lordero.livetv;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.startapp.sdk.adsbase.StartAppAd;

public class ntv extends AppCompatActivity implements ValueEventListener {

    /**
     * Assigned by onReady; until then, onDataChange skips loading and only records the id.
     */
    public YouTubePlayer player;
    public TextView videourl;

    public FirebaseDatabase firebaseDatabase;
    public DatabaseReference databaseReference;
    /**
     * Points at the ntv node; passing the same object to add and remove keeps onStart and onStop
     * paired.
     */
    public DatabaseReference firstDatabase;

    {
        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference();
        firstDatabase = databaseReference.child("ntv");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ntv);

        // Runs on every onCreate, so a recreated activity shows the ad again.
        StartAppAd.showAd(this);
        StartAppAd.disableSplash();

        videourl = findViewById(R.id.videourl);

        YouTubePlayerView youTubeView = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubeView);

        youTubeView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Play the video id currently shown in the hidden text view
                String videoId = String.valueOf(videourl.getText());
                // Each id is played from its beginning, here and in onDataChange.
                float startSeconds = 0;

                // An id that arrives afterwards is loaded by onDataChange through this player.
                player = youTubePlayer;
                youTubePlayer.loadVideo(videoId, startSeconds);
            }
        });


    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if ((dataSnapshot.getValue(String.class) != null)
                && (dataSnapshot.getKey().equals("ntv"))) {
            String value = dataSnapshot.getValue(String.class);
            // A ready player loads a new id at once; before that, the text view holds the id that
            // onReady will play.
            if ((player != null) && !value.contentEquals(videourl.getText())) {
                player.loadVideo(value, 0);
            }
            videourl.setText(value);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        firstDatabase.addValueEventListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();

        // onStart adds the listener again, and Firebase then delivers the current value.
        firstDatabase.removeEventListener(this);
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onBackPressed() {
        // Back finishes only this screen.
        finish();


    }
}
