/*
 * Step UI that shows a warning message wrapped in a fixed 280 by 80 text area.
 */
package com.zerog.ia.installer.stepUIs;

import com.zerog.ia.installer.StepUI;

import java.awt.Dialog;
import java.awt.Frame;

public class WarningStepUI extends StepUI {
    public Dialog createWarningDialog(Frame frame, String message) {
        return createWarningDialog(frame, new WrappedWarningText(message));
    }
}
