/*
 * Creates, seeds and upgrades the app's SQLite database through SQLiteOpenHelper. onCreate builds
 * six tables, then createData fills categories, games with their initial levels, one configuration
 * row, twelve grade rows and, on a background thread, the dictionary read from an asset file.
 * onUpgrade starts at the step that matches the stored version, and each step calls the next, so
 * every path that matches a case ends in changeToVersion12. Seeding goes through the static DAOs
 * on MiniJuegos. While onCreate runs, the isCreating and currentDB fields make this helper's
 * getWritableDatabase and getReadableDatabase return the database being created. Upgrade steps
 * also store the category and game ids read after each insert, and the 8 and 9 steps set a
 * changeVersion flag, all in static fields on MiniJuegos.
 */
package com.dalrefen.minijuegos.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.dalrefen.minijuegos.Constants;
import com.dalrefen.minijuegos.MiniJuegos;
import com.dalrefen.minijuegos.R;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Configuration;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Grade;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    //Initializations
    private static int DB_VERSION = 12;
    /**
     * Used for string resources and for opening the dictionary assets, including from the loader
     * thread started during onCreate.
     */
    private Context mContext;
    /**
     * True only between the two assignments in onCreate. Together with currentDB it switches both
     * database getters away from SQLiteOpenHelper to the database being created.
     */
    private boolean isCreating = false;
    /**
     * Holds the database passed to onCreate while seeding runs, and is reset to null afterwards so
     * later calls go back to SQLiteOpenHelper.
     */
    private SQLiteDatabase currentDB = null;

    /**
     * The name and version given to super decide which file is opened and whether onCreate or
     * onUpgrade runs on first access; no database is opened in the constructor itself.
     */
    public DatabaseHelper(Context context) {
        super(context, "mini-juegos-db", null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Each CREATE already has the columns that the upgrade steps add with ALTER (statistic,
        // available, rate_app), so a column added here also needs an ALTER in an upgrade step for
        // databases that already exist.
        database.execSQL("CREATE TABLE CATEGORY(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "code TEXT, name TEXT, description TEXT);");
        database.execSQL("CREATE TABLE GAME(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "code TEXT, name TEXT, description TEXT,help_description TEXT," +
                "category_id INTEGER, statistic TEXT, available INTEGER, FOREIGN KEY(category_id) REFERENCES CATEGORY(id));");
        database.execSQL("CREATE TABLE LEVEL(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "number INTEGER,name TEXT, available INTEGER," +
                "stars INTEGER,points INTEGER,max_rounds INTEGER,right_rounds INTEGER," +
                "time_left INTEGER,game_id INTEGER, FOREIGN KEY(game_id) REFERENCES GAME(id));");
        // DICTIONARY has a plain _id key without AUTOINCREMENT; loadAssetFile supplies the ids
        // itself, counting from 1.
        database.execSQL("CREATE TABLE DICTIONARY(_id INTEGER PRIMARY KEY,word_es TEXT," +
                "length_es INTEGER,word_en TEXT,length_en INTEGER);");
        database.execSQL("CREATE TABLE CONFIGURATION(id INTEGER PRIMARY KEY AUTOINCREMENT,sound INTEGER," +
                " vibrate INTEGER, background INTEGER, background_movement INTEGER, rate_app INTEGER );");
        database.execSQL("CREATE TABLE GRADE(id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,levels_complete INTEGER,speed INTEGER, efficacy INTEGER," +
                "memory INTEGER,calculation INTEGER,observation INTEGER,achievement TEXT,image TEXT);");
        Log.d(Constants.LOGTAG, "DB LOAD START");
        // Set before createData, so any code that asks this helper for a database while seeding
        // gets this one; SQLiteOpenHelper itself throws if its getters are re-entered from inside
        // onCreate.
        isCreating = true;
        currentDB=database;
        createData(database);
        // Cleared right after seeding. The dictionary thread started by createData holds its own
        // reference to the database and does not depend on these fields.
        isCreating = false;
        currentDB=null;
    }

    /**
     * Only stored versions 8 to 11 match a case. Any other old version runs no step here, and
     * SQLiteOpenHelper still records the new version after this method returns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int db_version, int new_db_version) {

        // No case falls through. Each upgrade method chains to the later steps itself, so 8 runs
        // 8to10, then 11(false), then 12(false); 9 does the same; 10 runs 11(true) then 12(false);
        // 11 runs only 12(true). A new version needs a case here and a call at the end of the previous step.
        switch (db_version){
            // Starting from 8, the work runs in this order: three ALTERs, the word6 game, the
            // puzzle2 help text, the statistic updates, the word7 game, the GRADE table and its
            // rows, then memory5 and finally puzzle3.
            case 8:
                changeVersion8to10(database);
                break;

            // Version 9 runs the same work as 8, except that it neither inserts word6 nor touches
            // puzzle2.
            case 9:
                changeVersion9to10(database);
                break;

            // Starting from 10, changeToVersion11 adds only the available column, then inserts
            // memory5 and chains on to insert puzzle3.
            case 10:
                changeToVersion11(database, true);
                break;

            // Starting from 11, only the available column and the puzzle3 game are added.
            case 11:
                changeToVersion12(database,true);
                break;

        }
    }

    /**
     * Moves a version 8 schema to version 10, then runs the 11 and 12 steps. All of its writes use
     * the database handed to onUpgrade, inside the transaction that SQLiteOpenHelper opens for the
     * upgrade.
     */
    private void changeVersion8to10(SQLiteDatabase database){

        // Every statement shares one try. The first exception is logged and thrown on, so
        // SQLiteOpenHelper rolls the whole upgrade back, keeps the old version and tries again on
        // the next open.
        try {

            //Add rate_app, statistic and available columns (GameDao reads and writes available)
            database.execSQL("ALTER TABLE CONFIGURATION ADD COLUMN rate_app INTEGER DEFAULT 3");
            database.execSQL("ALTER TABLE GAME ADD COLUMN statistic TEXT");
            database.execSQL("ALTER TABLE GAME ADD COLUMN available INTEGER DEFAULT 1");

            //Get category
            Category categoryToAdd = MiniJuegos.categoryDao.getCategoryByCode("wordGames",database);
            //Add game
            Game gameToAdd = new Game(mContext.getText(R.string.game_word_3).toString(),"word6",
                    mContext.getText(R.string.game_word_3_description).toString(),
                    mContext.getText(R.string.game_word_3_help_description).toString());
            // categoryToAdd comes from the lookup by code above; if that lookup returns null, the
            // getId() call below throws and the whole upgrade is rolled back through the rethrow.
            MiniJuegos.gameDao.insert(gameToAdd,categoryToAdd,database);
            // Levels are inserted after the game, the same order used in createData and in every
            // other step.
            MiniJuegos.levelDao.insertInitLevels(gameToAdd, database);
            // Each later insert in the chain overwrites these statics, so after a full upgrade
            // they hold the values from the last step that inserted a game.
            MiniJuegos.newCategory = categoryToAdd.getId();
            MiniJuegos.newGame = gameToAdd.getId();

            Category puzzleCategory = MiniJuegos.categoryDao.getCategoryByCode("puzzleGames",database);
            gameToAdd = MiniJuegos.gameDao.getGameByCode("puzzle2", database);
            // puzzle2's help text is replaced only when both the game and its category are found;
            // otherwise this part is skipped without an error.
            if(gameToAdd!=null&&puzzleCategory!=null) {
                gameToAdd.setHelpDescription(mContext.getText(R.string.game_puzzle_2_help_description).toString());
                MiniJuegos.gameDao.updateGame(gameToAdd, puzzleCategory, database);
            }

            // Each statistic is three numbers joined by '@' that add up to 100 (80+10+10, 0+70+30,
            // 5+35+60). createData uses the same strings, so upgraded and new databases get the
            // same values.
            database.execSQL("UPDATE GAME SET statistic = '80@10@10' WHERE code= 'math1'");
            database.execSQL("UPDATE GAME SET statistic = '80@10@10' WHERE code= 'math2'");
            database.execSQL("UPDATE GAME SET statistic = '70@10@20' WHERE code= 'math3'");
            database.execSQL("UPDATE GAME SET statistic = '70@10@20' WHERE code= 'math4'");
            database.execSQL("UPDATE GAME SET statistic = '90@5@5' WHERE code= 'math5'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'memory2'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'memory3'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'memory4'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'word5'");
            database.execSQL("UPDATE GAME SET statistic = '0@10@90' WHERE code= 'word4'");
            // word6 was inserted above without a statistic, so this UPDATE is what gives it one.
            database.execSQL("UPDATE GAME SET statistic = '0@90@10' WHERE code= 'word6'");
            // word7 is not in GAME yet at this point, so this UPDATE matches no row; its statistic
            // comes from the Game built below.
            database.execSQL("UPDATE GAME SET statistic = '5@35@60' WHERE code= 'word7'");
            database.execSQL("UPDATE GAME SET statistic = '0@10@90' WHERE code= 'puzzle1'");
            database.execSQL("UPDATE GAME SET statistic = '0@10@90' WHERE code= 'puzzle2'");


            // Reuses the wordGames category fetched earlier, so word7 lands in the same category
            // as word6.
            gameToAdd = new Game(mContext.getText(R.string.game_word_4).toString(),"word7",
                    mContext.getText(R.string.game_word_4_description).toString(),
                    mContext.getText(R.string.game_word_4_help_description).toString(), "5@35@60", 0);
            MiniJuegos.gameDao.insert(gameToAdd,categoryToAdd,database);
            MiniJuegos.levelDao.insertInitLevels(gameToAdd, database);
            MiniJuegos.newCategory = categoryToAdd.getId();
            MiniJuegos.newGame = gameToAdd.getId();

            //Table GRADES
            database.execSQL("CREATE TABLE GRADE(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT,levels_complete INTEGER,speed INTEGER, efficacy INTEGER," +
                    "memory INTEGER,calculation INTEGER,observation INTEGER,achievement TEXT,image TEXT);");

            // These are the same twelve rows that createData inserts into a new database.
            MiniJuegos.gradeDao.insert(new Grade(0,"Sahelanthropus tchadensis"  ,0  ,00 ,00 ,00 ,00 ,00 ,"","grade_1"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus anamensis" ,15 ,60 ,60 ,40 ,40 ,25 ,"","grade_2"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus afarensis" ,30 ,62 ,62 ,50 ,50 ,30 ,"","grade_3"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus garhi"     ,55 ,65 ,65 ,60 ,60 ,60 ,"","grade_4"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo habilis"               ,80 ,68 ,68 ,65 ,65 ,65 ,"","grade_5"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo rudolfensis"           ,105,70 ,70 ,68 ,68 ,68 ,"","grade_6"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo ergaster"              ,130,72 ,72 ,70 ,70 ,70 ,"","grade_7"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo erectus"               ,155,75 ,75 ,75 ,75 ,75 ,"","grade_8"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo heidelbergensis"       ,180,78 ,78 ,75 ,75 ,75 ,"","grade_9"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo neanderthalensis"      ,210,81 ,80 ,80 ,80 ,80 ,"","grade_10"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo rhodesiensis"          ,240,83 ,82 ,83 ,83 ,83 ,"","grade_11"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo sapiens"               ,270,85 ,85 ,85 ,85 ,85 ,"","grade_12"),database);

            // Only the 8 and 9 steps set this flag; the paths that start at 10 or 11 leave it
            // unchanged.
            MiniJuegos.changeVersion = true;

            //Apply changes from 10 to 11 and 11 to 12 versions
            changeToVersion11(database, false);

        }catch (Exception ex){
            // Catching Exception and rethrowing it compiles without a throws clause because only
            // unchecked exceptions can reach this block.
            Log.e(Constants.LOGTAG, "Error al pasas de 8 a 10: "+ex.toString());
            throw ex;
        }
    }

    /**
     * Same work as the version 8 step, except that word6 is not inserted and puzzle2 is not
     * touched.
     */
    private void changeVersion9to10(SQLiteDatabase database){

        try {

            //Add rate_app, statistic and available columns (GameDao reads and writes available)
            database.execSQL("ALTER TABLE CONFIGURATION ADD COLUMN rate_app INTEGER DEFAULT 3");
            database.execSQL("ALTER TABLE GAME ADD COLUMN statistic TEXT");
            database.execSQL("ALTER TABLE GAME ADD COLUMN available INTEGER DEFAULT 1");

            // These updates run before word7 is inserted, so the word7 line matches nothing and
            // the Game built below carries its own statistic.
            database.execSQL("UPDATE GAME SET statistic = '80@10@10' WHERE code= 'math1'");
            database.execSQL("UPDATE GAME SET statistic = '80@10@10' WHERE code= 'math2'");
            database.execSQL("UPDATE GAME SET statistic = '70@10@20' WHERE code= 'math3'");
            database.execSQL("UPDATE GAME SET statistic = '70@10@20' WHERE code= 'math4'");
            database.execSQL("UPDATE GAME SET statistic = '90@5@5' WHERE code= 'math5'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'memory2'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'memory3'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'memory4'");
            database.execSQL("UPDATE GAME SET statistic = '0@70@30' WHERE code= 'word5'");
            database.execSQL("UPDATE GAME SET statistic = '0@10@90' WHERE code= 'word4'");
            database.execSQL("UPDATE GAME SET statistic = '0@90@10' WHERE code= 'word6'");
            database.execSQL("UPDATE GAME SET statistic = '5@35@60' WHERE code= 'word7'");
            database.execSQL("UPDATE GAME SET statistic = '0@10@90' WHERE code= 'puzzle1'");
            database.execSQL("UPDATE GAME SET statistic = '0@10@90' WHERE code= 'puzzle2'");

            //Get category
            Category categoryToAdd = MiniJuegos.categoryDao.getCategoryByCode("wordGames",database);
            //Add game
            Game gameToAdd = new Game(mContext.getText(R.string.game_word_4).toString(),"word7",
                    mContext.getText(R.string.game_word_4_description).toString(),
                    mContext.getText(R.string.game_word_4_help_description).toString(), "5@35@60", 0);
            MiniJuegos.gameDao.insert(gameToAdd,categoryToAdd,database);
            MiniJuegos.levelDao.insertInitLevels(gameToAdd, database);
            // Overwritten again by changeToVersion11 and changeToVersion12 further down the chain.
            MiniJuegos.newCategory = categoryToAdd.getId();
            MiniJuegos.newGame = gameToAdd.getId();

            //Table GRADES
            database.execSQL("CREATE TABLE GRADE(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT,levels_complete INTEGER,speed INTEGER, efficacy INTEGER," +
                    "memory INTEGER,calculation INTEGER,observation INTEGER,achievement TEXT,image TEXT);");

            MiniJuegos.gradeDao.insert(new Grade(0,"Sahelanthropus tchadensis"  ,0  ,00 ,00 ,00 ,00 ,00 ,"","grade_1"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus anamensis" ,15 ,60 ,60 ,40 ,40 ,25 ,"","grade_2"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus afarensis" ,30 ,62 ,62 ,50 ,50 ,30 ,"","grade_3"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus garhi"     ,55 ,65 ,65 ,60 ,60 ,60 ,"","grade_4"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo habilis"               ,80 ,68 ,68 ,65 ,65 ,65 ,"","grade_5"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo rudolfensis"           ,105,70 ,70 ,68 ,68 ,68 ,"","grade_6"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo ergaster"              ,130,72 ,72 ,70 ,70 ,70 ,"","grade_7"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo erectus"               ,155,75 ,75 ,75 ,75 ,75 ,"","grade_8"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo heidelbergensis"       ,180,78 ,78 ,75 ,75 ,75 ,"","grade_9"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo neanderthalensis"      ,210,81 ,80 ,80 ,80 ,80 ,"","grade_10"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo rhodesiensis"          ,240,83 ,82 ,83 ,83 ,83 ,"","grade_11"),database);
            MiniJuegos.gradeDao.insert(new Grade(0,"Homo sapiens"               ,270,85 ,85 ,85 ,85 ,85 ,"","grade_12"),database);

            // Set here, before the chained steps run; if a later step throws, the transaction is
            // rolled back, but this static value is not reset.
            MiniJuegos.changeVersion = true;

            //Apply changes from 10 to 11 and 11 to 12 versions
            changeToVersion11(database, false);

        }catch (Exception ex){
            Log.e(Constants.LOGTAG, "Error al pasas de 9 a 10: "+ex.toString());
            throw ex;
        }
    }

    /**
     * addColumn is true only when starting from version 10; the 8 and 9 steps add "available"
     * before their own game inserts.
     */
    private void changeToVersion11(SQLiteDatabase database, boolean addColumn) {
        try {
            if(addColumn) {
                //Add available column
                database.execSQL("ALTER TABLE GAME ADD COLUMN available INTEGER DEFAULT 1");
            }

            //Set data to database
            Category categoryToAdd = MiniJuegos.categoryDao.getCategoryByCode("memoryGames", database);
            //Add game
            Game gameToAdd = new Game(mContext.getText(R.string.game_memory_4).toString(),"memory5",
                    mContext.getText(R.string.game_memory_4_description).toString(),
                    mContext.getText(R.string.game_memory_4_help_description).toString(), "0@70@30", 0);
            // memory5 goes into memoryGames. If that category is missing, categoryToAdd is null
            // and the getId() call below throws, which rolls back the upgrade through the rethrow.
            MiniJuegos.gameDao.insert(gameToAdd, categoryToAdd, database);
            MiniJuegos.levelDao.insertInitLevels(gameToAdd, database);
            MiniJuegos.newCategory = categoryToAdd.getId();
            MiniJuegos.newGame = gameToAdd.getId();

            //Apply changes from 11 to 12 version
            changeToVersion12(database, false);

        }catch (Exception ex){
            // Logs and rethrows. When this step is called from the 8 or 9 step, the same exception
            // is logged a second time there.
            Log.e(Constants.LOGTAG,"Error al pasar a la version 11: "+ex.toString());
            throw ex;
        }
    }

    /**
     * addColumn is true only when starting from version 11. Starting from 10, changeToVersion11
     * has already added "available", and a second ALTER would throw and fail the whole upgrade.
     */
    private void changeToVersion12(SQLiteDatabase database, boolean addColumn) {
        try {
            if(addColumn) {
                //Add available column
                database.execSQL("ALTER TABLE GAME ADD COLUMN available INTEGER DEFAULT 1");
            }

            //Set data to database
            Category categoryToAdd = MiniJuegos.categoryDao.getCategoryByCode("puzzleGames",database);
            //Add game
            Game gameToAdd = new Game(mContext.getText(R.string.game_puzzle_3).toString(),"puzzle3",
                    mContext.getText(R.string.game_puzzle_3_description).toString(),
                    mContext.getText(R.string.game_puzzle_3_help_description).toString(), "0@70@30", 0);
            // puzzle3 gets the same code, statistic and final argument as in createData, so fresh
            // and upgraded databases hold the same row.
            MiniJuegos.gameDao.insert(gameToAdd,categoryToAdd,database);
            MiniJuegos.levelDao.insertInitLevels(gameToAdd, database);
            MiniJuegos.newCategory = categoryToAdd.getId();
            // As the last step of every chain, this leaves MiniJuegos.newCategory and newGame set
            // from the puzzle3 insert.
            MiniJuegos.newGame = gameToAdd.getId();

        }catch (Exception ex){
            Log.e(Constants.LOGTAG,"Error al pasar a la version 12: "+ex.toString());
            throw ex;
        }
    }

    /**
     * Seeds a new database in four blocks, one per category. Each block inserts the category, its
     * games through insertGames, and then each game's initial levels. After that come one
     * configuration row, the grades, and the dictionary load.
     */
    private void createData(SQLiteDatabase database) {
        //Set data to database
        Category category = null;
        List<Game> games = null;

        //Math Games
        category = new Category("mathGames",mContext.getText(R.string.category_maths_description).toString());
        // Unlike the other DAO calls, this one is given no database; while isCreating is set, this
        // helper's getters return the database being created.
        MiniJuegos.categoryDao.insert(category);
        games = new ArrayList<Game>();
        // The last argument is 1 for math1 to math3 and 0 for math4 and math5. In the other
        // categories, the first two games get 1 and the rest get 0.
        games.add(new Game(mContext.getText(R.string.game_math_1).toString(),"math1",
                mContext.getText(R.string.game_math_1_description).toString(),
                mContext.getText(R.string.game_math_1_help_description).toString(), "80@10@10", 1));

        games.add(new Game(mContext.getText(R.string.game_math_2).toString(),"math2",
                mContext.getText(R.string.game_math_2_description).toString(),
                mContext.getText(R.string.game_math_2_help_description).toString(), "80@10@10", 1));

        games.add(new Game(mContext.getText(R.string.game_math_3).toString(),"math3",
                mContext.getText(R.string.game_math_3_description).toString(),
                mContext.getText(R.string.game_math_3_help_description).toString(), "70@10@20", 1));

        games.add(new Game(mContext.getText(R.string.game_math_4).toString(),"math4",
                mContext.getText(R.string.game_math_4_description).toString(),
                mContext.getText(R.string.game_math_4_help_description).toString(), "70@10@20", 0));

        games.add(new Game(mContext.getText(R.string.game_math_5).toString(),"math5",
                mContext.getText(R.string.game_math_5_description).toString(),
                mContext.getText(R.string.game_math_5_help_description).toString(), "90@5@5", 0));

        // insertGames is given only the category and the database, so the game list reaches it
        // through setGames, which must come first.
        category.setGames(games);
        MiniJuegos.gameDao.insertGames(category, database);
        // Levels are added only after the category's games are written, one game at a time in list
        // order.
        for(Game currentGame:games) {
            MiniJuegos.levelDao.insertInitLevels(currentGame, database);
        }

        //Memory Games
        category = new Category("memoryGames",mContext.getText(R.string.category_memory_description).toString());
        MiniJuegos.categoryDao.insert(category);
        games = new ArrayList<Game>();
        games.add(new Game(mContext.getText(R.string.game_memory_1).toString(),"memory2",
                mContext.getText(R.string.game_memory_1_description).toString(),
                mContext.getText(R.string.game_memory_1_help_description).toString(), "0@70@30", 1));

        games.add(new Game(mContext.getText(R.string.game_memory_2).toString(),"memory3",
                mContext.getText(R.string.game_memory_2_description).toString(),
                mContext.getText(R.string.game_memory_2_help_description).toString(), "0@70@30", 1));

        games.add(new Game(mContext.getText(R.string.game_memory_3).toString(),"memory4",
                mContext.getText(R.string.game_memory_3_description).toString(),
                mContext.getText(R.string.game_memory_3_help_description).toString(), "0@70@30", 0));

        // The upgrade to version 11 also inserts memory5, with the same code and statistic.
        games.add(new Game(mContext.getText(R.string.game_memory_4).toString(),"memory5",
                mContext.getText(R.string.game_memory_4_description).toString(),
                mContext.getText(R.string.game_memory_4_help_description).toString(), "0@70@30", 0));

        category.setGames(games);
        MiniJuegos.gameDao.insertGames(category, database);
        for(Game currentGame:games) {
            MiniJuegos.levelDao.insertInitLevels(currentGame, database);
        }

        //Word Games
        category = new Category("wordGames",mContext.getText(R.string.category_words_description).toString());
        MiniJuegos.categoryDao.insert(category);
        games = new ArrayList<Game>();
        games.add(new Game(mContext.getText(R.string.game_word_1).toString(),"word5",
                mContext.getText(R.string.game_word_1_description).toString(),
                mContext.getText(R.string.game_word_1_help_description).toString(), "0@70@30", 1));

        games.add(new Game(mContext.getText(R.string.game_word_2).toString(),"word4",
                mContext.getText(R.string.game_word_2_description).toString(),
                mContext.getText(R.string.game_word_2_help_description).toString(), "0@10@90", 1));

        games.add(new Game(mContext.getText(R.string.game_word_3).toString(),"word6",
                mContext.getText(R.string.game_word_3_description).toString(),
                mContext.getText(R.string.game_word_3_help_description).toString(), "0@90@10", 0));

        // word7 is also inserted by the 8 and 9 upgrade steps, with the same statistic string.
        games.add(new Game(mContext.getText(R.string.game_word_4).toString(),"word7",
                mContext.getText(R.string.game_word_4_description).toString(),
                mContext.getText(R.string.game_word_4_help_description).toString(), "5@35@60", 0));

        category.setGames(games);
        MiniJuegos.gameDao.insertGames(category, database);
        for(Game currentGame:games) {
            MiniJuegos.levelDao.insertInitLevels(currentGame, database);
        }

        //Puzzle Games
        category = new Category("puzzleGames",mContext.getText(R.string.category_puzzles_description).toString());
        MiniJuegos.categoryDao.insert(category);
        games = new ArrayList<Game>();
        games.add(new Game(mContext.getText(R.string.game_puzzle_1).toString(),"puzzle1",
                mContext.getText(R.string.game_puzzle_1_description).toString(),
                mContext.getText(R.string.game_puzzle_1_help_description).toString(), "0@10@90", 1));

        games.add(new Game(mContext.getText(R.string.game_puzzle_2).toString(),"puzzle2",
                mContext.getText(R.string.game_puzzle_2_description).toString(),
                mContext.getText(R.string.game_puzzle_2_help_description).toString(), "0@10@90", 1));

        // The upgrade to version 12 also inserts puzzle3, with the same values.
        games.add(new Game(mContext.getText(R.string.game_puzzle_3).toString(),"puzzle3",
                mContext.getText(R.string.game_puzzle_3_description).toString(),
                mContext.getText(R.string.game_puzzle_3_help_description).toString(), "0@70@30", 0));

        category.setGames(games);
        MiniJuegos.gameDao.insertGames(category, database);
        for(Game currentGame:games) {
            MiniJuegos.levelDao.insertInitLevels(currentGame, database);
        }

        // A single configuration row is seeded here. The upgrades insert none; older rows get
        // rate_app from the ALTER's DEFAULT 3 instead.
        Configuration configuration = new Configuration(true,true,true,true,0);
        MiniJuegos.configurationDao.insert(configuration,database);

        //Table GRADES
        MiniJuegos.gradeDao.insert(new Grade(0,"Sahelanthropus tchadensis"  ,0  ,00 ,00 ,00 ,00 ,00 ,"","grade_1"),database);
        // The 00 literals in these rows are octal zero, which is just 0 in Java. The third
        // argument rises from 0 to 270 across the twelve rows, in steps of 15 to 30.
        MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus anamensis" ,15 ,60 ,60 ,40 ,40 ,25 ,"","grade_2"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus afarensis" ,30 ,62 ,62 ,50 ,50 ,30 ,"","grade_3"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Australopithecus garhi"     ,55 ,65 ,65 ,60 ,60 ,60 ,"","grade_4"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo habilis"               ,80 ,68 ,68 ,65 ,65 ,65 ,"","grade_5"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo rudolfensis"           ,105,70 ,70 ,68 ,68 ,68 ,"","grade_6"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo ergaster"              ,130,72 ,72 ,70 ,70 ,70 ,"","grade_7"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo erectus"               ,155,75 ,75 ,75 ,75 ,75 ,"","grade_8"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo heidelbergensis"       ,180,78 ,78 ,75 ,75 ,75 ,"","grade_9"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo neanderthalensis"      ,210,81 ,80 ,80 ,80 ,80 ,"","grade_10"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo rhodesiensis"          ,240,83 ,82 ,83 ,83 ,83 ,"","grade_11"),database);
        MiniJuegos.gradeDao.insert(new Grade(0,"Homo sapiens"               ,270,85 ,85 ,85 ,85 ,85 ,"","grade_12"),database);

        //Load dictionary data
        loadAssetFile(database, Resources.getSystem().getConfiguration().locale.getLanguage());
    }

    /*
     * Carga el archivo de la carpeta assets y lo agrega a la base de datos
     */
    private void loadAssetFile(final SQLiteDatabase db, final String lenguaje) {

        // The load runs on a new thread, so onCreate returns before any dictionary row is written.
        // The thread uses the db parameter captured as final, not the helper's getters.
        new Thread(new Runnable() {
            public void run() {
                Log.d(Constants.LOGTAG,"DB LOAD RUNNING...");
                long start = System.currentTimeMillis();
                BufferedReader reader;
                try {
                    // lenguaje comes from the system Resources locale in createData. Only "es", in
                    // any letter case, picks diccionario.txt; every other language gets
                    // diccionario_en.txt.
                    if ("es".equalsIgnoreCase(lenguaje)) {
                        reader = new BufferedReader(new InputStreamReader(
                                mContext.getAssets().open("diccionario.txt")));
                    } else {
                        reader = new BufferedReader(new InputStreamReader(
                                mContext.getAssets().open("diccionario_en.txt")));
                    }
                    // Each line of the file becomes one row. A file with no lines inserts nothing
                    // but still opens and commits an empty transaction.
                    String mLine = reader.readLine();
                    long c = 1;
                    // One compiled statement is reused for every row, and all rows go in a single
                    // transaction so they are committed together.
                    SQLiteStatement stmt = db.compileStatement("INSERT INTO DICTIONARY VALUES (?, ?, ?, ?, ?);");
                    db.beginTransaction();
                    while (mLine != null) {
                        stmt.clearBindings();
                        // _id counts up from 1 with c, one per line read.
                        stmt.bindLong(1, c);
                        // Every word, even from the English file, goes into word_es and length_es;
                        // word_en and length_en are filled with an empty string and 0.
                        stmt.bindString(2, mLine);
                        // The length is String.length(), counted in UTF-16 units; for example, a
                        // four-letter word gets 4.
                        stmt.bindLong(3, mLine.length());
                        stmt.bindString(4, "");
                        stmt.bindLong(5, 0);
                        stmt.execute();
                        mLine = reader.readLine();
                        // Progress is logged every 500 rows, at c = 500, 1000, 1500 and so on.
                        if (c % 500 == 0) {
                            Log.d(Constants.LOGTAG,"DB LOAD COUNT = "+c);
                        }
                        c++;
                    }
                    // setTransactionSuccessful must come before endTransaction, or every inserted
                    // row is rolled back.
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    stmt.close();
                    reader.close();
                    long time = System.currentTimeMillis();

                    // c ends one past the number of rows inserted: a three-line file leaves it at
                    // 4, so the logged count is 4.
                    Log.d(Constants.LOGTAG,"DB LOAD FINISH COUNT ( " + c + ")");
                    Log.d(Constants.LOGTAG,"DB LOAD TIME ms = " + (time - start));

                } catch (IOException e) {
                    // Only IOException is caught here; the stack trace is printed and the thread
                    // ends.
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * Enviando el SQLiteDatabase obtenido en los llamados
     * recursivos y alternativa al onCreate de creacion de datos
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        // currentDB is returned only between the flag changes in onCreate. At all other times the
        // call goes to SQLiteOpenHelper, which opens the file and may run onCreate or onUpgrade.
        if(isCreating && currentDB != null){
            return currentDB;
        }else {
            return super.getWritableDatabase();
        }
    }

   /**
     * Enviando el SQLiteDatabase obtenido en los llamados
     * recursivos y alternativa al onCreate de creacion de datos
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Uses the same switch as getWritableDatabase, so during creation readers get the very
        // database that is being written.
        if(isCreating && currentDB != null){
            return currentDB;
        }else {
            return super.getReadableDatabase();
        }
    }

    /**
     * Obtiene la base de datos para lectura/escritura
     */
    public SQLiteDatabase getDatabase() {
        // Always returns the writable database, going through the override above, so it also
        // returns currentDB while onCreate is seeding.
        return getWritableDatabase();
    }

}
