/*
 * Shared string keys for intent extras and parameters; HybridActivity reads the page title under
 * TITLE.
 */
package org.calbetor.base;

public class CordovaConst {
    public static final String TITLE = "title";
    public static final String THEME = "theme";
    public static final String SELECTED_PEOPLE_PARAM_BEAN = "selectedpeopleparambean";
    public static final String ADDCONTAINER = "addContainer";
    public static final String ISCONFIRM = "isConfirm";
    public static final String REDTHEME = "redTheme";
    public static final String ORANGETHEME = "orangeTheme";
    public static final String BLUETHEME = "blueTheme";
    public static final String ROOMID = "roomID";
    /**
     * The stored key text is "index", not the constant's name.
     */
    public static final String PUBPLAT_TYPE_INDEX = "index";


}
