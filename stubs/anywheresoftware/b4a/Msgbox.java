// Stand-in for the B4A runtime: the state of the message boxes; this app opens none.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    /** Marks the open message boxes as being dismissed; the caller clears the mark. */
    public static void dismiss(boolean onPause) {
        isDismissing = true;
    }
}
