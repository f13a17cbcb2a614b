// Stand-in for the Optimizely Android SDK module android-shared, which no registry serves (android-sdk and core-api are served): what the datafile worker calls.
package com.optimizely.ab.android.shared;

import android.content.Context;

import org.slf4j.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Files in the app's private files folder. */
public class Cache {
    private final Context context;
    private final Logger logger;

    public Cache(Context context, Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    public boolean save(String fileName, String data) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            logger.error("Error saving {}", fileName, e);
            return false;
        }
    }

    public String load(String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.error("Error loading {}", fileName, e);
            return null;
        }
    }
}
