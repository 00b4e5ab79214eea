// Stand-in for the Drive API's result types.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.internal.zzv;

public interface DriveApi {
    interface DriveContentsResult {
        Status getStatus();

        zzv getDriveContents();
    }
}
