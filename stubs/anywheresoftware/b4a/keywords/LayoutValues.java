// Stand-in for the B4A runtime: the device's layout values, of which the app reads the width.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
}
