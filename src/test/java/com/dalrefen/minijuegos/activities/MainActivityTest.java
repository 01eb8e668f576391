/*
 * Drives the main screen under Robolectric against the data the application builds on first start.
 * Each test resets that data, may seed progress or settings through TestGames and MiniJuegos, then
 * starts MainActivity with start() and checks views, started intents and what the DAOs read back.
 * latestDialog() and click() work as a pair to inspect and answer AlertDialogs, idling the main
 * looper so a dismissal has landed before the next assertion. The rate tests call start() several
 * times on the same stored configuration, because a start can move the stored rate counter.
 */
package com.dalrefen.minijuegos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.TestGames;
import com.dalrefen.minijuegos.adapters.CategoryAdapter;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Resets the shared static application data before each test, so progress and settings
        // seeded by an earlier test are not carried into this one.
        TestGames.reset();
    }

    private MainActivity start() {
        // Runs the whole create-start-resume setup, then TestGames.idle() lets work posted during
        // startup run, so lists and dialogs are in place before the caller asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestGames.idle();
        return activity;
    }

    private static String firstLine(String asset) throws Exception {
        // Reads only the first line of the asset, which serves as the expected first dictionary
        // word for that language.
        return new BufferedReader(new InputStreamReader(MiniJuegos.getContext().getAssets().open(asset))).readLine();
    }

    private static AlertDialog latestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns the latest dialog only while it is still showing; a dismissed or absent dialog
        // gives null, which is how the tests check that a dialog closed or never appeared.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(AlertDialog dialog, int button) {
        // Idling after the click is needed because the dismissal that follows a dialog button
        // click is posted to the main looper, and without it the dialog would still be showing at
        // the next check.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The h800dp qualifier gives a tall screen, so all four category rows are laid out;
     * getChildCount counts only views that are actually laid out.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void firstStartCreatesTheDataAndShowsTheMainScreen() throws Exception {
        MainActivity activity = start();

        assertEquals(4, MiniJuegos.categories.size());
        int games = 0;
        for (Category category : MiniJuegos.categories) {
            for (Game game : category.getGames()) {
                games++;
                assertEquals(24, game.getLevels().size());
                for (Level level : game.getLevels()) {
                    // Checks both directions: level 1 must be unlocked and every other level
                    // locked.
                    assertEquals(level.getLevelNumber() == 1, level.isAvailable());
                }
            }
        }
        assertEquals(16, games);
        assertEquals(12, MiniJuegos.grades.size());
        assertEquals("Sahelanthropus tchadensis", MiniJuegos.currentGrade.getName());
        assertEquals(1, MiniJuegos.configurationDao.getConfiguration().getId());
        // The dictionary loaded without a language qualifier holds 1000 words, and its first entry
        // is the first line of diccionario_en.txt.
        List<String> words = TestGames.dictionary();
        assertEquals(1000, words.size());
        assertEquals(firstLine("diccionario_en.txt"), words.get(0));

        // The title keeps its two leading spaces; the tab strip's first child holds one view per
        // tab, three in all.
        assertEquals("  MiniJuegos", activity.getSupportActionBar().getTitle().toString());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.categories)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // A plain first start shows no dialog.
        assertNull(latestDialog());
    }

    @Test
    @Config(qualifiers = "es")
    public void aSpanishSystemLoadsTheSpanishDictionary() throws Exception {
        // With the es qualifier the application's locale is es and the dictionary is filled from
        // diccionario.txt instead.
        assertEquals("es", MiniJuegos.locale);
        assertEquals(firstLine("diccionario.txt"), TestGames.dictionary().get(0));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void categoryListShowsEachCategoryAndOpensItsGames() {
        TestGames.play("math1", 12, 10, 10, 3, 50);
        // Category 4 is marked as new, so only the fourth row shows the new badge and the Maths
        // row hides it.
        MiniJuegos.newCategory = 4;
        MainActivity activity = start();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.categories);
        assertEquals(4, list.getChildCount());
        View maths = list.getChildAt(0);
        assertEquals("Maths", ((TextView) maths.findViewById(R.id.category_name)).getText().toString());
        assertEquals("5 games", ((TextView) maths.findViewById(R.id.category_description)).getText().toString());
        // math1 is half played: 50% of one game of five.
        assertEquals("10%", ((TextView) maths.findViewById(R.id.textPercentage)).getText().toString());
        // The second category has no progress, so it shows 0%.
        assertEquals("0%", ((TextView) list.getChildAt(1).findViewById(R.id.textPercentage)).getText().toString());
        assertEquals(View.GONE, maths.findViewById(R.id.new_item).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.new_item).getVisibility());

        // Clicking the second row starts GamesActivity carrying 2, the id of the second category.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GamesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(GamesActivity.EXTRAS_CATEGORY_ID, 0));
    }

    @Test
    public void aRecycledRowShowsOnlyTheCategoryItIsBoundTo() {
        TestGames.play("math1", 12, 10, 10, 3, 50);
        // Marking Maths as new makes the first bind show the badge, which the bind to Memory must
        // hide again.
        MiniJuegos.newCategory = 1;
        RecyclerView list = (RecyclerView) start().findViewById(R.id.categories);
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        // The holder is created and bound through the adapter directly, so this test needs no
        // tall-screen qualifier.
        CategoryAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);

        // Bound to Maths (10%, new), then at once to Memory (0%) while the Maths ring still moves.
        adapter.onBindViewHolder(holder, 0);
        List<String> texts = TestGames.texts(holder.textPercent);
        adapter.onBindViewHolder(holder, 1);
        TestGames.idle();

        assertEquals(View.GONE, holder.newCategory.getVisibility());
        // Only "0%" may appear: a "10%" in the recorded texts would mean Maths's ring kept writing
        // into the rebound holder.
        assertEquals(Collections.singleton("0%"), new HashSet<String>(texts));
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theTabsAndTheCategoriesStayAfterRecreation() {
        // Uses a controller instead of start() because recreate() is needed; the pager's three
        // pages and the four category rows must both come back.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestGames.idle();

        MainActivity activity = controller.recreate().get();
        TestGames.idle();

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.categories)).getChildCount());
    }

    @Test
    public void settingsShowAndSaveSoundAndVibrate() {
        // Vibrate is stored as off before the start, so the checkbox has to reflect the saved
        // value and not a default.
        MiniJuegos.configuration.setVibrate(false);
        MiniJuegos.saveConfiguration();
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 holds the settings; idling lets that page create its checkboxes before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        CheckBox sound = (CheckBox) activity.findViewById(R.id.toggleSound);
        CheckBox vibrate = (CheckBox) activity.findViewById(R.id.toggleVibrate);
        assertTrue(sound.isChecked());
        assertFalse(vibrate.isChecked());

        sound.performClick();
        // The click alone saves: the DAO reads the change back with no other save call.
        assertFalse(MiniJuegos.configurationDao.getConfiguration().isSound());
        vibrate.performClick();
        assertTrue(MiniJuegos.configurationDao.getConfiguration().isVibrate());

        // The next start reads them back.
        MiniJuegos.configuration = null;
        ((MiniJuegos) activity.getApplication()).onCreate();
        // Because the in-memory configuration was nulled before onCreate, these values can only
        // come from the database.
        assertFalse(MiniJuegos.configuration.isSound());
        assertTrue(MiniJuegos.configuration.isVibrate());
    }

    @Test
    public void menuShowsAboutSharesOpensThePolicyAndAsksBeforeExit() {
        MainActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_app_about);
        AlertDialog about = latestDialog();
        // The about dialog is titled with the application name.
        assertEquals("MiniJuegos", shadowOf(about).getTitle().toString());
        about.dismiss();

        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        // Share wraps an ACTION_SEND intent carrying the store link text inside a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.app_share_link), send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        shadowOf(activity).clickMenuItem(R.id.action_app_policy);
        // The policy item opens a view intent on a URL ending in privacy_policy.html.
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getData().toString().endsWith("privacy_policy.html"));

        shadowOf(activity).clickMenuItem(R.id.action_app_exit);
        // Exit from the menu asks first; the negative button only closes the dialog.
        AlertDialog exit = latestDialog();
        assertEquals(activity.getString(R.string.quit_game_text), shadowOf(exit).getMessage().toString());
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertNull(latestDialog());

        // Back also asks with the quit dialog, and declining leaves the activity running.
        activity.onBackPressed();
        AlertDialog back = latestDialog();
        assertEquals(activity.getString(R.string.quit_game_title), shadowOf(back).getTitle().toString());
        click(back, DialogInterface.BUTTON_NEGATIVE);
        assertNull(latestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateCounterRunsToTheDialogAndYesOpensTheStore() {
        // Two of the five maths games complete: 40% of one category, 10% overall.
        TestGames.play("math1", 24, 10, 10, 3, 50);
        TestGames.play("math2", 24, 10, 10, 3, 50);
        // Starting from 1, three starts store 2, then 3, then 0 with no dialog; the fourth start,
        // with the counter at 0 and 10% overall progress, shows the rate dialog.
        MiniJuegos.configuration.setRateApp(1);
        for (int expected : new int[]{2, 3, 0}) {
            start();
            assertEquals(expected, MiniJuegos.configurationDao.getConfiguration().getRateApp());
            assertNull(latestDialog());
        }

        MainActivity activity = start();
        AlertDialog rate = latestDialog();
        assertEquals(activity.getString(R.string.app_rate_title), shadowOf(rate).getTitle().toString());
        // Yes opens the store page and stores -1, after which no later start shows the dialog.
        click(rate, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.app_share_link), store.getDataString());
        assertEquals(-1, MiniJuegos.configurationDao.getConfiguration().getRateApp());

        start();
        assertNull(latestDialog());
    }

    @Test
    public void rateDialogNotYetRestartsTheCountAndNeverStopsIt() {
        TestGames.play("math1", 24, 10, 10, 3, 50);
        TestGames.play("math2", 24, 10, 10, 3, 50);
        // A counter of 0 makes the very next start show the dialog; "not yet" (negative) restarts
        // the count at 1, while "never" (neutral) below stores -1.
        MiniJuegos.configuration.setRateApp(0);
        start();
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, MiniJuegos.configurationDao.getConfiguration().getRateApp());

        // The second round sets 0 again in memory before starting, so the dialog shows once more.
        MiniJuegos.configuration.setRateApp(0);
        start();
        click(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(-1, MiniJuegos.configurationDao.getConfiguration().getRateApp());
    }

    @Test
    public void rateCounterStaysBelowEightPercent() {
        // One complete game: 20% of maths, 5% overall.
        TestGames.play("math1", 24, 10, 10, 3, 50);
        MiniJuegos.configuration.setRateApp(1);
        start();
        // At 5% overall the start leaves the counter at 1, whereas at 10% it moved from 1 to 2.
        assertEquals(1, MiniJuegos.configuration.getRateApp());
        assertNull(latestDialog());
    }
}
