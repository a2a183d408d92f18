/*
 * Action listener that hides the given dialog and then sets the step UI's wantQuit flag, leaving
 * the quit itself to whatever code reads that flag.
 */
package com.zerog.ia.installer;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class QuitDialogListener implements ActionListener {
    private final StepUI stepUI;
    private final Dialog warningWindow;

    public void actionPerformed(ActionEvent actionEvent) {
        this.warningWindow.setVisible(false);
        this.stepUI.wantQuit = true;
    }

    QuitDialogListener(StepUI stepUI, Dialog dialog) {
        this.stepUI = stepUI;
        this.warningWindow = dialog;
    }
}
