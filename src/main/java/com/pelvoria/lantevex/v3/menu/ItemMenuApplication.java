/*
 * A plain holder for one side-menu entry: an icon name, display text and a function key, each set
 * and read with no checks. MenuApplicationAdapter uses the function key to choose special handling
 * and highlighting for each row.
 */
package com.pelvoria.lantevex.v3.menu;

public class ItemMenuApplication {
	private String	ImageName;
	private String	Text;
	private String	Function;

	public ItemMenuApplication() {
		super();
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		ImageName = imageName;
	}

	public String getText() {
		return Text;
	}

	public void setText(String text) {
		Text = text;
	}

	public String getFunction() {
		return Function;
	}

	public void setFunction(String function) {
		Function = function;
	}

}
