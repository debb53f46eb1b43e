/*
 * Shows a no-title, non-cancelable dialog where the user edits a prefilled Twitter post, sees a
 * preview image, and then posts or cancels. The static show() keeps the caller's callback in the
 * companion and passes the text, link and image URL through the fragment arguments. onViewCreated
 * reads those arguments back, limits the text length and loads the image on an IO thread. Each
 * button hands a result to the stored callback, a PostValue on post or null on cancel, and then
 * dismisses. Because the callback lives in the companion, a later show() replaces it.
 */
package com.solbeza.skyguru.lib.ui.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import android.support.v4.app.FragmentManager
import butterknife.OnClick
import java.net.URL
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers
import unnamed.AppLogger
import unnamed.BaseDialogFragment
import unnamed.PostValue
import unnamed.R
import unnamed.showShortToast

class ShareTwitterDialogFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_share_twitter, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument keys must match those written in show(); the !! throws if the fragment was
        // created without arguments.
        etPostText.setText(arguments!!.getString("SHARE_TWITTER_DIALOG.arg.text"))
        etPostText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Cut the text back to the allowed length
                if (TWITTER_POST_MAX_LENGTH - etPostText.text.length < 0) {
                    // Setting text here fires this watcher again, but on that second pass the
                    // length equals the limit, so nothing more is cut. Example: pasting 150
                    // characters keeps the first 140 and moves the cursor to the end.
                    etPostText.setText(etPostText.text.substring(0 until TWITTER_POST_MAX_LENGTH))
                    etPostText.setSelection(TWITTER_POST_MAX_LENGTH)
                }

                // The counter shows the limit minus the current length, for example "40" for 100
                // characters or "0" after a cut.
                tvPostTextRemainingLength.text = "" + (TWITTER_POST_MAX_LENGTH - etPostText.text.length)
            }
        })


        // BitmapLoader downloads and decodes the image on an IO thread, and the result comes back
        // on the main thread. If the download fails, the image is hidden and the message logged,
        // and the dialog stays usable.
        Observable.just(URL(arguments!!.getString("SHARE_TWITTER_DIALOG.arg.image_url")))
                .doOnNext { pbImageLoading.visibility = View.VISIBLE }
                .subscribeOn(Schedulers.io())
                .map(BitmapLoader)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    pbImageLoading.visibility = View.GONE
                    // decodeStream yields null for data it cannot decode, so the image view may
                    // end up empty rather than showing an error.
                    ivPostImage.setImageBitmap(bitmap)
                }, { exception ->
                    pbImageLoading.visibility = View.GONE
                    ivPostImage.visibility = View.GONE
                    AppLogger.logWarning("SkyGuru", "${exception.message}")
                })

        // This sets the counter once for the prefilled text, because the watcher was added after
        // setText and only reacts to later edits.
        tvPostTextRemainingLength.text = "" + (TWITTER_POST_MAX_LENGTH - etPostText.text.length)
    }

    @OnClick
    fun clickButtonPost() {
        val postValue = PostValue()

        postValue.text = etPostText.text.toString()
        // The link comes from the arguments unchanged; only the text reflects the user's edits.
        postValue.link = arguments!!.getString("SHARE_TWITTER_DIALOG.arg.link")
        postValue.title = null

        // The callback runs before dismiss(); if no callback was given, the post value is simply
        // dropped.
        postCallback?.invoke(postValue)

        dismiss()
    }

    @OnClick
    fun clickButtonCancel() {
        context!!.showShortToast(context!!.getString(R.string.locale_sharing_cancel))

        // A null result lets the caller tell a cancel apart from a post.
        postCallback?.invoke(null)
        dismiss()
    }



    @BindView(R.id.etPostText)
    lateinit var etPostText: EditText

    @BindView(R.id.tvPostTextRemainingLength)
    lateinit var tvPostTextRemainingLength: TextView

    @BindView(R.id.ivPostImage)
    lateinit var ivPostImage: ImageView

    @BindView(R.id.pbImageLoading)
    lateinit var pbImageLoading: ProgressBar

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TWITTER_POST_MAX_LENGTH = 140

        /**
         * This is shared by all instances: show() sets it, both buttons read it, and it stays set
         * after dismiss.
         */
        private var postCallback: ((PostValue?) -> Unit)? = null

        fun show(fm: FragmentManager, postValue: PostValue, imageUrl: String, callback: ((PostValue?) -> Unit)?) {
            showIfNotShown(fm, "SHARE_TWITTER_DIALOG_TAG") {
                postCallback = callback
                val args = Bundle()
                val dialog = ShareTwitterDialogFragment()
                // With this set, back presses and outside taps do not close the dialog, so closing
                // is left to the buttons.
                dialog.isCancelable = false
                // 1 = STYLE_NO_TITLE
                dialog.setStyle(1, R.style.SkyGuruDialogTheme)
                args.putString("SHARE_TWITTER_DIALOG.arg.text", postValue.text)
                args.putString("SHARE_TWITTER_DIALOG.arg.link", postValue.link)
                args.putString("SHARE_TWITTER_DIALOG.arg.image_url", imageUrl)
                dialog.arguments = args
                dialog.show(fm, "SHARE_TWITTER_DIALOG_TAG")
            }
        }
    }

    /**
     * This is the Func1 used by map. It opens a connection and decodes the stream, which blocks,
     * so the chain's subscribeOn keeps it off the main thread.
     */
    private object BitmapLoader : Func1<URL, Bitmap?> {
        override fun call(value: URL): Bitmap? {
            return BitmapFactory.decodeStream(value.openConnection().getInputStream())
        }
    }
}
