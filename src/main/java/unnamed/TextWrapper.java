/*
 * Splits text into rows that fit a pixel width for a given font, allowing a different width for
 * the first row. wrapText handles explicit line breaks and hands each too-wide segment to
 * wrapLine, which breaks greedily at spaces or tabs; rows are collected in an ObjectList.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class TextWrapper {

	public static String[] wrapText(String text, Font font, int firstRowWidth, int rowWidth) {
		// Non-positive widths return the text unsplit as a single row.
		if (firstRowWidth <= 0 || rowWidth <= 0) {
			return new String[] { text };
		}

		boolean hasNewLines = (text.indexOf('\n') != -1);

		int totalWidth = font.stringWidth(text);
		if (totalWidth <= firstRowWidth && !hasNewLines) {
			return new String[] { text };
		}

		ObjectList array = new ObjectList();
		if (!hasNewLines) {
			wrapLine(text, font, totalWidth, firstRowWidth, rowWidth, array);
		} else {

			char[] textAsChars = text.toCharArray();
			int lineStart = 0;
			char c = ' ';
			for (int i = 0; i < textAsChars.length; ++i) {
				c = textAsChars[i];
				// A segment ends at each '\n' and at the last character, which is kept only when
				// it is not '\n'; after the first segment every row uses rowWidth.
				if (c == '\n' || i == textAsChars.length - 1) {
					String line;
					if (i == textAsChars.length - 1 && c != '\n')
						line = new String(textAsChars, lineStart, i + 1
								- lineStart);
					else
						line = new String(textAsChars, lineStart, i - lineStart);
					int lineWidth = font.stringWidth(line);
					if (lineWidth <= firstRowWidth) {
						array.add(line);
					} else {
						wrapLine(line, font, lineWidth, firstRowWidth, rowWidth, array);
					}
					lineStart = i + 1;

					firstRowWidth = rowWidth;
				}
			}
			// Text ending in '\n' gets a trailing empty row.
			if (c == '\n') {
				array.add("");
			}
		}

		return (String[]) array.toArray(new String[array.getSize()]);
	}

	public static void wrapLine(String text, Font font, int totalWidth,
			int firstRowWidth, int rowWidth, ObjectList array) {
		char[] textAsChars = text.toCharArray();
		int currentLineWidth = 0;
		int lineStart = 0;
		int lastWhiteSpaceIndex = -1;
		int lastWhiteSpaceWidth = 0;
		for (int i = 0; i < textAsChars.length; ++i) {
			char c = textAsChars[i];
			currentLineWidth += font.charWidth(c);
			if (c == '\n') {
				array.add(new String(textAsChars, lineStart, i - lineStart));
				lastWhiteSpaceIndex = -1;
				lineStart = i + 1;
				currentLineWidth = 0;
				firstRowWidth = rowWidth;
				i = lineStart;
			} else if (currentLineWidth >= firstRowWidth) {
				// With no space on this row, the cut falls before the current character, which
				// starts the next row.
				if (lastWhiteSpaceIndex == -1) {
					array.add(new String(textAsChars, lineStart, i - lineStart));
					lineStart = i;
					currentLineWidth = font.charWidth(c);
				} else {
					currentLineWidth -= lastWhiteSpaceWidth;
					array.add(new String(textAsChars, lineStart, lastWhiteSpaceIndex
							- lineStart));
					lineStart = lastWhiteSpaceIndex + 1;
					lastWhiteSpaceIndex = -1;
				}
				firstRowWidth = rowWidth;
			} else if (c == ' ' || c == '\t') {
				lastWhiteSpaceIndex = i;
				lastWhiteSpaceWidth = currentLineWidth;
			}
		}

		array.add(new String(textAsChars, lineStart, textAsChars.length
				- lineStart));
	}

}
