package com.example.www.momokaola.util;

import static org.junit.Assert.assertEquals;

import com.example.www.momokaola.AppTestCase;
import com.example.www.momokaola.bean.Illness;
import com.example.www.momokaola.bean.PetFamily;
import com.example.www.momokaola.ui.bring.adapter.IllnessAdapter;
import com.example.www.momokaola.ui.bring.adapter.PetFamilyAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 6's index rules: pinyin letters, "#" sorted last, and the adapters' sections the side bar jumps by. */
public class PinyinUtilsTest extends AppTestCase {

    @Test
    public void pinyinGivesLettersAndKeepsOtherCharacters() {
        assertEquals("jinmao", PinyinUtils.getPingYin("金毛"));
        assertEquals("101bandiangou", PinyinUtils.getPingYin("101斑点狗"));
        assertEquals("jmxhq", PinyinUtils.getFirstSpell("金毛寻回犬"));
        assertEquals("Ab1m", PinyinUtils.getFirstSpell("Ab1猫"));
    }

    @Test
    public void comparatorsPutHashLast() {
        List<PetFamily> families = families("#", "T", "B", "#", "H");
        List<Illness> illnesses = illnesses("#", "T", "B", "#", "H");
        Collections.sort(families, new PinyinComparator());
        Collections.sort(illnesses, new IllnessPinyinComparator());
        List<String> order = new ArrayList<>();
        for (int i = 0; i < families.size(); i++) {
            order.add(families.get(i).letters + illnesses.get(i).letters);
        }
        assertEquals(Arrays.asList("BB", "HH", "TT", "##", "##"), order);
    }

    @Test
    public void adaptersFindTheFirstRowOfEachLetter() {
        PetFamilyAdapter families = new PetFamilyAdapter(RuntimeEnvironment.getApplication(), families("B", "H", "H", "#"));
        IllnessAdapter illnesses = new IllnessAdapter(RuntimeEnvironment.getApplication(), illnesses("B", "H", "H", "#"));
        assertEquals('H', families.getSectionForPosition(2));
        assertEquals(1, families.getPositionForSection('H'));
        assertEquals(3, families.getPositionForSection('#'));
        assertEquals(-1, families.getPositionForSection('Z'));
        assertEquals('H', illnesses.getSectionForPosition(2));
        assertEquals(1, illnesses.getPositionForSection('H'));
        assertEquals(3, illnesses.getPositionForSection('#'));
        assertEquals(-1, illnesses.getPositionForSection('Z'));
    }

    private static List<PetFamily> families(String... letters) {
        List<PetFamily> out = new ArrayList<>();
        for (String letter : letters) {
            PetFamily family = new PetFamily();
            family.letters = letter;
            out.add(family);
        }
        return out;
    }

    private static List<Illness> illnesses(String... letters) {
        List<Illness> out = new ArrayList<>();
        for (String letter : letters) {
            Illness illness = new Illness();
            illness.letters = letter;
            out.add(illness);
        }
        return out;
    }
}
