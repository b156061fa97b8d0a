// Stand-in for the MoPub SDK's StaticNativeAd: the fields of a native ad that a renderer shows.
package com.mopub.nativeads;

/**
 * Holds a native ad's text and image URLs; unlike MoPub's class, it has no setters for the privacy
 * icon URLs, so those getters always return null.
 */
public abstract class StaticNativeAd extends BaseNativeAd {
  private String title;
  private String text;
  private String callToAction;
  private String mainImageUrl;
  private String iconImageUrl;
  private String sponsored;
  private String privacyInformationIconImageUrl;
  private String privacyInformationIconClickThroughUrl;

  public final String getTitle() {
    return title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getText() {
    return text;
  }

  public final void setText(String text) {
    this.text = text;
  }

  public final String getCallToAction() {
    return callToAction;
  }

  public final void setCallToAction(String callToAction) {
    this.callToAction = callToAction;
  }

  public final String getMainImageUrl() {
    return mainImageUrl;
  }

  public final void setMainImageUrl(String mainImageUrl) {
    this.mainImageUrl = mainImageUrl;
  }

  public final String getIconImageUrl() {
    return iconImageUrl;
  }

  public final void setIconImageUrl(String iconImageUrl) {
    this.iconImageUrl = iconImageUrl;
  }

  public final String getSponsored() {
    return sponsored;
  }

  public final void setSponsored(String sponsored) {
    this.sponsored = sponsored;
  }

  public final String getPrivacyInformationIconImageUrl() {
    return privacyInformationIconImageUrl;
  }

  public final String getPrivacyInformationIconClickThroughUrl() {
    return privacyInformationIconClickThroughUrl;
  }
}
