/*
 * Sorts pet families by their letters field: equal values tie, "#" goes after every other value,
 * and all others compare with String.compareTo.
 */
package com.example.www.momokaola.util;

import com.example.www.momokaola.bean.PetFamily;

import java.util.Comparator;

/**
 * Orders pet families by their index letter, with "#" last.
 */
public class PinyinComparator implements Comparator<PetFamily> {

    @Override
    public int compare(PetFamily o1, PetFamily o2) {
        return compareLetters(o1.letters, o2.letters);
    }

    /**
     * Example: "B" against "#" gives -1 and "#" against "B" gives 1, so "#" entries sort last.
     */
    static int compareLetters(String l1, String l2) {
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
