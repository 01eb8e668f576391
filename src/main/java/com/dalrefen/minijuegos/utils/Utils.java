/*
 * Static helpers sharing one Random: an inclusive random integer and a string search in a list.
 */
package com.dalrefen.minijuegos.utils;

import java.util.List;
import java.util.Random;

public class Utils {
    private static Random rand = new Random();

    public static int randInt(int min, int max) {

        // With min 1 and max 6 this calls nextInt(6), which gives 0 to 5, shifted to 1 to 6.
        return rand.nextInt((max - min) + 1) + min;
    }

    public static boolean existValueInList(String value, List<String> list) {
        if (list == null || list.isEmpty()) return false;

        for (String s : list) {
            if (s.equals(value)) return true;
        }
        return false;
    }

}
