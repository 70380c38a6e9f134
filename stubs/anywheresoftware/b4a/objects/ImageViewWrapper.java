// Stand-in for the B4A runtime: an ImageView of a layout.
package anywheresoftware.b4a.objects;

/**
 * The B4A ImageView has Bitmap and Gravity properties, which this empty stub lacks.
 */
public class ImageViewWrapper extends ViewWrapper {
}
