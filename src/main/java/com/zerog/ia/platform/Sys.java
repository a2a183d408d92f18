/*
 * Platform layer in plain Java: finds files by name as Windows does (any case), lists the file
 * system's roots and names the Windows folder.
 */
package com.zerog.ia.platform;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

public final class Sys {
    public static final int WINDOWS_FOLDER = 255;

    // Symbolic links are not followed, so a scan of a whole drive ends.
    public static String[] findFiles(String dir, String name, boolean searchSubfolders) {
        Vector found = new Vector();
        findFiles(new File(dir), name, searchSubfolders, found);
        if (found.isEmpty()) {
            return null;
        }
        String[] paths = new String[found.size()];
        found.copyInto(paths);
        return paths;
    }

    private static void findFiles(File dir, String name, boolean searchSubfolders, Vector found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().equalsIgnoreCase(name) && files[i].isFile()) {
                found.addElement(files[i].getPath());
            } else if (searchSubfolders && files[i].isDirectory() && !Files.isSymbolicLink(files[i].toPath())) {
                findFiles(files[i], name, true, found);
            }
        }
    }

    public static String[] getAllHardDrives() {
        File[] roots = File.listRoots();
        String[] drives = new String[roots.length];
        for (int i = 0; i < roots.length; i++) {
            String path = roots[i].getPath();
            drives[i] = path.endsWith(File.separator) ? path : path + File.separator;
        }
        return drives;
    }

    public static String getSpecialFolder(int id) {
        return id == WINDOWS_FOLDER ? System.getenv("windir") : null;
    }

    private Sys() {
    }
}
