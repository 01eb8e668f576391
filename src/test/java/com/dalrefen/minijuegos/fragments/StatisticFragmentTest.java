/*
 * Robolectric tests of the statistics screen inside MainActivity, checking which views show, their
 * texts, images and colours, and the dialogs opened from the grade image and the view-more
 * control. Each test starts from TestGames.reset(), may record plays through TestGames.play, then
 * builds the activity with start(). Plays come before start() so the built screen includes them.
 * Every helper reads views from the activity field, so they all need start() to have run first.
 */
package com.dalrefen.minijuegos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.TestGames;
import com.dalrefen.minijuegos.activities.GradesActivity;
import com.dalrefen.minijuegos.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import lecho.lib.hellocharts.view.ColumnChartView;

@RunWith(RobolectricTestRunner.class)
public class StatisticFragmentTest {

    /**
     * Null until start() runs, so any helper called before it fails.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Runs before every test because tests change shared static state, such as
        // MiniJuegos.currentGrade, that would otherwise carry into the next test.
        TestGames.reset();
    }

    private void start() {
        // setup() takes the activity through create, start and resume, and then TestGames.idle()
        // is called before any assertion reads a view.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestGames.idle();
    }


    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }


    /**
     * Sends a down and then an up touch event at (0, 0) with one timestamp, not performClick. As
     * the tests show, each press swaps between the column chart and the radar view.
     */
    private void pressChartButton() {
        View button = activity.findViewById(R.id.changeGraphics);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Returns the content view of the newest AlertDialog, so the click must open a dialog for the
     * result to belong to it.
     */
    private View clickForDialog(int id) {
        activity.findViewById(id).performClick();
        TestGames.idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    /**
     * Resolves a colour resource to its ARGB int, the form getCurrentTextColor returns.
     */
    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void beforeAnyPlayTheEmptyTextShows() {
        start();

        assertEquals("Sahelanthropus tchadensis", text(activity.findViewById(android.R.id.content), R.id.grade_current_name));
        assertEquals(R.drawable.grade_1, TestGames.image(activity.findViewById(android.R.id.content), R.id.currentGradeImage));
        assertEquals("0", text(activity.findViewById(android.R.id.content), R.id.total_levels_complete));
        // With nothing played, the empty-chart text replaces both the chart and its toggle button.
        assertEquals(View.VISIBLE, visibility(R.id.graphic_empty_text));
        assertEquals(View.GONE, visibility(R.id.changeGraphics));
        assertEquals(View.GONE, visibility(R.id.columnChart));
    }

    @Test
    public void afterPlayTheColumnsSwapWithTheRadar() {
        TestGames.play("math1", 12, 10, 10, 3, 90);
        TestGames.play("memory2", 12, 10, 10, 3, 90);
        TestGames.play("word5", 12, 10, 10, 3, 90);
        TestGames.play("puzzle1", 12, 10, 10, 3, 90);
        start();

        assertEquals(View.GONE, visibility(R.id.graphic_empty_text));
        assertEquals(View.VISIBLE, visibility(R.id.changeGraphics));
        assertEquals(View.VISIBLE, visibility(R.id.columnChart));
        assertEquals(View.VISIBLE, visibility(R.id.textExperience));
        // Four different games were played, and the chart shows four columns.
        assertEquals(4, ((ColumnChartView) activity.findViewById(R.id.columnChart)).getColumnChartData().getColumns().size());
        // 48 is the first play argument, 12, summed over the four plays.
        assertEquals("48", text(activity.findViewById(android.R.id.content), R.id.total_levels_complete));
        // Efficacy 100, speed 90, efficiency 95: every game and figure evaluates to 95.
        assertEquals("95%", text(activity.findViewById(android.R.id.content), R.id.total_evaluation));

        pressChartButton();
        assertEquals(View.GONE, visibility(R.id.columnChart));
        assertEquals(View.GONE, visibility(R.id.textExperience));
        assertEquals(View.VISIBLE, visibility(R.id.radar_chart));
        // Four games were played, so the radar is drawn and its explanatory text stays hidden. The
        // next test shows the other case.
        assertEquals(View.GONE, visibility(R.id.graphic_radar_text));

        pressChartButton();
        assertEquals(View.VISIBLE, visibility(R.id.columnChart));
        assertEquals(View.GONE, visibility(R.id.radar_chart));
    }

    @Test
    public void radarNeedsEveryCategoryBegun() {
        TestGames.play("math1", 12, 10, 10, 3, 90);
        start();

        pressChartButton();
        assertEquals(View.GONE, visibility(R.id.columnChart));
        // With only one game played, the radar view stays hidden and its explanatory text shows
        // instead. The toggle still moves away from the columns.
        assertEquals(View.VISIBLE, visibility(R.id.graphic_radar_text));
        assertEquals(View.GONE, visibility(R.id.radar_chart));

        pressChartButton();
        assertEquals(View.VISIBLE, visibility(R.id.columnChart));
        assertEquals(View.GONE, visibility(R.id.graphic_radar_text));
    }

    @Test
    public void gradeImageShowsTheNextGradeWithEachRequirementMetOrNot() {
        // 20 levels with every round right but only 30 seconds left: efficacy met, speed not.
        TestGames.play("math1", 20, 10, 10, 3, 30);
        start();

        View dialog = clickForDialog(R.id.currentGradeImage);
        assertEquals("Sahelanthropus tchadensis", text(dialog, R.id.user_level_current_grade));
        assertEquals("Australopithecus anamensis", text(dialog, R.id.user_level_next_grade));
        assertEquals(R.drawable.grade_2, TestGames.image(dialog, R.id.homoNextGrade));
        // The left figure is the levels done (20) and the right figure is the next grade's count
        // (15). It shows green because 20 is at least 15.
        assertEquals("20", text(dialog, R.id.user_level_complete_left));
        assertEquals("15", text(dialog, R.id.user_level_complete_right));
        assertEquals(color(R.color.darkGreen), ((TextView) dialog.findViewById(R.id.user_level_complete_left)).getCurrentTextColor());
        assertEquals(color(R.color.darkGreen), ((TextView) dialog.findViewById(R.id.user_level_efficacy_left)).getCurrentTextColor());
        assertEquals("30%", text(dialog, R.id.user_level_speed_left));
        assertEquals(color(R.color.darkRed), ((TextView) dialog.findViewById(R.id.user_level_speed_left)).getCurrentTextColor());

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the next-grade dialog opens GradesActivity.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestGames.idle();
        assertEquals(GradesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewMoreAndTheLastGradeShowTheTotalEvaluationWithLitBoxes() {
        start();

        View dialog = clickForDialog(R.id.view_more);
        assertEquals("Sahelanthropus tchadensis", text(dialog, R.id.user_info_current_grade_name));
        assertEquals(R.drawable.grade_box_1_ok, TestGames.image(dialog, R.id.user_info_grade_box_0));
        // 0 means no image was found for the second box. Only the first grade's box is lit.
        assertEquals(0, TestGames.image(dialog, R.id.user_info_grade_box_1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestGames.idle();
        // The negative button closes the dialog without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Index 11 is the twelfth grade. With it current, the grade image opens the same info
        // dialog as view_more, and its twelfth box is lit.
        MiniJuegos.currentGrade = MiniJuegos.grades.get(11);
        dialog = clickForDialog(R.id.currentGradeImage);
        assertEquals("Homo sapiens", text(dialog, R.id.user_info_current_grade_name));
        assertEquals(R.drawable.grade_box_12_ok, TestGames.image(dialog, R.id.user_info_grade_box_11));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestGames.idle();
        assertEquals(GradesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
