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
                String javaHome = System.getProperty("java.home");
                try {
                    // The canonical path is preferred; if resolving it throws IOException, the
                    // absolute path is used instead.
                    javaHome = new File(javaHome).getCanonicalPath();
                } catch (IOException e) {
                    javaHome = new File(javaHome).getAbsolutePath();
                }
                // Backslashes are folded to slashes so a trailing separator of either kind counts,
                // which avoids a doubled separator before the file name.
                if (!javaHome.replace('\\', '/').endsWith("/")) {
                    javaHome = new StringBuffer(javaHome).append(File.separator).toString();
                }
                // The executables lie in the home's bin folder.
                javaHome = new StringBuffer(javaHome).append("bin").append(File.separator).toString();
                // jre.exe is used only when JRE is set and _1_2 is not, otherwise java.exe; for
                // example, home C:\jdk\ gives C:\jdk\bin\java.exe, appended without the verify
                // calls used below.
                if (ZGUtil.JRE && !ZGUtil._1_2) {
                    this.chooseJavaVM.appendVM(new StringBuffer(javaHome).append("jre.exe").toString());
                } else {
                    this.chooseJavaVM.appendVM(new StringBuffer(javaHome).append("java.exe").toString());
                }
            }
            String envPath = ZGUtil.systemGetPropertyNoCase("lax.nl.env.path");
            // A null property is treated as empty, so the length test below needs no null check.
            if (envPath == null) {
                envPath = "";
            }
            // The base search path is the JDK registry home plus \bin, then the JRE registry home
            // plus \bin, joined by path.separator; for example, homes A and B with separator ;
            // give A\bin;B\bin.
            String searchPath = new StringBuffer(ChooseJavaVM.getJDKRegHome()).append("\\bin").append(System.getProperty("path.separator")).append(ChooseJavaVM.getJRERegHome()).append("\\bin").toString();
            // Only values longer than five characters are appended, so an empty or missing
            // lax.nl.env.path adds nothing.
            if (envPath.length() > 5) {
                searchPath = new StringBuffer(searchPath).append(System.getProperty("path.separator")).append(envPath).toString();
            }
            if (ZGUtil.WIN32 && ZGUtil.MS) {
                // Joined with a literal semicolon rather than path.separator, so the tokenizer
                // below splits it off only where path.separator is a semicolon.
                searchPath = new StringBuffer(searchPath).append(";").append(Sys.getSpecialFolder(Sys.WINDOWS_FOLDER)).toString();
            }
            searchPath = searchPath.trim();
            System.err.println(new StringBuffer("ChooseJavaVM: path = ").append(searchPath).toString());
            // Each entry is searched in turn; StringTokenizer returns no empty tokens for
            // consecutive separators.
            StringTokenizer stringTokenizer = new StringTokenizer(searchPath, System.getProperty("path.separator"));
            while (stringTokenizer.hasMoreElements()) {
                String dir = (String) stringTokenizer.nextElement();
                if (this.chooseJavaVM.getCanUseJDK()) {
                    // The cast throws ClassCastException, caught below, on any other thread type;
                    // ThreadDeath from stop() is an Error, so the Exception handler below does not
                    // catch it.
                    ChooseJavaVM.DelayedStopThread delayedStopThread = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                    if (delayedStopThread.stop) {
                        delayedStopThread.stop();
                    }
                    String[] found = Sys.findFiles(dir, "java.exe", false);
                    if (found != null) {
                        for (int i = 0; i < found.length; i++) {
                            if (ChooseJavaVM.verifyJDK(found[i])) {
                                this.chooseJavaVM.appendVM(found[i]);
                            }
                        }
                    }
                }
                if (this.chooseJavaVM.getCanUseJRE()) {
                    ChooseJavaVM.DelayedStopThread delayedStopThread = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                    if (delayedStopThread.stop) {
                        delayedStopThread.stop();
                    }
                    String[] found = Sys.findFiles(dir, "jre.exe", false);
                    if (found != null) {
                        for (int i = 0; i < found.length; i++) {
                            if (ChooseJavaVM.verifyJRE(found[i])) {
                                this.chooseJavaVM.appendVM(found[i]);
                            }
                        }
                    }
                }
                if (this.chooseJavaVM.getCanUseMicrosoft()) {
                    ChooseJavaVM.DelayedStopThread delayedStopThread = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                    if (delayedStopThread.stop) {
                        delayedStopThread.stop();
                    }
                    // jview.exe hits are appended without any verify call, unlike java.exe and
                    // jre.exe.
                    String[] found = Sys.findFiles(dir, "jview.exe", false);
                    if (found != null) {
                        for (int i = 0; i < found.length; i++) {
                            this.chooseJavaVM.appendVM(found[i]);
                        }
                    }
                }
            }
            // The drive scan runs only when firstTimeFinding is false; the flag is cleared at the
            // end of a completed run, so a run that starts with it true searches only the path
            // entries.
            if (!this.chooseJavaVM.firstTimeFinding) {
                String[] allHardDrives = Sys.getAllHardDrives();
                for (int i = 0; i < allHardDrives.length; i++) {
                    String drive = allHardDrives[i];
                    // The drive name and entry are concatenated without a separator, so each drive
                    // string must end in one; for example, C:\ plus tools gives C:\tools.
                    String[] list = new File(drive).list();
                    for (int j = 0; list != null && j < list.length; j++) {
                        File folder = new File(new StringBuffer(drive).append(list[j]).toString());
                        // Only directories are searched; plain files at a drive's top level are
                        // skipped.
                        if (ZGUtil.isDirectory(folder)) {
                            if (this.chooseJavaVM.getCanUseJDK()) {
                                ChooseJavaVM.DelayedStopThread delayedStopThread = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                                if (delayedStopThread.stop) {
                                    delayedStopThread.stop();
                                }
                                // These are the same three searches as for the path entries,
                                // except that the last findFiles argument is true instead of
                                // false.
                                String[] found = Sys.findFiles(folder.getPath(), "java.exe", true);
                                if (found != null) {
                                    for (int k = 0; k < found.length; k++) {
                                        if (ChooseJavaVM.verifyJDK(found[k])) {
                                            this.chooseJavaVM.appendVM(found[k]);
                                        }
                                    }
                                }
                            }
                            if (this.chooseJavaVM.getCanUseJRE()) {
                                ChooseJavaVM.DelayedStopThread delayedStopThread = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                                if (delayedStopThread.stop) {
                                    delayedStopThread.stop();
                                }
                                String[] found = Sys.findFiles(folder.getPath(), "jre.exe", true);
                                if (found != null) {
                                    for (int k = 0; k < found.length; k++) {
                                        if (ChooseJavaVM.verifyJRE(found[k])) {
                                            this.chooseJavaVM.appendVM(found[k]);
                                        }
                                    }
                                }
                            }
                            if (this.chooseJavaVM.getCanUseMicrosoft()) {
                                ChooseJavaVM.DelayedStopThread delayedStopThread = (ChooseJavaVM.DelayedStopThread) Thread.currentThread();
                                if (delayedStopThread.stop) {
                                    delayedStopThread.stop();
                                }
                                String[] found = Sys.findFiles(folder.getPath(), "jview.exe", true);
                                if (found != null) {
                                    for (int k = 0; k < found.length; k++) {
                                        this.chooseJavaVM.appendVM(found[k]);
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
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    VmSearchTask(ChooseJavaVM chooseJavaVM) {
        this.chooseJavaVM = chooseJavaVM;
    }
}
