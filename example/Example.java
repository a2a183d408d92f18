/*
 * Example caller: searches for Java VMs twice (the path, then every drive too), sorts the locales
 * given as arguments by display name, and shows the warning dialog.
 */
import com.zerog.ia.installer.stepUIs.WarningStepUI;
import com.zerog.ia.installer.steps.ChooseJavaVM;
import com.zerog.util.ZGUtil;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

/**
 * Each pass joins the search thread before reading vmPaths, so the list is printed only after that
 * pass has finished changing it.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ChooseJavaVM chooser = new ChooseJavaVM();
        for (int search = 1; search <= 2; search++) {
            chooser.findVMs().join();
            System.out.println("Search " + search + " found:");
            for (int i = 0; i < chooser.vmPaths.size(); i++) {
                System.out.println("  " + chooser.vmPaths.elementAt(i));
            }
        }

        // There is one locale per argument, in argument order; with no arguments the array is
        // empty and nothing is printed.
        Locale[] locales = new Locale[args.length];
        for (int i = 0; i < args.length; i++) {
            locales[i] = Locale.forLanguageTag(args[i]);
        }
        // The array is sorted in place, so the loop below prints the sorted order.
        ZGUtil.sortLocales(locales);
        for (int i = 0; i < locales.length; i++) {
            System.out.println(locales[i].getDisplayName());
        }

        WarningStepUI stepUI = new WarningStepUI();
        Frame frame = new Frame();
        Dialog dialog = stepUI.createWarningDialog(frame,
                "The Java VM you chose may not run this installer. Continue anyway, or quit?");
        // The dialog is modal, so this call blocks until Continue or Quit hides it, and only then
        // is wantQuit read.
        dialog.setVisible(true);
        System.out.println("wantQuit: " + stepUI.wantQuit);
        // The Frame is never disposed, so the AWT event thread would keep the VM running; the VM
        // is ended explicitly.
        System.exit(0);
    }
}
