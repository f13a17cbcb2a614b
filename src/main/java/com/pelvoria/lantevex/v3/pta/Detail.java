/*
 * An activity that previews a Property passed in the intent extra "property", using the sections
 * and views of DetailBase. onCreate sends a tracking event, sets the layout and toolbar, builds
 * the elements for the current orientation, and then loads the property. In portrait it fills
 * photos, data and contact, sets the publish button's label, and hides the contact section and
 * toolbar. In landscape only tablets get the data section, the publish panel and the disabled
 * moderation link. Both paths then show the ok layout, hide the progress bar and stop the spinner.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnPTAPublish;
import com.pelvoria.lantevex.v5.properties.detail.view.DetailBase;
import com.zalsafen.lantevex.core.base.domain.model.Property;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class Detail extends DetailBase
{

    /**
     * Set by Detail$$ViewBinder, not in this class.
     */
    @Bind(R.id.detail_btn_publish) BtnPTAPublish btnPTAPublish;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Track.sendTracker(this, "detail_preview");

        // The layout has to be set before createToolBar and createElements look up their views.
        setContentView(R.layout.detalle);
        createToolBar();

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            createElements();
        }
        else
        {
            createElementsLandScape();
        }

        // A missing extra gives null, and that null is passed on to the load methods unchanged.
        Property property = (Property) getIntent().getSerializableExtra("property");
        loadProperty(property);
    }

    @Override
    protected void createElements()
    {
        // Keeps the base behaviour unchanged.
        super.createElements();
    }

    protected void loadProperty(Property property)
    {
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            loadPropertyInLandscape(property);
        }
        else
        {
            loadPropertyInPortrait(property);
        }

        // The null checks allow for layouts that do not contain these views.
        if(layoutError != null)
        {
            this.layoutError.setVisibility(View.GONE);
        }

        if(layoutOk != null)
        {
            this.layoutOk.setVisibility(View.VISIBLE);
        }

        hideLinearProgressBar();

        this.spinner.stopSpinner();
    }

    private void loadPropertyInPortrait(Property property)
    {
        // In portrait, the publish button is given the update label.
        this.btnPTAPublish.setText(getString(R.string.BtnPublishUpdate));

        this.loadData(property);

        this.loadDetailPhotos();

        this.loadDetailData();

        this.loadDetailContact();

        this.showPublishAdv();
        this.hideToolbar();
        this.disabledLinkModeration();
    }

    private void loadPropertyInLandscape(Property property)
    {
        this.loadDataLandScape(property);
        // Phones in landscape get only the landscape data load.
        if (isTablet())
        {
            this.loadDetailData();
            this.showPublishAdv();
            this.disabledLinkModeration();
        }
    }

    private void hideLinearProgressBar()
    {
        if (linearProgressBar != null)
        {
            linearProgressBar.setVisibility(View.GONE);
        }
    }

    private void hideToolbar()
    {
        if (toolbar != null)
        {
            toolbar.setVisibility(View.GONE);
        }
    }

    private void disabledLinkModeration()
    {
        if(linkModeration != null)
        {
            linkModeration.setEnabled(false);
        }
    }

    private void showPublishAdv()
    {
        if(detailPublishAdv != null)
        {
            detailPublishAdv.setVisibility(View.VISIBLE);
        }
    }

    private void loadDetailContact()
    {
        if(detailContact != null)
        {
            // The contact section is put into preview mode and then hidden.
            detailContact.previewDetail();
            detailContact.setVisibility(View.GONE);
        }
    }

    private void loadDetailPhotos()
    {
        if(detailPhotos != null)
        {
            detailPhotos.previewDetail();
        }
    }

    private void loadDetailData()
    {
        if(detailData != null)
        {
            detailData.previewDetail();
        }
    }


}
