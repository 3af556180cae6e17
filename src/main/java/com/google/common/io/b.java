/*
 * Supplies a file attribute for temporary-file creation by replaying one of two outcomes stored at
 * construction. The int mode picks the outcome: 0 returns the stored FileAttribute unchanged, and
 * any other value throws a new IOException that carries the stored exception as its cause. Nothing
 * changes between calls, so every call to get has the same outcome.
 */
package com.google.common.io;

import java.io.IOException;
import java.nio.file.attribute.FileAttribute;

public final class b implements TempFileCreator.JavaNioCreator.PermissionSupplier {
    public final int a;
    public final Object b;

    /**
     * The object must match the mode, a FileAttribute for 0 and an IOException otherwise, or get
     * fails with ClassCastException.
     */
    public b(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.common.io.TempFileCreator.JavaNioCreator.PermissionSupplier
    public final FileAttribute get() throws IOException {
        int i = this.a;
        Object obj = this.b;
        // 0: supplies a fixed attribute; otherwise reports the stored lookup failure
        switch (i) {
            case 0:
                FileAttribute fileAttribute = (FileAttribute) obj;
                TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier = TempFileCreator.JavaNioCreator.b;
                return fileAttribute;
            default:
                IOException iOException = (IOException) obj;
                TempFileCreator.JavaNioCreator.PermissionSupplier permissionSupplier2 = TempFileCreator.JavaNioCreator.b;
                throw new IOException("Could not find user", iOException);
        }
    }
}
