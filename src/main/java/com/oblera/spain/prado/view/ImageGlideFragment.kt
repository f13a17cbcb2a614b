/*
 * Hosts a ViewPager2 gallery of image URLs with a "current / total" page label. newInstance packs
 * the list and start index into arguments, onCreate unpacks them, and onViewCreated builds the
 * adapter and then positions the pager. The page callback updates the label, currentIndex and the
 * shared listener through providePagerIndicatorText, and currentIndex is saved so it survives
 * recreation. onDestroy resets the listener and cancels pending loads on BigImageViewer's loader.
 */
package com.oblera.spain.prado.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.oblera.spain.prado.R
import com.oblera.spain.prado.adapter.glide.GlideGalleryAdapter
import com.oblera.spain.prado.databinding.PradoFragmentImageBinding
import com.oblera.spain.prado.extensions.toArrayList
import com.oblera.spain.prado.imageprovider.glide.GlideImageProvider

class ImageGlideFragment : Fragment() {

    private var items: List<String> = emptyList()
    /**
     * Computed on first read and never again; that first read is in providePagerIndicatorText,
     * after onCreate has filled items.
     */
    private val totalItems: Int by lazy { items.size }
    private var initialIndex: Int = 0
    var currentIndex: Int = 0
        private set

    private var binding: PradoFragmentImageBinding? = null

    companion object {
        // Shared by all instances of the fragment.
        var onPageChangedListener: ((page: Int) -> Unit) = {}

        fun newInstance(items: List<String>, initialIndex: Int): ImageGlideFragment {
            val result = ImageGlideFragment()
            result.arguments = Bundle().apply {
                putStringArrayList("FRAGMENT_EXTRA_LIST_ITEMS", items.toArrayList())
                putInt("FRAGMENT_EXTRA_LIST_INITIAL_INDEX", initialIndex)
            }
            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // A missing list becomes empty, which gives a pager with no pages and a total of 0.
            items = getStringArrayList("FRAGMENT_EXTRA_LIST_ITEMS") ?: emptyList()
            // getInt returns 0 when the key is absent.
            initialIndex = getInt("FRAGMENT_EXTRA_LIST_INITIAL_INDEX")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is held only between onCreateView and onDestroyView, which sets it back to
        // null.
        binding = PradoFragmentImageBinding.inflate(
            LayoutInflater.from(container?.context), container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            setupGalleryViewPager(it)
            initPageIndicator(it, savedInstanceState)
        }
    }

    private fun setupGalleryViewPager(binding: PradoFragmentImageBinding) {
        activity?.let {
            // Sets up the global loader with the application context on every view creation,
            // before the adapter is attached.
            BigImageViewer.initialize(GlideImageLoader.with(it.applicationContext))

            val pradoViewPager = binding.multimediaViewPager
            pradoViewPager.adapter = provideGalleryAdapter()
            pradoViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    onPageChangedListener.invoke(position)

                    // providePagerIndicatorText also records position as currentIndex, which
                    // onSaveInstanceState then stores.
                    binding.multimediaPagerIndicatorNumber.text = providePagerIndicatorText(position)
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("BUNDLE_PAGE_NUMBER", currentIndex)
    }

    override fun onDestroy() {
        onPageChangedListener = {}
        // Stops the outstanding requests on the loader held by BigImageViewer.
        BigImageViewer.imageLoader().cancelAll()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    private fun provideGalleryAdapter(): GlideGalleryAdapter {
        // The cast throws if the host activity is not an AppCompatActivity.
        return GlideGalleryAdapter(items, GlideImageProvider(activity as AppCompatActivity))
    }

    private fun initPageIndicator(binding: PradoFragmentImageBinding, savedInstanceState: Bundle?) {
        // A restored page takes precedence; on first creation the initialIndex from the arguments
        // is used.
        currentIndex = savedInstanceState?.getInt("BUNDLE_PAGE_NUMBER") ?: initialIndex
        binding.multimediaPagerIndicatorNumber.text = providePagerIndicatorText(currentIndex)

        val pradoViewPager = binding.multimediaViewPager
        // Runs after setupGalleryViewPager, so the adapter and page callback are already attached.
        pradoViewPager.currentItem = currentIndex
    }

    private fun providePagerIndicatorText(currentIndex: Int): String {
        // Changes state: the page shown in the label becomes currentIndex. For index 0 of 5 items,
        // the format receives 1 and 5.
        this.currentIndex = currentIndex
        return String.format(
            resources.getString(R.string.prado_pageIndicator_text_number), this.currentIndex + 1, totalItems
        )
    }

}
