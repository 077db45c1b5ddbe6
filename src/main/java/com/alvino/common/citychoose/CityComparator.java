/*
 * Orders cities by their section letter. Equal letters compare as equal. "@" sorts before
 * everything and "#" after everything. Any other letters compare as strings, so A–Z come out in
 * alphabetical order.
 */
package com.alvino.common.citychoose;

import java.util.Comparator;

/**
 * 城市比较器
 */
public class CityComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        CityModel a = (CityModel) o1;
        CityModel b = (CityModel) o2;
        return compareLetters(a, b);
    }

    /**
     * Example: "#" against "B" skips the first two branches and hits the "#" case, returning 1, so
     * "#" cities go last.
     */
    public int compareLetters(CityModel a, CityModel b) {
        if (a.getSortLetters().equals(b.getSortLetters())) {
            return 0;
        } else if (a.getSortLetters().equals("@")
                || b.getSortLetters().equals("#")) {
            return -1;
        } else if (a.getSortLetters().equals("#")
                || b.getSortLetters().equals("@")) {
            return 1;
        } else {
            return a.getSortLetters().compareTo(b.getSortLetters());
        }
    }

}
