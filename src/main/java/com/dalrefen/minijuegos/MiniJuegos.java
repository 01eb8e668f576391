/*
 * Application-wide static state and helpers for the mini-games. At process start, onCreate picks
 * the language, builds six DAOs, and loads the category, game and level tree, the grade list, the
 * player's current grade and the configuration into static fields. The other static methods read
 * those fields to aggregate progress: per-category totals feed averages, averages and per-game
 * weighted statistics feed getStatistics, and those feed grade selection and the overall
 * evaluation. Because all state is static and filled by onCreate, any call made before it runs
 * sees empty lists or null DAOs and context.
 */
package com.dalrefen.minijuegos;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.dalrefen.minijuegos.db.CategoryDao;
import com.dalrefen.minijuegos.db.ConfigurationDao;
import com.dalrefen.minijuegos.db.DictionaryDao;
import com.dalrefen.minijuegos.db.GameDao;
import com.dalrefen.minijuegos.db.GradeDao;
import com.dalrefen.minijuegos.db.LevelDao;
import com.dalrefen.minijuegos.model.Category;
import com.dalrefen.minijuegos.model.Configuration;
import com.dalrefen.minijuegos.model.Game;
import com.dalrefen.minijuegos.model.Grade;
import com.dalrefen.minijuegos.model.Graphic;
import com.dalrefen.minijuegos.model.Statistic;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Every field and helper is static, so any class can reach this state without holding the
 * application instance.
 */
public class MiniJuegos extends MultiDexApplication {

    // Declarar los DAOS
    public  static CategoryDao      categoryDao;
    public  static GameDao          gameDao;
    public  static LevelDao         levelDao;
    public  static DictionaryDao    dictionaryDao;
    public  static ConfigurationDao configurationDao;
    public  static GradeDao         gradeDao;

    // Declarar las entidades del juego
    public static List<Category>    categories = new ArrayList<Category>();
    public static Configuration     configuration;
    public static List<Grade>       grades = new ArrayList<Grade>();
    /**
     * Stays null when no grade's thresholds are met, and is set only in onCreate, not by
     * updateCategories.
     */
    public static Grade             currentGrade;
    public static int               screenType = Constants.NORMAL_SIZE;
    public static boolean           changeVersion = false;

    // Otras Propiedades
    public static String            locale;
    /**
     * Application context set in onCreate; the resource, star and getContext helpers use it, so
     * they fail with a null pointer if called earlier.
     */
    private static Context         mContext;
    public static  int             newCategory = -1;
    public static  int             newGame = -1;

    public MiniJuegos(){}

    /**
     * The order matters: the DAOs must exist before loadCategories, and both the categories and
     * the grades must be loaded before getMyGrade, which averages the categories and walks the
     * grades. super.onCreate is called only after all of this is done.
     */
    @Override
    public void onCreate() {

        // Obtener el Contexto
        mContext = getApplicationContext();

        // Obtener el idioma del sistema
        locale = Resources.getSystem().getConfiguration().locale.getLanguage();

        // Inicializar el lenguaje
        if(!locale.equalsIgnoreCase("es"))
            locale = "en";


        // Inicializar Daos
        categoryDao = new CategoryDao(getApplicationContext());
        gameDao = new GameDao(getApplicationContext());
        levelDao = new LevelDao(getApplicationContext());
        dictionaryDao = new DictionaryDao(getApplicationContext());
        configurationDao = new ConfigurationDao(getApplicationContext());
        gradeDao = new GradeDao(getApplicationContext());

        // Inicializar Categorias
        loadCategories();
        grades = gradeDao.getAll();
        currentGrade = getMyGrade();
        configuration = configurationDao.getConfiguration();

        super.onCreate();
    }

    /**
     * Builds the full tree in three query levels: all categories, then each category's games, then
     * each game's levels, attaching each result to its parent.
     */
    private static void loadCategories(){

        categories = categoryDao.getAll();

        for (Category category : categories){
            category.setGames(gameDao.getGamesByCategory(category));

            for (Game game : category.getGames()){
                game.setLevels(levelDao.getLevelsByGame(game));
            }
        }
    }

    public static Context getContext() {
        return mContext;
    }

    // Obtener el ID
    public static int getIconResource(String drawableName){
        // Obtener el Id del recurso
        return mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
    }

    // Obtener el ID del icono de la categoria
    public static int getCategoryIconResource(Category category){
        // Obtener el Id del recurso
        return mContext.getResources().getIdentifier("ic_sample_" + category.getId(), "drawable", mContext.getPackageName());
    }

    // Obtener el ID del icono del juego
    public static int getGameIconResource(Game game){
        // Obtener el Id del recurso
        return mContext.getResources().getIdentifier("ic_game_" + game.getCode(), "drawable", mContext.getPackageName());
    }

    // Obtener el ID del icono del juego
    public static int getMiniGameIconResource(Game game){
        // Obtener el Id del recurso
        return mContext.getResources().getIdentifier("ic_game_" + game.getCode() + "_mini", "drawable", mContext.getPackageName());
    }
  
    // Estrella para los niveles
    public static void checkSelectedStar(ImageView imageStar, boolean enabled)  {

        // Chooses the "star" drawable for an enabled star and "star_black" otherwise; Picasso
        // loads it into the view without blocking the caller.
        if(enabled) {
            Picasso.with(mContext)
                    .load(mContext.getResources().getIdentifier("star", "drawable", mContext.getPackageName()))
                    .into(imageStar);
        }
        else {
            Picasso.with(mContext)
                    .load(mContext.getResources().getIdentifier("star_black", "drawable", mContext.getPackageName()))
                    .into(imageStar);
        }
    }

    // Juego Iniciado
    public static boolean gameBegan() {

        // Returns true as soon as the summed speed, efficacy and efficiency over all categories is
        // positive; for example 0 + 0 + 5 gives true, and an empty category list gives false.
        int totalEfficacy = 0, totalSpeed = 0, total = 0, totalEfficiency = 0;

        for (Category category : categories){
            totalSpeed += category.getTotalSpeed();
            totalEfficacy += category.getTotalEfficacy();
            totalEfficiency += category.getTotalEfficiency();

        }

        total = totalSpeed + totalEfficacy + totalEfficiency;

        if(total > 0)
            return true;
        else
            return false;

    }

    // Obtener los totales de los juegos
    public static Graphic getTotalGraphic(){

        // Sums the three totals over all categories and passes them to setTotalsPercent in the
        // order speed, efficacy, efficiency.
        Graphic graphic = new Graphic();
        int totalEfficacy = 0, totalSpeed = 0 , totalEfficiency = 0;

        for (Category category : categories){
            totalSpeed += category.getTotalSpeed();
            totalEfficacy += category.getTotalEfficacy();
            totalEfficiency += category.getTotalEfficiency();

        }

        graphic.setTotalsPercent(totalSpeed, totalEfficacy, totalEfficiency);

        return graphic;
    }

    // Total de Avance
    public static String getProgressGame(){

        int total = 0;
        String strTotal = "0%";

        // Strips "%" from each category's progress, sums the numbers and divides by the category
        // count. Integer division truncates before Math.round runs: "10%" and "5%" give 15 / 2 =
        // 7, so the result is "7%". Having no categories (division by zero) or an unparsable
        // progress string returns "0%".
        try {
            for (Category category : categories)
                total += Integer.parseInt(category.getProgressCategory().replace("%", ""));

            total = Math.round(total / categories.size());
            strTotal = new Integer(total).toString() +"%";

            return strTotal;

        }catch (Exception e){
            return "0%";
        }

    }

    // Validar que las categorias hayan iniciado
    public static boolean allCategoriesBegan(){
        // Returns true only if every category has at least one completed level. An empty list, or
        // any exception from a category, also returns true.
        try{

            boolean categoriesBegan = true;

            for (Category category : categories){

                int levelsComplet = category.getLevelsComplete();
                if(!categoriesBegan || levelsComplet <= 0)
                    categoriesBegan = false;
            }

            return categoriesBegan;

        }catch (Exception e){
            return true;
        }
    }

    // Obtener los niveles completados
    public static int getLevelsComplete(){

        int levelsCompletes = 0 ;

        for (Category category : categories){
            levelsCompletes += category.getLevelsComplete();
        }

        return levelsCompletes;

    }

    // Validar si se ha completado el nivel de todos los juegos
    public static boolean isCompleteLevelByGame(int levelsQuantity){

        // Returns false if any game in any category has fewer completed levels than
        // levelsQuantity, and stops scanning after the first category that holds such a game. With
        // no categories or games the result is true.
        boolean isComplete = true;

        for (Category category : categories){
            for(Game game : category.getGames()){
                if(game.getLevelsComplete() < levelsQuantity)
                    isComplete = false;
            }

            if(!isComplete)
                break;
        }

        return isComplete;

    }

    // Calcular el porcentaje de la eficacia
    public static int getTotalEfficacy(){

        // Averages only the categories whose efficacy is positive, so untouched categories don't
        // lower the mean. For example 80, 0 and 60 give 140 / 2 = 70. Integer division truncates,
        // so 81 and 60 give 70, not 71.
        int sum = 0;
        int count = 0;


        for(Category category : categories) {

            if (category.getTotalEfficacy() > 0) {
                sum += category.getTotalEfficacy();
                count += 1;
            }
        }

        if(count > 0)
            sum = Math.round(sum / count);

        return sum;
    }

    // Calcular el porcentaje de la velocidad
    public static int getTotalSpeed(){

        // Same rule as getTotalEfficacy, applied to speed: zero-speed categories are left out and
        // the quotient is truncated.
        int sum = 0;
        int count = 0;


        for(Category category : categories) {

            if (category.getTotalSpeed() > 0) {
                sum += category.getTotalSpeed();
                count += 1;
            }
        }

        if(count > 0)
            sum = Math.round(sum / count);

        return sum;

    }

    // Obtener el grado del jugador
    public static Grade getMyGrade(){

        // Checks every grade against all six measures and keeps overwriting the match, so the
        // result is the last qualifying grade in list order, or null if none qualifies.
        int levelsComplete = getLevelsComplete();
        int efficacy = getTotalEfficacy();
        int speed = getTotalSpeed();
        Statistic statistic = getStatistics();

        Grade myGrade = null;

        for(Grade grade : grades){
            if(levelsComplete >= grade.getLevelsComplete() &&
                    efficacy >= grade.getEfficacy() &&
                    speed >= grade.getSpeed() &&
                    statistic.getObservation() >= grade.getObservation() &&
                    statistic.getMemory() >= grade.getMemory() &&
                    statistic.getCalculation() >= grade.getCalculation()
                )
                myGrade = grade;
        }

        return myGrade;
    }

    // Obtener las estadisticas del juego agrupado por categoria
    public static Statistic getStatistics(){

        // Builds a weighted average of each game's evaluation percent per skill. Each game's
        // statistic string must hold at least three "@"-separated integers (weights for
        // calculation, memory and observation); games with a 0% evaluation are skipped. Example:
        // game A at 80% with "2@0@1" and game B at 50% with "1@1@0" give calculation (2*80 + 1*50)
        // / 3 = 70, memory 50 / 1 = 50 and observation 80 / 1 = 80.
        Statistic statistic = new Statistic();
        int evaluationGame;

        int calculationQty = 0, observationQty = 0, memoryQty = 0;
        int calculationSum = 0, observationSum = 0, memorySum = 0;


        for (Category category : categories){
            for (Game game : category.getGames()){

                evaluationGame = Integer.parseInt(game.getEvaluationGame().replace("%",""));

                if(evaluationGame > 0){
                    String[] values = game.getStatistic().split("@");

                    if (new Integer(values[0]) > 0){
                        calculationSum += new Integer(values[0]) * evaluationGame;
                        calculationQty += new Integer(values[0]);
                    }

                    if (new Integer(values[1]) > 0){
                        memorySum += new Integer(values[1]) * evaluationGame;
                        memoryQty += new Integer(values[1]);
                    }

                    if (new Integer(values[2]) > 0){
                        observationSum += new Integer(values[2]) * evaluationGame;
                        observationQty += new Integer(values[2]);
                    }
                }
            }
        }

        // A skill with zero total weight is not set at all, so it keeps whatever default Statistic
        // gives it.
        if(calculationQty > 0)
            statistic.setCalculation(Math.round(calculationSum / calculationQty ));

        if(memoryQty > 0)
            statistic.setMemory(Math.round(memorySum / memoryQty ));

        if(observationQty > 0)
            statistic.setObservation(Math.round(observationSum / observationQty ));

        statistic.setSpeed(getTotalSpeed());
        statistic.setEfficacy(getTotalEfficacy());
        // Experience is the overall progress percentage from getProgressGame, with the "%"
        // removed.
        statistic.setExperience(Math.round(Integer.parseInt(getProgressGame().replace("%",""))));

        return statistic;
    }

    // Obtener la evaluacion total de mis estadisticas
    public static int getTotalEvaluation(){

        // Averages only the non-zero values among calculation, efficacy, speed, memory and
        // observation; experience is not included. For example 70, 0, 60, 50 and 80 give 260 / 4 =
        // 65. If all five are zero the result is 0.
        Statistic statistic = getStatistics();
        int sum = 0;
        int qty = 0;

        if(statistic.getCalculation() != 0){
            sum += statistic.getCalculation();
            qty += 1;
        }

        if(statistic.getEfficacy() != 0){
            sum += statistic.getEfficacy();
            qty += 1;
        }

        if(statistic.getSpeed() != 0){
            sum += statistic.getSpeed();
            qty += 1;
        }

        if(statistic.getMemory() != 0){
            sum += statistic.getMemory();
            qty += 1;
        }

        if(statistic.getObservation() != 0){
            sum += statistic.getObservation();
            qty += 1;
        }

        if (qty > 0)
            return Math.round(sum / qty );
        else
            return 0;
    }

    // Actualizar el Arreglo de Categorias y Juegos
    public static void updateCategories(){
        // Reloads the category tree from the database after stored results change; currentGrade is
        // not recomputed here.
        loadCategories();
    }

    // Guardar la configuracion
    public static void saveConfiguration(){
        // Writes the shared static configuration object, so callers change its fields first and
        // then call this.
        configurationDao.update(configuration);
    }

    // Parpadeo de imagen
    public static AnimationSet blinkImage(){

        // Builds a fade-in lasting 20 ms and a fade-out lasting 120 ms that starts after a 250 ms
        // offset and has a repeat count of 9. Passing true to AnimationSet makes both children
        // share the set's interpolator.
        Animation anim1 = new AlphaAnimation(0.0f, 1.0f);
            anim1.setDuration(20); //You can manage the blinking time with this parameter
        Animation anim2 = new AlphaAnimation(1.0f, 0.0f);
            anim2.setStartOffset(250);
            anim2.setDuration(120);
            anim2.setRepeatCount(9);

        AnimationSet s = new AnimationSet(true);
            s.addAnimation(anim2);
            s.addAnimation(anim1);

        return s;
    }

    public static String getHours() {

        // Minutes are not zero-padded, so 9:05 comes out as "9:5".
        Calendar cal = Calendar.getInstance();

        return cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE); // Hh:mm
    }

    public static int getResId(String variableName, Class<?> c) {

        // Uses reflection to read a static int field of class c by its name. For a static field,
        // Field.getInt ignores the object argument. A missing or non-int field prints the stack
        // trace and returns -1.
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getFirebaseProgress (int percent){

        String rangeValue = "";

        // Maps a percentage to its tens bucket: 0 gives "0%", 15 gives "11-20%" and 100 gives
        // "91-100%". Values below 0 or above 100 fall through to rangeValue.
        return  (percent == 0) ? "0%" :
                (percent <= 10 && percent >= 1) ? "1-10%" :
                (percent <= 20 && percent > 10) ? "11-20%" :
                (percent <= 30 && percent > 20) ? "21-30%" :
                (percent <= 40 && percent > 30) ? "31-40%" :
                (percent <= 50 && percent > 40) ? "41-50%" :
                (percent <= 60 && percent > 50) ? "51-60%" :
                (percent <= 70 && percent > 60) ? "61-70%" :
                (percent <= 80 && percent > 70) ? "71-80%" :
                (percent <= 90 && percent > 80) ? "81-90%" :
                (percent <= 100 && percent > 90) ? "91-100%" : rangeValue;
    }
}
