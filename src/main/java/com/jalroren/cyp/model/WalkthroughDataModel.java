/*
 * Holds a single int image id for a walkthrough item behind a plain getter and setter.
 */
package com.jalroren.cyp.model;

public class WalkthroughDataModel {

    int imageId;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
