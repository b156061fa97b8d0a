// Stand-in for androidx ViewBinding (served on Google's Maven only).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
