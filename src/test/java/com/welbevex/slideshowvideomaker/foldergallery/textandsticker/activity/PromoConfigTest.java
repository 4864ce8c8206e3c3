/*
 * Checks the list PromoConfig returns: its size, its first entry's title and link, that every icon
 * resource resolves to a drawable, and that each call returns a separate list.
 */
package com.welbevex.slideshowvideomaker.foldergallery.textandsticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.welbevex.slideshowvideomaker.foldergallery.activity.PromoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromoConfigTest {

    @Test
    public void promoAppsAreFiftyEightWithIcons() {
        List<PromoApp> apps = PromoConfig.getPromoApps();
        assertEquals(58, apps.size());
        assertEquals("Tattoo on My Photo", apps.get(0).getTitle());
        assertEquals("https://play.google.com/store/apps/details?id=com.sampleappstudio.tattooonmyphoto",
                apps.get(0).getLink());
        for (PromoApp app : apps) {
            // This throws if any entry's icon id has no drawable behind it.
            assertNotNull(RuntimeEnvironment.getApplication().getResources().getDrawable(app.getIconRes()));
        }
        // Two calls must not return the same list object.
        assertNotSame(apps, PromoConfig.getPromoApps());
    }
}
