/*
 * Bottom sheet offering two actions, rating the app or recommending it to a friend; each tap hands
 * the action to the injected dashboard presenter and then closes the sheet. show adds it through
 * the activity's support fragment manager.
 */
package com.zalsafen.lantevex.preferences.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalsafen.lantevex.preferences.databinding.RecommenderBottomSheetBinding
import com.zalsafen.lantevex.preferences.presenter.PreferencesDashboardPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RecommenderBottomSheet : BottomSheetDialogFragment() {
    /**
     * Resolved lazily from Koin with the hosting activity as its parameter, so it must first be
     * touched only while the fragment is attached; requireActivity throws otherwise.
     */
    private val presenter: PreferencesDashboardPresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return RecommenderBottomSheetBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RecommenderBottomSheetBinding.bind(view)
        binding.recommenderRate.setOnClickListener {
            presenter.onRateAppPressed()
            dismiss()
        }
        binding.recommenderShare.setOnClickListener {
            presenter.onRecommendToAFriendPressed()
            dismiss()
        }
    }

    companion object {
        fun show(appCompatActivity: AppCompatActivity) {
            val bottomSheet = RecommenderBottomSheet()
            // Tagged with the class name, so it can be found again by that tag in the fragment
            // manager.
            bottomSheet.show(appCompatActivity.supportFragmentManager, bottomSheet::class.java.name)
        }
    }
}
