package com.solbeza.skyguru.lib.ui.main.fragment.videocource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import unnamed.BaseDialogFragment
import unnamed.R
import java.util.Locale

class SelectVideoLocaleFragment : BaseDialogFragment() {
    /**
     * Must be assigned before onViewCreated, or reading it throws.
     */
    private lateinit var trackInfo: List<Locale>
    @BindView(R.id.localeRadioGroup)
    lateinit var localeRadioGroup: RadioGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_select_locale, null)
        ButterKnife.bind(this@SelectVideoLocaleFragment, view)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateLocaleButtons()
        getDialog().setTitle("Select language")
    }

    @OnClick(R.id.positiveButton)
    fun onPositiveButtonClick() {
        showSelectedLocale()
        dismiss()
    }

    private fun showSelectedLocale() {
        // With no button checked the id is -1 and there is nothing to show.
        val locale = trackInfo.getOrNull(localeRadioGroup.checkedRadioButtonId)?.displayLanguage ?: return
        Toast.makeText(context, "Select " + locale, Toast.LENGTH_LONG).show()
    }

    @OnClick(R.id.negativeButton)
    fun onNegativeButtonClick() {
        dismiss()
    }

    private fun populateLocaleButtons() {
        var id = 0
        for (locale in trackInfo) {
            val radio = RadioButton(context).apply {
                // Ids start at 0 and rise by one, so each button's id is its index in trackInfo,
                // which showSelectedLocale relies on.
                setId(id++)
                text = locale.displayLanguage
            }
            localeRadioGroup.addView(radio)
        }
        // With no tracks, nothing is checked.
        if (trackInfo.size == 0) {
            return
        }
        val currentLocale = Locale.getDefault().isO3Language
        // Picks the first track whose language equals the default locale's code, or -1 if none
        // does. check(-1) clears the selection.
        val localeIndex = (0 until trackInfo.size).firstOrNull { trackInfo[it].language == currentLocale } ?: -1
        localeRadioGroup.check(localeIndex)
    }
}
