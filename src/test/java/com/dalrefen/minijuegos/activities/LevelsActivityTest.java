/*
 * Drives a game's level list and the game page it opens, both under Robolectric. start opens
 * LevelsActivity for a game code under category id 1 and idles the looper so images and animations
 * settle. tap clicks a level cell and returns the activity started for a result. play builds
 * GameActivityNew from that intent and returns the JavaScript bridge its WebView exposes as
 * "Desafiados". savedLevel reads a level back through LevelDao, so asserts see what was stored
 * rather than the in-memory tree. setUp puts back the app's static state and drops the
 * interstitial before each test, so one test's ad or flags do not carry into the next.
 */
package com.dalrefen.minijuegos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.TestGames;
import com.dalrefen.minijuegos.model.Level;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LevelsActivityTest {

    /**
     * Kept so tests can recreate, pause, stop and restart the same activity.
     */
    private ActivityController<LevelsActivity> controller;
    private LevelsActivity activity;

    @Before
    public void setUp() {
        TestGames.reset();
    }

    private void start(String code) {
        Intent intent = new Intent(MiniJuegos.getContext(), LevelsActivity.class);
        intent.putExtra(LevelsActivity.ARGS_CATEGORY_ID, 1);
        intent.putExtra(LevelsActivity.ARGS_GAME_ID, TestGames.game(code).getId());
        controller = Robolectric.buildActivity(LevelsActivity.class, intent).setup();
        activity = controller.get();
        TestGames.idle();
    }


    /**
     * Cells are numbered from 1. getChildAt sees only laid-out rows, and the h1000dp screen is
     * tall enough for cell(16), which is read below.
     */
    private View cell(int number) {
        return ((RecyclerView) activity.findViewById(R.id.levels)).getChildAt(number - 1);
    }


    /**
     * Taps a level cell and returns the intent the tap started for a result, or null.
     */
    private ShadowActivity.IntentForResult tap(int number) {
        cell(number).performClick();
        // Null when the click started nothing, as happens for a locked level.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private GameActivityNew.GameCallbacks play(Intent intent) {
        GameActivityNew game = Robolectric.buildActivity(GameActivityNew.class, intent).setup().get();
        // The bridge is looked up by the interface name the page calls.
        return (GameActivityNew.GameCallbacks) shadowOf((WebView) game.findViewById(R.id.xwalkview)).getJavascriptInterface("Desafiados");
    }

    private static Level savedLevel(String code, int number) {
        return MiniJuegos.levelDao.getLevelByGame(TestGames.game(code), number);
    }

    @Test
    public void levelsShowTheirScoresAndOnlyOpenOnesStartAGame() {
        // Two levels of math1 with 2 stars of 3 and 50 seconds left: efficacy 100, speed 50,
        // efficiency (67 + 50) / 2 = 58.
        TestGames.play("math1", 2, 10, 10, 2, 50);
        // Scores are saved before the activity starts, so its cells show them.
        start("math1");

        // One cell per level of math1, 24 in all.
        assertEquals(24, ((RecyclerView) activity.findViewById(R.id.levels)).getAdapter().getItemCount());
        // 2 levels at 100 points each.
        assertEquals("Points: 200", ((TextView) activity.findViewById(R.id.level_points)).getText().toString());
        assertEquals(R.drawable.ic_game_math1, TestGames.image(activity.findViewById(android.R.id.content), R.id.icon_game_level));
        View content = activity.findViewById(android.R.id.content);
        // Efficacy 100 lights the fifth star. Speed 50 and efficiency 58 each light the second
        // star but not the third.
        assertEquals(R.drawable.star, TestGames.image(content, R.id.efficacy_star5));
        assertEquals(R.drawable.star, TestGames.image(content, R.id.speed_star2));
        assertEquals(R.drawable.star_black, TestGames.image(content, R.id.speed_star3));
        assertEquals(R.drawable.star, TestGames.image(content, R.id.efficency_star2));
        assertEquals(R.drawable.star_black, TestGames.image(content, R.id.efficency_star3));

        View first = cell(1);
        assertEquals("100", ((TextView) first.findViewById(R.id.level_points)).getText().toString());
        // Open levels have a black name.
        assertEquals(Color.BLACK, ((TextView) first.findViewById(R.id.level_name)).getCurrentTextColor());
        // Two stars of three: the second at full alpha, the third dimmed to 0.35.
        assertEquals(1.0f, first.findViewById(R.id.star2).getAlpha(), 0);
        assertEquals(0.35f, first.findViewById(R.id.star3).getAlpha(), 0);
        // The star row lies below the points text.
        assertTrue(((View) first.findViewById(R.id.star1).getParent()).getTop() >= first.findViewById(R.id.level_points).getBottom());
        View locked = cell(3);
        // Level 3 is not available, so it has a gray name and hidden stars.
        assertEquals(Color.rgb(77, 77, 77), ((TextView) locked.findViewById(R.id.level_name)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.star1).getVisibility());

        // Tapping the locked level starts nothing.
        assertNull(tap(3));
        ShadowActivity.IntentForResult started = tap(2);
        assertEquals(90, started.requestCode);
        assertEquals(GameActivityNew.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra(GameActivityNew.EXTRAS_CATEGORY_ID, 0));
        assertEquals(TestGames.game("math1").getId(), started.intent.getIntExtra(GameActivityNew.EXTRAS_GAME_ID, 0));
        // The tapped cell's level number is passed on, along with the category and game ids.
        assertEquals(2, started.intent.getIntExtra(GameActivityNew.EXTRAS_LEVEL_NUMBER, 0));
        // The tap shows a loading dialog, which closes again once the looper has run.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        TestGames.idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void theTitleStaysAfterRecreation() {
        start("math1");

        // Recreation runs onCreate again with saved state.
        activity = controller.recreate().get();

        assertEquals("  " + TestGames.game("math1").getName(), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aGameStartedWithoutItsCategoryCloses() {
        // Without extras the game activity finishes; with a game id but no category it finishes
        // too.
        assertTrue(Robolectric.buildActivity(GameActivityNew.class).setup().get().isFinishing());
        Intent intent = new Intent(MiniJuegos.getContext(), GameActivityNew.class);
        intent.putExtra(GameActivityNew.EXTRAS_GAME_ID, TestGames.game("math1").getId());
        assertTrue(Robolectric.buildActivity(GameActivityNew.class, intent).setup().get().isFinishing());
    }

    @Test
    public void theGamePageWorksThroughTheBridge() throws Exception {
        start("math1");
        Intent intent = tap(1).intent;
        GameActivityNew game = Robolectric.buildActivity(GameActivityNew.class, intent).setup().get();
        WebView webView = (WebView) game.findViewById(R.id.xwalkview);
        // The page is the asset named after the game code.
        assertEquals("file:///android_asset/games/math1.html", shadowOf(webView).getLastLoadedUrl());
        // Links with a host open in a viewer; the game's own pages stay in the WebView.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/games/math2.html"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.example.org/help"));
        assertEquals("https://www.example.org/help", shadowOf(game).getNextStartedActivity().getDataString());
        GameActivityNew.GameCallbacks bridge = (GameActivityNew.GameCallbacks) shadowOf(webView).getJavascriptInterface("Desafiados");

        // Before any score, the level data reports zero points and stars.
        assertEquals("{\"number\": 1,\"points\" : 0,\"stars\" : 0}", bridge.getGameData(0));
        assertEquals(TestGames.game("math1").getName(), bridge.getGameName());
        assertEquals(game.getString(R.string.game_math_1_help_description), bridge.getGameHelpDescription());
        assertEquals("{\"level\": \"Level\",\"points\": \"Points\"}", bridge.getHelpTexts());
        assertTrue(bridge.isBackgorundEnabled());
        assertTrue(bridge.isBackgorundMovementEnabled());

        // The arguments are level, points, stars, max rounds, right rounds and time left, as the
        // asserts here and in the next test show.
        bridge.setLevelScore(1, 500, 2, 10, 8, 60);
        Level saved = savedLevel("math1", 1);
        assertEquals(500, saved.getScore().getPoints());
        assertEquals(2, saved.getScore().getStars());
        assertEquals(10, saved.getMaxRounds());
        // Scoring level 1 makes level 2 available.
        assertTrue(savedLevel("math1", 2).isAvailable());
        assertEquals("{\"number\": 2,\"points\" : 0,\"stars\" : 0}", bridge.getGameData(2));

        // Waits for the dictionary to be filled, since getWords reads from it.
        TestGames.dictionary();
        // Brackets and quotes are stripped from the JSON array before splitting.
        String[] words = bridge.getWords(3, 4, 6, 1).replaceAll("[\\[\\]\"]", "").split(",");
        assertEquals(3, words.length);
        for (int i = 0; i < words.length; i++) {
            assertTrue(words[i].length() >= 4 && words[i].length() <= 6);
            // Words come back in non-decreasing length.
            assertTrue(i == 0 || words[i - 1].length() <= words[i].length());
        }

        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        bridge.vibrate();
        // One vibration of 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        bridge.setVibrate(false);
        assertFalse(bridge.isVibrateEnabled());
        // The switch is saved in the configuration, not only kept on the bridge.
        assertFalse(MiniJuegos.configurationDao.getConfiguration().isVibrate());
        bridge.setSound(false);
        assertFalse(bridge.isSoundEnabled());
        assertFalse(MiniJuegos.configurationDao.getConfiguration().isSound());

        // The page shows the interstitial that the levels screen loaded when it started the game.
        assertTrue(GameActivityNew.mInterstitialAd.isLoaded());
        bridge.showAd();
        // Showing the ad uses it up.
        assertFalse(GameActivityNew.mInterstitialAd.isLoaded());

        game.onBackPressed();
        // Back first pauses the page through a javascript: URL, then asks whether to quit.
        assertEquals("javascript:activityPause()", shadowOf(webView).getLastLoadedUrl());
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button resumes the page and keeps the game open.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:activityResume()", shadowOf(webView).getLastLoadedUrl());
        assertFalse(game.isFinishing());

        // Ending the level finishes the game with RESULT_OK.
        bridge.onEnd("{}", true);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
    }

    @Test
    public void aBetterStarCountIsSavedWithoutBetterPoints() {
        start("math1");
        GameActivityNew.GameCallbacks bridge = play(tap(1).intent);

        // Higher points with 1 star, then lower points with 3 stars.
        bridge.setLevelScore(1, 500, 1, 10, 5, 20);
        bridge.setLevelScore(1, 400, 3, 10, 9, 70);

        Level saved = savedLevel("math1", 1);
        // Points keep the best value, while stars, right rounds and time come from the later call.
        assertEquals(500, saved.getScore().getPoints());
        assertEquals(3, saved.getScore().getStars());
        assertEquals(9, saved.getScore().getRightRounds());
        assertEquals(70, saved.getScore().getTimeLeft());
    }

    @Test
    public void afterALevelTheScreenShowsTheAdTheNewGradeAndTheNewScores() {
        start("math1");
        ShadowActivity.IntentForResult started = tap(1);
        // The levels screen is stopped while the game covers it, as on a device.
        controller.pause().stop();
        GameActivityNew.GameCallbacks bridge = play(started.intent);
        // Fifteen levels with every round right, 3 stars and 90 left reach grade 2.
        for (int number = 1; number <= 15; number++) {
            // Each of the 15 levels gets 100 points, 3 stars, 10 of 10 right and 90 left.
            bridge.setLevelScore(number, 100, 3, 10, 10, 90);
        }
        bridge.onEnd("{}", true);

        // The game's result goes back to the levels screen, which then restarts and resumes.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        controller.restart().resume();
        TestGames.idle();

        // The levels screen showed the interstitial on return.
        assertFalse(GameActivityNew.mInterstitialAd.isLoaded());
        AlertDialog up = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(up.isShowing());
        ViewGroup view = (ViewGroup) shadowOf(up).getView();
        // The dialog view's first child holds the grade-up title.
        assertEquals(activity.getString(R.string.grade_up), ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals("Australopithecus anamensis", ((TextView) view.findViewById(R.id.currentGradeName)).getText().toString());
        assertEquals(MiniJuegos.grades.get(1), MiniJuegos.currentGrade);

        // 15 levels at 100 points each.
        assertEquals("Points: 1500", ((TextView) activity.findViewById(R.id.level_points)).getText().toString());
        assertEquals("100", ((TextView) cell(15).findViewById(R.id.level_points)).getText().toString());
        assertEquals(1.0f, cell(15).findViewById(R.id.star3).getAlpha(), 0);
        // Level 16 was opened by scoring level 15.
        assertEquals(Color.BLACK, ((TextView) cell(16).findViewById(R.id.level_name)).getCurrentTextColor());
    }

    @Test
    public void aLowerGradeShowsTheLoseDialogAndNoChangeShowsNone() {
        start("math1");
        ShadowActivity.IntentForResult started = tap(1);

        // The grade is unchanged: the loading dialog is still the latest one.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        // Forcing a higher current grade makes the result read as a drop back to the first grade.
        MiniJuegos.currentGrade = MiniJuegos.grades.get(2);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        ViewGroup view = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(activity.getString(R.string.grade_down), ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals("Sahelanthropus tchadensis", ((TextView) view.findViewById(R.id.currentGradeName)).getText().toString());
    }
}
