/*
 * The warning dialog in a real AWT window (run under Xvfb), and the wrapping of its text.
 */
package com.zerog.ia.installer.stepUIs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class WarningStepUITest {
    @Test
    public void continueHidesAndQuitSetsWantQuit() throws Exception {
        // The frame owns the dialog and is disposed in finally, so a failed assertion does not
        // leave the window open.
        Frame frame = new Frame();
        try {
            WarningStepUI stepUI = new WarningStepUI();
            Dialog dialog = stepUI.createWarningDialog(frame, "Setup found a problem.");
            // Continue must hide the dialog without setting wantQuit; the same dialog is then
            // shown again so that Quit can be pressed.
            press(dialog, "Continue");
            assertFalse(dialog.isVisible());
            assertFalse(stepUI.wantQuit);
            press(dialog, "Quit");
            assertFalse(dialog.isVisible());
            assertTrue(stepUI.wantQuit);
        } finally {
            frame.dispose();
        }
    }

    private static void press(Dialog dialog, String label) throws Exception {
        // A modal setVisible blocks, so it runs later on the event thread. The test thread polls
        // isShowing up to 100 times at 100 ms, about ten seconds. The modal call runs its own
        // event loop, which lets the later invokeAndWait still get through.
        EventQueue.invokeLater(() -> dialog.setVisible(true));
        for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(dialog.isShowing());
        Button button = find(dialog, label);
        // The listeners are called directly on the event thread instead of simulating a click.
        // invokeAndWait returns only after they have run, so the visibility checks see their
        // effect.
        EventQueue.invokeAndWait(() -> {
            for (ActionListener listener : button.getActionListeners()) {
                listener.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label));
            }
        });
    }

    /**
     * This is a depth-first search, because the buttons sit in a panel inside the dialog; it
     * returns null when no button has the label.
     */
    private static Button find(Container container, String label) {
        for (Component component : container.getComponents()) {
            if (component instanceof Button && label.equals(((Button) component).getLabel())) {
                return (Button) component;
            }
            // On a match the nested search runs a second time to return its result.
            if (component instanceof Container && find((Container) component, label) != null) {
                return find((Container) component, label);
            }
        }
        return null;
    }

    @Test
    public void textWrapsAtSpacesToItsWidth() {
        // The first message has too many words for 280 pixels, so it wraps onto a second line. The
        // second is a single token: it stays alone on the first line, and its overflow past the
        // right edge is clipped, leaving no ink below.
        assertTrue(inkBelowFirstLine("many short words that cannot all stand on one line of this narrow area"));
        assertFalse(inkBelowFirstLine("Unbreakable_word_wider_than_the_whole_area_of_two_hundred_and_eighty_pixels"));
    }

    private static boolean inkBelowFirstLine(String message) {
        BufferedImage image = new BufferedImage(280, 80, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 280, 80);
        g.setColor(Color.BLACK);
        new WrappedWarningText(message).paint(g);
        // The scan starts one font height down, below the first line's row, so any non-white pixel
        // there means text was drawn on a second line.
        for (int y = g.getFontMetrics().getHeight(); y < 80; y++) {
            for (int x = 0; x < 280; x++) {
                if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
