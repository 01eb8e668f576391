/*
 * Checks the DAOs against the database the application fills on its first start. Where a test
 * writes, it goes through one DAO call and reads back through a fresh query of the same DAO,
 * comparing field by field. The tests rely on the seeded content: four categories in fixed order,
 * 24 levels per game and twelve grades, with the dictionary loaded by TestGames.dictionary()
 * before it is queried.
 */
package com.dalrefen.minijuegos.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.TestGames;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Configuration;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Grade;
import com.dalrefen.minijuegos.model.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void levelUpdateIsReadBack() {
        Game game = TestGames.game("word4");
        // Index 4 of a game's level list is level number 5, named "5"; the update takes a
        // one-element list.
        Level level = game.getLevels().get(4);
        level.setAvailable(true);
        level.setMaxRounds(12);
        level.getScore().setPoints(640);
        level.getScore().setStars(2);
        level.getScore().setRightRounds(9);
        level.getScore().setTimeLeft(33);
        MiniJuegos.levelDao.updateLevel(Collections.singletonList(level));

        // Reading back through a new query makes the assertions check the stored row, not the
        // object just changed.
        Level saved = MiniJuegos.levelDao.getLevelsByGame(game).get(4);
        assertEquals(level.getId(), saved.getId());
        assertEquals(5, saved.getLevelNumber());
        assertEquals("5", saved.getLevelName());
        assertTrue(saved.isAvailable());
        assertEquals(12, saved.getMaxRounds());
        assertEquals(640, saved.getScore().getPoints());
        assertEquals(2, saved.getScore().getStars());
        assertEquals(9, saved.getScore().getRightRounds());
        assertEquals(33, saved.getScore().getTimeLeft());
        // Lookup by number finds the same row; 25 lies past the 24 levels and gives null.
        assertEquals(saved.getId(), MiniJuegos.levelDao.getLevelByGame(game, 5).getId());
        assertNull(MiniJuegos.levelDao.getLevelByGame(game, 25));
    }

    @Test
    public void gameUpdateIsReadBackAndGamesComeByNameAndCode() {
        // Index 2 of the category list is Words.
        Category words = MiniJuegos.categories.get(2);
        Game game = MiniJuegos.gameDao.getGameByCode("word7", null);
        // word7 starts locked; only the available flag and the help text change, so its statistic
        // is read back at its seeded value.
        assertEquals(0, game.getAvailable());
        game.setAvailable(1);
        game.setHelpDescription("new help");
        MiniJuegos.gameDao.updateGame(game, words, null);

        Game saved = MiniJuegos.gameDao.getGameByCode("word7", null);
        assertEquals(1, saved.getAvailable());
        assertEquals("new help", saved.getHelpDescription());
        assertEquals("5@35@60", saved.getStatistic());
        // An unknown game code gives null.
        assertNull(MiniJuegos.gameDao.getGameByCode("word9", null));

        List<String> names = new ArrayList<String>();
        for (Game each : MiniJuegos.gameDao.getGamesByCategory(words)) {
            names.add(each.getName());
        }
        List<String> sorted = new ArrayList<String>(names);
        Collections.sort(sorted);
        assertEquals(4, names.size());
        // The four word games come back sorted by name: the list equals its own sorted copy.
        assertEquals(sorted, names);
    }

    @Test
    public void categoriesComeInOrderAndByCode() {
        List<Category> categories = MiniJuegos.categoryDao.getAll();
        assertEquals("mathGames", categories.get(0).getCode());
        assertEquals("puzzleGames", categories.get(3).getCode());
        assertEquals(4, categories.get(3).getId());
        assertEquals("Words", categories.get(2).getName());
        // Category lookup by code gives id 3 for wordGames, and an unknown code gives null.
        assertEquals(3, MiniJuegos.categoryDao.getCategoryByCode("wordGames", null).getId());
        assertNull(MiniJuegos.categoryDao.getCategoryByCode("cardGames", null));
    }

    @Test
    public void configurationIsStoredWholeAndReadBack() {
        // A fresh install stores all five values.
        Configuration configuration = MiniJuegos.configurationDao.getConfiguration();
        assertTrue(configuration.isBackgroud());
        assertTrue(configuration.isBackgroudMovement());
        assertEquals(0, configuration.getRateApp());

        // Three values change while vibrate is left alone, and it must still read back true, so
        // the update keeps the fields it was not asked to change.
        configuration.setSound(false);
        configuration.setBackgroudMovement(false);
        configuration.setRateApp(2);
        MiniJuegos.configurationDao.update(configuration);
        Configuration saved = MiniJuegos.configurationDao.getConfiguration();
        assertFalse(saved.isSound());
        assertTrue(saved.isVibrate());
        assertFalse(saved.isBackgroudMovement());
        assertEquals(2, saved.getRateApp());
    }

    @Test
    public void gradesComeInOrderWithEachRequirementInItsPlace() {
        List<Grade> grades = MiniJuegos.gradeDao.getAll();
        assertEquals(12, grades.size());
        for (int i = 0; i < grades.size(); i++) {
            // The images run grade_1 to grade_12 in list order, which shows the list comes back in
            // order.
            assertEquals("grade_" + (i + 1), grades.get(i).getImage());
        }
        Grade second = grades.get(1);
        assertEquals(15, second.getLevelsComplete());
        assertEquals(60, second.getEfficacy());
        assertEquals(60, second.getSpeed());
        assertEquals(40, second.getMemory());
        assertEquals(40, second.getObservation());
        assertEquals(25, second.getCalculation());
        // The eleventh grade has speed 82 and efficacy 83; since they differ, swapped columns
        // would fail here.
        assertEquals(82, grades.get(10).getSpeed());
        assertEquals(83, grades.get(10).getEfficacy());
    }

    @Test
    public void randomWordsAreDistinctWithinTheLengthsAndOrderedByEarly() throws Exception {
        // Loads the dictionary so that the random-word queries have words to pick from.
        TestGames.dictionary();

        // With a last argument of 1, twenty distinct words of length 4 to 7 come back in
        // non-decreasing length.
        List<String> early = MiniJuegos.dictionaryDao.getRandomWord(20, 4, 7, 1);
        assertEquals(20, early.size());
        assertEquals(20, new HashSet<String>(early).size());
        for (int i = 0; i < early.size(); i++) {
            assertTrue(early.get(i).length() >= 4 && early.get(i).length() <= 7);
            assertTrue(i == 0 || early.get(i - 1).length() <= early.get(i).length());
        }

        // With a last argument of 0 the order runs the other way, in non-increasing length.
        List<String> late = MiniJuegos.dictionaryDao.getRandomWord(10, 3, 9, 0);
        for (int i = 1; i < late.size(); i++) {
            assertTrue(late.get(i - 1).length() >= late.get(i).length());
        }
    }
}
