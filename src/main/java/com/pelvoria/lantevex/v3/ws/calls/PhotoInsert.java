/*
 * Uploads up to six pictures for one ad, one request each, with each file read and sent as Base64
 * in a JSON body. Start hands this object to a new AsyncWsCall as its delegate, and background
 * holds the loop over the slots, reporting each picture to the delegate. Cancel sets a volatile
 * flag that the loop checks between pictures. VideoInsert reuses readBase64.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sends the ad's pictures to /PhotoInsert, one request a picture, in the order of the slots given
 * (0 dining room, 1 lounge, 2 kitchen, 3 bedroom, 4 bathroom, 5 other); an empty path is a slot
 * with nothing to send. Each picture's start and end (with its outcome) are told as they happen;
 * the call succeeds when every picture was stored.
 */
public class PhotoInsert implements AsyncWsCall.AsyncWsCallDelegate {

    public interface PhotoInsertCallDelegate {
        void BeforePhotoInsert();
        void AddingPhotoInsert();
        void PhotoInsertOk();
        void PhotoInsertError();
        void StartUploadingPhoto(int index);
        void EndUploadingPhoto(int index, boolean status);
    }

    public PhotoInsertCallDelegate delegate;

    private Context _context;
    private long _propertyId;
    private String[] _paths;
    private AsyncWsCall _call;
    /**
     * volatile so a change made by Cancel on another thread is seen by the loop in background.
     */
    private volatile boolean _cancelled = false;

    public PhotoInsert(Context context, long propertyId, String pathDiningroom, String pathLounge, String pathKitchen,
                       String pathBedroom, String pathBathroom, String pathOther) {
        this._context = context;
        this._propertyId = propertyId;
        // The array index is the slot number sent as "order", so the constructor's parameter order
        // fixes each picture's slot.
        this._paths = new String[]{pathDiningroom, pathLounge, pathKitchen, pathBedroom, pathBathroom, pathOther};
    }

    public void Start() {
        // Reset so that an object cancelled before can be started again.
        _cancelled = false;
        _call = new AsyncWsCall(this, _context, true);
    }

    /** Stops after the picture being sent; no further callback comes. */
    public void Cancel() {
        _cancelled = true;
        if (_call != null)
            _call.CancelThread();
    }

    private JSONObject getOBJParams(int index, String photo) throws JSONException {
        JSONObject param = new JSONObject();
        param.put("propertyId", _propertyId);
        param.put("languageId", UserGuestConstant.getLanguage(_context));
        param.put("sessionId", UserGuestConstant.getSessionId());
        param.put("platformId", 4);
        // order is the slot index, not a count: with pictures only in slots 0 and 3, the orders
        // sent are 0 and 3.
        param.put("order", index);
        param.put("photo", photo);
        param.put("signature", Utilities.CalculateSignature());
        return param;
    }

    /** The file's bytes in Base64, as a JSON request carries them. */
    static String readBase64(String path) throws IOException {
        File file = new File(path);
        // The buffer is sized from the file's length at this moment, cast to int.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            // read may return fewer bytes than asked, so this loops until the buffer is full or
            // the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } finally {
            in.close();
        }
        // NO_WRAP keeps the text on one line. The text is a third longer than the file: 3000 bytes
        // become 4000 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Override
    public void preExecute() {
        if (delegate != null)
            delegate.BeforePhotoInsert();
    }

    @Override
    public boolean background() {
        if (delegate != null)
            delegate.AddingPhotoInsert();
        boolean result = true;
        // The cancel check sits in the loop condition, so a picture already being sent finishes
        // before the loop stops.
        for (int i = 0; i < _paths.length && !_cancelled; i++) {
            // Null or empty slots are skipped with neither start nor end reported. If all six are
            // empty, no request is sent and the result is true.
            if (_paths[i] == null || _paths[i].equals(""))
                continue;
            if (delegate != null)
                delegate.StartUploadingPhoto(i);
            boolean stored = false;
            try {
                // Any failure for this picture (unreadable file, HTTP error, bad or missing "d")
                // counts as not stored, and the loop goes on to the next slot.
                JSONObject response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/PhotoInsert",
                        getOBJParams(i, readBase64(_paths[i])), _context, ""));
                stored = new Gson().fromJson(response.getString("d"), ObjBoolWS.class).getValue();
            } catch (Exception e) {
                stored = false;
            }
            // Once any picture fails, result stays false, but the later pictures are still sent.
            result &= stored;
            if (delegate != null)
                delegate.EndUploadingPhoto(i, stored);
        }
        // A cancelled run reports failure even if every picture sent so far was stored.
        return result && !_cancelled;
    }

    @Override
    public void onPostExecuteOk() {
        if (delegate != null)
            delegate.PhotoInsertOk();
    }

    @Override
    public void onPostExecuteError() {
        if (delegate != null)
            delegate.PhotoInsertError();
    }

    @Override
    public void internetConnectionError() {
        // A connection error reaches the delegate as PhotoInsertError, the same as a failed
        // upload.
        if (delegate != null)
            delegate.PhotoInsertError();
    }
}
