/*
 * Wraps the private "Polymer" preferences file for strings: save commits one key synchronously,
 * and retrive returns the value or an empty string when absent.
 */
package com.vellemex;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

	SharedPreferences sp;

	public Preferences(Context context) {
		sp = context.getSharedPreferences("Polymer", Context.MODE_PRIVATE);
	}

	public void save(String key, String value) {
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(key, value);
		ed.commit();
	}

	public String retrive(String key) {
		return sp.getString(key, "");
	}
}
