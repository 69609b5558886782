/*
 * Puts an AdMob banner view in a popup window shown over an activity's decor view. The constructor
 * builds and configures the view and holds the activity weakly, and calls then run roughly in the
 * order setAdListener, loadAd, showAd, closeAd, destroy. showAd creates the popup once and posts
 * an AdmobPopupShower, which reads the package-private popup and gravity fields when it later
 * runs. Ad events pass through an inner listener to whichever listener is set at that moment.
 */
package com.admob.mediation;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

public class AdmobBannerAd {

    /**
     * Held weakly so a kept banner does not keep the activity alive; once cleared, showAd returns
     * without doing anything.
     */
    private WeakReference<Activity> activityWeakReference;
    private AdView adView;

    /**
     * Package-private so AdmobPopupShower can read it; null until the first showAd, and null again
     * after closeAd dismisses it or destroy runs.
     */
    PopupWindow mPopWindow;
    /**
     * Passed to showAtLocation with zero x and y offsets, so it alone decides where the banner
     * sits.
     */
    int gravity = Gravity.NO_GRAVITY;

    public AdmobBannerAd(Activity activity, AdSize adSize, String bannerId) {
        adView = new AdView(activity);
        activityWeakReference = new WeakReference<Activity>(activity);
        // Each event is forwarded to the listener stored by setAdListener, if one is set.
        adView.setAdListener(new ForwardingAdListener());
        adView.setAdSize(adSize);
        adView.setAdUnitId(bannerId);
    }

    /**
     * Read each time an event fires rather than captured at construction, so a listener set after
     * loadAd still gets later events.
     */
    private AdListener mAdListener;

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    private class ForwardingAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            if (mAdListener != null) mAdListener.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (mAdListener != null) mAdListener.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            if (mAdListener != null) mAdListener.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            if (mAdListener != null) mAdListener.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            if (mAdListener != null) mAdListener.onAdLoaded();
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
            // Made only when none exists, so repeated showAd calls reuse one popup: full width,
            // height wrapped to the banner.
            mPopWindow = new PopupWindow(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The popup is not shown here; the runnable waits in the decor view's message queue and
        // shows it when run.
        activity.getWindow().getDecorView().post(new AdmobPopupShower(this, activity));
    }

    public void closeAd() {
        if (null != mPopWindow) {
            // Only a showing popup is dismissed and cleared; one created but not yet shown stays
            // and is reused by the next showAd.
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
                mPopWindow = null;
            }
        }
    }

    public void destroy() {
        // The view is cleared here, so destroy must be the last call; a later loadAd or showAd
        // would use a null view.
        adView.destroy();
        adView = null;
        mPopWindow = null;
    }
}
