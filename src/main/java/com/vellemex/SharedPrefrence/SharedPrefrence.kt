/*
 * Wraps the app-private preference file "Polymer", opened in init, with typed save and read
 * helpers, and every write commits synchronously. Missing keys read back as "", 0 or false, while
 * delete and exists share the string "null" as their absence marker.
 */
package com.vellemex.SharedPrefrence

import android.content.Context
import android.content.SharedPreferences

class SharedPrefrence///Contructor
    (context: Context) {
    var sharedPreferences: SharedPreferences

    ///for Storing operation
    fun save(key: String?, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun saveBoolean(key: String?, data: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, data)
        editor.commit()
    }

    ///for Deleting operation
    fun delete(key: String?) {
        val editor = sharedPreferences.edit()
        // Stores the text "null" instead of removing the key, and exists then reports that key as
        // absent.
        editor.putString(key, "null")
        editor.commit()
    }

    ///for Removing operation
    fun clear(key: String?) {
        // The key argument is ignored, and every entry in the file is removed.
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.commit()
    }

    fun saveInt(key: String?, pos: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, pos)
        editor.commit()
    }
    ///for Retriving operation for string

    fun retrive(key: String?): String? {
        // Returns "" for a missing key, while exists looks up the same key with "null" as its
        // default.
        return sharedPreferences.getString(key, "")
    }

       ///for Retriving operation for int
    fun retriveInt(key: String?): Int {

        return sharedPreferences.getInt(key, 0)
    }

    fun retriveBool(key: String?): Boolean {

        return sharedPreferences.getBoolean(key, false)
    }

    ///checking elemnt is exists in shared prefrence or not
    fun exists(key: String?): Boolean {
        var flag = false
        // A key holding "" counts as present, while a key never saved or passed to delete counts
        // as absent.
        if (sharedPreferences.getString(key, "null") != "null") flag = true
        return flag
    }

    fun GetDrawerImage(): String? {
        return sharedPreferences.getString("imgDrawer", "0")
    }

    fun CreateDrawerImage(drawerImage: String?) {
        val editor = sharedPreferences.edit()
        editor.putString("imgDrawer", drawerImage)
        editor.commit()
    }

    init {
        this.sharedPreferences = context.getSharedPreferences("Polymer", Context.MODE_PRIVATE)
    }
}
