package com.dalrefen.minijuegos;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrefen.minijuegos.activities.GameActivityNew;
import com.dalrefen.minijuegos.db.DatabaseHelper;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the app's static state put back, games found by code, scores saved
 * through LevelDao as a played level saves them, and the dictionary load awaited.
 */
public final class TestGames {

    private TestGames() {
    }

    public static void reset() {
        MiniJuegos.changeVersion = false;
        MiniJuegos.newCategory = -1;
        MiniJuegos.newGame = -1;
        MiniJuegos.screenType = Constants.NORMAL_SIZE;
        GameActivityNew.mInterstitialAd = null;
    }

    /**
     * Runs the main looper for a few seconds of its clock, giving the image loader's threads real
     * time between steps, so that animations end and loaded images reach their views.
     */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The drawable resource an image loader put into an ImageView, waiting for it a while; 0 when
     * none arrives.
     */
    public static int image(View view, int id) {
        ImageView image = (ImageView) view.findViewById(id);
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            step();
        }
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        return drawable == null ? 0 : shadowOf(drawable.getBitmap()).getCreatedFromResId();
    }

    /**
     * Every text the view is given from now on, in order.
     */
    public static List<String> texts(TextView view) {
        final List<String> texts = new ArrayList<String>();
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        return texts;
    }

    public static Game game(String code) {
        for (Category category : MiniJuegos.categories) {
            for (Game game : category.getGames()) {
                if (game.getCode().equals(code)) {
                    return game;
                }
            }
        }
        throw new AssertionError("no game " + code);
    }

    /**
     * Scores levels 1 to levels of a game (100 points each), saves them and reloads the tree.
     */
    public static void play(String code, int levels, int maxRounds, int rightRounds, int stars, int timeLeft) {
        List<Level> played = game(code).getLevels().subList(0, levels);
        for (Level level : played) {
            level.setAvailable(true);
            level.setMaxRounds(maxRounds);
            level.getScore().setPoints(100);
            level.getScore().setStars(stars);
            level.getScore().setRightRounds(rightRounds);
            level.getScore().setTimeLeft(timeLeft);
        }
        MiniJuegos.levelDao.updateLevel(played);
        MiniJuegos.updateCategories();
    }

    /**
     * Waits for the dictionary thread of the first start and returns the words in _id order.
     */
    public static List<String> dictionary() throws InterruptedException {
        SQLiteDatabase db = new DatabaseHelper(MiniJuegos.getContext()).getDatabase();
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < 250 && words.isEmpty(); i++) {
            Thread.sleep(20);
            Cursor cursor = db.rawQuery("SELECT word_es FROM DICTIONARY ORDER BY _id", null);
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
            cursor.close();
        }
        return words;
    }
}
