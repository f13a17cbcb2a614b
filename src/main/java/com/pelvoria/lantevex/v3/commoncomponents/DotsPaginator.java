/*
 * A row of page-indicator dots built on demand. LoadPageDots creates one TextView per page that
 * shows the bullet glyph from the "lantevex-iconset-basic" icon font, colored blue. SelectPage
 * then paints every dot blue and the chosen one white. For example, after LoadPageDots(3),
 * SelectPage(1) leaves dots 0 and 2 blue and dot 1 white. SelectPage relies on the array built by
 * LoadPageDots, so it must be called afterwards.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class DotsPaginator extends LinearLayout
{
 
	/**
	 * The number of dots from the last LoadPageDots call. Zero until then.
	 */
	private int _mDotsCount;
    private TextView[] _mDotsText;
	
	public DotsPaginator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public DotsPaginator(Context context)
	{
		super(context);
	}
	
	/**
	 * A second call appends a new set of dots after the existing children, and the array then
	 * tracks only the new set. A count of zero adds no views.
	 */
	public void LoadPageDots(int pagesCount)
	{ 
		_mDotsCount = pagesCount;
        _mDotsText = new TextView[_mDotsCount];

        for (int i = 0; i < _mDotsCount; i++)
        {
            _mDotsText[i] = new TextView(getContext());
            _mDotsText[i].setPadding(Utilities.TransformDpiToPixels(4), Utilities.TransformDpiToPixels(4), Utilities.TransformDpiToPixels(4), Utilities.TransformDpiToPixels(4));
            _mDotsText[i].setText(getResources().getString(R.string.icon_bullet));
            _mDotsText[i].setTextSize(Utilities.TransformDpiToPixels(4));
            _mDotsText[i].setTypeface(TypeFaceProvider.getTypeFace(getContext(), "lantevex-iconset-basic"));
            _mDotsText[i].setTextColor(getResources().getColor(R.color.color_blue_fc));
            _mDotsText[i].setIncludeFontPadding(false);
            addView(_mDotsText[i]);
        }
        
		
	}
	
	/**
	 * The index must be from 0 to the page count minus 1, or the array access throws. Before
	 * LoadPageDots the array is null.
	 */
	public void SelectPage(int index)
	{
		for (int i = 0; i < _mDotsCount; i++)
        {        	
            _mDotsText[i].setTextColor(getResources().getColor(R.color.color_blue_fc));
        }
		_mDotsText[index].setTextColor(getResources().getColor(R.color.color_white)); 
	}
	
}
