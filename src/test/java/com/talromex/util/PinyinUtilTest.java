package com.talromex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinyinUtilTest {

    @Test
    public void contactsSortUnderTheFirstLetterOfTheirPinyin() {
        assertEquals("Z", PinyinUtil.getSortLetter("张三"));
        assertEquals("L", PinyinUtil.getSortLetter("李四"));
        assertEquals("A", PinyinUtil.getSortLetter("阿强"));
        assertEquals("Y", PinyinUtil.getSortLetter("云总机"));
        // A name already in Latin letters is upper-cased: bob goes under B.
        assertEquals("B", PinyinUtil.getSortLetter("bob"));
    }

    @Test
    public void digitsEmptyNamesAndUnknownSignsGoUnderHash() {
        // Anything whose first character gives no letter goes under #, including an empty name.
        assertEquals("#", PinyinUtil.getSortLetter("138"));
        assertEquals("#", PinyinUtil.getSortLetter(""));
        assertEquals("#", PinyinUtil.getSortLetter("★"));
    }
}
