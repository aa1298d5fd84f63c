/*
 * Callback with one method for the granted case and one that receives the names of denied
 * permissions.
 */
package com.garnedor.mp.uicore.callback;

import java.util.List;

public interface AfterPermissiom {

    void afterPermission();

    void denied(List<String> permissions);

}
