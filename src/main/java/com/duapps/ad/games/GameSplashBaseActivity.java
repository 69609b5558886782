/*
 * Full-screen splash that shows either a game offer from GameOfferLoader or a native big-image ad,
 * and then hands off to the game. onCreate reads the show type, skip time and load wait from
 * SharedPrefsUtils, arms mJumpToGameRunnable on mHandler for the load wait, and calls initAd. When
 * an ad arrives, showGameOffer or showNativeAd fills mSplashAdContainer, reveals the skip view and
 * re-arms the same runnable for the skip time. The skip click and the runnable both call the
 * subclass's onEnterGameActivity, report GameEvent.onEnterGame and finish. onDestroy drops both ad
 * listeners and the pending runnable.
 */
package com.duapps.ad.games;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.GameEvent;
import com.duapps.ad.R;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.base.SharedPrefsUtils;
import com.duapps.ad.d_2;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * 游戏启动页，展示推广包或大图广告后跳转至游戏页面
 */
public abstract class GameSplashBaseActivity extends Activity {
    /**
     * Package-visible because GameSplashImageLoadListener logs under the same tag.
     */
    static final String TAG = GameSplashBaseActivity.class.getSimpleName();
    // 默认展示推广包 ui
    private int mShowType = SPLASH_SHOW_RECOMMEND_TYPE;
    private static final int SPLASH_SHOW_RECOMMEND_TYPE = 1;
    // 展示大图
    private static final int SPLASH_SHOW_AD_TYPE = 2;
    // 根据判断结果展示推广包或大图
    private static final int SPLASH_SHOW_AD_INTERVAL = 3;

    private FrameLayout mSplashAdContainer;
    private View mDuGameBottomView;
    private View mSkipView;

    /**
     * Seconds a shown ad stays before the automatic jump to the game. The default of 5 is replaced
     * by the stored value in onCreate.
     */
    private int mSkipTimeSecond = 5;

    /**
     * Kept only so onDestroy can clear its listener. It stays null when loadNativeAd is never
     * reached or the placement id is not positive.
     */
    private DuNativeAd mDuNativeAd;

    /**
     * Created on the main thread in onCreate. It is the only place mJumpToGameRunnable is posted,
     * so removeCallbacks on it cancels the pending jump.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_game_splash);

        // Must run before initAd, because the show methods and the skip click use the views it
        // looks up.
        initView();

        // 获取广告配置
        mShowType = SharedPrefsUtils.getSplashAdType(getApplicationContext());
        mSkipTimeSecond = SharedPrefsUtils.getSplashAdSkipTimeSecond(getApplicationContext());
        // The wait is in seconds and is scaled to milliseconds below. For example, 3 gives a 3000
        // ms post, after which the game opens if no ad has reached a show method.
        int loadTime = SharedPrefsUtils.getSplashAdLoadWaitTimeSecond(getApplicationContext());
        // 等待广告数据加载，超时后跳转至游戏
        mHandler = new Handler();
        // The handler exists before initAd so the show methods can cancel and re-post this same
        // runnable.
        mHandler.postDelayed(mJumpToGameRunnable, loadTime * 1000);
        LogHelper.i(TAG, "show type:" + mShowType + ",load time:" + loadTime + ",skip time:" + mSkipTimeSecond);
        //load ad
        initAd();
    }

    private void initView() {
        mDuGameBottomView = findViewById(R.id.ll_bottom_logo);
        mSplashAdContainer = (FrameLayout) findViewById(R.id.splash_ad_body);
        mSkipView = findViewById(R.id.skip_view);
        // Runs the same three steps as mJumpToGameRunnable. The still-pending timer is removed by
        // onDestroy once finish destroys the activity.
        mSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnterGameActivity();
                GameEvent.onEnterGame(GameSplashBaseActivity.this);
                GameSplashBaseActivity.this.finish();
            }
        });
    }


    /**
     * 加载广告
     */
    public void initAd() {
        // Loads exactly one kind of content per splash. Whatever loads, the load-wait timer keeps
        // running until a show method resets it.
        switch (mShowType) {
            case SPLASH_SHOW_RECOMMEND_TYPE:
                loadGameOffer();
                break;
            case SPLASH_SHOW_AD_TYPE:
                loadNativeAd();
                break;
            case SPLASH_SHOW_AD_INTERVAL:
                // 根据 SplashAdTurn.isGameOfferTurn() 的结果决定显示推广包还是大图广告
                if (SplashAdTurn.isGameOfferTurn(getApplicationContext())) {
                    loadGameOffer();
                } else {
                    loadNativeAd();
                }
                break;
        }
    }

    // 加载游戏推广包
    private void loadGameOffer() {
        // The listener is set before load() so it is in place when the loader reports.
        GameOfferLoader.getInstance().setListener(new GameOfferLoader.Listener() {
            @Override
            public void onLoaded() {
                // 游戏推广包的缓存，有就直接展示
                NativeAd gameOfferAd = GameOfferLoader.getInstance().getGameOffer();
                // A null offer shows nothing, and the splash then ends only when the load-wait
                // timer fires.
                if (gameOfferAd != null) {
                    showGameOffer(gameOfferAd);
                }
                // 回收资源
                GameOfferLoader.getInstance().setListener(null);
            }

            @Override
            public void onFailed() {
                // 推广包广告数据加载异常，不做处理
            }
        });
        GameOfferLoader.getInstance().load();
    }

    private void loadNativeAd() {
        // A placement id that is zero or negative skips the native ad entirely, leaving only the
        // timer to end the splash.
        int placementId = d_2.a;
        if (placementId > 0) {
            mDuNativeAd = new DuNativeAd(this, placementId, 5);
            mDuNativeAd.fill();
            // The listener is registered after fill() but before load().
            mDuNativeAd.setMobulaAdListener(new DuAdListener() {
                @Override
                public void onError(DuNativeAd duNativeAd, AdError e) {
                }

                @Override
                public void onAdLoaded(DuNativeAd duNativeAd) {
                    // 大图广告数据加载成功
                    if (duNativeAd != null && !TextUtils.isEmpty(duNativeAd.getImageUrl())) {
                        showNativeAd(duNativeAd);
                    }
                }

                @Override
                public void onClick(DuNativeAd duNativeAd) {

                }
            });
            mDuNativeAd.load();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setLogoViewButtom() {
        // 设置logo的位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (mDuGameBottomView.getWidth(), mDuGameBottomView.getHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mDuGameBottomView.setLayoutParams(params);
        mDuGameBottomView.setTranslationY(0f);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startLogoTranslateAnim() {
        int screenHeightPx = getResources().getDisplayMetrics().heightPixels;
        // 兼容屏幕旋转
        int bottomHeightPx = 0;
        // The bottom strip height depends on orientation, so a rotated screen uses the landscape
        // dimension.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomHeightPx = getResources().getDimensionPixelOffset(R.dimen.du_game_splash_bottom_height);
        } else {
            bottomHeightPx = getResources().getDimensionPixelOffset(R.dimen.du_game_splash_bottom_height_land);
        }

        mSplashAdContainer.setVisibility(View.GONE);
        // The subtraction and halving are integer math before the float conversion. For example, a
        // height of 1920 and a strip of 200 give 1720 / 2 = 860, and an odd difference drops the
        // half pixel.
        float translateY = (screenHeightPx - bottomHeightPx) / 2;
        LogHelper.i(TAG, "logo view translationY:" + translateY);
        ObjectAnimator bottomLogoAnim = ObjectAnimator.ofFloat(mDuGameBottomView, "translationY", 0f, translateY);
        bottomLogoAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSplashAdContainer.setVisibility(View.VISIBLE);
                mSkipView.setVisibility(View.VISIBLE);
                // Docking here, after the slide, keeps the logo from being placed twice during the
                // animation.
                setLogoViewButtom();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Both animators use 800 ms and start one after the other, so they run together.
        bottomLogoAnim.setDuration(800);
        bottomLogoAnim.start();

        ObjectAnimator adContaierAnim = ObjectAnimator.ofFloat(mSplashAdContainer, "alpha", 0f, 1f);
        adContaierAnim.setDuration(800);
        adContaierAnim.start();
    }

    /**
     * 展示游戏推广
     *
     * @param gameOfferAd
     */
    private void showGameOffer(NativeAd gameOfferAd) {
        // Shows the offer and defers the logo animation, the skip view and the container reveal
        // until the cover bitmap callback runs. The auto-jump timer is re-armed as soon as the
        // views are added.
        int screenHeightPx = getResources().getDisplayMetrics().heightPixels;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int bottomHeightPx = getResources().getDimensionPixelOffset(R.dimen.du_game_splash_bottom_height);
            // The image takes 90% of the space above the bottom strip, and its width is the height
            // divided by 1.7. For example, 1920 and 200 give a height of 1548 and a width of
            // (int)(1548 / 1.7) = 910.
            int iconHeight = (int) ((screenHeightPx - bottomHeightPx) * 0.9);
            ImageView bodyImageView = new ImageView(this);
            int iconWidth = (int) (iconHeight / 1.7);
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout
                    .LayoutParams(iconWidth, iconHeight, Gravity.CENTER);
            // FIT_XY stretches the cover to the computed box regardless of the bitmap's own aspect
            // ratio.
            bodyImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            bodyImageView.setLayoutParams(imageLayoutParams);

            final ImageView blurBackGround = new ImageView(this);
            FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            blurBackGround.setLayoutParams(blurParams);

            // load ImageView
            com.duapps.ad.base.a.c.a().a(gameOfferAd.getAdCoverImageUrl(), bodyImageView, new com.duapps.ad.base.a.d() {
                @Override
                public void a(String url, View view) {

                }

                @Override
                public void a(String url, View view, int errorCode) {

                }

                @Override
                public void a(String url, View view, Bitmap bitmap) {
                    try {
                        blurBackGround.setBackgroundDrawable(new BitmapDrawable(getResources(),
                                com.duapps.ad.base.a.b.a(bitmap, 10)));
                    } catch (Exception e) {
                        LogHelper.d(TAG, "Something wrong happened while icon onLoadingComplete, message: " + e.getMessage());
                    }
                    startLogoTranslateAnim();
                }
            });
            // FrameLayout draws its children in the order they are added, so bodyImageView lies on
            // top of blurBackGround.
            mSplashAdContainer.addView(blurBackGround);
            mSplashAdContainer.addView(bodyImageView);

            gameOfferAd.registerViewForInteraction(bodyImageView);
        } else {
            // Landscape uses the inflated layout with icon, title, description and button instead
            // of a bare image. It is inflated without a parent, and the container adds it below.
            View splashView = LayoutInflater.from(this).inflate(R.layout.layout_splash_ad_body, null);
            final ImageView blurBackGround = (ImageView) splashView.findViewById(R.id.blur_bg);
            ImageView bodyImageView = (ImageView) splashView.findViewById(R.id.main_image);

            int bottomHeightPx = getResources().getDimensionPixelOffset(R.dimen.du_game_splash_bottom_height_land);
            int iconHeight = (int) ((screenHeightPx - bottomHeightPx) * 0.9);
            int iconWidth = (int) (iconHeight / 1.7);
            // This box has no gravity, unlike the portrait one, so the inflated layout positions
            // the image.
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout
                    .LayoutParams(iconWidth, iconHeight);
            bodyImageView.setLayoutParams(imageLayoutParams);

            ImageView iconView = (ImageView) splashView.findViewById(R.id.iv_icon);
            TextView titleText = (TextView) splashView.findViewById(R.id.tv_title);
            TextView des = (TextView) splashView.findViewById(R.id.tv_des);
            Button button = (Button) splashView.findViewById(R.id.btn_call_to_action);

            //load ImageView
            com.duapps.ad.base.a.c.a().a(gameOfferAd.getAdCoverImageUrl(), bodyImageView, new com.duapps.ad.base.a.d() {
                @Override
                public void a(String url, View view) {

                }

                @Override
                public void a(String url, View view, int errorCode) {

                }

                @Override
                public void a(String url, View view, Bitmap bitmap) {
                    try {
                        blurBackGround.setBackgroundDrawable(new BitmapDrawable(getResources(),
                                com.duapps.ad.base.a.b.a(bitmap, 10)));
                    } catch (Exception e) {
                        LogHelper.d(TAG, "Something wrong happened while icon onLoadingComplete, message: " + e.getMessage());
                    }

                    startLogoTranslateAnim();
                }
            });

            // The icon request passes no callback, so only the cover image drives the animation.
            com.duapps.ad.base.a.c.a().a(gameOfferAd.getAdIconUrl(), iconView);
            titleText.setText(gameOfferAd.getAdTitle());
            des.setText(gameOfferAd.getAdBody());
            button.setText(gameOfferAd.getAdCallToAction());
            mSplashAdContainer.addView(splashView);

            // The whole inflated view is registered, not just the cover image.
            gameOfferAd.registerViewForInteraction(splashView);
        }

        // Cancelling first ensures only one jump is pending. The new delay counts from now: for
        // example, a skip time of 5 gives 5000 ms after the ad appears.
        mHandler.removeCallbacks(mJumpToGameRunnable);
        mHandler.postDelayed(mJumpToGameRunnable, mSkipTimeSecond * 1000);
    }

    /**
     * 展示大图推广
     *
     * @param duNativeAd
     */
    private void showNativeAd(final DuNativeAd duNativeAd) {
        // Unlike showGameOffer, this shows the skip view and docks the logo right away without the
        // slide. The bitmap callback goes to GameSplashImageLoadListener with a null extraView.
        final int screenHeightPx = getResources().getDisplayMetrics().heightPixels;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int bottomHeightPx = getResources().getDimensionPixelOffset(R.dimen.du_game_splash_bottom_height);
            // Uses the same sizing as the game offer: 90% of the height above the strip, with
            // width = height / 1.7.
            int iconHeight = (int) ((screenHeightPx - bottomHeightPx) * 0.9);
            ImageView bodyImageView = new ImageView(this);
            int iconWidth = (int) (iconHeight / 1.7);
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout
                    .LayoutParams(iconWidth, iconHeight, Gravity.CENTER);
            bodyImageView.setLayoutParams(imageLayoutParams);

            final ImageView blurBackGround = new ImageView(this);
            FrameLayout.LayoutParams blurParams = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            blurBackGround.setLayoutParams(blurParams);

            // load ImageView
            com.duapps.ad.base.a.c.a().a(duNativeAd.getImageUrl(), bodyImageView,
                    new GameSplashImageLoadListener(this, duNativeAd, null, blurBackGround));

            mSplashAdContainer.addView(blurBackGround);
            mSplashAdContainer.addView(bodyImageView);

            // Registered right after the image request, without waiting for the bitmap.
            duNativeAd.registerViewForInteraction(bodyImageView);
            mSkipView.setVisibility(View.VISIBLE);
            setLogoViewButtom();
        } else {
            View splashView = LayoutInflater.from(this).inflate(R.layout.layout_splash_ad_body, null);
            ImageView blurBackGround = (ImageView) splashView.findViewById(R.id.blur_bg);
            ImageView bodyImageView = (ImageView) splashView.findViewById(R.id.main_image);

            int bottomHeightPx = getResources().getDimensionPixelOffset(R.dimen.du_game_splash_bottom_height_land);
            int iconHeight = (int) ((screenHeightPx - bottomHeightPx) * 0.9);
            int iconWidth = (int) (iconHeight / 1.7);
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout
                    .LayoutParams(iconWidth, iconHeight);
            bodyImageView.setLayoutParams(imageLayoutParams);

            ImageView iconView = (ImageView) splashView.findViewById(R.id.iv_icon);
            TextView title = (TextView) splashView.findViewById(R.id.tv_title);
            TextView des = (TextView) splashView.findViewById(R.id.tv_des);
            Button button = (Button) splashView.findViewById(R.id.btn_call_to_action);

            //load ImageView
            com.duapps.ad.base.a.c.a().a(duNativeAd.getImageUrl(), bodyImageView,
                    new GameSplashImageLoadListener(this, duNativeAd, null, blurBackGround));
            com.duapps.ad.base.a.c.a().a(duNativeAd.getAdIconUrl(), iconView);

            title.setText(duNativeAd.getAdTitle());
            des.setText(duNativeAd.getAdBody());
            button.setText(duNativeAd.getAdCallToAction());
            mSplashAdContainer.addView(splashView);

            duNativeAd.registerViewForInteraction(splashView);
            mSkipView.setVisibility(View.VISIBLE);
            setLogoViewButtom();
        }

        // Replaces the load-wait timer with the skip-time timer, as in showGameOffer.
        mHandler.removeCallbacks(mJumpToGameRunnable);
        mHandler.postDelayed(mJumpToGameRunnable, mSkipTimeSecond * 1000);
    }

    /**
     * 跳转至游戏页面时调用，由子类实现
     */
    abstract public void onEnterGameActivity();

    /**
     * Posted first with the load wait and again with the skip time once an ad is shown. Whichever
     * post is still pending runs it.
     */
    private Runnable mJumpToGameRunnable = new Runnable() {
        @Override
        public void run() {
            onEnterGameActivity();
            GameEvent.onEnterGame(GameSplashBaseActivity.this);
            GameSplashBaseActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listeners set in loadGameOffer and loadNativeAd. Their anonymous classes hold a
        // reference to this activity.
        GameOfferLoader.getInstance().setListener(null);
        if (mDuNativeAd != null) mDuNativeAd.setMobulaAdListener(null);
        // mHandler is null if onCreate did not get far enough to create it. Removing the callback
        // stops a pending jump from starting the game after this activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(mJumpToGameRunnable);
        }
    }

    @Override
    public void onBackPressed() {

    }
}
