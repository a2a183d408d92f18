/*
 * Base of the installer's step UIs: builds the warning dialog with Continue and Quit, and holds
 * the wantQuit flag that Quit sets.
 */
package com.zerog.ia.installer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;

public class StepUI {
    public boolean wantQuit;

    // Returned unshown, so the caller can show the same dialog again.
    public Dialog createWarningDialog(Frame frame, Component message) {
        Dialog dialog = new InsetDialog(frame);
        dialog.setModal(true);
        dialog.add(message, BorderLayout.CENTER);
        Button continueButton = new Button("Continue");
        continueButton.addActionListener(new HideDialogListener(dialog));
        Button quitButton = new Button("Quit");
        quitButton.addActionListener(new QuitDialogListener(this, dialog));
        Panel buttons = new Panel();
        buttons.add(continueButton);
        buttons.add(quitButton);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        return dialog;
    }
}
