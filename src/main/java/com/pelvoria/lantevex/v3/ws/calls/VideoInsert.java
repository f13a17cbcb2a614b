/*
 * Uploads one video file for an ad as a Base64 string in a single JSON request. It tells the
 * delegate 50 once the file is read and encoded, and 100 once the service confirms. Start passes
 * this object to a new AsyncWsCall and keeps it, so Cancel can call CancelThread on it.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONObject;

/**
 * Sends the ad's video to /VideoInsert with its orientation (rotate 1: taller than wide). The
 * percentage told is the part of the way done: read, sent, stored.
 */
public class VideoInsert implements AsyncWsCall.AsyncWsCallDelegate {

    public interface VideoInsertDelegate {
        void BeforeVideoInsert();
        void AddingVideo(int perCentUpload);
        void VideoInsertOk();
        void VideoInsertError();
    }

    public VideoInsertDelegate delegate;

    private Context _context;
    private String _path;
    /**
     * Kept as text, so propertyId goes into the JSON as a string, where PhotoInsert sends a
     * number.
     */
    private String _propertyId;
    private int _rotate;
    private AsyncWsCall _call;

    public VideoInsert(Context context, String path, String propertyId, int rotate) {
        this._context = context;
        this._path = path;
        this._propertyId = propertyId;
        // rotate is sent as given; this class does not compute it.
        this._rotate = rotate;
    }

    public void Start() {
        _call = new AsyncWsCall(this, _context, true);
    }

    /** Stops the upload; no further callback comes. */
    public void Cancel() {
        if (_call != null)
            _call.CancelThread();
    }

    @Override
    public void preExecute() {
        if (delegate != null)
            delegate.BeforeVideoInsert();
    }

    @Override
    public boolean background() {
        try {
            // The whole file is read into memory and encoded before anything is sent; that is the
            // first half of the progress told.
            String video = PhotoInsert.readBase64(_path);
            // No 0 is ever told; the first value is 50, after the read.
            if (delegate != null)
                delegate.AddingVideo(50);
            JSONObject param = new JSONObject();
            param.put("propertyId", _propertyId);
            param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("sessionId", UserGuestConstant.getSessionId());
            param.put("platformId", 4);
            param.put("rotate", _rotate);
            param.put("video", video);
            param.put("signature", Utilities.CalculateSignature());
            // With the empty cache key the upload is always posted, never answered from the cache.
            JSONObject response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/VideoInsert", param, _context, ""));
            boolean stored = new Gson().fromJson(response.getString("d"), ObjBoolWS.class).getValue();
            // 100 is told only when the service answers true; a false answer leaves the progress
            // at 50.
            if (stored && delegate != null)
                delegate.AddingVideo(100);
            return stored;
        } catch (Exception e) {
            // Any exception (missing file, HTTP error, missing "d") becomes a plain false, the
            // same as a refused upload.
            return false;
        }
    }

    @Override
    public void onPostExecuteOk() {
        if (delegate != null)
            delegate.VideoInsertOk();
    }

    @Override
    public void onPostExecuteError() {
        if (delegate != null)
            delegate.VideoInsertError();
    }

    @Override
    public void internetConnectionError() {
        // A connection error reaches the delegate as VideoInsertError, the same as a failed
        // upload.
        if (delegate != null)
            delegate.VideoInsertError();
    }
}
