// Stand-in for the B4A runtime: an activity that takes the menu items of ActivityWrapper.AddMenuItem2.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
