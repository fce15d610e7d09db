package com.example.www.momokaola.util;

import com.example.www.momokaola.bean.Illness;

import java.util.Comparator;

/**
 * Orders illnesses by their index letter, with "#" last.
 */
public class IllnessPinyinComparator implements Comparator<Illness> {

    @Override
    public int compare(Illness o1, Illness o2) {
        // Equal letters compare as 0, so a stable sort keeps those entries in their input order.
        return PinyinComparator.compareLetters(o1.letters, o2.letters);
    }
}
