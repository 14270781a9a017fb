// Stand-in for XXPermissions' OnPermission (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** isAll: every requested permission was granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: at least one was denied for good ("don't ask again"), so asking again shows no dialog. */
    void noPermission(List<String> denied, boolean quick);
}
