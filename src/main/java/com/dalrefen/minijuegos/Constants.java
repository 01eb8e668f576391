/*
 * Project-wide constants grouped in one interface: a log tag, level and star settings, star
 * percent thresholds, screen size codes, two analytics event names, and twelve blocks of per-grade
 * figures with an image name and a display name. Interface fields are implicitly public static
 * final, and these are compile-time constants, so they are copied into each class that reads them
 * and changing one means recompiling those readers. Nothing here is computed at run time.
 */
package com.dalrefen.minijuegos;

/**
 * Valores públicos
 */

public interface Constants {
    String LOGTAG = "com.minijuegos";
    int TOTAL_LEVELS = 24;
    int STARS_QUANTITY = 3;
    /**
     * The five star percentages strictly increase, from 20 through 40, 60 and 80 up to 95.
     */
    int PERCENT_STAR_1 = 20;
    int PERCENT_STAR_2 = 40;
    int PERCENT_STAR_3 = 60;
    int PERCENT_STAR_4 = 80;
    int PERCENT_STAR_5 = 95;

    // Resoluciones de la pantalla
    int NORMAL_SIZE = 0;
    int LARGE_SIZE = 1;
    int XLARGE_SIZE = 2;

    // FireBase Analytics
    String FIREBASE_ANALYTICS_EXIT = "EXIT";
    String FIREBASE_ANALYTICS_PERCENT = "GAME_PERCENT";

    // Grado 1
    int GRADE_1_LEVELS = 0;
    int GRADE_1_EFFICACY = 0;
    int GRADE_1_SPEED = 0;
    int GRADE_1_CALCULATION = 0;
    int GRADE_1_MEMORY = 0;
    int GRADE_1_OBSERVATION = 0;
    int GRADE_1_ACHIEVEMENTS = 0;
    /**
     * Image names are "grade_" plus the grade number, a form that MiniJuegos.getIconResource can
     * turn into a drawable id.
     */
    String GRADE_1_IMAGE = "grade_1";
    String GRADE_1_NAME = "Sahelanthropus tchadensis";

    // Grado 2
    int GRADE_2_LEVELS = 15;
    int GRADE_2_EFFICACY = 60;
    int GRADE_2_SPEED = 60;
    int GRADE_2_CALCULATION = 25;
    int GRADE_2_MEMORY = 40;
    int GRADE_2_OBSERVATION = 40;
    int GRADE_2_ACHIEVEMENTS = 0;
    String GRADE_2_IMAGE = "grade_2";
    String GRADE_2_NAME = "Australopithecus anamensis";

    // Grado 3
    int GRADE_3_LEVELS = 30;
    int GRADE_3_EFFICACY = 62;
    int GRADE_3_SPEED = 62;
    int GRADE_3_CALCULATION = 30;
    int GRADE_3_MEMORY = 50;
    int GRADE_3_OBSERVATION = 50;
    int GRADE_3_ACHIEVEMENTS = 0;
    String GRADE_3_IMAGE = "grade_3";
    String GRADE_3_NAME = "Australopithecus afarensis";

    // Grado 4
    int GRADE_4_LEVELS = 55;
    int GRADE_4_EFFICACY = 65;
    int GRADE_4_SPEED = 65;
    int GRADE_4_CALCULATION = 60;
    int GRADE_4_MEMORY = 60;
    int GRADE_4_OBSERVATION = 60;
    int GRADE_4_ACHIEVEMENTS = 0;
    String GRADE_4_IMAGE = "grade_4";
    String GRADE_4_NAME = "Australopithecus garhi";

    // Grado 5
    int GRADE_5_LEVELS = 80;
    int GRADE_5_EFFICACY = 68;
    int GRADE_5_SPEED = 68;
    int GRADE_5_CALCULATION = 65;
    int GRADE_5_MEMORY = 65;
    int GRADE_5_OBSERVATION = 65;
    int GRADE_5_ACHIEVEMENTS = 0;
    String GRADE_5_IMAGE = "grade_5";
    String GRADE_5_NAME = "Homo habilis";

    // Grado 6
    int GRADE_6_LEVELS = 105;
    int GRADE_6_EFFICACY = 70;
    int GRADE_6_SPEED = 70;
    int GRADE_6_CALCULATION = 68;
    int GRADE_6_MEMORY = 68;
    int GRADE_6_OBSERVATION = 68;
    int GRADE_6_ACHIEVEMENTS = 0;
    String GRADE_6_IMAGE = "grade_6";
    String GRADE_6_NAME = "Homo rudolfensis";

    // Grado 7
    int GRADE_7_LEVELS = 130;
    int GRADE_7_EFFICACY = 72;
    int GRADE_7_SPEED = 72;
    int GRADE_7_CALCULATION = 70;
    int GRADE_7_MEMORY = 70;
    int GRADE_7_OBSERVATION = 70;
    int GRADE_7_ACHIEVEMENTS = 0;
    String GRADE_7_IMAGE = "grade_7";
    String GRADE_7_NAME = "Homo ergaster";

    // Grado 8
    int GRADE_8_LEVELS = 155;
    int GRADE_8_EFFICACY = 75;
    int GRADE_8_SPEED = 75;
    int GRADE_8_CALCULATION = 75;
    int GRADE_8_MEMORY = 75;
    int GRADE_8_OBSERVATION = 75;
    int GRADE_8_ACHIEVEMENTS = 0;
    String GRADE_8_IMAGE = "grade_8";
    String GRADE_8_NAME = "Homo erectus";

    // Grado 9
    int GRADE_9_LEVELS = 180;
    int GRADE_9_EFFICACY = 78;
    int GRADE_9_SPEED = 78;
    int GRADE_9_CALCULATION = 75;
    int GRADE_9_MEMORY = 75;
    int GRADE_9_OBSERVATION = 75;
    int GRADE_9_ACHIEVEMENTS = 0;
    String GRADE_9_IMAGE = "grade_9";
    String GRADE_9_NAME = "Homo heidelbergensis";

    // Grado 10
    int GRADE_10_LEVELS = 210;
    /**
     * Grade 10 is the first where efficacy (81) and speed (80) differ; efficacy stays one above
     * speed in grade 11 and the two meet again at 85 in grade 12.
     */
    int GRADE_10_EFFICACY = 81;
    int GRADE_10_SPEED = 80;
    int GRADE_10_CALCULATION = 80;
    int GRADE_10_MEMORY = 80;
    int GRADE_10_OBSERVATION = 80;
    int GRADE_10_ACHIEVEMENTS = 0;
    String GRADE_10_IMAGE = "grade_10";
    String GRADE_10_NAME = "Homo neanderthalensis";

    // Grado 11
    int GRADE_11_LEVELS = 240;
    int GRADE_11_EFFICACY = 83;
    int GRADE_11_SPEED = 82;
    int GRADE_11_CALCULATION = 83;
    int GRADE_11_MEMORY = 83;
    int GRADE_11_OBSERVATION = 83;
    int GRADE_11_ACHIEVEMENTS = 0;
    String GRADE_11_IMAGE = "grade_11";
    String GRADE_11_NAME = "Homo rhodesiensis";

    // Grado 12
    int GRADE_12_LEVELS = 270;
    int GRADE_12_EFFICACY = 85;
    int GRADE_12_SPEED = 85;
    int GRADE_12_CALCULATION = 85;
    int GRADE_12_MEMORY = 85;
    int GRADE_12_OBSERVATION = 85;
    int GRADE_12_ACHIEVEMENTS = 0;
    String GRADE_12_IMAGE = "grade_12";
    String GRADE_12_NAME = "Homo sapiens";
}
