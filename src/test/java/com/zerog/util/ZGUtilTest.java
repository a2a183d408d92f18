/*
 * Locale sort by display name.
 */
package com.zerog.util;

import static org.junit.Assert.assertArrayEquals;

import java.util.Locale;
import org.junit.Test;

public class ZGUtilTest {
    @Test
    public void sortLocalesByDisplayName() {
        Locale saved = Locale.getDefault();
        // With English as the default, the display names are English, French and German; the old
        // default is restored in finally.
        Locale.setDefault(Locale.ENGLISH);
        try {
            Locale[] locales = {Locale.GERMAN, Locale.ENGLISH, Locale.FRENCH};
            ZGUtil.sortLocales(locales);
            // The expected order is alphabetical by those English names.
            assertArrayEquals(new Locale[] {Locale.ENGLISH, Locale.FRENCH, Locale.GERMAN}, locales);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
