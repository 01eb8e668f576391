/*
 * Keeps the app's settings in the CONFIGURATION table and converts them to and from a
 * Configuration object. getConfiguration reads only the first row. The four flags are written as 1
 * or 0 and read back with any non-zero value meaning true. rate_app is kept as a plain integer.
 * insert writes through a database the caller supplies, while getConfiguration, update and
 * deleteAll go through this object's own helper. update finds its row by the id that insert stored
 * back into the object, so the object must carry that id first.
 */
package com.dalrefen.minijuegos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrefen.minijuegos.model.Configuration;

public class ConfigurationDao {
	
	// Table Name
	public static final String TABLE = "CONFIGURATION";
	
	// Columns of Table
	public static final String COL_ID = "id";
	public static final String COL_SOUND = "sound";
	public static final String COL_VIBRATE = "vibrate";
	public static final String COL_BACKGROUND = "background";
	public static final String COL_BACKGROUND_MOVEMENT = "background_movement";
	public static final String COL_RATE_APP = "rate_app";
	
	// SQL statement for creating the table
	public static final String CREATE = "CREATE TABLE " + TABLE + "("
			+ COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ COL_SOUND + " INTEGER, "
			+ COL_VIBRATE + " INTEGER, "
			+ COL_BACKGROUND + " INTEGER, "
			+ COL_BACKGROUND_MOVEMENT + " INTEGER, "
			+ COL_RATE_APP + " INTEGER "
			+ ");";

	private Context mContext;
	/**
	 * Each DAO builds its own helper; every method here except insert opens its database through
	 * it.
	 */
	private DatabaseHelper mDbHelper;
	
	public ConfigurationDao(Context pContext){
		mContext = pContext;
		mDbHelper = new DatabaseHelper(mContext);
	}
	
	
	public Configuration getConfiguration(){
		
		Configuration configuration = new Configuration();
		
		SQLiteDatabase db = mDbHelper.getDatabase();
       
		Cursor cursor = db.rawQuery("SELECT * FROM " + ConfigurationDao.TABLE, new String[]{});
        // With an empty table nothing is set, and the caller gets a new Configuration holding
        // whatever defaults its constructor gives.
        if (cursor.moveToNext()) {
        	configuration.setId(cursor.getInt(cursor.getColumnIndex(ConfigurationDao.COL_ID)));
        	// Any non-zero value counts as true, not only 1, so a stored 2 still reads as enabled.
        	configuration.setSound(cursor.getInt(cursor.getColumnIndex(ConfigurationDao.COL_SOUND)) == 0?false:true);
        	configuration.setVibrate(cursor.getInt(cursor.getColumnIndex(ConfigurationDao.COL_VIBRATE)) == 0?false:true);  
        	configuration.setBackgroud(cursor.getInt(cursor.getColumnIndex(ConfigurationDao.COL_BACKGROUND)) == 0?false:true);
        	configuration.setBackgroudMovement(cursor.getInt(cursor.getColumnIndex(ConfigurationDao.COL_BACKGROUND_MOVEMENT)) == 0?false:true);
        	configuration.setRateApp(cursor.getInt(cursor.getColumnIndex(ConfigurationDao.COL_RATE_APP)));
        }
        cursor.close();
        return configuration;
	}
	
	/**
	 * Writes through the caller's pDb, never through mDbHelper, all five values as update does.
	 */
	public void insert(Configuration pConfiguration, SQLiteDatabase pDb){
		
		SQLiteDatabase db = pDb;

		ContentValues values = new ContentValues();
		values.put(ConfigurationDao.COL_SOUND, pConfiguration.isSound()?1:0);
		values.put(ConfigurationDao.COL_VIBRATE, pConfiguration.isVibrate()?1:0);
		values.put(ConfigurationDao.COL_BACKGROUND, pConfiguration.isBackgroud()?1:0);
		values.put(ConfigurationDao.COL_BACKGROUND_MOVEMENT, pConfiguration.isBackgroudMovement()?1:0);
		values.put(ConfigurationDao.COL_RATE_APP, pConfiguration.getRateApp());
    	
		// Insert a Configuration
      	long lConfigurationId = db.insert(ConfigurationDao.TABLE, null, values);

      	// SQLiteDatabase.insert returns -1 on failure, so the id then becomes -1 and a later
      	// update matches no row.
      	pConfiguration.setId((int) lConfigurationId);
 	}
	
	 public void update(Configuration pConfiguration){
	        
	    SQLiteDatabase db = mDbHelper.getDatabase();

	    ContentValues values = new ContentValues();
	    
	    values.put(ConfigurationDao.COL_SOUND, pConfiguration.isSound()?1:0);
	    values.put(ConfigurationDao.COL_VIBRATE, pConfiguration.isVibrate()?1:0);
	    values.put(ConfigurationDao.COL_BACKGROUND, pConfiguration.isBackgroud()?1:0);
	    values.put(ConfigurationDao.COL_BACKGROUND_MOVEMENT, pConfiguration.isBackgroudMovement()?1:0);
	    values.put(ConfigurationDao.COL_RATE_APP, pConfiguration.getRateApp());
	    
	    // Update Configuration
	    db.update(ConfigurationDao.TABLE, values, ConfigurationDao.COL_ID + "=?", new String[] { Integer.toString(pConfiguration.getId()) });
	 }
	 
	 public void deleteAll(){
	        
	     SQLiteDatabase db = mDbHelper.getDatabase();
	        
	     // A null where clause removes every row, so getConfiguration returns defaults until the
	     // next insert. AUTOINCREMENT keeps new ids from reusing deleted ones.
	     db.delete(ConfigurationDao.TABLE, null, null);
	}

}
