/*
 * Opens GradesActivity with the current grade forced to the third entry. It checks the rows the
 * list binds, the grade icon loaded into a row, the ad view and the Up button. The h1600dp height
 * lets the RecyclerView lay out the fourth row that getChildAt(3) reads.
 */
package com.dalrefen.minijuegos.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.TestGames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GradesActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gradesShowTheirRequirementsAndAreCheckedUpToTheCurrentOne() {
        // Check marks show up to this index: row 2 has one, row 3 does not.
        MiniJuegos.currentGrade = MiniJuegos.grades.get(2);
        GradesActivity activity = Robolectric.buildActivity(GradesActivity.class).setup().get();
        // Lets the image loader put the grade icons in place before they are read.
        TestGames.idle();

        assertEquals("  Grade list", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.grades_list);
        assertEquals(12, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("Australopithecus anamensis", text(second, R.id.grade_name));
        // The trailing space is part of the rendered text.
        assertEquals("15 ", text(second, R.id.levels_complete));
        assertEquals("60%", text(second, R.id.efficacy_grade));
        assertEquals("40%", text(second, R.id.memory_grade));
        assertEquals("25%", text(second, R.id.calculation_grade));
        assertEquals(R.drawable.grade_2, TestGames.image(second, R.id.icon_grade));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.check_grades).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.check_grades).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // Up finishes the activity, since onOptionsItemSelected handles android.R.id.home.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
