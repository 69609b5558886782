/*
 * Process-wide singleton that shows a game offer from GameOfferLoader in a full-screen popup over
 * an activity. loadAndShow stores the offer in mLoadedDuNativeAd and posts a
 * MainSceneInterstitialRunnable, and show runs equivalent code directly. Both set mContext on the
 * UI thread and then call showInterstitial. showInterstitial builds the popup in initPopupWindow
 * when none exists, binds the offer in registerView, which consumes mLoadedDuNativeAd, and reports
 * show, dismiss or failure to mAdListener. The popup reference is dropped on dismiss, close or
 * destory, so the next show builds it again for the current orientation.
 */
package com.duapps.ad.games;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.R;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.interstitial.RoundImageView;

/**
 * 主场景下的游戏推广包全屏弹窗
 */
public class MainSceneInterstitial {

    private static final String TAG = MainSceneInterstitial.class.getSimpleName();

    /**
     * Created lazily in getInstance, with a second null check inside the class lock.
     */
    private static MainSceneInterstitial sInstance;

    /**
     * Set by loadAndShow and cleared by registerView, so each loaded offer is shown once. A later
     * show without a new load reports onAdShowFail.
     */
    private NativeAd mLoadedDuNativeAd;// 游戏推广包广告数据

    private com.duapps.ad.interstitial.a mAdPopupWindow;

    /**
     * Package-visible so MainSceneInterstitialRunnable can set it. It must be set before
     * showInterstitial, because initPopupWindow and registerView read its resources.
     */
    Context mContext;

    private MainInterstitialAdListener mAdListener = null;

    public static MainSceneInterstitial getInstance() {
        if (sInstance == null) synchronized (MainSceneInterstitial.class) {
            if (sInstance == null) sInstance = new MainSceneInterstitial();
        }

        return sInstance;
    }

    private MainSceneInterstitial() {
    }

    public void setAdListener(MainInterstitialAdListener listener) {
        mAdListener = listener;
    }

    /**
     * Fills the popup from the offer according to orientation. It then registers mLoadedDuNativeAd
     * on the container, clears that field and reports the show event.
     */
    private void registerView(NativeAd nativeAd) {
        ViewGroup contentView = (ViewGroup) mAdPopupWindow.getContentView();
        ViewGroup bodyLayout = (ViewGroup) contentView.findViewById(R.id.container);
        ImageView image = (ImageView) contentView.findViewById(R.id.image);
        Configuration configuration = mContext.getResources().getConfiguration();
        // Each landscape view is null-checked before use. Portrait only animates the container.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 展示横板
            final RoundImageView iconImageView = (RoundImageView) contentView.findViewById(R.id.icon);
            if (iconImageView != null) {
                // An empty icon URL hides the icon instead of leaving an empty frame.
                if (TextUtils.isEmpty(nativeAd.getAdIconUrl())) {
                    iconImageView.setVisibility(View.GONE);
                } else {
                    iconImageView.setVisibility(View.VISIBLE);
                    iconImageView.setBackgroundResource(R.drawable.ad_icon_bg);
                    com.duapps.ad.base.a.c.a().a(nativeAd.getAdIconUrl(), iconImageView);

                }
            }

            final TextView cta = (TextView) contentView.findViewById(R.id.button);
            if (cta != null) {
                cta.setText(nativeAd.getAdCallToAction());

                // The pulse only runs on API 14 and above. Here it repeats forever, while the
                // portrait branch uses a repeat count of 3, which plays four times in all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    ObjectAnimator scaleAnim = PulseAnimator.create(cta, 0.5f);
                    scaleAnim.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleAnim.start();
                }
            }
            TextView title = (TextView) contentView.findViewById(R.id.title);
            if (title != null) {
                title.setText(nativeAd.getAdTitle());
            }
            TextView desc = (TextView) contentView.findViewById(R.id.desc);
            if (desc != null) {
                desc.setText(nativeAd.getAdBody());
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ObjectAnimator scaleAnim = PulseAnimator.create(bodyLayout, 0.5f);
                scaleAnim.setRepeatCount(3);
                scaleAnim.start();
            }
        }

        image.setBackgroundResource(R.drawable.ad_image_bg);

        LogHelper.i(TAG,"image url :"+nativeAd.getAdCoverImageUrl());
        com.duapps.ad.base.a.c.a().a(nativeAd.getAdCoverImageUrl(), image, null);
        // The click listener is set on the parameter. showInterstitial passes mLoadedDuNativeAd,
        // so it is the same object registered below.
        nativeAd.setMobulaAdListener(new DuAdDataCallBack() {

            @Override
            public void onAdLoaded(NativeAd nativeAd) {
            }

            @Override
            public void onAdError(AdError adError) {
            }

            @Override
            public void onAdClick() {
                // 推广包点击事件统计
                DuAdNetwork.reportEvent("game_offer_click", null);
            }
        });

        mLoadedDuNativeAd.registerViewForInteraction(bodyLayout);
        // Cleared after registering, which makes the next showInterstitial fail unless loadAndShow
        // runs again.
        mLoadedDuNativeAd = null;

        // 推广包展示事件统计
        DuAdNetwork.reportEvent("game_offer_show", null);
    }

    private void initPopupWindow(Activity activity) {
        // Builds the popup only when none exists. The dismiss listener nulls the field, so each
        // new show after a dismiss builds again.
        if (mAdPopupWindow == null) {
            mAdPopupWindow = new com.duapps.ad.interstitial.a(
                    activity, R.layout.main_scene_interstitial);
            ViewGroup contentView = (ViewGroup) mAdPopupWindow.getContentView();
            View adBtnCloseView = contentView.findViewById(R.id.close);

            int statusBarHeight = 0;
            Rect rect = new Rect();
            // 获取状态栏高度
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The top of the decor view's visible frame is used as the status bar height, and the
            // top padding keeps content below it.
            statusBarHeight = rect.top;
            contentView.setPadding(0, statusBarHeight, 0, 0);

            int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
            Configuration configuration = mContext.getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait uses 80% of the height below the status bar, with width = height / 1.7.
                // For example, 1920 and 60 give 1488 by (int)(1488 / 1.7) = 875.
                int height = (int) ((screenHeight - statusBarHeight) * 0.8);
                LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams((int) (height / 1.7), height, Gravity.CENTER);
                container.setLayoutParams(params);
            } else {
                // Landscape sizes only the image, at 88% with 8-pixel margins. For example, 1080
                // and 60 give 897 by (int)(897 / 1.7) = 527.
                int height = (int) ((screenHeight - statusBarHeight) * 0.88);
                ImageView image = (ImageView) contentView.findViewById(R.id.image);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        ((int) (height / 1.7), height);
                params.setMargins(8, 8, 8, 8);
                image.setLayoutParams(params);
            }

            adBtnCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing here triggers the dismiss listener below, which notifies
                    // mAdListener.
                    if (mAdPopupWindow != null) mAdPopupWindow.dismiss();
                }
            });

            mAdPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the field makes the next show build a new popup.
                    if (mAdListener != null) mAdListener.onAdDismiss();

                    if (mAdPopupWindow != null) mAdPopupWindow = null;
                }
            });
            mAdPopupWindow.setTouchable(true);
            // The popup takes focus, and touches outside it are not treated as outside touches, so
            // it closes through the close button or close/destory.
            mAdPopupWindow.setFocusable(true);
            mAdPopupWindow.setOutsideTouchable(false);
            mAdPopupWindow.update();
        }
    }

    /**
     * Dismisses only a showing popup, and drops the reference in every case. A dismiss also
     * reaches onAdDismiss through the dismiss listener.
     */
    public void close() {
        if (mAdPopupWindow != null) {
            if (mAdPopupWindow.isShowing()) mAdPopupWindow.dismiss();
        }
        mAdPopupWindow = null;
    }

    /**
     * Unlike close, this also clears mContext and the listener. A loaded but unshown offer is
     * kept.
     */
    public void destory() {
        if (mAdPopupWindow != null) {
            mAdPopupWindow.dismiss();
            mAdPopupWindow = null;
        }

        mContext = null;
        mAdListener = null;
    }

    /**
     * Must run on the UI thread with mContext already set. A missing offer or a finishing activity
     * reports onAdShowFail and builds nothing.
     */
    final void showInterstitial(Activity activity) {
        if (mLoadedDuNativeAd == null || activity.isFinishing()) {
            if (mAdListener != null) mAdListener.onAdShowFail();
            return;
        }

        initPopupWindow(activity);
        if (mAdPopupWindow.isShowing()) {
            mAdPopupWindow.dismiss();
        }

        registerView(mLoadedDuNativeAd);

        // Activity 未结束时再展示弹窗
        if (!activity.isFinishing()) {
            mAdPopupWindow.showAtLocation(
                    activity.getWindow().getDecorView().getRootView(),
                    Gravity.CENTER,
                    0, 0);

            if (mAdListener != null) mAdListener.onAdShow();
        }

    }

    /**
     * A null activity is ignored without any listener call.
     */
    public void show(final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext = activity.getApplicationContext();
                    showInterstitial(activity);
                }
            });
        }

    }

    /**
     * Loads a game offer through GameOfferLoader, keeps it and shows it on the activity's UI
     * thread; a failed load reports onAdShowFail.
     */
    public void loadAndShow(final Activity activity) {
        // The listener is set before load() so it is in place when the loader reports.
        GameOfferLoader.getInstance().setListener(new GameOfferLoader.Listener() {
            @Override
            public void onLoaded() {
                // If getGameOffer returns null here, showInterstitial later reports onAdShowFail.
                mLoadedDuNativeAd = GameOfferLoader.getInstance().getGameOffer();
                // Clears the loader's listener, which holds this activity through the anonymous
                // class.
                GameOfferLoader.getInstance().setListener(null);
                activity.runOnUiThread(new MainSceneInterstitialRunnable(MainSceneInterstitial.this, activity));
            }

            @Override
            public void onFailed() {
                GameOfferLoader.getInstance().setListener(null);
                if (mAdListener != null) mAdListener.onAdShowFail();
            }
        });
        GameOfferLoader.getInstance().load();
    }

    public interface MainInterstitialAdListener {
        void onAdShow();

        void onAdDismiss();

        void onAdShowFail();
    }

}
