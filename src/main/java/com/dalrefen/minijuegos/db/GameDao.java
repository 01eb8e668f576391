/*
 * Reads and writes GAME rows and turns them into Game objects. Each row is tied to a category
 * through category_id. All three readers pass constructor arguments in the same order: id, name,
 * code, description, help description, statistic, available. A column change must therefore touch
 * all three. getGameByCode, insert and updateGame use the caller's database when given and the
 * helper's on null, while insertGames uses pDb with no fallback. Both inserts write the new row id
 * back into each Game, and the id-based updateGame relies on it.
 */
package com.dalrefen.minijuegos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Game;

import java.util.ArrayList;
import java.util.List;

public class GameDao {
	
	// Table Name
	public static final String TABLE = "GAME";
	
	// Columns of Table
	public static final String COL_ID = "id";
	public static final String COL_CODE = "code";
	public static final String COL_NAME = "name";
	public static final String COL_DESCRIPTION = "description";
	public static final String COL_HELP_DESCRIPTION = "help_description";
	public static final String COL_AVAILABLE = "available";
	/**
	 * Points at the id column of CATEGORY. Every writer takes this value from a Category argument,
	 * never from the Game itself.
	 */
	public static final String COL_CATEGORY_ID = "category_id";
	public static final String COL_STATISTIC = "statistic";
	
	// SQL statement for creating the table
	public static final String CREATE = "CREATE TABLE " + TABLE + "("
			+ COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ COL_CODE + " TEXT, " 
			+ COL_NAME + " TEXT, " 
			+ COL_DESCRIPTION + " TEXT,"
			+ COL_HELP_DESCRIPTION + " TEXT,"
			+ COL_CATEGORY_ID + " INTEGER, " 
			+ COL_STATISTIC + " TEXT, " 
			+ COL_AVAILABLE + " INTEGER, "
			+ "FOREIGN KEY(" + COL_CATEGORY_ID + ") REFERENCES CATEGORY(id));";

	private Context mContext;
	/**
	 * Used whenever no database is passed in, or a null one is.
	 */
	private DatabaseHelper mDbHelper;
	
	public GameDao(Context pContext){
		mContext = pContext;
		mDbHelper = new DatabaseHelper(mContext);
	}
	
	/**
	 * Get all games.
	 * 
	 * @return
	 */
	public List<Game> getAll(){
		List<Game> listGames = new ArrayList<Game>();
		SQLiteDatabase db = mDbHelper.getDatabase();
        // Sorted by the name text, so list order follows names, not ids.
        Cursor cursor = db.rawQuery("SELECT * FROM " + GameDao.TABLE + " ORDER BY " + GameDao.COL_NAME, new String[]{});
        while (cursor.moveToNext()) {
        	Game gameObject = new Game(cursor.getInt(cursor.getColumnIndex(GameDao.COL_ID)), cursor.getString(cursor.getColumnIndex(GameDao.COL_NAME)),
        							   cursor.getString(cursor.getColumnIndex(GameDao.COL_CODE)), cursor.getString(cursor.getColumnIndex(GameDao.COL_DESCRIPTION)),
        							   cursor.getString(cursor.getColumnIndex(GameDao.COL_HELP_DESCRIPTION)), cursor.getString(cursor.getColumnIndex(GameDao.COL_STATISTIC)),
        							   cursor.getInt(cursor.getColumnIndex(GameDao.COL_AVAILABLE)));
        	listGames.add(gameObject);
        }

		cursor.close();
		return listGames;
	}
	
	/**
	 * Get a game by code.
	 * 
	 * @param pCode
	 * @return
	 */
	public Game getGameByCode(String pCode, SQLiteDatabase pDb){
		
		// A non-null pDb is used as is, so the lookup can share a connection the caller already
		// holds.
		SQLiteDatabase db = pDb == null ? mDbHelper.getDatabase() : pDb;
		Game gameObject = null;
        // The code is bound as a parameter rather than concatenated. Only the first matching row
        // is read, and the method returns null when none matches.
        Cursor cursor = db.rawQuery("SELECT * FROM " + GameDao.TABLE + " WHERE " + GameDao.COL_CODE + "=?", new String[]{ String.valueOf(pCode) });
        if (cursor.moveToNext()) {
        	gameObject = new Game(cursor.getInt(cursor.getColumnIndex(GameDao.COL_ID)), cursor.getString(cursor.getColumnIndex(GameDao.COL_NAME)),
        						  cursor.getString(cursor.getColumnIndex(GameDao.COL_CODE)), cursor.getString(cursor.getColumnIndex(GameDao.COL_DESCRIPTION)),
        						  cursor.getString(cursor.getColumnIndex(GameDao.COL_HELP_DESCRIPTION)),cursor.getString(cursor.getColumnIndex(GameDao.COL_STATISTIC)),
        						  cursor.getInt(cursor.getColumnIndex(GameDao.COL_AVAILABLE)));
        }
        
        cursor.close();
        return gameObject;	
	}
	
	/**
	 * Get all games by category.
	 * 
	 * @param pCategory
	 * @return
	 */
	public List<Game> getGamesByCategory(Category pCategory){
		
		List<Game> listGames = new ArrayList<Game>();
		SQLiteDatabase db = mDbHelper.getDatabase();
        // The category id is an int placed straight into the SQL, and the rows are ordered by
        // name.
        Cursor cursor = db.rawQuery("SELECT * FROM " + GameDao.TABLE + " WHERE " + GameDao.COL_CATEGORY_ID + "=" + pCategory.getId() + " ORDER BY " + GameDao.COL_NAME, 
        								 new String[]{});
        while (cursor.moveToNext()) {
        	Game gameObject = new Game(cursor.getInt(cursor.getColumnIndex(GameDao.COL_ID)), cursor.getString(cursor.getColumnIndex(GameDao.COL_NAME)),
        							   cursor.getString(cursor.getColumnIndex(GameDao.COL_CODE)), cursor.getString(cursor.getColumnIndex(GameDao.COL_DESCRIPTION)),
        							   cursor.getString(cursor.getColumnIndex(GameDao.COL_HELP_DESCRIPTION)),cursor.getString(cursor.getColumnIndex(GameDao.COL_STATISTIC)),
        							   cursor.getInt(cursor.getColumnIndex(GameDao.COL_AVAILABLE)));
        	listGames.add(gameObject);
        }
        
        cursor.close();
        return listGames;	
	}
	
	/**
	 * Insert a Game.
	 * 
	 * @param pGame
	 * @param pDb
	 */
	public void insert(Game pGame, Category pCategory, SQLiteDatabase pDb){
		
		SQLiteDatabase db = pDb == null ? mDbHelper.getDatabase() : pDb;

		ContentValues values = new ContentValues();
		values.put(GameDao.COL_CODE, pGame.getCode());
		values.put(GameDao.COL_NAME, pGame.getName());
		values.put(GameDao.COL_DESCRIPTION, pGame.getDescription());
		values.put(GameDao.COL_HELP_DESCRIPTION, pGame.getHelpDescription());
    	// category_id comes from pCategory, so the same Game is stored under whichever category is
    	// passed in.
    	values.put(GameDao.COL_CATEGORY_ID, pCategory.getId());
    	values.put(GameDao.COL_STATISTIC, pGame.getStatistic());
    	values.put(GameDao.COL_AVAILABLE, pGame.getAvailable());
    	
    	// Insert a Game
      	long lGameId = db.insert(GameDao.TABLE, null, values);
      	
      	// A failed insert returns -1, which then becomes the Game's id.
      	pGame.setId((int) lGameId);
 	}
	
	/**
	 * Bulk insert of Games.
	 * 
	 * @param pCategory
	 * @param pDb
	 */
	public void insertGames(Category pCategory, SQLiteDatabase pDb){
		
		SQLiteDatabase db = pDb;
		
		// Add games to database.
		for(Game gameObject : pCategory.getGames()){
			// Add record to GAME table
			ContentValues values = new ContentValues();
			values.put(GameDao.COL_CODE, gameObject.getCode());
			values.put(GameDao.COL_NAME, gameObject.getName());
			values.put(GameDao.COL_DESCRIPTION, gameObject.getDescription());
			values.put(GameDao.COL_HELP_DESCRIPTION, gameObject.getHelpDescription());
        	values.put(GameDao.COL_CATEGORY_ID, pCategory.getId());
        	values.put(GameDao.COL_STATISTIC, gameObject.getStatistic());
        	values.put(GameDao.COL_AVAILABLE, gameObject.getAvailable());
        	
        	// Insert a Game
          	long lGameId = db.insert(GameDao.TABLE, null, values);
          	
          	// Ids are set in place, so after the loop the category's games carry the row ids that
          	// LevelDao.insertInitLevels needs for game_id.
          	gameObject.setId((int) lGameId);
		}
	}

	
	public void updateGame(Game pGame, Category pCategory, SQLiteDatabase pDb){
	        
	    SQLiteDatabase db = pDb == null ? mDbHelper.getDatabase() : pDb;

	    ContentValues values = new ContentValues();
	    
	    values.put(GameDao.COL_CODE, pGame.getCode());
		values.put(GameDao.COL_NAME, pGame.getName());
		values.put(GameDao.COL_DESCRIPTION, pGame.getDescription());
		values.put(GameDao.COL_HELP_DESCRIPTION, pGame.getHelpDescription());
    	values.put(GameDao.COL_CATEGORY_ID, pCategory.getId());
    	values.put(GameDao.COL_STATISTIC, pGame.getStatistic());
    	values.put(GameDao.COL_AVAILABLE, pGame.getAvailable());

	    // Update Game
	    db.update(GameDao.TABLE, values, GameDao.COL_ID + "=?", new String[] { Integer.toString(pGame.getId()) });
	 }
	 
	public void deleteAll(){
	        
    	SQLiteDatabase db = mDbHelper.getDatabase();
        
        // Removes every game row; this call does not touch LEVEL rows that hold their ids.
        db.delete(GameDao.TABLE, null, null);
        
	 }
	
}
