/*
 * Stores per-level progress rows in the POINTS table, each tied to a game by game_id, and maps
 * them to Level objects with an attached Score. Reads use the helper's database and build Levels
 * from cursor rows by column name. updateLevel writes the progress columns back by row id.
 * insertInitLevels seeds twenty rows for one game through a database handle the caller supplies,
 * and deleteAll clears the table. CREATE holds the schema string for this table.
 */
package com.dalrefen.minijuegos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;
import com.dalrefen.minijuegos.model.Score;

import java.util.ArrayList;
import java.util.List;

public class PointsDao {

    public static final String TABLE = "POINTS";
    public static final String COL_ID = "id";
    public static final String COL_NUMBER = "number";
    public static final String COL_NAME = "name";
    public static final String COL_AVAILABLE = "available";
    public static final String COL_STARS = "stars";
    public static final String COL_POINTS = "points";
    public static final String COL_MAX_ROUNDS = "max_rounds";
    public static final String COL_RIGHT_ROUNDS = "right_rounds";
    public static final String COL_TIME_LEFT = "time_left";
    public static final String COL_GAME_ID = "game_id";

    /**
     * game_id references the id column of the GAME table; id is assigned by SQLite, so inserts
     * leave it out.
     */
    public static final String CREATE = "CREATE TABLE " + TABLE + "(" +
            COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COL_NUMBER + " INTEGER," +
            COL_NAME + " TEXT, " +
            COL_AVAILABLE + " INTEGER," +
            COL_STARS + " INTEGER," +
            COL_POINTS + " INTEGER," +
            COL_MAX_ROUNDS + " INTEGER," +
            COL_RIGHT_ROUNDS + " INTEGER," +
            COL_TIME_LEFT + " INTEGER," +
            COL_GAME_ID + " INTEGER, " +
            "FOREIGN KEY(" + COL_GAME_ID + ") REFERENCES " +
            "GAME(id)" +
            ");";

    /**
     * Built from the given context; every method except insertInitLevels reaches the database
     * through its getDatabase().
     */
    private DatabaseHelper mDbHelper;
    private Context mContext;

    public PointsDao(Context context) {
        mContext = context;
        mDbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Returns every row in the table as a Level holding only id and number; name, availability and
     * score stay as the Level constructor leaves them. Sorting is by the text name, so seeded
     * names come back as "1", "10", "11" ... "19", "2", "20", "3".
     */
    public List<Level> getAll() {
        List<Level> levels = new ArrayList<Level>();
        Level level = null;

        Cursor cur = mDbHelper.getDatabase().rawQuery("SELECT * FROM " + TABLE +
                " ORDER BY " + COL_NAME, new String[0]);
        while (cur.moveToNext()) {
            int id = cur.getInt(cur.getColumnIndex(PointsDao.COL_ID));
            int number = cur.getInt(cur.getColumnIndex(PointsDao.COL_NUMBER));
            level = new Level(id, number);
            levels.add(level);
        }

        cur.close();
        return levels;
    }

    /**
     * Loads all levels of one game in row-id order, which for seeded rows is level 1 to 20. Each
     * Level gets its name, availability and max rounds, plus a new Score built from the stars,
     * points, right rounds and time left columns. A game id with no rows gives an empty list.
     */
    public List<Level> getLevelsByGame(Game game) {
        List<Level> levels = new ArrayList<Level>();
        Level level = null;

        Cursor cur = mDbHelper.getDatabase().rawQuery("SELECT * FROM " + TABLE +
                " WHERE " + COL_GAME_ID + "=" + Integer.toString(game.getId()) +
                " ORDER BY " + COL_ID, new String[0]);
        while (cur.moveToNext()) {
            int id = cur.getInt(cur.getColumnIndex(PointsDao.COL_ID));
            int number = cur.getInt(cur.getColumnIndex(PointsDao.COL_NUMBER));
            level = new Level(id, number);
            String name = cur.getString(cur.getColumnIndex(PointsDao.COL_NAME));
            level.setLevelName(name);
            // Only a stored 1 counts as available; 0 or any other value reads as false.
            boolean available = cur.getInt(cur.getColumnIndex(PointsDao.COL_AVAILABLE)) == 1
                    ? true : false;
            level.setAvailable(available);
            level.setMaxRounds(cur.getInt(cur.getColumnIndex(PointsDao.COL_MAX_ROUNDS)));
            Score score = new Score();
            score.setStars(cur.getInt(cur.getColumnIndex(PointsDao.COL_STARS)));
            score.setPoints(cur.getInt(cur.getColumnIndex(PointsDao.COL_POINTS)));
            score.setRightRounds(cur.getInt(cur.getColumnIndex(PointsDao.COL_RIGHT_ROUNDS)));
            score.setTimeLeft(cur.getInt(cur.getColumnIndex(PointsDao.COL_TIME_LEFT)));
            level.setScore(score);
            levels.add(level);
        }

        cur.close();
        return levels;
    }

    /**
     * Returns the level with the given number in the given game, or null when no row matches. The
     * loop breaks after the first row, so if numbers repeat, the first row the cursor returns
     * wins.
     */
    public Level getLevelByGame(Game game, int levelNumber) {
        SQLiteDatabase db = mDbHelper.getDatabase();
        Level level = null;
        String selectSql = "SELECT * FROM " + TABLE +
                " WHERE " + COL_GAME_ID + "=" + Integer.toString(game.getId()) +
                " AND " + COL_NUMBER + "= " + Integer.toString(levelNumber);
        Cursor c = db.rawQuery(selectSql, new String[0]);
        while (c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex(PointsDao.COL_ID));
            int number = c.getInt(c.getColumnIndex(PointsDao.COL_NUMBER));
            level = new Level(id, number);
            String name = c.getString(c.getColumnIndex(PointsDao.COL_NAME));
            level.setLevelName(name);
            boolean available = c.getInt(c.getColumnIndex(PointsDao.COL_AVAILABLE)) == 1
                    ? true : false;
            level.setAvailable(available);
            level.setMaxRounds(c.getInt(c.getColumnIndex(PointsDao.COL_MAX_ROUNDS)));
            Score score = new Score();
            score.setStars(c.getInt(c.getColumnIndex(PointsDao.COL_STARS)));
            score.setPoints(c.getInt(c.getColumnIndex(PointsDao.COL_POINTS)));
            score.setRightRounds(c.getInt(c.getColumnIndex(PointsDao.COL_RIGHT_ROUNDS)));
            score.setTimeLeft(c.getInt(c.getColumnIndex(PointsDao.COL_TIME_LEFT)));
            level.setScore(score);
            break;
        }
        c.close();
        return level;
    }

    /**
     * For each level, writes availability, max rounds and the four score fields to the row whose
     * id equals level.getId(); name, number and game_id are left unchanged. Each Level must carry
     * a non-null Score, and a level whose id matches no row changes nothing.
     */
    public void updateLevel(List<Level> levels) {
        SQLiteDatabase db = mDbHelper.getDatabase();
        for (Level level : levels) {
            ContentValues values = new ContentValues();
            values.put(COL_ID, level.getId());
            values.put(COL_AVAILABLE, level.isAvailable() ? 1 : 0);
            values.put(COL_STARS, level.getScore().getStars());
            values.put(COL_POINTS, level.getScore().getPoints());
            values.put(COL_MAX_ROUNDS, level.getMaxRounds());
            values.put(COL_RIGHT_ROUNDS, level.getScore().getRightRounds());
            values.put(COL_TIME_LEFT, level.getScore().getTimeLeft());
            db.update(TABLE, values, COL_ID + "=?", new String[]{
                    Integer.toString(level.getId())
            });
        }
    }

    /**
     * Seeds levels 1 to 20 for the game with every counter at zero and only level 1 marked
     * available, so a new game starts with exactly one playable level. Rows are inserted through
     * the db argument, not mDbHelper.
     */
    public void insertInitLevels(Game game, SQLiteDatabase db) {
        for (int i=1; i<=20; i++) {
            Level level = new Level();
            level.setLevelName(Integer.toString(i));
            if (i == 1) {
                level.setAvailable(true);
            }

            ContentValues values = new ContentValues();
            values.put(COL_NUMBER, Integer.toString(i));
            values.put(COL_NAME, level.getLevelName());
            values.put(COL_AVAILABLE, level.isAvailable() ? 1 : 0);
            values.put(COL_STARS, 0);
            values.put(COL_POINTS, 0);
            values.put(COL_MAX_ROUNDS, 0);
            values.put(COL_RIGHT_ROUNDS, 0);
            values.put(COL_TIME_LEFT, 0);
            values.put(COL_GAME_ID, game.getId());
            long levelId = db.insert(TABLE, null, values);
            level.setLevelNumber((int)levelId);
        }
    }

    /**
     * Removes every row of the table, whatever game it belongs to.
     */
    public void deleteAll() {
        mDbHelper.getDatabase().delete(TABLE, null, null);
    }
}
