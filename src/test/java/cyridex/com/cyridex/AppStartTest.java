/*
 * Checks what MainActivity shows at launch, that the tab bar sends a visitor to the login screen
 * until Server.signIn has run, and that pressing back twice exits.
 */
package cyridex.com.cyridex;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cyridex.com.cyridex.ui.activity.LoginAcativity;
import cyridex.com.cyridex.ui.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void server() {
        Server.get();
    }

    @Test
    public void startsOnTheHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
        // 0xffffc861 is the home tab label's color at launch. The message tab takes the same color
        // once it is chosen below.
        assertEquals(0xffffc861, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void tabsNeedALogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_msg).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAcativity.class.getName(), next.getComponent().getClassName());
        // The login screen is opened with a type extra of "0", and the message tab keeps its
        // 0xffBBBBBB label.
        assertEquals("0", next.getStringExtra("type"));
        assertEquals(0xffBBBBBB, ((TextView) main.findViewById(R.id.tv_msg)).getCurrentTextColor());

        Server.signIn("13800000001");
        main.findViewById(R.id.ll_msg).performClick();
        // After signIn the same click starts no activity and swaps the visible fragment to
        // engineFragment.
        assertNull(shadowOf(main).getNextStartedActivity());
        Server.until(() -> main.engineFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertEquals(0xffffc861, ((TextView) main.findViewById(R.id.tv_msg)).getCurrentTextColor());
        assertEquals(0xffBBBBBB, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two back-key releases are sent back to back: the first only shows the toast and keeps
        // the activity, and the second finishes it.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
