/* Stand-in for androidx.core's accessibility view command under the renamed package accessibility. */
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
