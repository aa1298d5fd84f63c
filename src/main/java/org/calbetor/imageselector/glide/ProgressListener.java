/*
 * Callback interface whose one method receives an integer progress value.
 */
package org.calbetor.imageselector.glide;

public interface ProgressListener {

	void onProgress(int progress);
}
