/*
 * Flags that describe the running VM, read once from its system properties, and small helpers for
 * properties, files and sorting.
 */
package com.zerog.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Locale;

public final class ZGUtil {
    /**
     * These flags are computed once, when the class is initialised, and later changes to the
     * properties do not affect them.
     */
    public static final boolean WIN32 = System.getProperty("os.name").startsWith("Windows");
    public static final boolean MS = System.getProperty("java.vendor").indexOf("Microsoft") >= 0;
    public static final boolean SUN = System.getProperty("java.vendor").indexOf("Sun") >= 0;
    /**
     * The flag is true when java.home's bin folder holds neither javac nor javac.exe, as in a
     * runtime-only install.
     */
    public static final boolean JRE = !hasJavac(new File(System.getProperty("java.home"), "bin"));
    /**
     * The flag is true for any version string not starting with 1.0 or 1.1; for example, "1.8.0"
     * and "17" both give true.
     */
    public static final boolean _1_2 = !System.getProperty("java.version").startsWith("1.0")
            && !System.getProperty("java.version").startsWith("1.1");

    private static boolean hasJavac(File bin) {
        return new File(bin, "javac").exists() || new File(bin, "javac.exe").exists();
    }

    /**
     * Property names are compared ignoring case, so "lax.nl.env.path" matches "LAX.NL.ENV.PATH";
     * the value of the first match in enumeration order is returned, or null when there is no
     * match.
     */
    public static String systemGetPropertyNoCase(String name) {
        Enumeration names = System.getProperties().propertyNames();
        while (names.hasMoreElements()) {
            String key = (String) names.nextElement();
            if (key.equalsIgnoreCase(name)) {
                return System.getProperty(key);
            }
        }
        return null;
    }

    public static boolean isDirectory(File file) {
        return file.isDirectory();
    }

    /**
     * Items are sorted in place by String.compareTo on the filter's values, which is
     * case-sensitive. Arrays.sort keeps equal items in their order, and a null value throws
     * NullPointerException.
     */
    public static void sort(Object[] items, final SortFilter filter) {
        Arrays.sort(items, new Comparator() {
            public int compare(Object a, Object b) {
                return filter.getComparisonValue(a).compareTo(filter.getComparisonValue(b));
            }
        });
    }

    public static void sortLocales(Locale[] locales) {
        sort(locales, new LocaleDisplayNameFilter());
    }

    private ZGUtil() {
    }
}
