package com.dalrefen.minijuegos.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrefen.minijuegos.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the CATEGORY table.
 */
public class CategoryDao {
	
	// Table Name
	public static final String TABLE = "CATEGORY";
	
	// Columns of Table
	public static final String COL_ID = "id";
	public static final String COL_CODE = "code";
	public static final String COL_NAME = "name";
	public static final String COL_DESCRIPTION = "description";

	private Context mContext;
	private DatabaseHelper mDbHelper;
	
	public CategoryDao(Context pContext){
		mContext = pContext;
		mDbHelper = new DatabaseHelper(mContext);
	}
	
	/**
	 * Get all categories, in the order they were inserted.
	 * 
	 * @return
	 */
	public List<Category> getAll(){
		List<Category> listCategories = new ArrayList<Category>();
		SQLiteDatabase db = mDbHelper.getDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + CategoryDao.TABLE + " ORDER BY " + CategoryDao.COL_ID, new String[]{});
        while (cursor.moveToNext()) {
        	listCategories.add(read(cursor));
        }

		cursor.close();
		return listCategories;
	}
	
	/**
	 * Get a category by code, or null when none has it.
	 * 
	 * @param pCode
	 * @param pDb
	 * @return
	 */
	public Category getCategoryByCode(String pCode, SQLiteDatabase pDb){
		
		SQLiteDatabase db = pDb == null ? mDbHelper.getDatabase() : pDb;
		Category categoryObject = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + CategoryDao.TABLE + " WHERE " + CategoryDao.COL_CODE + "=?", new String[]{ String.valueOf(pCode) });
        if (cursor.moveToNext()) {
        	categoryObject = read(cursor);
        }
        
        cursor.close();
        return categoryObject;	
	}
	
	/**
	 * Insert a Category through the helper's database, which is the one being created while
	 * DatabaseHelper.onCreate runs.
	 * 
	 * @param pCategory
	 */
	public void insert(Category pCategory){
		
		SQLiteDatabase db = mDbHelper.getDatabase();

		ContentValues values = new ContentValues();
		values.put(CategoryDao.COL_CODE, pCategory.getCode());
		values.put(CategoryDao.COL_NAME, pCategory.getName());
		values.put(CategoryDao.COL_DESCRIPTION, pCategory.getDescription());

      	// The new row id, or -1 if insert fails, is stored back on pCategory.
      	pCategory.setId((int) db.insert(CategoryDao.TABLE, null, values));
 	}

	private Category read(Cursor cursor){
		Category categoryObject = new Category(cursor.getInt(cursor.getColumnIndex(CategoryDao.COL_ID)), cursor.getString(cursor.getColumnIndex(CategoryDao.COL_CODE)),
											   cursor.getString(cursor.getColumnIndex(CategoryDao.COL_NAME)));
		categoryObject.setDescription(cursor.getString(cursor.getColumnIndex(CategoryDao.COL_DESCRIPTION)));
		return categoryObject;
	}
}
