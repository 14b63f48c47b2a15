/*
 * Checks TextWrapper.wrapText, which splits text into rows given one width for the first row and
 * another for the rest. The tests cover newline handling, breaking at the last space, breaking
 * inside a word without spaces, and row order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextWrapperTest
{
    /**
     * Set once for the whole class, because fonts come from the device that start brings up.
     */
    static Font font;

    @BeforeClass
    public static void startDevice() throws Exception
    {
        // Fonts come from the emulated device, which starts with the suite.
        AppNavigatorTest.start(true);
        font = AppNavigator.bodyFont;
    }

    @Test
    public void textThatFitsIsOneRow()
    {
        String text = "Demo Poczta";
        // A width equal to the text's own width still gives one row, so an exact fit counts as
        // fitting.
        assertArrayEquals(new String[] { text }, TextWrapper.wrapText(text, font,
                font.stringWidth(text), 1));
    }

    @Test
    public void newlinesSplitRowsAndTrailingNewlineAddsOneEmptyRow()
    {
        // Twice the width of "abc def" fits every line, so only newlines split rows.
        int wide = font.stringWidth("abc def") * 2;
        assertArrayEquals(new String[] { "ab", "cd" },
                TextWrapper.wrapText("ab\ncd", font, wide, wide));
        assertArrayEquals(new String[] { "abc", "" },
                TextWrapper.wrapText("abc\n", font, wide, wide));
        // This width fits "abc de" but not "abc def", so the break falls at the space, and the
        // trailing newline adds an empty row.
        int narrow = font.stringWidth("abc de");
        assertArrayEquals(new String[] { "abc", "def", "" },
                TextWrapper.wrapText("abc def\n", font, narrow, narrow));
    }

    @Test
    public void breakAtLastSpaceDropsItAndOnlyFirstRowTakesFirstWidth()
    {
        // The first width fits "aa b" but not "aa bb", so row one ends at "aa" and the space is
        // dropped. The rest width is one pixel more than "bb cc", so that row holds.
        int first = font.stringWidth("aa b");
        int rest = font.stringWidth("bb cc") + 1;
        assertArrayEquals(new String[] { "aa", "bb cc" },
                TextWrapper.wrapText("aa bb cc", font, first, rest));
        assertArrayEquals(new String[] { "aa", "bb cc", "dd" },
                TextWrapper.wrapText("aa bb cc\ndd", font, first, rest));
    }

    @Test(timeout = 5000)
    public void rowWithoutSpaceBreaksBeforeOverflowingCharacter()
    {
        // With room for exactly ten 'a', the expected first row holds nine.
        int width = font.charWidth('a') * 10;
        assertArrayEquals(new String[] { "aaaaaaaaa", "aa" },
                TextWrapper.wrapText("aaaaaaaaaaa", font, width, width));

        // The text has no spaces. Every row stays under 40 pixels, and joining the rows gives back
        // the text, so no character is lost or repeated.
        String[] rows = TextWrapper.wrapText("www.demopoczta.example.", font, 40, 40);
        for (int i = 0; i < rows.length; i++)
            assertTrue(rows[i], font.stringWidth(rows[i]) < 40);
        assertEquals("www.demopoczta.example.", join(rows));

        // A character wider than the row still ends the loop, in a row of its own.
        assertEquals("WW", join(TextWrapper.wrapText("WW", font, 1, 1)));
    }

    /**
     * Concatenates the rows with no separator, matching a wrap that drops nothing.
     */
    static String join(String[] rows)
    {
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < rows.length; i++)
            joined.append(rows[i]);
        return joined.toString();
    }

    @Test
    public void moreThanTenRowsKeepTheirOrder()
    {
        // Twelve newline-separated numbers must come back as twelve rows in their original order.
        String text = "1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12";
        String[] rows = TextWrapper.wrapText(text, font, 100, 100);
        assertEquals(12, rows.length);
        for (int i = 0; i < rows.length; i++)
            assertEquals(String.valueOf(i + 1), rows[i]);
    }
}
