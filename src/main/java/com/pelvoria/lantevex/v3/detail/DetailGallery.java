/*
 * Shows the current advertisement's photos, read from the AdvertisementShared singleton, in a
 * ViewPager with one ImageView per page. Pages are created and removed on demand by the inline
 * PagerAdapter.
 */
package com.pelvoria.lantevex.v3.detail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;

import java.util.List;

/**
 * Full-screen gallery of the advert's photos (AdvertisementShared), opened on the photo given by
 * the "indexPhotoSelected" extra.
 */
public class DetailGallery extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_gallery);

		// The list is read once at creation, so later changes to the shared advertisement are not
		// seen; a null list gives a pager with no pages.
		final List<String> photos = AdvertisementShared.getInstance().getAdvertisement().getMediaList();
		ViewPager pager = (ViewPager) findViewById(R.id.DetailGalleryPager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return photos == null ? 0 : photos.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page's key, so comparing by
				// identity is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(DetailGallery.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Images load at the screen width with a 4:3 height: a width of 1080 gives 1080 /
				// 1.3333 = 810.02, cut to 810.
				int width = Pantalla.getInstance().get_Ancho();
				ImagePicassoLoader.loadPicassoFullImage(DetailGallery.this, photos.get(position), width, (int) (width / 1.3333), image, R.drawable.sinfoto2);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the same view that instantiateItem added for this page.
				container.removeView((View) object);
			}
		});
		// The callers pass a 0-based index, 0 for the first photo.
		pager.setCurrentItem(Math.max(0, getIntent().getIntExtra("indexPhotoSelected", 0)));
	}
}
