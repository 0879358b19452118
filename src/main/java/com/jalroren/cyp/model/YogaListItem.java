/*
 * Pairs a yoga name with a YouTube URL string; both fields are plain and unchecked, and they stay
 * null until their setters run.
 */
package com.jalroren.cyp.model;

public class YogaListItem {

    private String yogaName;
    private String yogaYoutubeURL;

    public String getYogaName() {
        return yogaName;
    }

    public void setYogaName(String yogaName) {
        this.yogaName = yogaName;
    }

    public String getYogaYoutubeURL() {
        return yogaYoutubeURL;
    }

    public void setYogaYoutubeURL(String yogaYoutubeURL) {
        this.yogaYoutubeURL = yogaYoutubeURL;
    }
}
