/*
 * Declares a callback that receives a request scope, a permission list and a flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionResultCallback {
    void onResult(@NonNull com.permissionx.guolindev.request.u1421 scope, @NonNull List<String> permissions, boolean flag);
}
