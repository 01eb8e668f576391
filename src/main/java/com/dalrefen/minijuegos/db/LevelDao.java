/*
 * Keeps each game's level progress in the LEVEL table, one row per level with its availability and
 * the score fields stars, points, right rounds and time left. insertInitLevels creates the rows
 * for a game that already has its row id. getLevelsByGame and getLevelByGame read rows back with a
 * Score attached, and updateLevel writes progress back by row id. getAll fills in only id and
 * number. Availability is stored as 1 or 0 and read as true only for exactly 1.
 */
package com.dalrefen.minijuegos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Level;
import com.dalrefen.minijuegos.model.Score;

import java.util.ArrayList;
import java.util.List;

public class LevelDao {
	
	// Table name
	public static final String TABLE = "LEVEL";
	
	// Columns of Table
	public static final String COL_ID = "id";
	public static final String COL_NUMBER = "number";
	public static final String COL_NAME = "name";
	public static final String COL_AVAILABLE = "available";
	public static final String COL_STARS = "stars";
	public static final String COL_POINTS = "points";
	public static final String COL_MAX_ROUNDS = "max_rounds";
	public static final String COL_RIGHT_ROUNDS = "right_rounds";
	public static final String COL_TIME_LEFT = "time_left";
	/**
	 * References GAME(id), so a game's row id must exist before its levels are inserted.
	 */
	public static final String COL_GAME_ID = "game_id";
	
	// SQL statement for creating the table
	public static final String CREATE = "CREATE TABLE " + TABLE + "("
			+ COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ COL_NUMBER + " INTEGER,"
			+ COL_NAME + " TEXT, "
			+ COL_AVAILABLE + " INTEGER,"
			+ COL_STARS + " INTEGER,"
			+ COL_POINTS + " INTEGER,"
			+ COL_MAX_ROUNDS + " INTEGER,"
			+ COL_RIGHT_ROUNDS + " INTEGER,"
			+ COL_TIME_LEFT + " INTEGER,"
			+ COL_GAME_ID + " INTEGER, "
			+ "FOREIGN KEY(" + COL_GAME_ID + ") REFERENCES " + GameDao.TABLE + "(" + GameDao.COL_ID + "));";
	
	private Context mContext;
	private DatabaseHelper mDbHelper;
	
	public LevelDao(Context pContext){
		mContext = pContext;
		mDbHelper = new DatabaseHelper(mContext);
	}
	
	public List<Level> getAll(){
		List<Level> levels = new ArrayList<Level>();
		SQLiteDatabase db = mDbHelper.getDatabase();
		// Ordering is by name, which is text. The names insertInitLevels writes are "1", "2" and
		// so on, so "10" sorts before "2".
		Cursor cursor = db.rawQuery("SELECT * FROM " + LevelDao.TABLE + " ORDER BY " + LevelDao.COL_NAME, new String[]{});
		while (cursor.moveToNext()) {
			// Only id and number are filled; name, availability and score keep whatever a Level
			// built this way holds.
			Level levelObject = new Level(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_ID)), cursor.getInt(cursor.getColumnIndex(LevelDao.COL_NUMBER)));
			levels.add(levelObject);
		}
		cursor.close();
		return levels;
	}
	
	/**
	 * Get all levels of a game
	 * 
	 * @param pGame
	 * @return
	 */
	public List<Level> getLevelsByGame(Game pGame){
		
		List<Level> listLevel = new ArrayList<Level>();
		SQLiteDatabase db = mDbHelper.getDatabase();
		// The game id is an int placed straight into the SQL. Ordering by id gives insertion
		// order, which runs from level 1 upward for rows made by insertInitLevels.
		Cursor cursor = db.rawQuery("SELECT * FROM " + LevelDao.TABLE + " WHERE " + LevelDao.COL_GAME_ID + "=" + pGame.getId() + " ORDER BY " + LevelDao.COL_ID, new String[]{});
		while (cursor.moveToNext()) {
			Level levelObject = new Level(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_ID)), cursor.getInt(cursor.getColumnIndex(LevelDao.COL_NUMBER)));
			levelObject.setLevelName(cursor.getString(cursor.getColumnIndex(LevelDao.COL_NAME)));
			// Only a stored 1 means available; any other value reads as false.
			levelObject.setAvailable(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_AVAILABLE)) == 1 ? true:false);
			levelObject.setMaxRounds(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_MAX_ROUNDS)));
			// A new Score is made per row, so no two levels share one.
			Score levelScore = new Score();
			levelScore.setStars(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_STARS)));
			levelScore.setPoints(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_POINTS)));
			levelScore.setRightRounds(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_RIGHT_ROUNDS)));
			levelScore.setTimeLeft(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_TIME_LEFT)));
			levelObject.setScore(levelScore);
			listLevel.add(levelObject);
		}
		cursor.close();
		return listLevel;
	}
	
	public Level getLevelByGame(Game pGame, int pLevelNumber){
		
		Level levelObject = null;
		SQLiteDatabase db = mDbHelper.getDatabase();
		// Matches on both game and level number. Only the first row is read, and the method
		// returns null when no level matches.
		Cursor cursor = db.rawQuery("SELECT * FROM " + LevelDao.TABLE + " WHERE " + LevelDao.COL_GAME_ID + "=" + pGame.getId() + " AND " 
									+ LevelDao.COL_NUMBER + "= " + Integer.toString(pLevelNumber), new String[]{});
		if (cursor.moveToNext()) {
			levelObject = new Level(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_ID)), cursor.getInt(cursor.getColumnIndex(LevelDao.COL_NUMBER)));
			levelObject.setLevelName(cursor.getString(cursor.getColumnIndex(LevelDao.COL_NAME)));
			levelObject.setAvailable(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_AVAILABLE)) == 1 ? true:false);
			levelObject.setMaxRounds(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_MAX_ROUNDS)));
			Score levelScore = new Score();
			levelScore.setStars(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_STARS)));
			levelScore.setPoints(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_POINTS)));
			levelScore.setRightRounds(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_RIGHT_ROUNDS)));
			levelScore.setTimeLeft(cursor.getInt(cursor.getColumnIndex(LevelDao.COL_TIME_LEFT)));
			levelObject.setScore(levelScore);
		}
		cursor.close();
		return levelObject;
	}
	
	
	
	/**
	 * Update the status(available) and the score(stars, points) of the level.
	 * 
	 * @param pListLevel
	 */
	public void updateLevel(List<Level> pListLevel){
		// Every item goes through one handle, each as its own update, with no enclosing
		// transaction here.
		SQLiteDatabase db = mDbHelper.getDatabase();        
		for(Level item : pListLevel){
        	ContentValues values = new ContentValues();
        	// The id is written onto itself. Name, number and game_id are not in the values, so
        	// they keep their stored contents.
        	values.put(LevelDao.COL_ID, item.getId());
        	values.put(LevelDao.COL_AVAILABLE, item.isAvailable() == true ? 1 : 0);
        	// item.getScore() must not be null, or this line throws a NullPointerException.
        	values.put(LevelDao.COL_STARS, item.getScore().getStars());
        	values.put(LevelDao.COL_POINTS, item.getScore().getPoints());
        	values.put(LevelDao.COL_MAX_ROUNDS, item.getMaxRounds());
        	values.put(LevelDao.COL_RIGHT_ROUNDS, item.getScore().getRightRounds());
        	values.put(LevelDao.COL_TIME_LEFT, item.getScore().getTimeLeft());
        	// An item whose id matches no row changes nothing and raises no error.
        	db.update(LevelDao.TABLE, values, LevelDao.COL_ID + "=?", new String[]{Integer.toString(item.getId())});
		}
	}
	
	/**
	 * Insert all levels of the game by the first time.
	 * 
	 * @param pGame
	 * @param pDb
	 */
	public void insertInitLevels(Game pGame, SQLiteDatabase pDb){
		
		// Uses pDb as given, with no fallback to mDbHelper. pGame.getId() must already be set,
		// because it becomes game_id of all 24 rows.
		SQLiteDatabase db = pDb;
		
		for(int i = 1; i <= Constants.TOTAL_LEVELS; i++){
			Level levelObject = new Level();
			levelObject.setLevelName(Integer.toString(i));
			// Only level 1 is explicitly opened; the others keep the availability that new Level()
			// gives.
			if(i == 1){
				levelObject.setAvailable(true);
			}
			ContentValues values = new ContentValues();
			// The number goes in as a string. The INTEGER column's affinity stores it as an
			// integer, which the numeric comparison in getLevelByGame relies on.
			values.put(LevelDao.COL_NUMBER, Integer.toString(i));
			values.put(LevelDao.COL_NAME, levelObject.getLevelName());
			values.put(LevelDao.COL_AVAILABLE, levelObject.isAvailable() == true ? 1 : 0);
			// Every score field and max_rounds start at 0 for a new game.
			values.put(LevelDao.COL_STARS, 0);
			values.put(LevelDao.COL_POINTS, 0);
			values.put(LevelDao.COL_MAX_ROUNDS, 0);
        	values.put(LevelDao.COL_RIGHT_ROUNDS, 0);
        	values.put(LevelDao.COL_TIME_LEFT, 0);
			values.put(LevelDao.COL_GAME_ID, pGame.getId());
			long lLevelId = db.insert(LevelDao.TABLE, null, values);	
			levelObject.setLevelNumber((int) lLevelId);
		}
	}

	public void deleteAll() {
		SQLiteDatabase db = mDbHelper.getDatabase();
		// Clears the levels of every game at once, not of one game.
		db.delete(LevelDao.TABLE, null, null);
	}


}
