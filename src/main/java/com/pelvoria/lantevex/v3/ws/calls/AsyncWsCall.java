/*
 * Runs one web-service call on an AsyncTask and hands each stage to an AsyncWsCallDelegate.
 * preExecute runs on the UI thread, background runs off it, and then onPostExecuteOk or
 * onPostExecuteError runs depending on background's result. When Utilities.isOnline fails, no task
 * is created. An optional dialog is shown instead, and internetConnectionError is called straight
 * from the constructor.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;
import android.os.AsyncTask;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public final class AsyncWsCall {

	private AsyncWsCallDelegate _wsCall;
	private Context _context;
	private AsyncTask<Void, Void, Boolean> _asyncTask;

	public AsyncWsCall(Object wscall, Context context, Boolean showDialogMessage) {

		_wsCall = (AsyncWsCallDelegate) wscall;
		_context = context;

		if (Utilities.isOnline(context)) {
			class callWs extends AsyncTask<Void, Void, Boolean> {

				@Override
				protected void onPreExecute() {
					_wsCall.preExecute();
				}

				@Override
				protected Boolean doInBackground(Void... dummy) {
					try {
						// Any exception from background becomes false, so it reaches
						// onPostExecuteError instead of ending the worker.
						return _wsCall.background();
					} catch (Exception e) {
						return false;
					}
				}

				@Override
				protected void onPostExecute(Boolean busquedaCorrecta) {
					if (busquedaCorrecta)
						_wsCall.onPostExecuteOk();
					else
						_wsCall.onPostExecuteError();
				}
			}

			_asyncTask = new callWs();
			_asyncTask.execute();
		} else {

			if (showDialogMessage) {
				Dialog dialog = new Dialog(context);
				dialog.establecerTetxoDialog(context.getResources().getString(R.string.connectioInternetFailed));
				dialog.show();
			}

			_wsCall.internetConnectionError();
		}
	}

	/**
	 * Has no effect after an offline start, because no task exists then.
	 */
	public void CancelThread() {
		if (_asyncTask != null) {
			_asyncTask.cancel(true);
		}
	}

	public interface AsyncWsCallDelegate {
		void preExecute();

		boolean background();

		void onPostExecuteOk();

		void onPostExecuteError();

		void internetConnectionError();
	}

}
