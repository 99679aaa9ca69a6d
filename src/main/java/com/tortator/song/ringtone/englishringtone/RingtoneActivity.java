/*
 * Shows one ringtone's title, duration and colour from the launching intent's extras and plays its
 * raw resource with a single toggle button. Each start creates a new MediaPlayer, and each stop
 * releases it and clears the field, so a null field means nothing is loaded. Playback ends the
 * same way when the sound completes, when the button is tapped again, or when the screen pauses,
 * and the button icon is reset each time.
 */
package com.tortator.song.ringtone.englishringtone;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/**
 * The screen of one ringtone, opened from a row of MainActivity with the extras "title",
 * "ringtone" (a raw resource id), "duration" and "color".
 */
public class RingtoneActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private ImageButton playButton;
    private int ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_ringtone);

        Bundle bundle = getIntent().getExtras();
        // A raw resource id; Bundle.getInt gives 0 if the key is absent.
        ringtone = bundle.getInt("ringtone");
        findViewById(R.id.idRingtoneLayout).setBackgroundColor(bundle.getInt("color"));
        TextView title = findViewById(R.id.idRingtoneTitle);
        title.setText(bundle.getString("title"));
        TextView duration = findViewById(R.id.idRingtoneDuration);
        duration.setText(bundle.getString("duration"));

        playButton = findViewById(R.id.idRingtonePlay);
        playButton.setOnClickListener(v -> {
            // A player that is playing is released rather than paused, so the next tap always
            // starts the ringtone from the beginning with a new player.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopRingtone();
            } else {
                mediaPlayer = MediaPlayer.create(this, ringtone);
                // When the sound ends on its own it is released the same way, so the next tap
                // builds a fresh player.
                mediaPlayer.setOnCompletionListener(mp -> stopRingtone());
                mediaPlayer.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
    }

    private void stopRingtone() {
        mediaPlayer.release();
        // Clearing the field after release is what the null checks in onPause and the click
        // handler rely on to know there is nothing left to release.
        mediaPlayer = null;
        playButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The guard is needed because stopRingtone dereferences the player without checking it.
        if (mediaPlayer != null) {
            stopRingtone();
        }
    }
}
