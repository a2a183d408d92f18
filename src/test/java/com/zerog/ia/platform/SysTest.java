/*
 * findFiles on a real folder: any case, subfolders only on request, no symbolic links, null for none.
 */
package com.zerog.ia.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SysTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void findFilesRules() throws Exception {
        // The upper-case name still matches "java.exe", because names are compared ignoring case.
        File top = temp.newFile("JAVA.EXE");
        File sub = new File(temp.newFolder("sub"), "java.exe");
        sub.createNewFile();
        // This link points back to the root, so a search that followed links would revisit the
        // root without end.
        Files.createSymbolicLink(new File(temp.getRoot(), "loop").toPath(), temp.getRoot().toPath());
        String dir = temp.getRoot().getPath();
        assertArrayEquals(new String[] {top.getPath()}, Sys.findFiles(dir, "java.exe", false));
        String[] found = Sys.findFiles(dir, "java.exe", true);
        // The listing order is not fixed, so the results are sorted first; "JAVA.EXE" sorts before
        // "sub" because upper case comes before lower case.
        Arrays.sort(found);
        assertArrayEquals(new String[] {top.getPath(), sub.getPath()}, found);
        assertNull(Sys.findFiles(dir, "jre.exe", true));
        // A missing folder lists as null, nothing is found, and so the result is null as well.
        assertNull(Sys.findFiles(new File(dir, "missing").getPath(), "java.exe", true));
    }
}
