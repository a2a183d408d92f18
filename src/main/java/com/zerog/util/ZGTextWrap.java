/*
 * Canvas that draws its text wrapped at spaces to its width, a line per font height; a word wider
 * than that stands alone on its line.
 */
package com.zerog.util;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

public class ZGTextWrap extends Canvas {
    private final String text;

    public ZGTextWrap(String text) {
        this.text = text;
    }

    public void paint(Graphics g) {
        FontMetrics metrics = g.getFontMetrics();
        int width = getSize().width;
        int y = metrics.getAscent();
        StringBuffer line = new StringBuffer();
        StringTokenizer words = new StringTokenizer(this.text, " ");
        while (words.hasMoreTokens()) {
            String word = words.nextToken();
            if (line.length() > 0 && metrics.stringWidth(new StringBuffer(line).append(' ').append(word).toString()) > width) {
                g.drawString(line.toString(), 0, y);
                y += metrics.getHeight();
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        g.drawString(line.toString(), 0, y);
    }
}
