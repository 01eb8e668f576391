/*
 * Orders objects, cast to String, by length alone, shortest first; strings of equal length compare
 * as equal.
 */
package com.dalrefen.minijuegos.utils;

import java.util.Comparator;

public class WordComparator implements Comparator {
    /**
     * An argument that is not a String throws ClassCastException.
     */
    public int compare(Object first, Object second) {
        int firstLength = ((String) first).length();
        int secondLength = ((String) second).length();
        if (firstLength > secondLength) {
            return 1;
        } else if (firstLength < secondLength) {
            return -1;
        } else {
            return 0;
        }
    }
}
