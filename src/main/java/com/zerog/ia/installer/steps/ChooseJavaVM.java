/*
 * Step that lets the user choose a Java VM: holds the list of VM executables that VmSearchTask
 * rebuilds on a DelayedStopThread, the kinds of VM it may search for, and the checks and Windows
 * registry look-ups the search uses.
 */
package com.zerog.ia.installer.steps;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Vector;

public class ChooseJavaVM {
    private static final String JAVASOFT_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\";

    public Vector vmPaths = new Vector();
    public boolean firstTimeFinding = true;
    private boolean canUseJDK = true;
    private boolean canUseJRE = true;
    private boolean canUseMicrosoft = true;

    // Starts a search and returns its thread, so the caller can join it or set its stop flag.
    public DelayedStopThread findVMs() {
        DelayedStopThread thread = new DelayedStopThread(new VmSearchTask(this));
        thread.start();
        return thread;
    }

    public void appendVM(String path) {
        this.vmPaths.addElement(path);
    }

    public boolean getCanUseJDK() {
        return this.canUseJDK;
    }

    public void setCanUseJDK(boolean canUseJDK) {
        this.canUseJDK = canUseJDK;
    }

    public boolean getCanUseJRE() {
        return this.canUseJRE;
    }

    public void setCanUseJRE(boolean canUseJRE) {
        this.canUseJRE = canUseJRE;
    }

    public boolean getCanUseMicrosoft() {
        return this.canUseMicrosoft;
    }

    public void setCanUseMicrosoft(boolean canUseMicrosoft) {
        this.canUseMicrosoft = canUseMicrosoft;
    }

    // A JDK's java.exe has javac.exe beside it.
    static boolean verifyJDK(String path) {
        File file = new File(path);
        return file.isFile() && new File(file.getParentFile(), "javac.exe").isFile();
    }

    // A JRE's jre.exe is in its bin folder, next to the lib folder that holds rt.jar.
    static boolean verifyJRE(String path) {
        File file = new File(path);
        return file.isFile() && new File(new File(file.getParentFile().getParentFile(), "lib"), "rt.jar").isFile();
    }

    static String getJDKRegHome() {
        return getRegHome(JAVASOFT_KEY + "Java Development Kit");
    }

    static String getJRERegHome() {
        return getRegHome(JAVASOFT_KEY + "Java Runtime Environment");
    }

    private static String getRegHome(String key) {
        String version = queryRegistry(key, "CurrentVersion");
        return version.length() == 0 ? "" : queryRegistry(new StringBuffer(key).append('\\').append(version).toString(), "JavaHome");
    }

    // Runs reg query and takes the text after REG_SZ; an empty string when it can't be read.
    private static String queryRegistry(String key, String name) {
        String value = "";
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"reg", "query", key, "/v", name});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                int at = line.indexOf("REG_SZ");
                if (at >= 0) {
                    value = line.substring(at + "REG_SZ".length()).trim();
                }
            }
            process.waitFor();
        } catch (Exception e) {
            return "";
        }
        return value;
    }

    public static class DelayedStopThread extends Thread {
        public volatile boolean stop;

        public DelayedStopThread(Runnable runnable) {
            super(runnable);
        }
    }
}
