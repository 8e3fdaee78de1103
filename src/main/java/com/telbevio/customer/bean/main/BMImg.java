/*
 * Holds one home image slide: the slider image URL, the big and small titles, and a button's text
 * and link. Each field has an unchecked getter and setter. RMHomeImg carries a list of these
 * slides.
 */
package com.telbevio.customer.bean.main;

import com.telbevio.commonlibrary.bean.BaseModel;

public class BMImg extends BaseModel {

    /**
     * These fields are package-private, so classes in the same package can bypass the accessors.
     */
    String SliderURL;
    String BigTitle;
    String SmallTitle;
    String ButtonText;
    String ButtonLink;

    public String getBigTitle() {
        return BigTitle;
    }

    public void setBigTitle(String bigTitle) {
        BigTitle = bigTitle;
    }

    public String getButtonLink() {
        return ButtonLink;
    }

    public void setButtonLink(String buttonLink) {
        ButtonLink = buttonLink;
    }

    public String getSmallTitle() {
        return SmallTitle;
    }

    public void setSmallTitle(String smallTitle) {
        SmallTitle = smallTitle;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String buttonText) {
        ButtonText = buttonText;
    }

    public String getSliderURL() {
        return SliderURL;
    }

    public void setSliderURL(String sliderURL) {
        SliderURL = sliderURL;
    }
}
