/*
 * A compound view that shows an error or empty-state message, either as an icon glyph with an HTML
 * title and subtitle or as a single drawable image. The layout is picked by screen orientation
 * when the view is constructed, and the landscape layout groups the texts in an extra container
 * that only exists in that case. FillDataError switches between the two modes by toggling
 * visibility, and in both modes it hides the send-error button.
 */
package com.pelvoria.lantevex.v3.error;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSendError;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;

public class Error extends RelativeLayout {


    //region Variables

    private LinearLayout _layoutLandscapeTexts;

    private BtnSendError _btnSendError;
    private ImageView _image;
    private TextViewCustom _imageIcon;
    private TextViewCustom _errorTitle;
    private TextViewCustom _errorSubTitle;

    //endregion

    //region Constructors

    public  Error (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CreateLayoutError(context);
    }

    public  Error (Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateLayoutError(context);
    }

    public  Error (Context context) {
        super(context);
        CreateLayoutError(context);
    }

    //endregion

    //region Public Methods

    public void FillDataError(String imageIcon, String title, String subtitle, int image) {

        // The landscape text container is hidden first, so that in image mode it stays hidden; it
        // is shown again only in text mode. In portrait it is null and both steps are skipped.
        if (_layoutLandscapeTexts != null)
            _layoutLandscapeTexts.setVisibility(GONE);

        // -1 selects text mode; any other value is treated as a drawable resource id and shown on
        // its own.
        if (image == -1) {
            _imageIcon.setText(imageIcon);

            // Title and subtitle go through Html.fromHtml, so they may carry simple markup such as
            // bold text.
            _errorTitle.setText(Html.fromHtml(title));
            _errorSubTitle.setText(Html.fromHtml(subtitle));

            _image.setVisibility(GONE);
            _imageIcon.setVisibility(VISIBLE);
            _errorTitle.setVisibility(VISIBLE);
            _errorSubTitle.setVisibility(VISIBLE);

            if (_layoutLandscapeTexts != null)
                _layoutLandscapeTexts.setVisibility(VISIBLE);
        }
        else {
            _image.setImageResource(image);
            _image.setVisibility(VISIBLE);
            _imageIcon.setVisibility(GONE);
            _errorTitle.setVisibility(GONE);
            _errorSubTitle.setVisibility(GONE);
        }
        // Reached in both branches, so after any FillDataError call the send-error button is
        // hidden.
        _btnSendError.setVisibility(GONE);
    }

    public void HideButtonSendError(){
        _btnSendError.setVisibility(GONE);
    }


    //endregion

    //region Private Methods

    private void CreateLayoutError(Context context){

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Orientation is read only once, at construction, so the view keeps this layout until it
        // is recreated. Both layouts must define the ids looked up below.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            inflater.inflate(R.layout.error, this, true);
        }
        else {
            inflater.inflate(R.layout.error_landscape, this, true);
            _layoutLandscapeTexts = (LinearLayout) findViewById(R.id.LayoutErrorTexts);
        }

        _image = (ImageView) findViewById(R.id.LayoutErrorImage);
        _imageIcon = (TextViewCustom) findViewById(R.id.LayoutErrorImageIcon);
        // Removing the font's extra top and bottom padding lets the icon glyph sit tight in its
        // space.
        _imageIcon.setIncludeFontPadding(false);
        _errorTitle = (TextViewCustom) findViewById(R.id.LayoutErrorText1);
        _errorSubTitle = (TextViewCustom) findViewById(R.id.LayoutErrorText2);
        _btnSendError = (BtnSendError) findViewById(R.id.LayoutErrorSendError);
    }

    //endregion
}
