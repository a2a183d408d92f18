/*
 * Runs the VM search on real files in a temporary folder, with the registry served by stubs/reg.
 */
package com.zerog.ia.installer.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChooseJavaVMTest {
    /**
     * The stub registry file lists this key, which is ChooseJavaVM's JavaSoft key followed by
     * "Java Development Kit".
     */
    private static final String JDK_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Development Kit";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private String regJava;
    private String jdkJava;
    private String jreJre;
    private String jview;

    @Before
    public void setUp() throws Exception {
        File root = temp.getRoot();
        // On Linux the registry home's "\bin" is part of the folder's name.
        regJava = file(root, "reg\\bin/java.exe", "reg\\bin/javac.exe");
        jdkJava = file(root, "jdk/bin/java.exe", "jdk/bin/javac.exe");
        // Here jre.exe sits in bin, with rt.jar in the sibling lib folder, as verifyJRE requires.
        jreJre = file(root, "jre/bin/jre.exe", "jre/lib/rt.jar");
        // This java.exe has no javac.exe beside it, and this jre.exe has no lib/rt.jar, so the
        // folder fails both checks and must never be listed.
        file(root, "bad/bin/java.exe", "bad/bin/jre.exe");
        // This file is listed only while Microsoft VMs are allowed, as the second test shows.
        jview = file(root, "windows/jview.exe");
        // REG_FILE names the file the reg stub reads. Each line holds a key, a value name and the
        // data, separated by tabs, so the JDK's JavaHome resolves to the reg folder under root.
        FileWriter registry = new FileWriter(System.getenv("REG_FILE"));
        registry.write(JDK_KEY + "\tCurrentVersion\t1.8\n" + JDK_KEY + "\\1.8\tJavaHome\t" + root + "/reg\n");
        registry.close();
        String sep = File.pathSeparator;
        // The folders are given in the order jdk, jre, bad, windows, which is the order the first
        // test expects after the registry hit.
        System.setProperty("LAX.NL.ENV.PATH", root + "/jdk/bin" + sep + root + "/jre/bin" + sep + root + "/bad/bin" + sep + root + "/windows");
    }

    @After
    public void tearDown() {
        // The property is cleared so that it does not carry over into other tests in the same VM.
        System.clearProperty("LAX.NL.ENV.PATH");
    }

    /**
     * The method creates each empty file along with its parent folders and returns the first path.
     */
    private static String file(File root, String... paths) throws Exception {
        for (String path : paths) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return new File(root, paths[0]).getPath();
    }

    @Test
    public void pathSearchListsVerifiedVMs() throws Exception {
        ChooseJavaVM chooser = new ChooseJavaVM();
        chooser.findVMs().join();
        // The registry JDK comes first, followed by the path hits in folder order. Vector equals a
        // List when the elements match in order, and a finished search clears firstTimeFinding.
        assertEquals(Arrays.asList(regJava, jdkJava, jreJre, jview), chooser.vmPaths);
        assertFalse(chooser.firstTimeFinding);
    }

    @Test
    public void kindsTurnedOffAreNotSearched() throws Exception {
        ChooseJavaVM chooser = new ChooseJavaVM();
        chooser.setCanUseJDK(false);
        chooser.setCanUseMicrosoft(false);
        chooser.findVMs().join();
        // Turning off JDKs drops both the registry and path JDKs, and turning off Microsoft drops
        // jview, so only the JRE is left.
        assertEquals(Arrays.asList(jreJre), chooser.vmPaths);
    }

    @Test
    public void laterSearchScansDrives() throws Exception {
        ChooseJavaVM chooser = new ChooseJavaVM();
        chooser.findVMs().join();
        // This new folder is not on the path list, so only a search that scans drives can find it.
        String hidden = file(temp.newFolder(), "tools/java.exe", "tools/javac.exe");
        assertFalse(chooser.vmPaths.contains(hidden));
        chooser.findVMs().join();
        assertTrue(chooser.vmPaths.contains(hidden));
        // The later search still includes the path hits as well.
        assertTrue(chooser.vmPaths.contains(jdkJava));
    }

    @Test
    public void stopFlagEndsSearch() throws Exception {
        ChooseJavaVM chooser = new ChooseJavaVM();
        // The thread is built directly so that its stop flag can be set before it starts. The
        // search then adds nothing and leaves firstTimeFinding true.
        ChooseJavaVM.DelayedStopThread thread = new ChooseJavaVM.DelayedStopThread(new VmSearchTask(chooser));
        thread.stop = true;
        thread.start();
        thread.join();
        assertTrue(chooser.vmPaths.isEmpty());
        assertTrue(chooser.firstTimeFinding);
    }
}
