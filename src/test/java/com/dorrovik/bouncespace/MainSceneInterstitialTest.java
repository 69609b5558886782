package com.dorrovik.bouncespace;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duapps.ad.R;
import com.duapps.ad.games.MainSceneInterstitial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainSceneInterstitialTest {

    private final List<String> heard = new ArrayList<>();
    private final MainSceneInterstitial popup = MainSceneInterstitial.getInstance();

    @Before
    public void listen() {
        popup.setAdListener(new MainSceneInterstitial.MainInterstitialAdListener() {
            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdDismiss() {
                heard.add("dismiss");
            }

            @Override
            public void onAdShowFail() {
                heard.add("fail");
            }
        });
    }

    @After
    public void reset() {
        popup.destory();
        System.clearProperty("duapps.ads");
    }

    @Test
    public void gameOfferPopupShowsOverTheGameOnceAndCloseDismissesIt() {
        System.setProperty("duapps.ads", "examples/inventory.json");
        MainActivity game = GameScreenTest.startGame();
        popup.loadAndShow(game);
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow window = GameScreenTest.latestPopup();
        View content = window.getContentView();
        assertTrue(window.isShowing());
        assertEquals("Rocket Rally", ((TextView) content.findViewById(R.id.title)).getText().toString());
        assertEquals("Play", ((TextView) content.findViewById(R.id.button)).getText().toString());
        assertEquals("[show]", heard.toString());

        content.findViewById(R.id.container).performClick();
        assertEquals(1, Logs.count("DuAdNetwork", "game_offer_click"));

        content.findViewById(R.id.close).performClick();
        assertFalse(window.isShowing());
        // Each loaded offer shows once.
        popup.show(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, dismiss, fail]", heard.toString());
    }

    @Test
    public void noOfferToLoadReportsShowFail() {
        popup.loadAndShow(GameScreenTest.startGame());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail]", heard.toString());
    }
}
