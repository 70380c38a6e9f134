// Stand-in for the B4A runtime: an Intent with an action and an address.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

/**
 * The B4A Intent has PutExtra and Flags, which this stub lacks.
 */
public class IntentWrapper {
    private Intent intent;

    public void Initialize(String action, String uri) {
        intent = new Intent(action, Uri.parse(uri));
    }

    public Intent getObject() {
        return intent;
    }
}
