/*
 * Opens GamesActivity for one category on a tall screen so that every game row is laid out, then
 * checks the rows, the locks and the video unlock handled by GameFragment. start() keeps the
 * controller and the activity in fields so that a test can recreate the activity. row() finds a
 * laid-out row by its game's display name.
 */
package com.dalrefen.minijuegos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.TestGames;
import com.dalrefen.minijuegos.activities.GamesActivity;
import com.dalrefen.minijuegos.activities.LevelsActivity;
import com.dalrefen.minijuegos.adapters.GameAdapter;
import com.dalrefen.minijuegos.model.Game;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class GameFragmentTest {

    /**
     * Kept so that recreate() can rebuild the same activity.
     */
    private ActivityController<GamesActivity> controller;
    private GamesActivity activity;

    @Before
    public void setUp() {
        TestGames.reset();
    }

    private void start(int categoryId) {
        Intent intent = new Intent(MiniJuegos.getContext(), GamesActivity.class);
        // The category id travels as an intent extra; 1 is Maths.
        intent.putExtra(GamesActivity.EXTRAS_CATEGORY_ID, categoryId);
        controller = Robolectric.buildActivity(GamesActivity.class, intent).setup();
        activity = controller.get();
        TestGames.idle();
    }


    /**
     * Matches by name because rows follow the adapter's order rather than the codes; throws
     * AssertionError when the game's row is not among the laid-out children.
     */
    private View row(String code) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.games);
        String name = TestGames.game(code).getName();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.game_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + code);
    }


    @Test
    public void gamesOfACategoryShowProgressStarsAndLocks() {
        // Evaluation of math1: efficacy 100, efficiency 75, speed 50, so 75: three stars.
        TestGames.play("math1", 12, 10, 10, 3, 50);
        // Marking math1 as the new game makes its row show the new badge.
        MiniJuegos.newGame = TestGames.game("math1").getId();
        start(1);

        assertEquals("  Maths", activity.getSupportActionBar().getTitle().toString());
        // Category progress is 10%: math1's 50% spread over five games.
        assertEquals(10, ((ProgressBar) activity.findViewById(R.id.game_progress_bar)).getProgress());
        assertEquals("10%", ((TextView) activity.findViewById(R.id.game_progress)).getText().toString());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.games)).getAdapter().getItemCount());

        View math1 = row("math1");
        assertEquals(activity.getString(R.string.game_math_1_description), ((TextView) math1.findViewById(R.id.game_description)).getText().toString());
        assertEquals("50%", ((TextView) math1.findViewById(R.id.textPercentage)).getText().toString());
        // With three stars, the third star is lit and the fourth stays black.
        assertEquals(R.drawable.star, TestGames.image(math1, R.id.evaluation_star3));
        assertEquals(R.drawable.star_black, TestGames.image(math1, R.id.evaluation_star4));
        assertEquals(View.GONE, math1.findViewById(R.id.unlocked_container).getVisibility());
        // The badge is the new_en drawable under the default language.
        assertEquals(R.drawable.new_en, shadowOf(((ImageView) math1.findViewById(R.id.new_game)).getDrawable()).getCreatedFromResId());

        View math4 = row("math4");
        // math4 is locked: the unlock container shows while the progress and the stars are hidden.
        assertEquals(View.VISIBLE, math4.findViewById(R.id.unlocked_container).getVisibility());
        assertEquals(View.GONE, math4.findViewById(R.id.progressContain).getVisibility());
        assertEquals(View.GONE, math4.findViewById(R.id.evaluation_star1).getVisibility());

        math1.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestGames.game("math1").getId(), next.getIntExtra(LevelsActivity.ARGS_GAME_ID, 0));

        math4.performClick();
        // Tapping a locked game starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void watchedVideoUnlocksTheGame() {
        start(1);

        // Tapping the locked math4 goes through the video; idling lets the reward arrive, after
        // which the game is stored as available, a toast confirms it and the row drops its lock.
        row("math4").performClick();
        TestGames.idle();

        assertEquals(1, MiniJuegos.gameDao.getGameByCode("math4", null).getAvailable());
        assertEquals(activity.getString(R.string.game_unlocked_text), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row("math4").findViewById(R.id.unlocked_container).getVisibility());
    }

    @Test
    public void videoClosedBeforeItsEndKeepsTheGameLocked() {
        start(1);
        GameFragment fragment = (GameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contents);
        // A fresh ad with no video loaded replaces the shared static one and reports to the
        // fragment, so the close callback can be called by hand.
        GameFragment.mRewardedVideoAd = new RewardedVideoAd();
        GameFragment.mRewardedVideoAd.setRewardedVideoAdListener(fragment);

        // No video loaded: the tap does nothing.
        row("math5").performClick();
        assertNull(ShadowToast.getLatestToast());

        fragment.onRewardedVideoAdClosed();
        // Closing without a reward shows the error toast and leaves math5 locked.
        assertEquals(activity.getString(R.string.game_unlocked_text_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MiniJuegos.gameDao.getGameByCode("math5", null).getAvailable());
    }

    @Test
    public void theTitleAndTheGamesStayAfterRecreation() {
        start(1);

        activity = controller.recreate().get();
        TestGames.idle();

        // After recreation the title and all five rows come back.
        assertEquals("  Maths", activity.getSupportActionBar().getTitle().toString());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.games)).getChildCount());
    }

    @Test
    public void aRecycledRowShowsOnlyTheGameItIsBoundTo() {
        TestGames.play("math1", 12, 10, 10, 3, 50);
        MiniJuegos.newGame = TestGames.game("math1").getId();
        start(1);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.games);
        GameAdapter adapter = (GameAdapter) list.getAdapter();
        // Positions come from the category's own game list via indexOf, since that list backs the
        // adapter.
        List<Game> games = MiniJuegos.categories.get(0).getGames();
        GameAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);

        // Bound to math1 (50%, new), then at once to math2 (0%) while math1's ring still moves.
        adapter.onBindViewHolder(holder, games.indexOf(TestGames.game("math1")));
        // Every text the percentage view gets from here on must be "0%"; a "50%" would mean
        // math1's ring still writes into the reused holder.
        List<String> texts = TestGames.texts(holder.textPercent);
        adapter.onBindViewHolder(holder, games.indexOf(TestGames.game("math2")));
        TestGames.idle();

        // The bind to math2 must hide the badge that the bind to math1 showed.
        assertEquals(View.GONE, holder.newGame.getVisibility());
        assertEquals(Collections.singleton("0%"), new HashSet<String>(texts));
    }
}
