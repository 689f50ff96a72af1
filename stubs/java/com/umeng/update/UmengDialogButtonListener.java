// Stand-in for the Umeng update SDK's UmengDialogButtonListener: told which update-dialog button
// was pressed (6: not now).
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
