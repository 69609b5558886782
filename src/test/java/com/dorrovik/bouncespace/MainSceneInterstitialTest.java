/*
 * Tests the shared game-offer popup over the game in landscape. listen records show, dismiss and
 * fail in order, and reset destroys the popup state and clears the inventory property because the
 * singleton outlives each test. With an inventory, the popup shows the offer's title and button,
 * reports a click and dismisses on close, and a second show of the same offer fails. With no
 * inventory, loadAndShow reports only fail.
 */
package com.dorrovik.bouncespace;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainSceneInterstitialTest {

    private final List<String> heard = new ArrayList<>();
    /**
     * Every test gets the same instance, which is why reset must destroy its state.
     */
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
        // Advances the clock one second so the load and the show it triggers can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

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
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[show, dismiss, fail]", heard.toString());
    }

    @Test
    public void noOfferToLoadReportsShowFail() {
        // No duapps.ads property is set here, so no offer is available to load.
        popup.loadAndShow(GameScreenTest.startGame());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[fail]", heard.toString());
    }
}
