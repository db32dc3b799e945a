/*
 * Robolectric tests that drive MainActivity through real view clicks. Its keypad and info dialog
 * move with posted actions and animations, so after each click that opens or closes an overlay,
 * settle lets the main looper run them. The tests then read visibility, horizontal offset, enabled
 * state and text. assertShown treats an overlay as shown only when it is visible and enabled and
 * the main layout is disabled.
 */
package com.dorsaVia.ebook.app.a100workathomebenefits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PermissionInfo;
import android.view.View;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() drives the activity through creation and resume; settle then lets both overlays
        // finish parking off-screen.
        settle();
    }

    /** Runs the posted moves and their animations. */
    private static void settle() {
        // Advances the main looper's clock by one second, running every task that falls due in
        // that span.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * No settle between presses, so consecutive key presses act on the same open keypad.
     */
    private void press(int... ids) {
        for (int id : ids) {
            view(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void assertShown(int layoutId, boolean shown) {
        View layout = view(layoutId);
        assertEquals(shown ? View.VISIBLE : View.GONE, layout.getVisibility());
        // Shown means the overlay is enabled while main_layout is disabled; hidden requires that
        // combined check to be false.
        assertEquals(shown, layout.isEnabled() && !view(R.id.main_layout).isEnabled());
    }

    @Test
    public void startParksKeypadAndDialogAndShowsPageOne() {
        assertEquals(View.GONE, view(R.id.vertual_clavier_layout).getVisibility());
        // The keypad parks 1000 px to the left and the dialog 1000 px to the right.
        assertEquals(-1000f, view(R.id.vertual_clavier_layout).getTranslationX(), 0f);
        assertEquals(View.GONE, view(R.id.dialog_info_layout).getVisibility());
        assertEquals(1000f, view(R.id.dialog_info_layout).getTranslationX(), 0f);
        assertEquals("Page 1", text(R.id.txtPage));
    }

    @Test
    public void keypadGoesToTheTypedPage() {
        press(R.id.btnGoToPage);
        settle();
        assertShown(R.id.vertual_clavier_layout, true);
        assertEquals(0f, view(R.id.vertual_clavier_layout).getTranslationX(), 0f);
        assertTrue(view(R.id.vc_Btn4).isEnabled());
        assertFalse(view(R.id.btnGoToPage).isEnabled());
        assertEquals("1", text(R.id.vc_TextPage));

        // Digits append to the seeded "1": 1 → 14 → 142, and OK applies it.
        press(R.id.vc_Btn4, R.id.vc_Btn2, R.id.vc_BtnOk);
        settle();
        assertEquals("Page 142", text(R.id.txtPage));
        assertShown(R.id.vertual_clavier_layout, false);
        assertTrue(view(R.id.btnGoToPage).isEnabled());

        press(R.id.btnGoToPage);
        assertEquals("142", text(R.id.vc_TextPage));
    }

    @Test
    public void keypadRules() {
        press(R.id.btnGoToPage);
        settle();
        // From "1": 19, then 199; a further 9 would exceed 200, so the field restarts at "9".
        press(R.id.vc_Btn9, R.id.vc_Btn9);
        assertEquals("199", text(R.id.vc_TextPage));
        press(R.id.vc_Btn9);
        assertEquals("9", text(R.id.vc_TextPage));

        press(R.id.vc_BtnClair);
        assertEquals("", text(R.id.vc_TextPage));
        // An empty field ignores a further clear and a leading 0.
        press(R.id.vc_BtnClair, R.id.vc_Btn0);
        assertEquals("", text(R.id.vc_TextPage));
        press(R.id.vc_Btn2, R.id.vc_Btn0, R.id.vc_Btn0);
        assertEquals("200", text(R.id.vc_TextPage));
        press(R.id.vc_Btn0);
        // "2000" would exceed 200, so the 0 is dropped.
        assertEquals("200", text(R.id.vc_TextPage));

        // Three clears empty "200"; OK on an empty field closes the keypad without a dialog and
        // keeps page 1.
        press(R.id.vc_BtnClair, R.id.vc_BtnClair, R.id.vc_BtnClair, R.id.vc_BtnOk);
        settle();
        assertShown(R.id.vertual_clavier_layout, false);
        assertEquals(View.GONE, view(R.id.dialog_info_layout).getVisibility());
        assertEquals("Page 1", text(R.id.txtPage));

        press(R.id.btnGoToPage);
        ((TextView) view(R.id.vc_TextPage)).setText("0");
        press(R.id.vc_BtnOk);
        settle();
        assertEquals(View.VISIBLE, view(R.id.dialog_info_layout).getVisibility());
        assertEquals("Page 1", text(R.id.txtPage));
    }

    @Test
    public void outOfRangeOpensTheInfoDialog() {
        // Drives the out-of-range branch without the keypad.
        activity.callback(-1);
        settle();
        assertShown(R.id.dialog_info_layout, true);
        assertEquals(0f, view(R.id.dialog_info_layout).getTranslationX(), 0f);
        assertEquals("Go to page", text(R.id.dialog_txtView_Title));
        // Text comes from the page_out_of_range resource formatted with PAGE_COUNT.
        assertEquals("There is no such page: choose one from 1 to 200.", text(R.id.dialog_txtView_info));

        press(R.id.btnDialogInfo_ok);
        settle();
        assertShown(R.id.dialog_info_layout, false);
    }

    @Test
    public void appDeclaresItsPermission() throws Exception {
        // Manifest here is the app's generated class, so this checks a permission the package
        // itself declares at signature protection.
        PermissionInfo info = activity.getPackageManager()
                .getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(activity.getPackageName(), info.packageName);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
    }
}
