/*
 * Interface with one method, through which a list of Folder objects is delivered.
 */
package org.calbetor.imageselector;

import java.util.ArrayList;

public interface DataCallback {

    public void onData(ArrayList<Folder> data);

}
