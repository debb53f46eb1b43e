/*
 * Shows one tutorial page: a title, a subtitle and an image. newInstance packs their resource ids,
 * along with the page's IntroTag, into the fragment's arguments, and getters read them back when
 * the view is built.
 */
package com.solbeza.skyguru.lib.ui.intro

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import unnamed.R
import unnamed.setImage

class IntroFragment : Fragment() {

    @BindView(R.id.image)
    lateinit var image: ImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.subtitle)
    lateinit var subtitle: TextView

    /**
     * Read by IntroActivity.onPageSelected. The cast holds because newInstance always stores an
     * IntroTag under ARG_TAG.
     */
    val introTag: IntroActivity.IntroTag
        get() = arguments.get(ARG_TAG) as IntroActivity.IntroTag

    private val titleRes: Int
        get() = arguments.getInt(ARG_TITLE)

    private val subtitleRes: Int
        get() = arguments.getInt(ARG_SUBTITLE)

    private val imageRes: Int
        get() = arguments.getInt(ARG_IMAGE)

    /**
     * Each getter reads the arguments bundle afresh, so the page content comes only from what
     * newInstance stored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_intro, container, false)
        ButterKnife.bind(this, v)
        title.text = getString(titleRes)
        subtitle.text = getString(subtitleRes)
        image.setImage(resources.getDrawable(imageRes))
        return v
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_SUBTITLE = "subtitle"
        private const val ARG_IMAGE = "image"
        private const val ARG_TAG = "tag"

        fun newInstance(title: Int, subtitle: Int, image: Int, tag: IntroActivity.IntroTag = IntroActivity.IntroTag.NO): IntroFragment {
            val fragment = IntroFragment()
            val args = Bundle()
            args.putInt(ARG_TITLE, title)
            args.putInt(ARG_SUBTITLE, subtitle)
            args.putInt(ARG_IMAGE, image)
            // Enums are Serializable, so the tag fits putSerializable. Pages that need no
            // permission keep the default NO.
            args.putSerializable(ARG_TAG, tag)
            fragment.arguments = args
            return fragment
        }
    }
}
