// Stand-in for the Drive API's implementation; only its contents result is used.
package com.google.android.gms.drive.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;

public class zzs {
    public static class b implements DriveApi.DriveContentsResult {
        private final Status status;
        private final zzv contents;

        public b(Status status, zzv contents) {
            this.status = status;
            this.contents = contents;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public zzv getDriveContents() {
            return contents;
        }
    }
}
