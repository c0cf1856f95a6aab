package appui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KoreanChosungMatcherTest {

    @Test
    public void initialConsonantsFindTheStopName() {
        // ㅅㅇ are the initials of 서울 in 서울역
        assertTrue(KoreanChosungMatcher.containsChosungPattern("서울역", "ㅅㅇ"));
        assertTrue(KoreanChosungMatcher.containsChosungPattern("서울역", "울역"));
        assertTrue(KoreanChosungMatcher.containsChosungPattern("서울역", "ㅇㅇ"));
        assertFalse(KoreanChosungMatcher.containsChosungPattern("서울역", "ㅂㅅ"));
    }

    @Test
    public void mixedInitialsAndSyllablesAndEdges() {
        assertTrue(KoreanChosungMatcher.containsChosungPattern("강남 정류장", "ㄱ남"));
        assertTrue(KoreanChosungMatcher.containsChosungPattern("강남", ""));
        assertFalse(KoreanChosungMatcher.containsChosungPattern("강", "ㄱㄴ"));
        // a jamo in the input only matches the same jamo, not a syllable's initial
        assertTrue(KoreanChosungMatcher.containsChosungPattern("ㄱ1", "ㄱ1"));
        assertFalse(KoreanChosungMatcher.containsChosungPattern("A1", "ㄱ1"));
    }
}
