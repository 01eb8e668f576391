/*
 * Hosts one HTML game in a WebView and gives its script a bridge object for reading level data,
 * localized texts and settings, for saving scores and for ending the game. onCreate resolves
 * category, game and level from the intent extras and exposes the bridge. It then loads the game
 * page from the app's assets. Score saving keeps the best value of each field and unlocks the next
 * level after any positive score. The game ends through onEnd or a confirmed back press, and both
 * set RESULT_OK for the launching BaseActivity.
 */
package com.dalrefen.minijuegos.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameActivityNew extends Activity {

    public static final String EXTRAS_CATEGORY_ID = "extras_category_id";
    public static final String EXTRAS_GAME_ID = "extras_game_id";
    public static final String EXTRAS_LEVEL_NUMBER = "extras_level_number";
    /**
     * Assigned by BaseActivity.playGame before this activity starts, and read by showAd, so the
     * caller and the game page share one ad instance.
     */
    public static InterstitialAd mInterstitialAd;
    public static AdRequest adRequest;
    private FirebaseAnalytics mFirebaseAnalytics;
    private WebView webView;

    private Category category;
    private Game game;
    private Level level;

    /**
     * Exposed to page script as the object "Desafiados". JavaScript calls these methods on a
     * WebView thread, not the UI thread. Results that carry several values are JSON text built by
     * string concatenation.
     */
    public class GameCallbacks {

        @JavascriptInterface //must add annotation for it to work
        public String getGameData(int levelNumber) {
            // A level number of 0 keeps the level already resolved from the intent extras; any
            // other number loads that level of the current game.
            if (levelNumber != 0) {
                level = MiniJuegos.levelDao.getLevelByGame(game, levelNumber);
            }

            // With no level, "number" is 0 and "points" carries the game's level count. For
            // example, 20 levels gives {"number": 0,"points" : 20,"stars" : 0}.
            if(level == null) {
                return "{\"number\": 0,\"points\" : " + Integer.toString(game.getLevels().size()) + ",\"stars\" : 0}" ;
            }else{
                // A level with no score yet reports 0 points and 0 stars.
                return "{\"number\": " + Integer.toString(level.getLevelNumber()) + ",\"points\" : " + ((level.getScore()!=null)?Integer.toString(level.getScore().getPoints()):"0") + ",\"stars\" : " + ((level.getScore()!=null)?Integer.toString(level.getScore().getStars()):"0") + "}" ;
            }
        }

        @JavascriptInterface //must add annotation for it to work
        public void setGameData(String gameData){
        }


        @JavascriptInterface //must add annotation for it to work
        public String getGameName() {
            return game.getName();
        }

        @JavascriptInterface //must add annotation for it to work
        public String getGameHelpDescription() {
            return game.getHelpDescription();
        }

        @JavascriptInterface //must add annotation for it to work
        public String getHelpTexts() {
            // Returns the localized labels for "level" and "points" as a JSON object.
            return "{\"level\": \"" + GameActivityNew.this.getText(R.string.game_text_level).toString() + "\",\"points\": \"" + GameActivityNew.this.getText(R.string.game_text_points).toString() + "\"}";
        }

        @JavascriptInterface //must add annotation for it to work
        public String getEndLevelTexts() {
            return "{\"level\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_level).toString() +
                    "\",\"levelComplete\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_complete).toString() +
                    "\",\"levelHits\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_hits).toString() +
                    "\",\"levelHitsOf\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_hits_of).toString() +
                    "\",\"levelTimeLeft\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_time_left).toString() +
                    "\",\"levelExtraPoints\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_extra_points).toString() +
                    "\",\"levelTotalPoints\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_total_points).toString() + "\"}";
        }

        @JavascriptInterface //must add annotation for it to work
        public String getEndGameTexts() {
            // Each metric label is followed by a colon inside its value, and the total points
            // label is uppercased.
            return "{\"gameComplete\": \"" + GameActivityNew.this.getText(R.string.game_text_end_game_text).toString() +
                    "\",\"gameEfficacy\": \"" + GameActivityNew.this.getText(R.string.efficacy).toString()  + ":" +
                    "\",\"gameEfficency\": \"" + GameActivityNew.this.getText(R.string.efficency).toString()  + ":" +
                    "\",\"gameSpeed\": \"" + GameActivityNew.this.getText(R.string.speed).toString() + ":" +
                    "\",\"gameTotalPoints\": \"" + GameActivityNew.this.getText(R.string.game_text_end_level_total_points).toString().toUpperCase() + "\"}";
        }

        @JavascriptInterface //must add annotation for it to work
        public String getInGameTexts() {
            return "{\"next\": \"" + GameActivityNew.this.getText(R.string.in_game_text_next).toString() + "\"}";
        }


        @JavascriptInterface //must add annotation for it to work
        public String getLocale() {
            return MiniJuegos.locale;
        }


        @JavascriptInterface //must add annotation for it to work
        public void  setLevelScore(int levelNumber, int points, int numberOfStars, int maxRounds, int rightRounds, int timeLeft) {
            List<Level> levels = new ArrayList<>();
            // For example, levelNumber 3 reads index 2 here, and the unlock step reads index 3,
            // the following level.
            Level lvl = game.getLevels().get(levelNumber-1);
            // Each score field is raised on its own to the larger of the stored and new values. A
            // run with more points but fewer stars keeps the old star count.
            if((points > lvl.getScore().getPoints() || numberOfStars > lvl.getScore().getStars()) || (rightRounds > lvl.getScore().getRightRounds() || timeLeft > lvl.getScore().getTimeLeft())){
                // The level is queued for saving whenever any of them improved.
                levels.add(lvl);
                if(points > lvl.getScore().getPoints()){
                    lvl.getScore().setPoints(points);
                }
                if(numberOfStars > lvl.getScore().getStars()){
                    lvl.getScore().setStars(numberOfStars);
                }
                if(rightRounds > lvl.getScore().getRightRounds()){
                    lvl.getScore().setRightRounds(rightRounds);
                }
                if(timeLeft > lvl.getScore().getTimeLeft()){
                    lvl.getScore().setTimeLeft(timeLeft);
                }

                // maxRounds is stored as given, not compared with the stored value.
                lvl.setMaxRounds(maxRounds);

                MiniJuegos.levelDao.updateLevel(levels);
            }

            // Any positive score unlocks the next level. At the last level the index is past the
            // end, the exception is caught and logged, and nothing is unlocked.
            if(points > 0) {
                // unlock the next level; fails past the last level of the category
                try{
                    lvl = game.getLevels().get(levelNumber);
                    if(!lvl.isAvailable()){
                        lvl.setAvailable(true);
                        levels.add(lvl);
                    }
                }catch (Exception e){
                    Log.i(Constants.LOGTAG, "Final de categoria");
                }
                // The list may still hold the improved level from the first save, so that level
                // can be written a second time together with the unlocked one.
                MiniJuegos.levelDao.updateLevel(levels);
            }

        }

        @JavascriptInterface //must add annotation for it to work
        public void onEnd(String jsonResult, boolean win) {//params don't matter
            // Both parameters are ignored; the activity always finishes with RESULT_OK, which
            // makes BaseActivity show the ad and the grade alert.
            GameActivityNew.this.setResult(RESULT_OK);
            GameActivityNew.this.finish();

        }


        @JavascriptInterface //must add annotation for it to work
        public void vibrate() {
            // Vibrates for 500 ms, and only while vibration is turned on in the saved
            // configuration.
            if(MiniJuegos.configuration.isVibrate()){
                Vibrator v = (Vibrator) GameActivityNew.this.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
            }
        }

        @JavascriptInterface //must add annotation for it to work
        public String getGamePoints(){
            // efficacy, speed and efficiency are sent as JSON strings, while points is an unquoted
            // number.
            return "{\"efficacy\": \"" + game.getEfficacyGame() + "\",\"speed\": \"" + game.getSpeedGame() + "\",\"efficiency\": \"" + game.getEfficiencyGame() + "\",\"points\": " + game.getPointsGame() +"}";
        }


        @JavascriptInterface //must add annotation for it to work
        public boolean isSoundEnabled(){
            return MiniJuegos.configuration.isSound();
        }

        @JavascriptInterface //must add annotation for it to work
        public void setSound(boolean enable){
            MiniJuegos.configuration.setSound(enable);
            // The change is written through saveConfiguration right away, so it persists after the
            // game closes.
            MiniJuegos.saveConfiguration();
        }

        @JavascriptInterface //must add annotation for it to work
        public boolean isVibrateEnabled(){
            return MiniJuegos.configuration.isVibrate();
        }

        @JavascriptInterface //must add annotation for it to work
        public void setVibrate(boolean enable){
            MiniJuegos.configuration.setVibrate(enable);
            MiniJuegos.saveConfiguration();
        }

        @JavascriptInterface //must add annotation for it to work
        public boolean isBackgorundEnabled(){
            return MiniJuegos.configuration.isBackgroud();
        }
        @JavascriptInterface //must add annotation for it to work
        public boolean isBackgorundMovementEnabled(){
            return MiniJuegos.configuration.isBackgroudMovement();
        }

        @JavascriptInterface //must add annotation for it to work
        public void showAd(){
            // Shows the ad only once it has finished loading; otherwise the call does nothing.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }

        @JavascriptInterface //must add annotation for it to work
        public int getWidthInPixels() {
            DisplayMetrics metrics = new DisplayMetrics();
            // Reads the width of the default display in its current orientation, in physical
            // pixels rather than density-independent units.
            GameActivityNew.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }

        @JavascriptInterface //must add annotation for it to work
        public int getLastLevelNumber() {
            // Returns the app-wide TOTAL_LEVELS constant, not the size of this game's level list.
            return Constants.TOTAL_LEVELS;
        }


        @JavascriptInterface //must add annotation for it to work
        public String getWords(int numberOfWords, int lowestLength, int highestLength, int early) {
            // The four arguments are passed unchanged to dictionaryDao.getRandomWord.
            ArrayList<String> words = MiniJuegos.dictionaryDao.getRandomWord(numberOfWords, lowestLength, highestLength, early);

            // Builds a JSON array in the list's order. For example, ["sol","mar"] gives
            // ["sol","mar"], and an empty list gives [].
            String result = "[";
            Iterator<String> it = words.iterator();
            while(it.hasNext())
            {
               result = result + "\"" +  it.next() + "\"";
               if(it.hasNext()){
                   result = result + ",";
               }
            }
            result = result + "]";
            return result;
        }

        @JavascriptInterface //must add annotation for it to work
        public boolean validateWord(String word) {
            return true;
        }

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_new);

        webView = (WebView) findViewById(R.id.xwalkview);

        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and file access are enabled because the game is a script-driven
        // page loaded from a file URL under the app's assets.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        webSettings.setUseWideViewPort(true);


        // Must run before loadUrl so that the object already exists when the page's scripts start.
        webView.addJavascriptInterface(/*object to declare callback to Activity*/ new GameCallbacks(), /*object name that will appear in the javascript*/"Desafiados");

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if(extras.containsKey(EXTRAS_CATEGORY_ID)) {
                // Category ids are 1-based while the list is 0-based, so id 1 reads index 0.
                category = MiniJuegos.categories.get(extras.getInt(EXTRAS_CATEGORY_ID) - 1);
                game = category.getGameById(extras.getInt(EXTRAS_GAME_ID));
                level = game.getLevelByNumber(extras.getInt(EXTRAS_LEVEL_NUMBER));
            }else{
                // finish() only schedules closing, so onCreate returns here.
                finish();
                return;
            }
        }else{ finish(); return;}

        // Passing true also clears cached disk files, so the game page and its resources are
        // loaded fresh each time.
        webView.clearCache(true);

        try{
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Records the game's progress as a per-game analytics user property. Any failure here
            // is only logged and does not stop the game from loading.
            mFirebaseAnalytics.setUserProperty("JUEGO_" + game.getCode() + "_PORCENTAJE", game.getProgressGame());
        }catch (Exception e){
            Log.e(Constants.LOGTAG, "Error Firebase: "+ e.toString());
        }


        webView.setWebViewClient(new MyAppWebViewClient());
        // The page file is named after the game code, under games/ in the app's assets.
        webView.loadUrl("file:///android_asset/games/" + game.getCode() + ".html");

    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onBackPressed() {

        // Pauses the game in the page before the dialog appears. Back is not passed on to the
        // superclass, so only the dialog can close the activity.
        webView.loadUrl("javascript:activityPause()", null);

        new AlertDialog.Builder(this)
                .setIcon(MiniJuegos.getMiniGameIconResource(game))
                .setTitle(game.getName())
                .setMessage(R.string.quit_game_text)
                .setPositiveButton(getText(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Quitting returns the same RESULT_OK as a finished game.
                        GameActivityNew.this.setResult(RESULT_OK);
                        GameActivityNew.this.finish();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining resumes the page that was paused when back was pressed.
                        webView.loadUrl("javascript:activityResume()", null);
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // The null check covers the paths where onCreate finished before the WebView was set
            // up.
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                webView.onResume();
            // resumeTimers restarts JavaScript timers for every WebView in the process, not only
            // this one.
            webView.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView after the superclass teardown; the null check covers an early
            // finish in onCreate.
            webView.destroy();
        }
    }
}
