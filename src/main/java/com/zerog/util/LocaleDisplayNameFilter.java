/*
 * Sort filter that compares Locale objects by their display names.
 */
package com.zerog.util;

import java.util.Locale;

final class LocaleDisplayNameFilter implements SortFilter {
    public String getComparisonValue(Object obj) {
        return ((Locale) obj).getDisplayName();
    }
}
