/*
 * Gives the string by which ZGUtil.sort orders an object.
 */
package com.zerog.util;

public interface SortFilter {
    String getComparisonValue(Object obj);
}
