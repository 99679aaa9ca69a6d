/*
 * Robolectric tests that drive MainActivity and RingtoneActivity through their views. Before each
 * test every raw resource is registered with the media shadows, using a duration read from its WAV
 * header, and AsyncTask work is sent to a paused executor so that a test decides when background
 * loading runs. Helpers scroll the list to a row, read its texts and icon ids, and read the
 * activities' private mediaPlayer field by reflection to see which player is playing or released.
 * The tests cover the first-launch loading dialog and the cached durations, one-row-at-a-time
 * playback, time formatting, the ringtone screen, the settings dialog and the exit dialog.
 */
package com.tortator.song.ringtone.englishringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tasks queued here run only when runAll() is called, which lets a test see the progress
     * dialog while loading is still pending.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    /** Answers for each raw ringtone with the length of its WAV data, as a phone's decoder would. */
    @Before
    public void registerRingtones() throws Exception {
        String pkg = app.getPackageName();
        // Each field of R.raw holds a raw resource id, and every one of them is registered, not
        // only those a test plays.
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            // A canonical WAV header is 44 bytes long, with the byte rate at offset 28 and the
            // data chunk length at offset 40, both little-endian.
            byte[] header = new byte[44];
            try (DataInputStream in = new DataInputStream(app.getResources().openRawResource(id))) {
                in.readFully(header);
            }
            int byteRate = littleEndian(header, 28);
            // The multiplication is done in long before dividing, so data longer than about 2.1
            // million bytes cannot overflow an int. For example, 24000 data bytes at a byte rate
            // of 16000 give 24000 * 1000 / 16000 = 1500 ms, and the division truncates to whole
            // milliseconds.
            int millis = (int) (littleEndian(header, 40) * 1000L / byteRate);
            // The shadows look media up by data source. Retriever metadata is keyed by the URI
            // form that includes the raw segment, and player info by the shorter form, so a lookup
            // under any other key finds nothing.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse("android.resource://" + pkg + "/raw/" + id)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            // The arguments are the duration and a preparation delay of 0, so the shadow player is
            // prepared at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private static int littleEndian(byte[] b, int at) {
        // Masking with 0xff stops a signed byte of 0x80 or above from sign-extending over the
        // higher bits. For example, bytes 0x44, 0xAC, 0, 0 give 0xAC44 = 44100.
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    /** Launches MainActivity and lets LoadData finish when the durations are not cached yet. */
    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the queued loading task, then idles the main looper so the results it posts reach
        // the list before the test reads rows.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        // RecyclerView holds view holders only for rows that are laid out, so the row is scrolled
        // into view and the looper idled before findViewHolderForAdapterPosition, which would
        // otherwise return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View button) {
        // Robolectric records the resource id a drawable was created from, so icons can be
        // compared with android.R.drawable ids.
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    private static MediaPlayer player(MainActivity activity) {
        // Reads the private field by name, so these helpers break if the activity's field is
        // renamed.
        return ReflectionHelpers.getField(activity, "mediaPlayer");
    }

    @Test
    public void firstLaunchLoadsDurationsWhileTheDialogShowsAndCachesThem() {
        // Built without launch() so the dialog can be checked while the loading task still sits
        // unrun in the paused executor.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());

        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.idMenuRV);
        // One row per ringtone is expected; positions 0 and 68 check both ends of the list.
        assertEquals(69, list.getAdapter().getItemCount());
        int[] colors = app.getResources().getIntArray(R.array.androidcolors);
        for (int position : new int[] {0, 68}) {
            View row = row(activity, position);
            assertEquals("English Song Ringtone " + (position + 1), text(row, R.id.idTitle));
            // Every registered duration falls between 1000 and 1999 ms, which formats as "00:01".
            assertEquals("00:01", text(row, R.id.idDuration));
            int color = ((ColorDrawable) row.getBackground()).getColor();
            assertTrue(Arrays.stream(colors).anyMatch(c -> c == color));
        }
        String appName = app.getString(R.string.app_name);
        // The cache is expected under the app name key in the default shared preferences, as a
        // bracketed list of quoted durations.
        assertEquals("[" + String.join(",", Collections.nCopies(69, "\"00:01\"")) + "]",
                PreferenceManager.getDefaultSharedPreferences(app).getString(appName, null));

        // The background queue is not run here, yet durations show and the latest dialog is still
        // the first one, so the second launch must read the cache and show no new progress dialog.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertEquals("00:01", text(row(later, 5), R.id.idDuration));
    }

    @Test
    public void playButtonsPlayOneRowAtATimeAndLeavingPauses() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();

        // A player already exists before any tap, and the first play is expected to release it.
        MediaPlayer unused = player(activity);
        row(activity, 0).findViewById(R.id.idPlayPause).performClick();
        assertTrue(released(unused));
        assertTrue(player(activity).isPlaying());
        assertEquals(R.raw.eg1, shadowOf(player(activity)).getSourceResId());
        assertEquals(android.R.drawable.ic_media_pause, icon(row(activity, 0).findViewById(R.id.idPlayPause)));

        // Playing another row switches the source and resets the first row's icon, so only one row
        // plays at a time.
        row(activity, 2).findViewById(R.id.idPlayPause).performClick();
        assertEquals(R.raw.eg3, shadowOf(player(activity)).getSourceResId());
        assertTrue(player(activity).isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(row(activity, 0).findViewById(R.id.idPlayPause)));
        assertEquals(android.R.drawable.ic_media_pause, icon(row(activity, 2).findViewById(R.id.idPlayPause)));

        // A second tap on the playing row pauses it: the same player is kept but stops playing.
        row(activity, 2).findViewById(R.id.idPlayPause).performClick();
        assertFalse(player(activity).isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(row(activity, 2).findViewById(R.id.idPlayPause)));

        MediaPlayer stopped = player(activity);
        // Tapping a paused row creates a new player and releases the stopped one.
        row(activity, 2).findViewById(R.id.idPlayPause).performClick();
        assertTrue(released(stopped));
        assertTrue(player(activity).isPlaying());
        // Pausing the activity stops playback and puts the row's icon back to play.
        controller.pause();
        assertFalse(player(activity).isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(row(activity, 2).findViewById(R.id.idPlayPause)));

        controller.resume();
        MediaPlayer paused = player(activity);
        row(activity, 4).findViewById(R.id.idPlayPause).performClick();
        assertTrue(released(paused));
        assertEquals(R.raw.eg5, shadowOf(player(activity)).getSourceResId());
        MediaPlayer last = player(activity);
        // Tearing the activity down through pause, stop and destroy has to release the last
        // player.
        controller.pause().stop().destroy();
        assertTrue(released(last));
    }

    private static boolean released(MediaPlayer player) {
        // END is the state the shadow reports after release().
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    @Test
    public void timerConversionGivesMinutesUnderAnHourAndHoursFromAnHourOn() {
        MainActivity activity = launch().get();
        assertEquals("00:00", activity.timerConversion(0));
        // 125000 ms is 125 s, which is 2 min 5 s, giving "02:05"; 3599999 truncates to "59:59",
        // and from 3600000 an hours field is added.
        assertEquals("02:05", activity.timerConversion(125000));
        assertEquals("59:59", activity.timerConversion(3599999));
        assertEquals("01:00:00", activity.timerConversion(3600000));
        assertEquals("01:02:05", activity.timerConversion(3725000));
    }

    @Test
    public void nextButtonOpensTheRingtoneScreenWhichPlaysThatRingtone() {
        MainActivity activity = launch().get();
        // Positions are out of order and row 0 comes twice, to check that each launch carries the
        // tapped row's own data.
        for (int position : new int[] {0, 3, 6, 2, 0, 5}) {
            View row = row(activity, position);
            int rowColor = ((ColorDrawable) row.getBackground()).getColor();
            row.findViewById(R.id.idPlayPause).performClick();
            assertTrue(player(activity).isPlaying());
            row.findViewById(R.id.idNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Opening the ringtone screen is expected to stop the list's playback.
            assertFalse(player(activity).isPlaying());

            // Robolectric records started intents without launching them, so the test builds
            // RingtoneActivity from the recorded intent itself.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RingtoneActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<RingtoneActivity> screen = Robolectric.buildActivity(RingtoneActivity.class, intent).setup();
            RingtoneActivity ringtone = screen.get();
            assertEquals("English Song Ringtone " + (position + 1), text(ringtone.getWindow().getDecorView(), R.id.idRingtoneTitle));
            assertEquals("00:01", text(ringtone.getWindow().getDecorView(), R.id.idRingtoneDuration));
            assertEquals(rowColor, ((ColorDrawable) ringtone.findViewById(R.id.idRingtoneLayout).getBackground()).getColor());

            View play = ringtone.findViewById(R.id.idRingtonePlay);
            play.performClick();
            MediaPlayer playing = ReflectionHelpers.getField(ringtone, "mediaPlayer");
            assertTrue(playing.isPlaying());
            // Row position p is expected to play the raw resource named eg(p+1), looked up by
            // name.
            assertEquals(app.getResources().getIdentifier("eg" + (position + 1), "raw", app.getPackageName()),
                    shadowOf(playing).getSourceResId());
            assertEquals(android.R.drawable.ic_media_pause, icon(play));
            play.performClick();
            assertFalse(playing.isPlaying());
            assertEquals(android.R.drawable.ic_media_play, icon(play));
            play.performClick();
            // Read again after the tap because each start creates a new player; destroying the
            // screen must then stop it.
            playing = ReflectionHelpers.getField(ringtone, "mediaPlayer");
            screen.pause().stop().destroy();
            assertFalse(playing.isPlaying());
        }
    }

    @Test
    public void settingsDialogRatesSharesOpensThePolicyAndCloses() {
        MainActivity activity = launch().get();
        String pkg = app.getPackageName();

        // A new dialog is opened for each option, since each option is expected to close the
        // dialog.
        Dialog dialog = openSettings(activity);
        dialog.findViewById(R.id.idLikeUs).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + pkg), rate.getData());
        assertFalse(dialog.isShowing());

        dialog = openSettings(activity);
        dialog.findViewById(R.id.idShareUs).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        dialog = openSettings(activity);
        dialog.findViewById(R.id.idPrivacyPolicy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
        assertFalse(dialog.isShowing());

        dialog = openSettings(activity);
        // Back is expected to leave the dialog open, so only the cancel view closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.idSettingCanecl).performClick();
        assertFalse(dialog.isShowing());
    }

    private Dialog openSettings(MainActivity activity) {
        // Compared with the dialog shown before the click, so that a stale dialog cannot pass as
        // the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.idSetting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backShowsTheExitDialogWhereNoStaysAndYesFinishes() {
        MainActivity activity = launch().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure want to exit from app?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The negative button only closes the dialog; the positive one finishes the activity.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
