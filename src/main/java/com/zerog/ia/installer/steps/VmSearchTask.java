/*
 * Rebuilds the chooser's list of Java VM executables. Run clears vmPaths and may add the running
 * VM's own java.exe or jre.exe. It then looks for java.exe, jre.exe and jview.exe in each
 * directory of a search path built from the registry homes and optional settings. When
 * firstTimeFinding is false, it also searches every top-level directory of every hard drive. Found
 * java.exe and jre.exe files must pass verifyJDK or verifyJRE before appendVM takes them. The task
 * must run on a ChooseJavaVM.DelayedStopThread, whose stop flag it polls before each search.
 */
package com.zerog.ia.installer.steps;

import com.zerog.ia.platform.Sys;
import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

final class VmSearchTask implements Runnable {
    private final ChooseJavaVM chooseJavaVM;

    public void run() {
        try {
            // Cleared first so a rerun replaces earlier results instead of adding to them.
            this.chooseJavaVM.vmPaths.removeAllElements();
            // The running VM is listed only when WIN32 and SUN are set and java.home does not
            // start with user.dir, that is, when the VM is not under the current directory.
            if (ZGUtil.WIN32 && ZGUtil.SUN && !System.getProperty("java.home").startsWith(System.getProperty("user.dir"))) {
                String property = System.getProperty("java.home");
                try {
                    // The canonical path is preferred; if resolving it throws IOException, the
                    // absolute path is used instead.
                    property = new File(property).getCanonicalPath();
                } catch (IOException unused) {
                    property = new File(property).getAbsolutePath();
                }
                // Backslashes are folded to slashes so a trailing separator of either kind counts,
                // which avoids a doubled separator before the file name.
                if (!property.replace('\\', '/').endsWith("/")) {
                    property = new StringBuffer(String.valueOf(property)).append(File.separator).toString();
                }
                // The executables lie in the home's bin folder.
                property = new StringBuffer(String.valueOf(property)).append("bin").append(File.separator).toString();
                // jre.exe is used only when JRE is set and _1_2 is not, otherwise java.exe; for
                // example, home C:\jdk\ gives C:\jdk\bin\java.exe, appended without the verify
                // calls used below.
                if (ZGUtil.JRE && !ZGUtil._1_2) {
                    this.chooseJavaVM.appendVM(new StringBuffer(String.valueOf(property)).append("jre.exe").toString());
                } else {
                    this.chooseJavaVM.appendVM(new StringBuffer(String.valueOf(property)).append("java.exe").toString());
                }
            }
            String systemGetPropertyNoCase = ZGUtil.systemGetPropertyNoCase("lax.nl.env.path");
            // A null property is treated as empty, so the length test below needs no null check.
            if (systemGetPropertyNoCase == null) {
                systemGetPropertyNoCase = "";
            }
            // The base search path is the JDK registry home plus \bin, then the JRE registry home
            // plus \bin, joined by path.separator; for example, homes A and B with separator ;
            // give A\bin;B\bin.
            String str = new StringBuffer(String.valueOf(ChooseJavaVM.getJDKRegHome())).append("\\bin").append(System.getProperty("path.separator")).append(ChooseJavaVM.getJRERegHome()).append("\\bin").toString();
            // Only values longer than five characters are appended, so an empty or missing
            // lax.nl.env.path adds nothing.
            if (systemGetPropertyNoCase.length() > 5) {
                str = new StringBuffer(String.valueOf(str)).append(System.getProperty("path.separator")).append(systemGetPropertyNoCase).toString();
            }
            if (ZGUtil.WIN32 && ZGUtil.MS) {
                // Joined with a literal semicolon rather than path.separator, so the tokenizer
                // below splits it off only where path.separator is a semicolon.
                str = new StringBuffer(String.valueOf(str)).append(";").append(Sys.getSpecialFolder(255)).toString();
            }
            String trim = str.trim();
            System.err.println(new StringBuffer("ChooseJavaVM: path = ").append(trim).toString());
            // Each entry is searched in turn; StringTokenizer returns no empty tokens for
            // consecutive separators.
            StringTokenizer stringTokenizer = new StringTokenizer(trim, System.getProperty("path.separator"));
            while (stringTokenizer.hasMoreElements()) {
                String str2 = (String) stringTokenizer.nextElement();
                if (this.chooseJavaVM.getCanUseJDK()) {
                    // The cast throws ClassCastException, caught below, on any other thread type;
                    // ThreadDeath from stop() is an Error, so the Exception handler below does not
                    // catch it.
                    ChooseJavaVM.DelayedStopThread delayedStopThread = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                    if (delayedStopThread.stop) {
                        delayedStopThread.stop();
                    }
                    String[] findFiles2 = Sys.findFiles(str2, "java.exe", false);
                    if (findFiles2 != null) {
                        for (int i = 0; i < findFiles2.length; i++) {
                            if (ChooseJavaVM.verifyJDK(findFiles2[i])) {
                                this.chooseJavaVM.appendVM(findFiles2[i]);
                            }
                        }
                    }
                }
                if (this.chooseJavaVM.getCanUseJRE()) {
                    ChooseJavaVM.DelayedStopThread delayedStopThread2 = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                    if (delayedStopThread2.stop) {
                        delayedStopThread2.stop();
                    }
                    String[] findFiles3 = Sys.findFiles(str2, "jre.exe", false);
                    if (findFiles3 != null) {
                        for (int i2 = 0; i2 < findFiles3.length; i2++) {
                            if (ChooseJavaVM.verifyJRE(findFiles3[i2])) {
                                this.chooseJavaVM.appendVM(findFiles3[i2]);
                            }
                        }
                    }
                }
                if (this.chooseJavaVM.getCanUseMicrosoft()) {
                    ChooseJavaVM.DelayedStopThread delayedStopThread3 = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                    if (delayedStopThread3.stop) {
                        delayedStopThread3.stop();
                    }
                    // jview.exe hits are appended without any verify call, unlike java.exe and
                    // jre.exe.
                    String[] findFiles4 = Sys.findFiles(str2, "jview.exe", false);
                    if (findFiles4 != null) {
                        for (int i3 = 0; i3 < findFiles4.length; i3++) {
                            this.chooseJavaVM.appendVM(findFiles4[i3]);
                        }
                    }
                }
            }
            // The drive scan runs only when firstTimeFinding is false; the flag is cleared at the
            // end of a completed run, so a run that starts with it true searches only the path
            // entries.
            if (!this.chooseJavaVM.firstTimeFinding) {
                String[] allHardDrives = Sys.getAllHardDrives();
                for (int i4 = 0; i4 < allHardDrives.length; i4++) {
                    String drive = allHardDrives[i4];
                    // The drive name and entry are concatenated without a separator, so each drive
                    // string must end in one; for example, C:\ plus tools gives C:\tools.
                    String[] list = new File(drive).list();
                    for (int i5 = 0; list != null && i5 < list.length; i5++) {
                        File file2 = new File(new StringBuffer(String.valueOf(drive)).append(list[i5]).toString());
                        // Only directories are searched; plain files at a drive's top level are
                        // skipped.
                        if (ZGUtil.isDirectory(file2)) {
                            if (this.chooseJavaVM.getCanUseJDK()) {
                                ChooseJavaVM.DelayedStopThread delayedStopThread4 = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                                if (delayedStopThread4.stop) {
                                    delayedStopThread4.stop();
                                }
                                // These are the same three searches as for the path entries,
                                // except that the last findFiles argument is true instead of
                                // false.
                                String[] findFiles5 = Sys.findFiles(file2.getPath(), "java.exe", true);
                                if (findFiles5 != null) {
                                    for (int i6 = 0; i6 < findFiles5.length; i6++) {
                                        if (ChooseJavaVM.verifyJDK(findFiles5[i6])) {
                                            this.chooseJavaVM.appendVM(findFiles5[i6]);
                                        }
                                    }
                                }
                            }
                            if (this.chooseJavaVM.getCanUseJRE()) {
                                ChooseJavaVM.DelayedStopThread delayedStopThread5 = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                                if (delayedStopThread5.stop) {
                                    delayedStopThread5.stop();
                                }
                                String[] findFiles6 = Sys.findFiles(file2.getPath(), "jre.exe", true);
                                if (findFiles6 != null) {
                                    for (int i7 = 0; i7 < findFiles6.length; i7++) {
                                        if (ChooseJavaVM.verifyJRE(findFiles6[i7])) {
                                            this.chooseJavaVM.appendVM(findFiles6[i7]);
                                        }
                                    }
                                }
                            }
                            if (this.chooseJavaVM.getCanUseMicrosoft()) {
                                ChooseJavaVM.DelayedStopThread delayedStopThread6 = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                                if (delayedStopThread6.stop) {
                                    delayedStopThread6.stop();
                                }
                                String[] findFiles7 = Sys.findFiles(file2.getPath(), "jview.exe", true);
                                if (findFiles7 != null) {
                                    for (int i8 = 0; i8 < findFiles7.length; i8++) {
                                        this.chooseJavaVM.appendVM(findFiles7[i8]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only if the body completed, so a run that throws leaves firstTimeFinding as
            // it was.
            this.chooseJavaVM.firstTimeFinding = false;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e2) {
            e2.printStackTrace();
        }
    }

    VmSearchTask(ChooseJavaVM chooseJavaVM) {
        this.chooseJavaVM = chooseJavaVM;
    }
}
