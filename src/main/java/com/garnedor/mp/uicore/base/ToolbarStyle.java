/*
 * Lists toolbar title layouts (hidden, left-aligned, centered), each with an integer code.
 */
package com.garnedor.mp.uicore.base;

public enum ToolbarStyle {
    NONE(0), //不显示
    TITLE_LEFT(1), //标题居左显示
    TITLE_MIDDLE(2); //标题居中显示

    private int styleCode;

    private ToolbarStyle(int styleCode) {
        this.styleCode = styleCode;
    }
}
