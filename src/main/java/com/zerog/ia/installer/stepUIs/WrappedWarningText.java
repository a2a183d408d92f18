/*
 * Wrapping text component pinned to 280 by 80: preferred and minimum size both return getSize, so
 * layout managers get the same fixed size.
 */
package com.zerog.ia.installer.stepUIs;

import com.zerog.util.ZGTextWrap;

import java.awt.Dimension;

final class WrappedWarningText extends ZGTextWrap {
    public Dimension getSize() {
        return new Dimension(280, 80);
    }

    public Dimension getPreferredSize() {
        return getSize();
    }

    public Dimension getMinimumSize() {
        return getSize();
    }

    WrappedWarningText(String str) {
        super(str);
    }
}
