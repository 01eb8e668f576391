/*
 * Checks the figures derived from saved scores at three depths: levels feed Game figures, games
 * feed Category figures, and categories feed the totals, grade and progress labels of MiniJuegos.
 * The tests of app totals save scores through TestGames.play, which also reloads the category
 * tree. The Game and Category tests build objects in memory with the level and game helpers. The
 * grade test first asserts grade 0 and an evaluation of 0, so it needs no level played beforehand.
 */
package com.dalrefen.minijuegos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;
import com.dalrefen.minijuegos.model.Score;
import com.dalrefen.minijuegos.model.Statistic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The statistics and grade rules of MiniJuegos, and the figures of Game and Category they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniJuegosTest {

    /**
     * math1 (weights 80@10@10): every round right, 3 stars, 80 left: efficacy 100, efficiency 90,
     * speed 80, evaluation 90. memory2 (0@70@30): half the rounds, no star, 40 left: efficacy 50,
     * efficiency 20, speed 40, evaluation 36.
     */
    private static void playMathsAndMemory() {
        // Plays 24 levels of 10 rounds, all 10 right, with 3 stars and 80 left; play gives each
        // level 100 points.
        TestGames.play("math1", 24, 10, 10, 3, 80);
        // Only 5 of 10 rounds are right, yet these 24 levels still count as complete.
        TestGames.play("memory2", 24, 10, 5, 0, 40);
    }

    @Test
    public void statisticsWeighTheEvaluationsAndLeaveOutUnplayedCategories() {
        playMathsAndMemory();
        Statistic statistic = MiniJuegos.getStatistics();

        // (80 * 90 + 0 * 36) / 80: memory2 has no calculation weight, so math1 alone sets this
        // figure.
        assertEquals(90, statistic.getCalculation());
        // (10 * 90 + 70 * 36) / 80 and (10 * 90 + 30 * 36) / 40
        assertEquals(42, statistic.getMemory());
        assertEquals(49, statistic.getObservation());
        // Two categories of four played: the averages leave the other two out.
        assertEquals(75, MiniJuegos.getTotalEfficacy());
        // (80 + 40) / 2, just as efficacy above is (100 + 50) / 2.
        assertEquals(60, MiniJuegos.getTotalSpeed());
        assertEquals(60, statistic.getSpeed());
        // Maths 20%, memory 25%: 45 / 4.
        assertEquals("11%", MiniJuegos.getProgressGame());
        assertEquals(11, statistic.getExperience());
        // 24 + 24, because memory2's half-right levels count as complete.
        assertEquals(48, MiniJuegos.getLevelsComplete());
        // (90 + 75 + 60 + 42 + 49) / 5
        assertEquals(63, MiniJuegos.getTotalEvaluation());
        // True here, while the grade test below shows it false before any play.
        assertTrue(MiniJuegos.gameBegan());
    }

    @Test
    public void gradeIsTheLastWhoseRequirementsAreAllMet() {
        // With nothing played, the grade is the first in the list.
        assertEquals(MiniJuegos.grades.get(0), MiniJuegos.getMyGrade());
        assertEquals(0, MiniJuegos.getTotalEvaluation());
        assertFalse(MiniJuegos.gameBegan());

        playMathsAndMemory();
        // Grade 2 is met; grade 3 asks for a speed of 62.
        assertEquals(MiniJuegos.grades.get(1), MiniJuegos.getMyGrade());

        TestGames.play("memory2", 24, 10, 10, 3, 80);
        // Word5 and puzzle1 then add 24 levels each, bringing four categories to 96 levels.
        TestGames.play("word5", 24, 10, 10, 3, 80);
        TestGames.play("puzzle1", 24, 10, 10, 3, 80);
        // 96 levels, every figure 80 or more: grade 5 asks for 80 levels, grade 6 for 105.
        assertEquals(MiniJuegos.grades.get(4), MiniJuegos.getMyGrade());
    }

    @Test
    public void allCategoriesBeganOnlyOnceEachHasACompleteLevel() {
        playMathsAndMemory();
        // One level in word4 brings in a third category; puzzle is still missing.
        TestGames.play("word4", 1, 10, 10, 3, 80);
        assertFalse(MiniJuegos.allCategoriesBegan());
        TestGames.play("puzzle2", 1, 10, 10, 3, 80);
        assertTrue(MiniJuegos.allCategoriesBegan());
    }

    @Test
    public void firebaseProgressRangesIncludeTheirUpperBound() {
        assertEquals("0%", MiniJuegos.getFirebaseProgress(0));
        assertEquals("1-10%", MiniJuegos.getFirebaseProgress(1));
        assertEquals("1-10%", MiniJuegos.getFirebaseProgress(10));
        assertEquals("11-20%", MiniJuegos.getFirebaseProgress(11));
        assertEquals("91-100%", MiniJuegos.getFirebaseProgress(100));
        // Values outside 0 to 100 give an empty string.
        assertEquals("", MiniJuegos.getFirebaseProgress(101));
        assertEquals("", MiniJuegos.getFirebaseProgress(-1));
    }

    /**
     * Builds a Level with its Score filled in; id and number stay at zero.
     */
    private static Level level(int points, int stars, int maxRounds, int rightRounds, int timeLeft) {
        Level level = new Level();
        Score score = new Score();
        score.setPoints(points);
        score.setStars(stars);
        score.setRightRounds(rightRounds);
        score.setTimeLeft(timeLeft);
        level.setScore(score);
        level.setMaxRounds(maxRounds);
        return level;
    }

    private static Game game(Level... levels) {
        Game game = new Game();
        // Copied into an ArrayList, since Arrays.asList gives a fixed-size list.
        game.setLevels(new ArrayList<Level>(Arrays.asList(levels)));
        return game;
    }

    @Test
    public void gameFiguresCountOnlyPlayedLevels() {
        // The third level has zero points and no rounds, so it counts as unplayed.
        Game game = game(level(300, 3, 5, 3, 40), level(200, 1, 5, 5, 20), level(0, 0, 0, 0, 0));

        // 2 of 3 levels, truncated: 66, not 67.
        assertEquals("66%", game.getProgressGame());
        assertEquals(2, game.getLevelsComplete());
        // (3/5 + 5/5) * 100 / 2
        assertEquals("80%", game.getEfficacyGame());
        // ((3/3 + 1/3) * 100 / 2 + 60 / 2) / 2
        assertEquals("48%", game.getEfficiencyGame());
        assertEquals("30%", game.getSpeedGame());
        assertEquals("500", game.getPointsGame());
        // (80 + 48 + 30) / 3
        assertEquals("52%", game.getEvaluationGame());

        // A played level with no rounds recorded is left out of efficacy.
        assertEquals("100%", game(level(100, 0, 0, 0, 0), level(100, 0, 4, 4, 0)).getEfficacyGame());
        // A game with no levels reports 0%.
        assertEquals("0%", new Game().getProgressGame());
    }

    @Test
    public void categoryFiguresAverageItsGames() {
        Category category = new Category("mathGames", "Maths");
        List<Game> games = new ArrayList<Game>();
        games.add(game(level(100, 3, 4, 4, 80)));
        // Second game: 2 right of 4 with 40 left, plus an unplayed level.
        games.add(game(level(100, 3, 4, 2, 40), level(0, 0, 0, 0, 0)));
        games.add(game(level(0, 0, 0, 0, 0)));
        category.setGames(games);

        // 100%, 50% and 0%.
        assertEquals("50%", category.getProgressCategory());
        // Games at zero are left out: (80 + 40) / 2, (100 + 50) / 2.
        assertEquals(60, category.getTotalSpeed());
        assertEquals(75, category.getTotalEfficacy());
        // One complete level each comes from the first two games.
        assertEquals(2, category.getLevelsComplete());
        // A category without games reports 0%.
        assertEquals("0%", new Category("x", "x").getProgressCategory());
    }
}
