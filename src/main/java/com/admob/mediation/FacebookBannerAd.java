/*
 * Puts a Facebook Audience Network banner view in a popup window over an activity's decor view,
 * mirroring the AdMob banner class. The constructor gives the unit id and size straight to the
 * view and holds the activity weakly. showAd creates the popup once and posts a
 * FacebookPopupShower, which hides the system bars through hideBottomUIMenu and then shows the
 * popup at the stored gravity. Events reach the listener through an inner forwarder, and destroy
 * must come last because it clears the view.
 */
package com.admob.mediation;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.ref.WeakReference;

public class FacebookBannerAd {

    /**
     * Weak so the banner does not keep the activity alive; showAd does nothing once the activity
     * is collected.
     */
    private WeakReference<Activity> activityWeakReference;
    private AdView adView;

    /**
     * Package-private for FacebookPopupShower; null before the first showAd and after a dismissing
     * closeAd or destroy.
     */
    PopupWindow mPopWindow;
    int gravity = Gravity.NO_GRAVITY;

    public FacebookBannerAd(Activity activity, AdSize adSize, String bannerId) {
        // Unit id and size go into the view's constructor, so unlike the AdMob banner there are no
        // setters to call afterwards.
        adView = new AdView(activity, bannerId, adSize);
        activityWeakReference = new WeakReference<Activity>(activity);
        // Each event is forwarded to the listener stored by setAdListener, if one is set.
        adView.setAdListener(new ForwardingAdListener());
    }

    /**
     * Read when each event fires, so setting it after construction or after loadAd still takes
     * effect.
     */
    private AdListener mAdListener;

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        // No request object is built; the view loads with the id and size it was given.
        adView.loadAd();
    }

    /**
     * An interface rather than a base class, so all four callbacks must be overridden here even
     * though each only forwards.
     */
    private class ForwardingAdListener implements AdListener {
        @Override
        public void onError(Ad ad, AdError error) {
            if (mAdListener != null) mAdListener.onError(ad, error);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            if (mAdListener != null) mAdListener.onAdLoaded(ad);
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (mAdListener != null) mAdListener.onAdClicked(ad);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            if (mAdListener != null) mAdListener.onLoggingImpression(ad);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void showAd() {
        Activity activity = activityWeakReference.get();
        if (activity == null) {
            return;
        }
        if (null == mPopWindow) {
            // Created once and reused by later showAd calls; full width, height wrapped to the
            // banner.
            mPopWindow = new PopupWindow(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Deferred through the decor view's queue; the bars are hidden and the popup shown only
        // when the runnable runs.
        activity.getWindow().getDecorView().post(new FacebookPopupShower(this, activity));
    }

    /**
     * API 12 to 18 hide the navigation bar. API 19 and later hide navigation and
     * status bars with sticky immersive, so bars shown by a swipe hide again. API 11 and below
     * change nothing.
     */
    final void hideBottomUIMenu(Activity activity) {
        // Called by FacebookPopupShower on the UI thread right before the popup shows, so the bars
        // are hidden each time the banner appears.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }


    public void closeAd() {
        if (null != mPopWindow) {
            // A popup that exists but is not showing is kept, not cleared.
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
                mPopWindow = null;
            }
        }
    }

    public void destroy() {
        // After this the view is null, so loadAd or showAd must not be called again.
        adView.destroy();
        adView = null;
        mPopWindow = null;
    }
}
