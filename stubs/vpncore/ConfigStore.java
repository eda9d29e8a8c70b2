/* Replacement for the OpenVPN client library (not served): profile parsing, checks and storage are real; the tunnel is a device, so a plain stand-in engine reports its states. */
package vpncore;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import vpnmodel.ConfigModel;

/** Keeps each saved profile in the app's files, under profiles/. */
public final class ConfigStore {
    public static File save(Context context, ConfigModel profile) throws IOException {
        File dir = new File(context.getFilesDir(), "profiles");
        dir.mkdirs();
        File file = new File(dir, profile.name.replaceAll("[^A-Za-z0-9_-]", "_") + ".profile");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(profile);
        }
        return file;
    }
}
