/*
 * Callback that each async task here calls from onPostExecute with its JSON result.
 */
package com.vellemex.handler;

import org.json.JSONObject;

public interface OnAsyncRequestMe {
	
	void asyncResponseMe(JSONObject input_json);
	 
}
