/*
 * Shows a one-column list of 69 bundled ringtones that can be played in place or opened in
 * RingtoneActivity, with banner and interstitial ads around navigation and exit. Titles, raw
 * resource ids, durations and colors are parallel lists indexed by ringtone position, so the title
 * and id lists must be filled before durations or rows are built. Durations are read from the raw
 * files once, on a background AsyncTask, then cached as JSON in the default SharedPreferences;
 * later launches restore them and build the list at once. A single MediaPlayer is shared by all
 * rows and is switched, stopped or recreated according to which row was tapped and whether it is
 * still playing.
 */
package com.tortator.song.ringtone.englishringtone;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class MainActivity extends AppCompatActivity {


    private RecyclerView menuRecyclerView;
    private String APP_NAME;
    /**
     * Both lists run parallel to arrayList_ringtone by index; the duration list is filled either
     * from the preferences cache or by LoadData.
     */
    private ArrayList<String> arrayList_ringtoneTitle,arrayList_mp3Duration;
    private ArrayList<Integer> arrayList_ringtone;
    /**
     * Position of the ringtone the current mediaPlayer was last created for; starting at 0 means a
     * first tap on row 0 is treated as the same row.
     */
    private int mediaPlayerIndex=0;
    private MediaPlayer mediaPlayer;
    private ArrayList<MenuModel> arrayList_menuModelList;
    private MenuAdapter menuAdapter;
    private ProgressDialog progress;
    /**
     * Kept as a field, so when a parse fails in getRingtoneDuration the last parsed value (0
     * before any) is formatted instead.
     */
    long timeInMillisec;
    private SharedPreferences prefs;
    /**
     * One color per ringtone, chosen in initializeAdapter and passed both to the row model and to
     * RingtoneActivity.
     */
    private int[] randomAndroidColor;
    private MaxInterstitialAd maxInterstitialAd;
    private MaxManager maxManager;
    private StartAppAd startAppAd;
    private String privacyPolicyURL = "https://ringtones-policy.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_main);

        // The interstitial later fetched with getAd in transferActivityWithAds comes from this
        // manager, so it is set up before any row can be tapped.
        maxManager = MaxManager.getInstance();
        maxManager.initializeMaxSdk(this);
        maxManager.createAd(this,this);

        // Also used as the preferences key for the cached durations
        APP_NAME = getString(R.string.app_name);

        menuRecyclerView = findViewById(R.id.idMenuRV);
        mediaPlayer = new MediaPlayer();
        arrayList_menuModelList = new ArrayList<>();

        showbannerAds();
        // Titles and raw ids must exist before either branch below, since duration loading and
        // modelList index into them.
        ringtoneTitle();
        ringtone();
        startappAdIntialize();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A stored key means durations were computed on an earlier launch, so the list is restored
        // and the adapter built synchronously; otherwise the durations are read in the background
        // first.
        if(prefs.contains(APP_NAME)){
            arrayList_mp3Duration = getArrayList(APP_NAME);
            initializeAdapter();
        }else {
            // Created before execute because LoadData.onPreExecute shows it; non-cancelable so the
            // list cannot be used before durations exist.
            progress=new ProgressDialog(this);
            progress.setTitle("Loading");
            progress.setMessage("Wait while loading...");
            progress.setCancelable(false);
            new LoadData().execute();
        }
    }
    /**
     * The banner spans the full width with a height taken from a dimension resource, is added to
     * the container and only then asked to load.
     */
    private void showbannerAds(){
        MaxAdView adView = new MaxAdView(getString(R.string.max_banner_id), this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        ViewGroup ad_container = findViewById(R.id.ad_container);
        ad_container.addView(adView);
        adView.loadAd();
    }
    /**
     * Needs arrayList_mp3Duration already set, so it runs only from the cache branch of onCreate
     * or from LoadData.onPostExecute, both on the main thread.
     */
    private void initializeAdapter(){

//********************************Logic for Random Android Color******************************
        final int[] color = getResources().getIntArray(R.array.androidcolors);
        // Colors are drawn uniformly from the androidcolors resource, so neighbours can repeat and
        // the colors differ on each launch.
        randomAndroidColor = new int[arrayList_ringtone.size()];
        for(int j=0;j<arrayList_ringtone.size();j++) {
            Random rnd = new Random();
            randomAndroidColor[j] = color[rnd.nextInt(color.length)];
        }

        // modelList reads randomAndroidColor, so the colors above have to be filled first.
        modelList();
        menuAdapter = new MenuAdapter(this,arrayList_menuModelList);
        // A grid with span count 1 lays the rows out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this,1);
        menuRecyclerView.setLayoutManager(layoutManager);
        menuRecyclerView.setAdapter(menuAdapter);

        Random rand = new Random();
        // ringtonePlayer updates the row flags and the player, then notifyDataSetChanged redraws
        // every row so no stale play icon remains.
        menuAdapter.setCardPlayPauseClickListner((MenuModel menuModel) -> {
            ringtonePlayer(menuModel.getRingtonePosition());
            menuAdapter.notifyDataSetChanged();
        });
        menuAdapter.setCardNextClickListener((MenuModel menuModel) -> {
            // nextInt(5) returns 0 to 4 and the ad path is taken for 0 or 2, so about two taps in
            // five try the interstitial; a draw of 3 opens the screen directly.
            int rand_int1 = rand.nextInt(5);
            if(rand_int1== 0|| rand_int1==2) {
                transferActivityWithAds(menuModel.getRingtonePosition());
            }else {
                transferActivity(menuModel.getRingtonePosition());
            }
        });
    }
    /**
     * Sixty-nine titles; entry i names the raw file at index i of arrayList_ringtone.
     */
    private void ringtoneTitle(){
        arrayList_ringtoneTitle = new ArrayList<>();
        arrayList_ringtoneTitle.add("English Song Ringtone 1");
        arrayList_ringtoneTitle.add("English Song Ringtone 2");
        arrayList_ringtoneTitle.add("English Song Ringtone 3");
        arrayList_ringtoneTitle.add("English Song Ringtone 4");
        arrayList_ringtoneTitle.add("English Song Ringtone 5");
        arrayList_ringtoneTitle.add("English Song Ringtone 6");
        arrayList_ringtoneTitle.add("English Song Ringtone 7");
        arrayList_ringtoneTitle.add("English Song Ringtone 8");
        arrayList_ringtoneTitle.add("English Song Ringtone 9");
        arrayList_ringtoneTitle.add("English Song Ringtone 10");
        arrayList_ringtoneTitle.add("English Song Ringtone 11");
        arrayList_ringtoneTitle.add("English Song Ringtone 12");
        arrayList_ringtoneTitle.add("English Song Ringtone 13");
        arrayList_ringtoneTitle.add("English Song Ringtone 14");
        arrayList_ringtoneTitle.add("English Song Ringtone 15");
        arrayList_ringtoneTitle.add("English Song Ringtone 16");
        arrayList_ringtoneTitle.add("English Song Ringtone 17");
        arrayList_ringtoneTitle.add("English Song Ringtone 18");
        arrayList_ringtoneTitle.add("English Song Ringtone 19");
        arrayList_ringtoneTitle.add("English Song Ringtone 20");
        arrayList_ringtoneTitle.add("English Song Ringtone 21");
        arrayList_ringtoneTitle.add("English Song Ringtone 22");
        arrayList_ringtoneTitle.add("English Song Ringtone 23");
        arrayList_ringtoneTitle.add("English Song Ringtone 24");
        arrayList_ringtoneTitle.add("English Song Ringtone 25");
        arrayList_ringtoneTitle.add("English Song Ringtone 26");
        arrayList_ringtoneTitle.add("English Song Ringtone 27");
        arrayList_ringtoneTitle.add("English Song Ringtone 28");
        arrayList_ringtoneTitle.add("English Song Ringtone 29");
        arrayList_ringtoneTitle.add("English Song Ringtone 30");
        arrayList_ringtoneTitle.add("English Song Ringtone 31");
        arrayList_ringtoneTitle.add("English Song Ringtone 32");
        arrayList_ringtoneTitle.add("English Song Ringtone 33");
        arrayList_ringtoneTitle.add("English Song Ringtone 34");
        arrayList_ringtoneTitle.add("English Song Ringtone 35");
        arrayList_ringtoneTitle.add("English Song Ringtone 36");
        arrayList_ringtoneTitle.add("English Song Ringtone 37");
        arrayList_ringtoneTitle.add("English Song Ringtone 38");
        arrayList_ringtoneTitle.add("English Song Ringtone 39");
        arrayList_ringtoneTitle.add("English Song Ringtone 40");
        arrayList_ringtoneTitle.add("English Song Ringtone 41");
        arrayList_ringtoneTitle.add("English Song Ringtone 42");
        arrayList_ringtoneTitle.add("English Song Ringtone 43");
        arrayList_ringtoneTitle.add("English Song Ringtone 44");
        arrayList_ringtoneTitle.add("English Song Ringtone 45");
        arrayList_ringtoneTitle.add("English Song Ringtone 46");
        arrayList_ringtoneTitle.add("English Song Ringtone 47");
        arrayList_ringtoneTitle.add("English Song Ringtone 48");
        arrayList_ringtoneTitle.add("English Song Ringtone 49");
        arrayList_ringtoneTitle.add("English Song Ringtone 50");
        arrayList_ringtoneTitle.add("English Song Ringtone 51");
        arrayList_ringtoneTitle.add("English Song Ringtone 52");
        arrayList_ringtoneTitle.add("English Song Ringtone 53");
        arrayList_ringtoneTitle.add("English Song Ringtone 54");
        arrayList_ringtoneTitle.add("English Song Ringtone 55");
        arrayList_ringtoneTitle.add("English Song Ringtone 56");
        arrayList_ringtoneTitle.add("English Song Ringtone 57");
        arrayList_ringtoneTitle.add("English Song Ringtone 58");
        arrayList_ringtoneTitle.add("English Song Ringtone 59");
        arrayList_ringtoneTitle.add("English Song Ringtone 60");
        arrayList_ringtoneTitle.add("English Song Ringtone 61");
        arrayList_ringtoneTitle.add("English Song Ringtone 62");
        arrayList_ringtoneTitle.add("English Song Ringtone 63");
        arrayList_ringtoneTitle.add("English Song Ringtone 64");
        arrayList_ringtoneTitle.add("English Song Ringtone 65");
        arrayList_ringtoneTitle.add("English Song Ringtone 66");
        arrayList_ringtoneTitle.add("English Song Ringtone 67");
        arrayList_ringtoneTitle.add("English Song Ringtone 68");
        arrayList_ringtoneTitle.add("English Song Ringtone 69");
    }
    /**
     * The size of this list sets the count used for colors, rows and durations, so a new ringtone
     * needs a matching title at the same index.
     */
    private void ringtone(){
        arrayList_ringtone = new ArrayList<>();
        arrayList_ringtone.add(R.raw.eg1);
        arrayList_ringtone.add(R.raw.eg2);
        arrayList_ringtone.add(R.raw.eg3);
        arrayList_ringtone.add(R.raw.eg4);
        arrayList_ringtone.add(R.raw.eg5);
        arrayList_ringtone.add(R.raw.eg6);
        arrayList_ringtone.add(R.raw.eg7);
        arrayList_ringtone.add(R.raw.eg8);
        arrayList_ringtone.add(R.raw.eg9);
        arrayList_ringtone.add(R.raw.eg10);
        arrayList_ringtone.add(R.raw.eg11);
        arrayList_ringtone.add(R.raw.eg12);
        arrayList_ringtone.add(R.raw.eg13);
        arrayList_ringtone.add(R.raw.eg14);
        arrayList_ringtone.add(R.raw.eg15);
        arrayList_ringtone.add(R.raw.eg16);
        arrayList_ringtone.add(R.raw.eg17);
        arrayList_ringtone.add(R.raw.eg18);
        arrayList_ringtone.add(R.raw.eg19);
        arrayList_ringtone.add(R.raw.eg20);
        arrayList_ringtone.add(R.raw.eg21);
        arrayList_ringtone.add(R.raw.eg22);
        arrayList_ringtone.add(R.raw.eg23);
        arrayList_ringtone.add(R.raw.eg24);
        arrayList_ringtone.add(R.raw.eg25);
        arrayList_ringtone.add(R.raw.eg26);
        arrayList_ringtone.add(R.raw.eg27);
        arrayList_ringtone.add(R.raw.eg28);
        arrayList_ringtone.add(R.raw.eg29);
        arrayList_ringtone.add(R.raw.eg30);
        arrayList_ringtone.add(R.raw.eg31);
        arrayList_ringtone.add(R.raw.eg32);
        arrayList_ringtone.add(R.raw.eg33);
        arrayList_ringtone.add(R.raw.eg34);
        arrayList_ringtone.add(R.raw.eg35);
        arrayList_ringtone.add(R.raw.eg36);
        arrayList_ringtone.add(R.raw.eg37);
        arrayList_ringtone.add(R.raw.eg38);
        arrayList_ringtone.add(R.raw.eg39);
        arrayList_ringtone.add(R.raw.eg40);
        arrayList_ringtone.add(R.raw.eg41);
        arrayList_ringtone.add(R.raw.eg42);
        arrayList_ringtone.add(R.raw.eg43);
        arrayList_ringtone.add(R.raw.eg44);
        arrayList_ringtone.add(R.raw.eg45);
        arrayList_ringtone.add(R.raw.eg46);
        arrayList_ringtone.add(R.raw.eg47);
        arrayList_ringtone.add(R.raw.eg48);
        arrayList_ringtone.add(R.raw.eg49);
        arrayList_ringtone.add(R.raw.eg50);
        arrayList_ringtone.add(R.raw.eg51);
        arrayList_ringtone.add(R.raw.eg52);
        arrayList_ringtone.add(R.raw.eg53);
        arrayList_ringtone.add(R.raw.eg54);
        arrayList_ringtone.add(R.raw.eg55);
        arrayList_ringtone.add(R.raw.eg56);
        arrayList_ringtone.add(R.raw.eg57);
        arrayList_ringtone.add(R.raw.eg58);
        arrayList_ringtone.add(R.raw.eg59);
        arrayList_ringtone.add(R.raw.eg60);
        arrayList_ringtone.add(R.raw.eg61);
        arrayList_ringtone.add(R.raw.eg62);
        arrayList_ringtone.add(R.raw.eg63);
        arrayList_ringtone.add(R.raw.eg64);
        arrayList_ringtone.add(R.raw.eg65);
        arrayList_ringtone.add(R.raw.eg66);
        arrayList_ringtone.add(R.raw.eg67);
        arrayList_ringtone.add(R.raw.eg68);
        arrayList_ringtone.add(R.raw.eg69);
    }

    /**
     * Every row starts not playing and stores its own index; the list is appended to without
     * clearing, which is why this runs once per activity instance.
     */
    private void modelList(){
        for(int i=0; i<arrayList_ringtone.size();i++){
            arrayList_menuModelList.add(new MenuModel(arrayList_ringtoneTitle.get(i), false,i,arrayList_mp3Duration.get(i),randomAndroidColor[i]));
        }
    }
    private void ringtonePlayer(int ringtonePosition){
        // Only the tapped row's flag is left as it is; every other row is marked stopped before
        // the player changes.
        for (int i=0;i<arrayList_menuModelList.size();i++) {
            if(i!= ringtonePosition){
                arrayList_menuModelList.get(i).setisPlaying(false);
            }
        }
        // Four cases: another row while playing switches sounds; the same row while playing stops;
        // the same row when idle restarts from the beginning; another row when idle starts it. For
        // example, with index 0 and nothing playing, a tap on row 5 takes the last branch, sets
        // index 5 and starts it; a second tap while it plays stops it; a third recreates and plays
        // it again.
        if(mediaPlayerIndex != ringtonePosition && mediaPlayer.isPlaying()){
            mediaPlayerIndex = ringtonePosition;
            mediaPlayer.stop();
            mediaPlayer.release();
            // MediaPlayer.create returns an already prepared player, so start can follow without a
            // prepare call.
            mediaPlayer = MediaPlayer.create(this,arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();

        }else if(mediaPlayerIndex == ringtonePosition && mediaPlayer.isPlaying()){
            mediaPlayer.stop();

        }else if(mediaPlayerIndex == ringtonePosition && !mediaPlayer.isPlaying()){
            // A player that has been stopped cannot start again without being prepared, so it is
            // released and a fresh one created from the same raw id.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this,arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();

        }else{
            mediaPlayerIndex = ringtonePosition;
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this,arrayList_ringtone.get(ringtonePosition));
            mediaPlayer.start();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears every play flag on return to the screen, since onPause has already paused the
        // sound.
        if(arrayList_menuModelList !=null) {
            for (int i = 0; i < arrayList_menuModelList.size(); i++) {
                arrayList_menuModelList.get(i).setisPlaying(false);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause keeps the playback position; only the row at mediaPlayerIndex can be showing as
        // playing, so only its flag is cleared.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player once the activity is gone.
        mediaPlayer.release();
    }

    /**
     * Runs on the LoadData worker thread; the result is cached only when at least one duration was
     * read, and the cache key is APP_NAME.
     */
    private void getMp3Duration() {
        arrayList_mp3Duration = new ArrayList<>();
        for (int i = 0; i < arrayList_ringtone.size(); i++) {
            arrayList_mp3Duration.add(getRingtoneDuration(arrayList_ringtone.get(i)));
        }
        if (arrayList_mp3Duration.size() > 0) {
            saveArrayList(arrayList_mp3Duration,APP_NAME);
        }
    }
    private String getRingtoneDuration(int mp3File){
        // Builds an android.resource URI from the package name and the numeric resource id, which
        // MediaMetadataRetriever can open through the activity context.
        String rawPath = "android.resource://" + getPackageName() + "/raw/" + mp3File;
        Uri uri = Uri.parse(rawPath);
        MediaMetadataRetriever mediaMetadataRetriever= new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this,uri);
        // The duration metadata is a string of milliseconds and may be absent, in which case
        // parseLong throws and the catch below logs it.
        String stringtimeInMillisec = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            timeInMillisec = Long.parseLong(stringtimeInMillisec);
        }catch (Exception e){
            Log.d("MainActivity",e.getMessage());
        }
        // A file of 83500 ms is formatted as "01:23".
        String totalTime =timerConversion(timeInMillisec);
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return totalTime;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping leftover milliseconds; hours
     * are shown only when non-zero. For 3725000: hrs 1, mns 62 % 60 = 2, scs 5000 / 1000 = 5,
     * giving "01:02:05". For 83500: hrs 0, mns 1, scs 23, giving "01:23".
     */
    public String timerConversion(long value) {
        String audioTime;
        // The cast to int holds for durations up to about 24 days, far beyond any ringtone.
        int dur = (int) value;
        int hrs = (dur / 3600000);
        int mns = (dur / 60000) % 60;
        int scs = dur % 60000 / 1000;

        if (hrs > 0) {
            audioTime = String.format("%02d:%02d:%02d", hrs, mns, scs);
        } else {
            audioTime = String.format("%02d:%02d", mns, scs);
        }
        return audioTime;
    }
    /**
     * Stores the list as one JSON string under the key; apply writes to disk asynchronously, so
     * the call does not block the worker thread.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }
    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson rebuilds an ArrayList of
     * String rather than a raw list; onCreate calls this only after checking that the key exists.
     */
    public ArrayList<String> getArrayList(String key){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        String json = prefs.getString(key,null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so the
     * dialog and adapter are touched only from the main thread while the slow metadata reads run
     * off it.
     */
    public class LoadData extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getMp3Duration();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.dismiss();
            // The adapter is built only after the durations exist, because modelList reads one for
            // every row.
            initializeAdapter();
        }

    }

    /**
     * Stops any playing sound and clears its row before leaving; the detail screen receives the
     * index, title, raw id, duration and color under the keys below.
     */
    private void transferActivity(int ringtonePosition){
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            arrayList_menuModelList.get(mediaPlayerIndex).setisPlaying(false);
            menuAdapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", ringtonePosition);
        bundle.putString("title",arrayList_ringtoneTitle.get(ringtonePosition) );
        bundle.putInt("ringtone",arrayList_ringtone.get(ringtonePosition));
        bundle.putString("duration",arrayList_mp3Duration.get(ringtonePosition));
        bundle.putInt("color",randomAndroidColor[ringtonePosition]);
        Intent intent = new Intent(MainActivity.this, RingtoneActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * When the interstitial is ready, navigation waits until it is closed (onAdHidden) or fails to
     * show (onAdDisplayFailed); after that, the next ad is loaded. When it is not ready, the
     * screen opens immediately.
     */
    private void transferActivityWithAds(int ringtonePosition){
        // The listener is attached to the shared interstitial on each call, replacing whatever was
        // set before.
        maxInterstitialAd = maxManager.getAd();
        if(maxInterstitialAd.isReady()){
            maxInterstitialAd.showAd();
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    transferActivity(ringtonePosition);
                    maxInterstitialAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    transferActivity(ringtonePosition);
                    maxInterstitialAd.loadAd();
                }
            });
        }else{
            transferActivity(ringtonePosition);
        }
    }

    /**
     * The public method with a single View parameter is the form the platform requires for a
     * handler named in a layout's onClick attribute.
     */
    public void settingClicked(View view) {
        final Dialog dialog = new Dialog(this);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes so that only width, height, gravity
        // and animation are overridden.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());//get window attribute
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.setting_dialog, null));
        dialog.show();
        // Back presses and outside taps do not close the dialog; only the cancel button or one of
        // the three actions dismisses it.
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton likeUs = dialog.findViewById(R.id.idLikeUs);
        ImageButton shareUs = dialog.findViewById(R.id.idShareUs);
        ImageButton privacyPolicy = dialog.findViewById(R.id.idPrivacyPolicy);
        ImageButton setting_cancel = dialog.findViewById(R.id.idSettingCanecl);

        setting_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        likeUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme asks the installed store app to show this package's listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                dialog.dismiss();
            }
        });
        shareUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares this package's store page as plain text through a chooser titled with the
                // app name.
                ShareCompat.IntentBuilder.from(MainActivity.this)
                        .setType("text/plain")
                        .setChooserTitle(getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                        .startChooser();
                dialog.dismiss();
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyURL)));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity by itself; leaving goes through
        // the interstitial and then the exit dialog.
        showStartappInterstial();
    }

    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.drawable.splashicon);
        builder.setMessage("Are you sure want to exit from app?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // finish closes the activity; the dialog is then cancelled so it does not stay
                // attached to a finishing window.
                finish();
                dialog.cancel();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void startappAdIntialize(){
        // The id comes from a string resource; disableSplash turns off the library's own splash ad
        // for this app.
        StartAppSDK.init(this,getString(R.string.startapp_Id));
        StartAppAd.disableSplash();
        // Records the consent answer as false with the current time.
        StartAppSDK.setUserConsent (this,
            "pas",
            System.currentTimeMillis(),
            false);
        startAppAd = new StartAppAd(this);
        // On a failed load one more load is started, this time without a listener, so a second
        // failure starts no further attempt.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                startAppAd.loadAd();
            }
        });
    }
    private void showStartappInterstial(){
        // The exit dialog follows whether the ad is closed or never shown, and appears at once
        // when no ad is ready.
        if (startAppAd.isReady()){
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    showExitDialog();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    showExitDialog();
                }
            });
        }else {
            showExitDialog();
        }
    }

}
