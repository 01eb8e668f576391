/*
 * Each test recreates the database file at a chosen schema version with layDown(), then runs the
 * application's onCreate again so that opening the file upgrades it. assertUpgraded() then
 * compares the result with what that version already held according to gamesOf(). Versions 10 and
 * up already have the statistic and rate_app columns and the GRADE table; older ones lack them.
 * execute() reopens the same file to alter rows between starts.
 */
package com.dalrefen.minijuegos.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.TestGames;
import com.dalrefen.minijuegos.activities.MainActivity;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Grade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lays down a database of an older version, with the tables and columns the upgrade steps imply it
 * had, then starts the application again so that it opens and upgrades it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Inserted in this order, the categories get ids 1 to 4, which the category_id choice in
     * layDown relies on.
     */
    private static final String[] CATEGORIES = {"mathGames", "memoryGames", "wordGames", "puzzleGames"};

    @Before
    public void setUp() {
        TestGames.reset();
    }

    private static List<String> gamesOf(int version) {
        // Twelve codes up to version 8, plus word6 from 9, word7 from 10 and memory5 from 11;
        // version 11 thus has 15 of the 16 games, and puzzle3 is missing at every version.
        List<String> codes = new ArrayList<String>(Arrays.asList("math1", "math2", "math3", "math4", "math5",
                "memory2", "memory3", "memory4", "word5", "word4", "puzzle1", "puzzle2"));
        if (version >= 9) codes.add("word6");
        if (version >= 10) codes.add("word7");
        if (version >= 11) codes.add("memory5");
        return codes;
    }

    private static void startOnVersion(int version) {
        // The old file must exist before onCreate runs, so the application upgrades it instead of
        // creating a fresh one.
        layDown(version);
        ((MiniJuegos) RuntimeEnvironment.getApplication()).onCreate();
    }

    private static void layDown(int version) {
        // The grades are taken from the running application before the file is deleted, so they
        // can be written into the old GRADE table.
        List<Grade> grades = MiniJuegos.grades;
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("mini-juegos-db");
        SQLiteDatabase db = context.openOrCreateDatabase("mini-juegos-db", 0, null);
        // Version 10 is the first with the statistic and rate_app columns and the GRADE table.
        boolean ten = version >= 10;
        db.execSQL("CREATE TABLE CATEGORY(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, description TEXT)");
        db.execSQL("CREATE TABLE GAME(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, description TEXT,"
                + " help_description TEXT, category_id INTEGER" + (ten ? ", statistic TEXT" : "") + ")");
        db.execSQL(LevelDao.CREATE);
        db.execSQL(DictionaryDao.CREATE);
        db.execSQL("CREATE TABLE CONFIGURATION(id INTEGER PRIMARY KEY AUTOINCREMENT, sound INTEGER, vibrate INTEGER,"
                + " background INTEGER, background_movement INTEGER" + (ten ? ", rate_app INTEGER" : "") + ")");
        // rate_app is left out of the insert, so even at version 10 the row has no value in it.
        db.execSQL("INSERT INTO CONFIGURATION(sound, vibrate, background, background_movement) VALUES (1, 0, 1, 1)");
        for (String code : CATEGORIES) {
            ContentValues values = new ContentValues();
            values.put("code", code);
            values.put("name", code);
            db.insert("CATEGORY", null, values);
        }
        for (String code : gamesOf(version)) {
            ContentValues values = new ContentValues();
            values.put("code", code);
            values.put("name", code);
            // Maps the code prefix to category ids 1 to 4, following the CATEGORIES order.
            values.put("category_id", code.startsWith("math") ? 1 : code.startsWith("memory") ? 2 : code.startsWith("word") ? 3 : 4);
            if (ten) values.put("statistic", "0@10@90");
            Game game = new Game();
            // Levels need the new game's id, so the insert's row id is set on a bare Game before
            // insertInitLevels writes its levels into this same open database.
            game.setId((int) db.insert("GAME", null, values));
            MiniJuegos.levelDao.insertInitLevels(game, db);
        }
        // A level already played keeps its score.
        db.execSQL("UPDATE LEVEL SET points = 700, stars = 3 WHERE number = 1 AND game_id = 1");
        if (ten) {
            db.execSQL(GradeDao.CREATE);
            for (Grade grade : grades) {
                MiniJuegos.gradeDao.insert(grade, db);
            }
        }
        // The version is set last, so the next open sees this as the stored version and upgrades
        // from it.
        db.setVersion(version);
        db.close();
    }

    private static void execute(String sql) {
        // Opens, runs one statement and closes again, so the file is not held open across the next
        // start.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("mini-juegos-db", 0, null);
        db.execSQL(sql);
        db.close();
    }

    private static void assertUpgraded(int version) {
        int games = 0;
        for (Category category : MiniJuegos.categories) {
            for (Game game : category.getGames()) {
                games++;
                assertEquals(game.getCode(), 24, game.getLevels().size());
                assertTrue(game.getLevels().get(0).isAvailable());
                boolean added = !gamesOf(version).contains(game.getCode());
                // Games added by the upgrade must be locked (0) and games already present unlocked
                // (1), named by code in the failure message.
                assertEquals(game.getCode(), added ? 0 : 1, game.getAvailable());
            }
        }
        assertEquals(16, games);
        assertEquals(12, MiniJuegos.grades.size());
        assertEquals(700, TestGames.game("math1").getLevels().get(0).getScore().getPoints());
        assertEquals("0@70@30", TestGames.game("puzzle3").getStatistic());
        // puzzle3 is added at every version, so it becomes the new game and its category 4 the new
        // category; changeVersion is set only for upgrades from below 10.
        assertEquals(4, MiniJuegos.newCategory);
        assertEquals(TestGames.game("puzzle3").getId(), MiniJuegos.newGame);
        assertEquals(version < 10, MiniJuegos.changeVersion);
    }

    @Test
    public void version8GetsTheMissingGamesAndTheStartShowsTheNewVersionDialog() {
        // From version 8 four games arrive: word6, word7, memory5 and puzzle3.
        startOnVersion(8);

        assertUpgraded(8);
        assertEquals("0@90@10", TestGames.game("word6").getStatistic());
        assertEquals("80@10@10", TestGames.game("math1").getStatistic());
        assertEquals("5@35@60", TestGames.game("word7").getStatistic());
        // The upgrade leaves the rate counter at 3.
        assertEquals(3, MiniJuegos.configuration.getRateApp());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.game_puzzle_2_help_description),
                TestGames.game("puzzle2").getHelpDescription());

        // Because changeVersion is set, starting MainActivity shows the info dialog with the
        // new-version title.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.user_info_title_new),
                ((TextView) shadowOf(dialog).getView().findViewById(R.id.user_info_title)).getText().toString());
    }

    @Test
    public void versions9To11GetWhatTheyMiss() {
        for (int version = 9; version <= 11; version++) {
            // Each round starts from reset data, so one version's upgrade is not carried into the
            // next.
            TestGames.reset();
            startOnVersion(version);
            assertUpgraded(version);
        }
    }

    @Test
    public void aFailedUpgradeKeepsTheOldVersionAndRunsAgainOnTheNextStart() {
        layDown(10);
        // Without a memoryGames category the upgrade throws a RuntimeException out of onCreate,
        // and the file must still report version 10, so the failed upgrade is not recorded as
        // done.
        execute("UPDATE CATEGORY SET code = 'memory' WHERE code = 'memoryGames'");
        try {
            ((MiniJuegos) RuntimeEnvironment.getApplication()).onCreate();
            fail("the upgrade went on without the memory category");
        } catch (RuntimeException expected) {
        }
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("mini-juegos-db", 0, null);
        assertEquals(10, db.getVersion());
        db.close();

        // Restoring the code lets the next onCreate run the same upgrade from 10 and finish it.
        execute("UPDATE CATEGORY SET code = 'memoryGames' WHERE code = 'memory'");
        ((MiniJuegos) RuntimeEnvironment.getApplication()).onCreate();
        assertUpgraded(10);
    }
}
