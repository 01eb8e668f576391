/*
 * Picks a requested number of distinct Spanish words whose stored length lies in a range, then
 * returns them sorted one way or the other. getRandomWord loads every matching row once and groups
 * the words in a map keyed by their length as a decimal string. It then calls completeWordInArray
 * repeatedly; each call makes pNumber random draws against that map and appends new words to the
 * shared result list. The English columns are not read here.
 */
package com.dalrefen.minijuegos.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrefen.minijuegos.utils.Utils;
import com.dalrefen.minijuegos.utils.WordComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class DictionaryDao {
	
	// Nombre de la tabla
	public static final String TABLE = "DICTIONARY";
	// Columnas de la tabla
	public static final String COL_ID = "_id";
	public static final String COL_WORD_ES = "word_es";
	public static final String COL_LENGTH_ES = "length_es";
	public static final String COL_WORD_EN = "word_en";
	public static final String COL_LENGTH_EN = "length_en";
	// Sentencia SQL create table
	public static final String CREATE = "CREATE TABLE " + TABLE + "("
			+ COL_ID + " INTEGER PRIMARY KEY,"
			+ COL_WORD_ES + " TEXT,"
			+ COL_LENGTH_ES + " INTEGER,"
			+ COL_WORD_EN + " TEXT,"
			+ COL_LENGTH_EN + " INTEGER"
			+ ");";
	
	private Context mContext;
	private DatabaseHelper mDbHelper;
	
	public DictionaryDao(Context pContext){
		mContext = pContext;
		mDbHelper = new DatabaseHelper(mContext);
	}
	
	/**
	 * Method that return a list of words with different size.
	 * 
	 * @param pNumber
	 * @param pLowestLength
	 * @param pHighestLength
	 * @param pEarly
	 * @return
	 */
	public ArrayList<String> getRandomWord(int pNumber, int pLowestLength, int pHighestLength, int pEarly){
		
		SQLiteDatabase db = mDbHelper.getDatabase();
		
		HashMap<String, ArrayList<String>> hMapWordSizes = new HashMap<String, ArrayList<String>>();
		
		ArrayList<String> listWord = new ArrayList<String>();
		
		// Both bounds are inclusive, and each map list holds its words in the order the query
		// returned them.
		Cursor cursor = db.rawQuery("SELECT * FROM " + DictionaryDao.TABLE + " WHERE length_es >= " + Integer.toString(pLowestLength) + " AND length_es <= " 
									+ Integer.toString(pHighestLength) +  " ORDER BY length_es", new String[]{});
		while (cursor.moveToNext()) {
			// The key is the length as a string, e.g. "5"; completeWordInArray must build its
			// lookup key the same way.
			if(hMapWordSizes.get(Integer.toString(cursor.getInt(cursor.getColumnIndex(DictionaryDao.COL_LENGTH_ES)))) == null){
				ArrayList<String> listWordAux = new ArrayList<String>();
				listWordAux.add(cursor.getString(cursor.getColumnIndex(DictionaryDao.COL_WORD_ES)));				
				hMapWordSizes.put(Integer.toString(cursor.getInt(cursor.getColumnIndex(DictionaryDao.COL_LENGTH_ES))), listWordAux);
			}else{
				hMapWordSizes.get(Integer.toString(cursor.getInt(cursor.getColumnIndex(DictionaryDao.COL_LENGTH_ES))))
										.add(cursor.getString(cursor.getColumnIndex(DictionaryDao.COL_WORD_ES)));
			}
		}
		cursor.close();
		
		// The loop ends only once exactly pNumber distinct words are collected, so the range must
		// hold at least pNumber of them.
		do{
			completeWordInArray(pHighestLength, pLowestLength, pNumber, hMapWordSizes, listWord);
			
		}while(listWord.size() != pNumber);
		
		// A pEarly of 1 gives WordComparator's order. Any other value, including 0 or 2, gives
		// that order reversed, built by walking the sorted list from its end.
		if(pEarly == 1){
			Collections.sort(listWord, new WordComparator());
		}else{
			ArrayList<String> listWordAux = new ArrayList<String>();
			Collections.sort(listWord, new WordComparator());
			for(int i = listWord.size() - 1; i >= 0; i--){
				listWordAux.add(listWord.get(i));
			}
			listWord = listWordAux;
		}
		
		// Return list of words
		return listWord;
	}
	
	/**
	 * Add words to the array.
	 * 
	 * @param pHighestLength
	 * @param pLowestLength
	 * @param pNumber
	 * @param pHMapWord
	 * @param pListWordSizes
	 */
	private void completeWordInArray(int pHighestLength, int pLowestLength, int pNumber, HashMap<String, ArrayList<String>> pHMapWord, ArrayList<String> pListWordSizes){
		Random rand = new Random();
		int wordSize;
		ArrayList<String>  listWordSize = new ArrayList<String>();
		
		for(int i = 0; i < pNumber; i++){
			// Draws a length in [low, high]: for low 4 and high 7, nextInt(4) gives 0..3, and
			// adding 4 gives 4..7. Random.nextInt throws if high is below low.
			wordSize = rand.nextInt(pHighestLength - pLowestLength + 1) + pLowestLength;
			listWordSize = pHMapWord.get(Integer.toString(wordSize));
			// A drawn length with no words gives null, and that draw is lost. The size check stops
			// adding once the list holds pNumber words.
			if(listWordSize != null && pListWordSizes.size() != pNumber){
				String word = listWordSize.get(rand.nextInt(listWordSize.size()));
				// A word already in the list is skipped rather than redrawn, which is why the
				// caller repeats the whole call.
				if(!Utils.existValueInList(word, pListWordSizes)){
					pListWordSizes.add(word);
				}
			}
		}

	}

}
