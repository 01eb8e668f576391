/*
 * Stores grade definitions in the GRADE table. insert writes one Grade and records its new row id,
 * getAll reads every row back in id order, and deleteAll empties the table. insert uses the
 * caller's database when one is given and the helper's otherwise; getAll and deleteAll always use
 * the helper.
 */
package com.dalrefen.minijuegos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrefen.minijuegos.model.Grade;

import java.util.ArrayList;
import java.util.List;

public class GradeDao {
	
	// Table Name
	public static final String TABLE = "GRADE";

	// Columns of Table
	public static final String COL_ID = "id";
	public static final String COL_NAME = "name";
	public static final String COL_LEVELS_COMPLETE = "levels_complete";
	public static final String COL_SPEED = "speed";
	public static final String COL_EFFICACY = "efficacy";
	public static final String COL_MEMORY = "memory";
	public static final String COL_CALCULATION = "calculation";
	public static final String COL_OBSERVATION = "observation";
	public static final String COL_ACHIEVEMENT = "achievement";
	public static final String COL_IMAGE = "image";

	// SQL statement for creating the table
	public static final String CREATE = "CREATE TABLE " + TABLE + "("
			+ COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ COL_NAME + " TEXT," 
			+ COL_LEVELS_COMPLETE + " INTEGER," 
			+ COL_SPEED + " INTEGER, "
			+ COL_EFFICACY + " INTEGER,"
			+ COL_MEMORY + " INTEGER," 
			+ COL_CALCULATION + " INTEGER,"
			+ COL_OBSERVATION + " INTEGER," 
			+ COL_ACHIEVEMENT + " TEXT,"
			+ COL_IMAGE + " TEXT);";

	private Context mContext;
	/**
	 * Helper owned by this DAO, used by getAll, deleteAll and by insert when pDb is null.
	 */
	private DatabaseHelper mDbHelper;
	
	public GradeDao(Context pContext){
		mContext = pContext;
		mDbHelper = new DatabaseHelper(mContext);
	}
	
	/**
	 * Get all grades.
	 * 
	 * @return
	 */
	public List<Grade> getAll(){
		List<Grade> listGrades = new ArrayList<Grade>();
		SQLiteDatabase db = mDbHelper.getDatabase();
        // Ordering by id returns grades in insertion order, since AUTOINCREMENT ids only grow.
        Cursor cursor = db.rawQuery("SELECT * FROM " + GradeDao.TABLE + " ORDER BY id", new String[]{});
        while (cursor.moveToNext()) {
        	// The argument order puts efficacy before speed and observation before calculation,
        	// unlike the table's column order. Match values by column name when changing either
        	// side.
        	Grade gradeObject = new Grade(cursor.getInt(cursor.getColumnIndex(GradeDao.COL_ID)), 
        								  cursor.getString(cursor.getColumnIndex(GradeDao.COL_NAME)), 
        								  cursor.getInt(cursor.getColumnIndex(GradeDao.COL_LEVELS_COMPLETE)), 
        								  cursor.getInt(cursor.getColumnIndex(GradeDao.COL_EFFICACY)), 
        								  cursor.getInt(cursor.getColumnIndex(GradeDao.COL_SPEED)),
        								  cursor.getInt(cursor.getColumnIndex(GradeDao.COL_MEMORY)), 
        								  cursor.getInt(cursor.getColumnIndex(GradeDao.COL_OBSERVATION)), 
        								  cursor.getInt(cursor.getColumnIndex(GradeDao.COL_CALCULATION)), 
        								  cursor.getString(cursor.getColumnIndex(GradeDao.COL_ACHIEVEMENT)),
        								  cursor.getString(cursor.getColumnIndex(GradeDao.COL_IMAGE)));
        	listGrades.add(gradeObject);
        }
      
		cursor.close();
		return listGrades;
	}
	
	/**
	 * Insert a grade.
	 * 
	 * @param pGrade
	 * @param pDb
	 */
	public void insert(Grade pGrade, SQLiteDatabase pDb){
		
		// A null pDb falls back to the helper's database.
		SQLiteDatabase db = pDb == null ? mDbHelper.getDatabase() : pDb;

		ContentValues values = new ContentValues();
		values.put(GradeDao.COL_LEVELS_COMPLETE, pGrade.getLevelsComplete());
		values.put(GradeDao.COL_NAME, pGrade.getName());
		values.put(GradeDao.COL_EFFICACY, pGrade.getEfficacy());
		values.put(GradeDao.COL_SPEED, pGrade.getSpeed());
		values.put(GradeDao.COL_MEMORY, pGrade.getMemory());
		values.put(GradeDao.COL_OBSERVATION, pGrade.getObservation());
		values.put(GradeDao.COL_CALCULATION, pGrade.getCalculation());
		values.put(GradeDao.COL_ACHIEVEMENT, pGrade.getAchievement());
		values.put(GradeDao.COL_IMAGE, pGrade.getImage());
    	
    	// Insert a Grade
    	long lGradeId = db.insert(GradeDao.TABLE, null, values);
    	
    	// The new row id is stored back into pGrade; it is -1 if the insert failed.
    	pGrade.setId((int) lGradeId);
	}
	
	public void deleteAll(){
        
        SQLiteDatabase db = mDbHelper.getDatabase();
        
        // Empties the table; with AUTOINCREMENT, grades inserted afterwards get ids past the
        // deleted ones.
        db.delete(GradeDao.TABLE, null, null);
        
}
}
