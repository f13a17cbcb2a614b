/*
 * Stores a form resource as JSON in the app's private files and falls back to a raw resource
 * bundled under the same name when no stored file exists. Freshness data (write time, API version
 * and locale) lives in SharedPreferences named after formId. getForm checks that data before
 * reading anything, and populate writes the file and then records the data. Only the constructors
 * taking maxTimeToUpdate turn those checks on; with the first constructor every read passes the
 * check.
 */
package com.oblera.formrepository.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.oblera.formbuilder.entities.FormIdentifier;
import com.oblera.formrepository.RepositoryException;
import com.oblera.formrepository.entities.FormResourceDto;

import io.reactivex.rxjava3.core.Single;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FormDiskRepository implements FormDataSource {

    /**
     * Appended to formName to name the stored file, so "contact" is stored as "contact.json".
     */
    private static final String FILE_EXTENSION = ".json";
    /**
     * These three keys live in the preferences named by formId, so each form keeps its own
     * freshness data.
     */
    private static final String LAST_FORM_UPDATE = "lastFormUpdate";
    private static final String LAST_FORM_VERSION = "lastFormVersion";
    private static final String FORM_LOCALE = "formLocale";
    private Context context;
    private String formFile;
    private int fileResource;
    private final String apiVersion;
    private String formId;
    private long maxTimeToUpdate;
    /**
     * Used as it stands: false means isFormValid skips every freshness check, and only the
     * constructors taking maxTimeToUpdate set it to true.
     */
    private boolean expired = false;
    /**
     * An empty locale means the stored locale is never compared.
     */
    private String locale = "";

    public FormDiskRepository(Context context, String formId, String formName, String apiVersion) {
        this.context = context.getApplicationContext();
        this.formId = formId;
        this.formFile = formName + FILE_EXTENSION;
        this.apiVersion = apiVersion;
        // getIdentifier returns 0 when no raw resource has this name; openRawResource then throws
        // Resources.NotFoundException, which getForm turns into an error Single.
        fileResource = context.getResources().getIdentifier(formName, "raw", context.getPackageName());
    }

    public FormDiskRepository(Context context, String formId, String formName, long maxTimeToUpdate, String apiVersion) {
        this(context, formId, formName, apiVersion);
        this.maxTimeToUpdate = maxTimeToUpdate;
        this.expired = true;
    }

    public FormDiskRepository(Context context, String formId, String formName, long maxTimeToUpdate, String apiVersion, String locale) {
        this(context, formId, formName, apiVersion);
        this.maxTimeToUpdate = maxTimeToUpdate;
        this.locale = locale;
        this.expired = true;
    }

    /**
     * Records the current time, apiVersion and locale together, so the next isFormValid compares
     * against the values of the last successful write.
     */
    private void saveLastFormUpdate() {
        SharedPreferences prefs = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(LAST_FORM_UPDATE, System.currentTimeMillis());
        editor.putString(LAST_FORM_VERSION, apiVersion);
        editor.putString(FORM_LOCALE, locale);
        editor.apply();
    }

    /**
     * All three checks must hold once checking is on. For example, with maxTimeToUpdate 60000 and
     * a write at time 1000, a read at 50000 passes if the stored version and locale also match; a
     * read at 61000 fails.
     */
    private boolean isFormValid() {
        return !expired || (isSameApiVersion() && isNotExpired() && isNotLocaleChanged());
    }

    private boolean isSameApiVersion() {
        // A form never written has "" stored, so it matches only an empty apiVersion.
        return getStoredFormVersion().equals(apiVersion);
    }

    private boolean isNotExpired() {
        // A missing timestamp reads as 0, so an unwritten form counts as fresh only while the
        // clock is below maxTimeToUpdate.
        return System.currentTimeMillis() < getLastTimeFormUpdated() + maxTimeToUpdate;
    }

    private long getLastTimeFormUpdated() {
        SharedPreferences prefs = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
        return prefs.getLong(LAST_FORM_UPDATE, 0);
    }

    private String getStoredFormVersion() {
        SharedPreferences prefs = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
        return prefs.getString(LAST_FORM_VERSION, "");
    }

    private boolean isNotLocaleChanged() {
        // An empty locale accepts any stored locale; otherwise the stored one must match it
        // exactly.
        return locale.equals("") || getStoredFormLocale().equals(locale);
    }

    private String getStoredFormLocale() {
        SharedPreferences prefs = context.getSharedPreferences(formId, Context.MODE_PRIVATE);
        return prefs.getString(FORM_LOCALE, "");
    }

    @Override
    public Single<FormResourceDto> getForm(FormIdentifier formIdentifier) {
        if (isFormValid()) {
            try {
                String form = readFile();
                // The file is read and parsed when getForm is called, not on subscription. Only
                // JsonSyntaxException and a missing raw resource are turned into an error Single.
                final FormResourceDto formDto = new Gson().fromJson(form, FormResourceDto.class);
                return Single.fromCallable(() -> formDto);
            } catch (JsonSyntaxException | Resources.NotFoundException jsonSyntaxException) {
                return Single.error(new RepositoryException());
            }
        } else {
            // The error lets FormHandlerRepository move on to its next data source.
            return Single.error(new RepositoryException());
        }
    }

    @Override
    public void populate(FormResourceDto formResourceDto) {
        // The metadata that marks the file fresh is saved only once the file is fully written.
        if (writeFile(formResourceDto)) {
            saveLastFormUpdate();
        }
    }

    /**
     * Prefers the file written by populate over the bundled resource. Each line gets '\n'
     * appended, so the text always ends with a newline, and an IOException while reading yields
     * "".
     */
    private String readFile() {
        InputStream inputStream;
        String result = null;
        try {
            inputStream = context.openFileInput(formFile);
        } catch (FileNotFoundException e) {
            // No stored file yet, so the packaged default is read instead.
            inputStream = context.getResources().openRawResource(fileResource);
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String receiveString;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
                stringBuilder.append('\n');
            }
            result = stringBuilder.toString();
        } catch (IOException e) {
            result = "";
        } finally {
            // The reader, the stream reader and the underlying stream are closed in that order; a
            // failure while closing is only printed and does not change the result.
            try {
                bufferedReader.close();
                inputStreamReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * A file that could not be fully written is deleted, and false is returned.
     */
    private boolean writeFile(FormResourceDto formResourceDto) {
        String data = new Gson().toJson(formResourceDto);
        OutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        boolean written = false;
        try {
            // MODE_PRIVATE replaces any existing file of the same name.
            outputStream = context.openFileOutput(formFile, Context.MODE_PRIVATE);
            outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            outputStreamWriter.write(data);
            // This is set only after write returns. Closing can still fail because the writer
            // flushes buffered data then, so the finally block clears it again on that failure.
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                written = false;
            }
        }
        if (!written) {
            // Removing a partial file makes the next readFile fall back to the raw resource
            // instead of parsing truncated JSON.
            context.deleteFile(formFile);
        }
        return written;
    }
}
