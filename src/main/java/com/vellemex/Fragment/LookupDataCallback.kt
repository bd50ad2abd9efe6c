package com.vellemex.Fragment

import android.view.View

import com.vellemex.Model.BaseModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the home videos: the first English and the first Gujarati video give the ids
 * that the player and the language tabs cue, and each language's embed address is what the floating
 * player opens.
 */
class LookupDataCallback(val fragment: Home_Fragment) : Callback<BaseModel> {

    override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
        fragment.loading?.dismiss()
        val videos = response.body()?.data ?: return
        fragment.inclTry?.visibility = View.GONE
        for (video in videos.reversed()) {
            val embed = "https://www.youtube.com/embed/" + video.androidlinkurl
            when {
                video.language.equals("English", true) -> {
                    Home_Fragment.strYoutubeEnglish = video.androidlinkurl
                    fragment.stryouEng = embed
                }
                video.language.equals("Gujarati", true) -> {
                    Home_Fragment.strYoutubeGujrat = video.androidlinkurl
                    fragment.strYouGuj = embed
                }
                video.language.equals("Hindi", true) -> fragment.strYouHin = embed
            }
        }
    }

    override fun onFailure(call: Call<BaseModel>, t: Throwable) {
        fragment.loading?.dismiss()
        fragment.inclTry?.visibility = View.VISIBLE
        fragment.txtNetCon?.text = "There is problem in retrieving data. Please try again."
        fragment.netIcon?.visibility = View.GONE
    }
}
