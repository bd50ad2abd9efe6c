/*
 * Shows one news article taken from fragment arguments: a headline, a date, a banner image and an
 * HTML body rendered in a WebView, plus a share action and optional text-to-speech reading of the
 * body. onCreateView calls initLayout, which reads the arguments, configures the views and
 * prepares a tag-stripped speech text. The speech engine is rebuilt in onStart and shut down in
 * onPause and onDestroyView; onInit then picks the locale and installs the progress listener.
 * onClick, the listener callbacks and the lifecycle methods share the flag, result, ttsParams and
 * loading dialog to keep the speaker button and progress dialog in step.
 */
package com.vellemex.Fragment

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.vellemex.Activity.MainActivity
import com.vellemex.Font.CustomTextView
import com.vellemex.Network.Network
import com.vellemex.R
import com.vellemex.Utilities

import java.util.Locale

class NewsDetails_Fragment : Fragment(), View.OnClickListener, TextToSpeech.OnInitListener {
    private var shareButtonRelative: RelativeLayout? = null
    private var newDiscription: String? = ""
    private var mTts: TextToSpeech? = null
    var loading: ProgressDialog? = null
    private var fontAwesomeFont: Typeface? = null
    var txtButtonRelativeSpeaker: RelativeLayout? = null
    private var banner: ImageView? = null
    var newsDetail_Context: Context? = null
    private var lanquage: String? = null
    var ttsParams: Map<String, String>? = null
    /**
     * True while idle, so the next speaker tap starts speech; false while speaking, so the next
     * tap stops it.
     */
    var flag = true
    var mView: View? = null
    private var isVoice: String? = null
    private var id: String? = null
    var network: Network? = null
    var webView: WebView? = null
    var txtDate: CustomTextView? = null
    var txtHeading: CustomTextView? = null
    var txtButton: CustomTextView? = null
    private var myHtmlString: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_news_details, container, false)
        initLayout()
        onClicEvent()
        return mView
    }

    /**
     * Plain text handed to the speech engine, derived from the "details" argument in initLayout.
     */
    private var speechText: String? = null

    private fun initLayout() {
        // One dialog per view: only onClick shows it, and page load completion or the speech
        // callbacks dismiss it.
        loading = Utilities.showProgressDialog(activity)
        network = Network(activity)
        fontAwesomeFont = Typeface.createFromAsset(requireContext().assets, "fontawesome-webfont.ttf")
        webView = mView?.findViewById<View>(R.id.webView) as WebView
        txtHeading = mView?.findViewById<View>(R.id.txtHeading) as CustomTextView
        txtDate = mView?.findViewById<View>(R.id.txtDate) as CustomTextView
        banner = mView?.findViewById<View>(R.id.banner) as ImageView
        txtButton = mView!!.findViewById(R.id.txtButton)
        if (txtButton != null) {
            txtButton!!.setText(resources.getString(R.string.fa_voice))
        }
        if (txtButton != null) {
            txtButton!!.typeface = fontAwesomeFont
        }
        if (txtButton != null) {
            txtButton!!.textSize = 18f
        }
        txtButtonRelativeSpeaker = mView!!.findViewById(R.id.txtButtonRelative)
        if (txtButtonRelativeSpeaker != null) {
            txtButtonRelativeSpeaker!!.setOnClickListener(this)
        }


        shareButtonRelative = mView!!.findViewById(R.id.shareButtonRelative)
        if (shareButtonRelative != null) {
            shareButtonRelative!!.setOnClickListener(onShareNewsClickListener)
        }


        // This plain client is replaced by the custom one installed right after the content is
        // loaded; JavaScript and pinch zoom are enabled, with the on-screen zoom buttons hidden.
        webView!!.setWebViewClient(WebViewClient())
        webView!!.getSettings().setJavaScriptEnabled(true)
        webView!!.getSettings().setSupportZoom(true)
        webView!!.getSettings().setBuiltInZoomControls(true)
        webView!!.getSettings().setDisplayZoomControls(false)
        webView!!.getSettings().setDefaultFontSize(13)
        // Arguments read here are id, lanquage, details, headline, date, banner and isVoice;
        // requireArguments throws if the fragment was created without a bundle.
        id = requireArguments().getString("id")
        lanquage = requireArguments().getString("lanquage")
        // The article HTML is wrapped in a page that applies the bundled Roboto font at 13px with
        // justified text and links an external stylesheet.
        myHtmlString =
                "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Roboto-Medium.ttf\")}body {font-family: MyFont;font-size: 13px;text-align: justify; }</style> <link href=\"https://news-portal.example/css/layout.min.css\" rel=\"stylesheet\" /> </head><body>" + requireArguments().getString(
                        "details") + "</body></html>"
        // With a null base URL the content has no origin of its own, so only absolute URLs in it
        // can resolve.
        webView!!.loadDataWithBaseURL(null, myHtmlString!!, "text/html", "UTF-8", null)
        webView!!.setWebViewClient(object : WebViewClient() {
            // Returning true keeps navigation in app code: a URL ending in ".pdf" goes to an
            // external PDF viewer, nothing happens if none is installed, and any other URL is
            // loaded in this same WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.endsWith(".pdf")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri = Uri.parse(url)
                    intent.setDataAndType(uri, "application/pdf")
                    try {
                        view.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    webView!!.loadUrl(url)
                }
                return true
            }

            // Dismisses the progress dialog once a page finishes, if it is still showing.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (null != loading) {
                    if (loading!!.isShowing) {
                        loading!!.dismiss()
                    }
                }
            }
        })
        // "1" or "true" shows the speaker button and creates an engine, "0" or "false" hides it,
        // and null or any other value leaves the button as inflated.
        isVoice = requireArguments().getString("isVoice")
        if (isVoice != null) {
            if (isVoice == "1" || isVoice == "true") {
                if (txtButtonRelativeSpeaker != null) {
                    txtButtonRelativeSpeaker!!.visibility = View.VISIBLE
                }
                mTts = TextToSpeech(activity, this)
            } else if (isVoice == "0" || isVoice == "false") {
                if (txtButtonRelativeSpeaker != null) {
                    txtButtonRelativeSpeaker!!.visibility = View.GONE
                }
            }
        }
        // "details" must be present, since the next lines dereference it with !!.
        newDiscription = requireArguments().getString("details")
        // Text for speech: line breaks are replaced by spaces
        speechText = if (newDiscription!!.contains("<br>")) {
            newDiscription!!.replace("<br>".toRegex(), " ")
        } else if (newDiscription!!.contains("<br />")) {
            newDiscription!!.replace("<br />".toRegex(), " ")
        } else if (newDiscription!!.contains("<br/>")) {
            newDiscription!!.replace("<br/>".toRegex(), " ")
        } else if (newDiscription!!.contains("\n")) {
            newDiscription!!.replace("\n", " ")
        } else {
            newDiscription
        }
        // This pass replaces every break form regardless of which branch ran above; for
        // "a<br/>b\nc" the branch yields "a b\nc" and this line yields "a b c".
        speechText = speechText?.replace("<br>", " ")?.replace("<br />", " ")?.replace("<br/>", " ")?.replace("\n", " ")
        txtHeading!!.text = requireArguments().getString("headline")
        txtDate!!.text = requireArguments().getString("date")
        banner!!.setBackgroundResource(R.drawable.new_banner)
        // With both caches disabled the banner is fetched again on each view; the new_banner
        // background shows until the image arrives or if loading fails.
        Glide.with(activity!!)
                .load(requireArguments().getString("banner"))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(banner!!)
    }

    /**
     * Any earlier engine is shut down first, so exactly one engine is live after each start;
     * onInit arrives asynchronously.
     */
    override fun onStart() {
        super.onStart()
        mTts?.shutdown()
        mTts = TextToSpeech(activity, this)
    }

    override fun onResume() {
        super.onResume()
        // Requires MainActivity's notification icon to be initialised, or this throws.
        MainActivity.notification_icon_relative!!.visibility = View.VISIBLE
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only acts when the fragment is visible on screen and is being hidden, for example by a
        // page swipe; it stops speech and restores the speaker icon.
        if (isVisible && !isVisibleToUser && mTts != null) {
            txtButton!!.text = requireActivity().getString(R.string.fa_voice)
            mTts!!.stop()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Return code of setLanguage; it stays 0 until onInit succeeds, which matches neither failure
     * code checked later.
     */
    private var result = 0
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // String?.equals treats a null lanquage as not equal, so it falls back to the English
            // locale.
            result = if (lanquage.equals("Turkey")) {
                mTts!!.setLanguage(Locale("tr", "TR"))
            } else {
                mTts!!.setLanguage(Locale("en", "IN"))
            }
            // An unusable language dismisses the dialog and installs no listener or ttsParams.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                loading!!.dismiss()
            } else {
                // Callbacks arrive on a speech engine thread, so each one posts its button change
                // through runOnUiThread.
                mTts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(s: String) {
                        loading!!.dismiss()
                    }

                    // Only completion resets flag here; onStop and onError just restore the icon,
                    // because onClick's stop path has already set flag to true.
                    override fun onDone(s: String) {
                        loading!!.dismiss()
                        object : Thread() {
                            override fun run() {
                                activity!!.runOnUiThread(object : Runnable {
                                    override fun run() {
                                        flag = true
                                        txtButton!!.text = activity!!.getString(R.string.fa_voice)
                                    }
                                })
                            }
                        }.start()
                    }

                    override fun onStop(utteranceId: String, interrupted: Boolean) {
                        super.onStop(utteranceId, interrupted)
                        loading!!.dismiss()
                        object : Thread() {
                            override fun run() {
                                activity!!.runOnUiThread(Runnable { txtButton!!.text = activity!!.resources.getString(R.string.fa_voice) })
                            }
                        }.start()
                    }

                    override fun onError(s: String) {
                        loading!!.dismiss()
                        object : Thread() {
                            override fun run() {
                                activity!!.runOnUiThread(Runnable { txtButton!!.text = activity!!.resources.getString(R.string.fa_voice) })
                            }
                        }.start()
                    }
                })
                // The utterance progress listener only reports on utterances that carry an ID, so
                // every speak call passes this map with the package name as that ID.
                ttsParams = HashMap()
                (ttsParams as HashMap<String, String>)["utteranceId"] = newsDetail_Context!!.getPackageName()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        newsDetail_Context = context
    }

    /**
     * Builds a plain-text share with a subject prefixed by the portal name and a body holding the
     * headline, a blank line, then the article's details link for id; any failure is printed
     * rather than crashing.
     */
    var onShareNewsClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // trimIndent drops the blank first and last lines and the source indentation,
                // leaving the headline followed by line breaks.
                val headline: String = """
                ${requireArguments().getString("headline")}
                
                
                """.trimIndent()
                val shareBody: String
                // "Turkey" selects the Turkish site's link; any other value, including null,
                // selects the default site.
                if (lanquage == "Turkey") {
                    intent.putExtra(Intent.EXTRA_SUBJECT, "NewsPortal: " + requireArguments().getString("headline"))

                    shareBody = """
     ${headline}https://www.news-portal-tr.example/News/Details/$id


     """.trimIndent()
                } else {
                    intent.putExtra(Intent.EXTRA_SUBJECT, "NewsPortal: " + requireArguments().getString("headline"))

                    shareBody = """
     ${headline}https://www.news-portal.example/News/Details/$id

     """.trimIndent()
                }
                intent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(intent, "Choose one"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lazily creates an engine if lifecycle shutdown left none, then toggles between speaking and
     * stopping using flag.
     */
    override fun onClick(v: View) {
        val toStart: String = txtButton!!.text.toString()
        if (mTts == null) {
            mTts = TextToSpeech(activity, this)
        }
        if (flag) {
            flag = false
            // If the dialog is already up, a tap closes it; otherwise it stays until playback
            // starts, fails or the page finishes loading.
            if (loading != null && loading!!.isShowing) {
                loading!!.dismiss()
            } else {
                loading!!.show()
                Log.d("loading", "show")
            }
            txtButton!!.text = requireActivity().resources.getString(R.string.fa_voice_pause)
            // QUEUE_FLUSH drops anything still queued, so each tap restarts reading from the
            // beginning.
            mTts!!.speak(speechText, TextToSpeech.QUEUE_FLUSH, ttsParams as HashMap<String, String>?)
            // Dismisses at once when onInit reported missing or unsupported language data, since
            // no listener exists to close the dialog.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                loading!!.dismiss()
            }
        } else {
            flag = true
            txtButton!!.text = requireActivity().resources.getString(R.string.fa_voice)
            mTts?.stop()
        }
    }

    /**
     * Stops and releases the engine and resets the icon before the views go away; onStart creates
     * a new engine next time.
     */
    override fun onDestroyView() {
        if (mTts != null) {
            txtButton!!.text = requireActivity().getString(R.string.fa_voice)
            mTts!!.stop()
            mTts!!.shutdown()
        }
        super.onDestroyView()
    }

    /**
     * Releases the engine and resets flag and the icon, so returning to the fragment starts from
     * idle with a fresh engine made in onStart.
     */
    override fun onPause() {
        flag = true
        if (mTts != null) {
            txtButton!!.text = requireActivity().getString(R.string.fa_voice)
            mTts!!.stop()
            mTts!!.shutdown()
        }
        super.onPause()
    }

    private fun onClicEvent() {}
}
