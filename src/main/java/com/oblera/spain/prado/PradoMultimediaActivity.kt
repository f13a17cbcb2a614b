/*
 * Shows the intent's list of string items fullscreen in an ImageGlideFragment, starting at the
 * requested index. When the user leaves with the back button or the close icon, it returns the
 * fragment's current index as an OK result.
 */
package com.oblera.spain.prado

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.oblera.spain.prado.databinding.PradoActivityFullscreenMultimediaBinding
import com.oblera.spain.prado.view.ImageGlideFragment

open class PradoMultimediaActivity : AppCompatActivity() {

    private lateinit var binding: PradoActivityFullscreenMultimediaBinding

    companion object {
        internal const val EXTRA_LIST_ITEMS = "EXTRA_LIST_ITEMS"
        internal const val EXTRA_LIST_INITIAL_INDEX = "EXTRA_LIST_INITIAL_INDEX"
        internal const val EXTRA_LIST_FINAL_INDEX = "EXTRA_LIST_FINAL_INDEX"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PradoActivityFullscreenMultimediaBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            initializeFragment()
            initCloseIcon()
        }
    }

    private fun initializeFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_image_gallery, getImageGlideFragment())
            .commit()
    }

    private fun getImageGlideFragment(): ImageGlideFragment {
        return ImageGlideFragment.newInstance(getItemsFromExtras(), getInitialIndex())
    }

    private fun getItemsFromExtras(): List<String> {
        // A missing extra gives an empty list instead of null.
        return intent.getStringArrayListExtra(EXTRA_LIST_ITEMS)?.toList().orEmpty()
    }

    /**
     * If the extra is absent, the gallery starts at position 0.
     */
    private fun getInitialIndex() = intent.getIntExtra(EXTRA_LIST_INITIAL_INDEX, 0)

    override fun onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        setGalleryResult()
        super.onBackPressed()
    }

    private fun initCloseIcon() {
            binding.galleryCloseIcon.setOnClickListener {
                setGalleryResult()
                finish()
            }
    }

    private fun setGalleryResult() {
        val intent = Intent().apply {
            val imageFragment = getImageFragment()
            // This is null when no ImageGlideFragment is found under the gallery container id.
            putExtra(EXTRA_LIST_FINAL_INDEX, imageFragment?.currentIndex)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    private fun getImageFragment() =
        supportFragmentManager.findFragmentById(R.id.fragment_image_gallery) as ImageGlideFragment?
}
