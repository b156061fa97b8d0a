/*
 * Runs the Trek adapters in sequence under Robolectric: run starts the network through the adapter
 * configuration, then loads each native placement and renders every ad that arrives, then loads
 * one banner. The code relies on each load reporting to its listeners before the load call
 * returns, since render and the bannerLoaded check run straight after. For each ad it prints the
 * fields received, then what the rendered view actually shows. It also prints which view Trek
 * registered and clicks that view, so the impression and click callbacks appear in the output.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalvovel.net.trek.ads.TrekMediaView;
import com.mopub.mediation.kotlin.BindAdDataDto;
import com.mopub.mediation.kotlin.R;
import com.mopub.mediation.kotlin.ads.TrekMoPubAdRenderer;
import com.mopub.mediation.kotlin.ads.TrekMoPubAdapterConfiguration;
import com.mopub.mediation.kotlin.ads.TrekMoPubCustomEventBanner;
import com.mopub.mediation.kotlin.ads.TrekMoPubCustomEventNative;
import com.mopub.mediation.kotlin.ads.TrekMoPubMediaView;
import com.mopub.mediation.kotlin.ads.TrekMoPubStaticNativeAd;
import com.mopub.mediation.kotlin.ads.TrekMoPubViewBinder;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.AdLifecycleListener;
import com.mopub.mobileads.MoPubErrorCode;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays MoPub's part, and the publisher's where MoPub needs it: sets the network up, loads and
 * renders native ads, loads a banner, and prints what MoPub receives. Input: the system properties
 * clientId, category, nativePlaceUid (comma-separated), bannerPlaceUid and trek.ads (the ad folder).
 */
@RunWith(RobolectricTestRunner.class)
public class TrekMoPubExample {
  /**
   * The Robolectric application is the context for every adapter call; it exists once the runner
   * has created this instance for the test.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final String clientId = System.getProperty("clientId", "example-client");
  private final String category = System.getProperty("category", "news");
  /**
   * Set by the banner's load listener and read right after banner.load, so it only means something
   * when the load reports before returning.
   */
  private boolean bannerLoaded;

  private static void print(String line) {
    System.out.println("MoPub <- " + line);
  }

  @Test
  public void run() {
    // Trek reads this property at each load to find the folder of <placeUid>.json ads, so the
    // default must be set before the first load; a folder already set is kept.
    if (System.getProperty("trek.ads") == null) {
      System.setProperty("trek.ads", "example/ads");
    }
    System.out.println("Trek ads from " + System.getProperty("trek.ads") + ", clientId '"
        + clientId + "', category '" + category + "'");
    initializeNetwork();
    // Each comma-separated uid is loaded on its own; with the default, native-home and then
    // supr-home.
    for (String placeUid : System.getProperty("nativePlaceUid", "native-home,supr-home").split(",")) {
      loadNative(placeUid);
    }
    loadBanner(System.getProperty("bannerPlaceUid", "banner-top"));
  }

  private void initializeNetwork() {
    TrekMoPubAdapterConfiguration configuration = new TrekMoPubAdapterConfiguration();
    print("network " + configuration.getMoPubNetworkName() + ", adapter version "
        + configuration.getAdapterVersion() + ", network SDK version "
        + configuration.getNetworkSdkVersion() + ", bidding token "
        + configuration.getBiddingToken(context));
    // Only clientId is passed; the configuration tests expect ADAPTER_INITIALIZATION_SUCCESS when
    // it is present and ADAPTER_CONFIGURATION_ERROR for an empty map, and the lambda prints
    // whichever code arrives.
    configuration.initializeNetwork(context, Map.of("clientId", clientId),
        (adapterConfiguration, errorCode) -> print("initialization of "
            + adapterConfiguration.getSimpleName() + ": " + errorCode));
  }

  private void loadNative(String placeUid) {
    CustomEventNative adapter = new TrekMoPubCustomEventNative();
    // Category goes in the local extras and clientId with placeUid in the server extras; a failure
    // such as an unknown placeUid arrives here as an error code, not as an exception.
    adapter.loadNativeAd(context, new CustomEventNative.CustomEventNativeListener() {
      @Override
      public void onNativeAdLoaded(BaseNativeAd nativeAd) {
        // The cast assumes the adapter hands over a TrekMoPubStaticNativeAd, whose Trek extras
        // render reads.
        render((TrekMoPubStaticNativeAd) nativeAd, placeUid);
      }

      @Override
      public void onNativeAdFailed(NativeErrorCode errorCode) {
        print("native ad " + placeUid + " failed: " + errorCode);
      }
    }, Map.<String, Object>of("Category", category), Map.of("clientId", clientId, "placeUid", placeUid));
  }

  private void render(TrekMoPubStaticNativeAd ad, String placeUid) {
    // BindAdData holds the Trek response the ad was built from; its adType (NATIVE, SUPR_AD or
    // BANNER) decides which view the renderer registers.
    BindAdDataDto bindAdData = (BindAdDataDto) ad.getExtra("BindAdData");
    print("native ad " + placeUid + " (" + bindAdData.getAdData().getAdType() + "): title '"
        + ad.getTitle() + "', text '" + ad.getText() + "', call to action '" + ad.getCallToAction()
        + "', sponsored '" + ad.getSponsored() + "', advertiser '" + ad.getExtra("AdvertiserName")
        + "', main image " + ad.getMainImageUrl() + ", icon " + ad.getIconImageUrl()
        + ", HD icon " + ad.getExtra("IconImageHd"));
    // The listener has to be set before renderAdView: registering the view reports the impression
    // at once, so a listener set later would miss it.
    ad.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
      @Override
      public void onAdImpressed() {
        print("native ad " + placeUid + " impression");
      }

      @Override
      public void onAdClicked() {
        print("native ad " + placeUid + " click");
      }
    });

    TrekMoPubAdRenderer renderer = new TrekMoPubAdRenderer(
        new TrekMoPubViewBinder().new Builder(R.layout.example_native_ad)
            .titleId(R.id.example_title).textId(R.id.example_text)
            .callToActionId(R.id.example_call_to_action).mainImageId(R.id.example_main_image)
            .iconImageId(R.id.example_icon).iconImageHdId(R.id.example_icon_hd)
            .privacyInformationIconImageId(R.id.example_privacy_icon)
            .sponsoredTextId(R.id.example_sponsored).advertiserNameId(R.id.example_advertiser)
            .trekMoPubMediaViewId(R.id.example_media).build());
    View view = renderer.createAdView(context, new FrameLayout(context));
    renderer.renderAdView(view, ad);
    // The layout's TrekMoPubMediaView wraps a TrekMediaView; for SUPR_AD ads Trek registers that
    // inner view, so clicks go there rather than to the root.
    TrekMediaView mediaView = ((TrekMoPubMediaView) view.findViewById(R.id.example_media)).getMediaView();
    // Trek registers a view by giving it a click listener, so hasOnClickListeners shows which one
    // it chose: the root for NATIVE, the inner TrekMediaView for SUPR_AD, neither for BANNER.
    View registered = view.hasOnClickListeners() ? view : mediaView.hasOnClickListeners() ? mediaView : null;
    System.out.println("  view shows: title '" + text(view, R.id.example_title) + "', text '"
        + text(view, R.id.example_text) + "', button '" + text(view, R.id.example_call_to_action)
        + "', sponsored '" + text(view, R.id.example_sponsored) + "', advertiser '"
        + text(view, R.id.example_advertiser) + "', main image " + shows(view, R.id.example_main_image)
        + ", icon " + shows(view, R.id.example_icon) + ", HD icon " + shows(view, R.id.example_icon_hd)
        + ", media view " + (mediaView.getDrawable() != null ? "shown" : "empty"));
    System.out.println("  Trek registered: " + (registered == view ? "the whole ad view"
        : registered == mediaView ? "the TrekMediaView" : "no view"));
    if (registered != null) {
      // The simulated tap fires the listener Trek set, which prints a click after the impression.
      registered.performClick();
    }
  }

  private static String text(View view, int id) {
    // Assumes every id passed is a TextView in example_native_ad; an id missing from the layout
    // ends in a NullPointerException.
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private static String shows(View view, int id) {
    return ((ImageView) view.findViewById(id)).getDrawable() != null ? "shown" : "empty";
  }

  private void loadBanner(String placeUid) {
    TrekMoPubCustomEventBanner banner = new TrekMoPubCustomEventBanner();
    // The banner reports through these public fields, so both must be set before load is called.
    banner.mLoadListener = new AdLifecycleListener.LoadListener() {
      @Override
      public void onAdLoaded() {
        bannerLoaded = true;
        print("banner " + placeUid + " loaded");
      }

      @Override
      public void onAdLoadFailed(MoPubErrorCode errorCode) {
        print("banner " + placeUid + " failed: " + errorCode);
      }
    };
    banner.mInteractionListener = new AdLifecycleListener.InteractionListener() {
      @Override
      public void onAdImpression() {
        print("banner " + placeUid + " impression");
      }

      @Override
      public void onAdClicked() {
        print("banner " + placeUid + " click");
      }
    };
    try {
      // All three extras travel in one AdData map, unlike the native split; without clientId or
      // placeUid the banner reports UNSPECIFIED and then throws IllegalArgumentException, which is
      // caught so the run can continue.
      banner.load(context, new AdData(Map.of("clientId", clientId, "placeUid", placeUid, "Category", category)));
    } catch (IllegalArgumentException e) {
      System.out.println("  banner load threw: " + e.getMessage());
    }
    if (bannerLoaded) {
      // getAdView hands back the TrekMediaView the ad was shown in; the cast fails for any other
      // view type.
      TrekMediaView view = (TrekMediaView) banner.getAdView();
      System.out.println("  banner view: " + view.getClass().getSimpleName() + ", image "
          + (view.getDrawable() != null ? "shown" : "empty"));
      view.performClick();
      // onInvalidate clears the image, so the next line prints empty for a banner that had shown
      // one.
      banner.onInvalidate();
      System.out.println("  after onInvalidate: image " + (view.getDrawable() != null ? "shown" : "empty"));
    } else {
      // A banner that failed to load is invalidated too; the banner tests run onInvalidate after
      // failed loads as well.
      banner.onInvalidate();
      System.out.println("  failed banner invalidated");
    }
  }
}
