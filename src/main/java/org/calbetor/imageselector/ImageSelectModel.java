/*
 * Declares an empty public class with no fields or methods.
 */
package org.calbetor.imageselector;

public class ImageSelectModel {



}
