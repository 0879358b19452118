package com.zaldalin.movingpin.model;

/**
 * The object of this class will hold the resource information of view pager
 * view.
 * 
 * This Class will provide the description text which will be shown in the user
 * interface of view pager control. This class will provide Drawable resource id
 * which will be shown in the User Interface of View pager control.
 */
public class WalkThroughItem {

	/**
	 * Null until set; it is shown as stored, without any check.
	 */
	private String descriptionText;
	/**
	 * Holds an Android drawable resource id; it defaults to 0 until set.
	 */
	private int drawableId;

	/**
	 * @return Description text which will be shown in view pager control.
	 */
	public String getDescriptionText() {
		return descriptionText;
	}

	/**
	 * <p>
	 * Method to set the text which you want to show in the view pager control.
	 * <p>
	 * Calling this method will set the description information.
	 * 
	 * @param descriptionText
	 *            The text which you want to show in view pager control. This is
	 *            description about the walk through images.
	 */
	public void setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
	}

	/**
	 * @return DrawableId hold the resource id of drawable image which will be
	 *         shown in view pager control.
	 */
	public int getDrawableId() {
		return drawableId;
	}

	/**
	 * <p>
	 * Method to set the resource id of drawable images which you want to show
	 * in view pager control.
	 * <p>
	 * Call this method to set the resource id of drawable image which you want
	 * to show in view pager control.
	 * 
	 * @param drawableId
	 *            Id resource of drawable image which you want to show in view
	 *            pager control.
	 */
	public void setDrawableId(int drawableId) {
		// The id is not checked here, so an id that is not a drawable only fails when the view
		// tries to load it.
		this.drawableId = drawableId;
	}

}
