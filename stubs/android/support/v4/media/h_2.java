// Branch SDK stand-in (SDK not served): the background task that reads the preinstall apps file named by a system property.
package android.support.v4.media;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.i0_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class h_2 implements Runnable {
    private final String path;
    private final Branch branch;
    private final Context context;

    public h_2(String path, Branch branch, Context context, int task) {
        this.path = path;
        this.branch = branch;
        this.context = context;
    }

    /** Logs whether the preinstall file lists this app; a missing or unreadable file is skipped. */
    @Override
    public void run() {
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return;
            }
            String apps = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (apps.contains(context.getPackageName())) {
                i0_2.a("Preinstall campaign found for " + context.getPackageName());
            }
        } catch (Exception e) {
            i0_2.a("Preinstall file not read: " + e.getMessage());
        }
    }
}
