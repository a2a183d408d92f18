/*
 * Action listener that hides the dialog given at construction when fired, without disposing it, so
 * the same dialog can be shown again.
 */
package com.zerog.ia.installer;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideDialogListener implements ActionListener {
    private final Dialog warningWindow;

    public void actionPerformed(ActionEvent actionEvent) {
        this.warningWindow.setVisible(false);
    }

    HideDialogListener(Dialog dialog) {
        this.warningWindow = dialog;
    }
}
