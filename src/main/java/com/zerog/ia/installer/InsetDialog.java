/*
 * AWT dialog with fixed insets: 50 at the top and 20 on each other side.
 */
package com.zerog.ia.installer;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;

final class InsetDialog extends Dialog {
    public Insets getInsets() {
        return new Insets(50, 20, 20, 20);
    }

    InsetDialog(Frame frame) {
        super(frame);
    }
}
