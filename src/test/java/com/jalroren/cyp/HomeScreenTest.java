/*
 * Tests the home activity, its seven-heading drawer and the walkthrough indicator. Fragment
 * screens are found by the tag equal to their simple class name, and titles are read from the
 * toolbar. Links leave the app as ACTION_VIEW intents, which are recorded rather than opened. The
 * last test counts circles drawn on a recording canvas to find which walkthrough dot is
 * highlighted.
 */
package com.jalroren.cyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalroren.cyp.activity.ChangePasswordActivity;
import com.jalroren.cyp.activity.HistoryActivity;
import com.jalroren.cyp.activity.NavDrawerActivity;
import com.jalroren.cyp.activity.SettingsActivity;
import com.jalroren.cyp.activity.Walkthrough;
import com.jalroren.cyp.adapter.CirclePageIndicator;
import com.jalroren.cyp.fragment.AboutFragment;
import com.jalroren.cyp.fragment.DashboardFragment;
import com.jalroren.cyp.fragment.GuidelinesFragment;
import com.jalroren.cyp.fragment.WalkthroughFragment;
import com.jalroren.cyp.fragment.YogaListFragment;
import com.jalroren.cyp.manager.PersistentManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

public class HomeScreenTest extends CypTestCase {

    /**
     * Returns false both when no fragment was ever added under the class's simple name and when it
     * is present but hidden.
     */
    private static boolean isShown(NavDrawerActivity home, Class<? extends Fragment> type) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return fragment != null && fragment.isVisible();
    }

    /**
     * Reads the toolbar, because BaseActivity makes it the action bar and setTitle shows there.
     */
    private static String title(NavDrawerActivity home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Links are expected to leave the app as ACTION_VIEW intents; the intent is recorded and never
     * resolved here.
     */
    private static Intent nextViewIntent(NavDrawerActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void drawerShowsHeadingsAccountEntriesAndStoredName() {
        PersistentManager.setUserName("Asha");
        NavDrawerActivity home = start(NavDrawerActivity.class);

        ExpandableListAdapter adapter = ((ExpandableListView) home.findViewById(R.id.expandableListView))
                .getExpandableListAdapter();
        // Heading 0 holds the four account entries, and the other headings have no children;
        // heading 1 is checked here as an example.
        assertEquals(7, adapter.getGroupCount());
        assertEquals("Meditation", adapter.getGroup(5));
        assertEquals(4, adapter.getChildrenCount(0));
        assertEquals("Change Password", adapter.getChild(0, 3));
        assertEquals(0, adapter.getChildrenCount(1));
        assertEquals("Asha", ((TextView) home.findViewById(R.id.textViewName)).getText().toString());
        assertTrue(isShown(home, DashboardFragment.class));
        assertEquals("Common Yoga Protocol", title(home));
    }

    @Test
    public void eachHeadingOpensItsScreenWithItsTitle() {
        NavDrawerActivity home = start(NavDrawerActivity.class);

        // Heading mapping traced below: 1 Guidelines, 2 Walkthrough, 3 Dashboard, 4 Yoga list, 5 a
        // video link, 6 About.
        tapDrawerGroup(home, 1);
        assertTrue(isShown(home, GuidelinesFragment.class));
        assertEquals("Guidelines", title(home));

        tapDrawerGroup(home, 2);
        assertTrue(isShown(home, WalkthroughFragment.class));
        assertEquals("Walkthrough", title(home));
        // The step text is styled text: its first span is red, and its second span, covering "6
        // minutes", is blue.
        Spanned step = (Spanned) ((TextView) home.findViewById(R.id.textView5)).getText();
        ForegroundColorSpan[] spans = step.getSpans(0, step.length(), ForegroundColorSpan.class);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals("6 minutes", step.subSequence(step.getSpanStart(spans[1]), step.getSpanEnd(spans[1])).toString());
        assertEquals(Color.BLUE, spans[1].getForegroundColor());

        tapDrawerGroup(home, 4);
        assertTrue(isShown(home, YogaListFragment.class));
        assertEquals("Yoga", title(home));
        // The list shows one row per name in array_yoga_name.
        assertEquals(home.getResources().getStringArray(R.array.array_yoga_name).length,
                ((ListView) home.findViewById(R.id.listView)).getAdapter().getCount());

        tapDrawerGroup(home, 6);
        assertTrue(isShown(home, AboutFragment.class));
        assertEquals("About", title(home));

        // Returning to the dashboard also restores the app's main title.
        tapDrawerGroup(home, 3);
        assertTrue(isShown(home, DashboardFragment.class));
        assertEquals("Common Yoga Protocol", title(home));

        // Meditation opens no fragment; it starts a view intent for a fixed video address.
        tapDrawerGroup(home, 5);
        assertEquals("https://www.youtube.com/watch?v=ydNFApPbwoY", nextViewIntent(home).getDataString());
    }

    @Test
    public void accountEntriesOpenTheirScreens() {
        NavDrawerActivity home = start(NavDrawerActivity.class);
        // Entries 1–3 start separate activities, unlike entry 0, which swaps in a fragment.
        tapAccountEntry(home, 1);
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tapAccountEntry(home, 2);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tapAccountEntry(home, 3);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedYogaBecomesCurrentActivityAndOpensItsVideo() {
        NavDrawerActivity home = start(NavDrawerActivity.class);
        click(home, R.id.buttonLearnYoga);
        assertTrue(isShown(home, YogaListFragment.class));

        ListView list = home.findViewById(R.id.listView);
        // Taps row 6. The app opens the link at index 6 of array_yoga_link and stores the name as
        // the current activity, which the dashboard shows after returning to it.
        list.performItemClick(null, 6, 6);

        assertEquals(home.getResources().getStringArray(R.array.array_yoga_link)[6], nextViewIntent(home).getDataString());
        assertEquals("Vajrasana", PersistentManager.getCurrentActivity());
        tapDrawerGroup(home, 3);
        assertEquals("Vajrasana", ((TextView) home.findViewById(R.id.textViewCurrentActivity)).getText().toString());
    }

    @Test
    public void dashboardLinksVideoAndMusicApp() {
        NavDrawerActivity home = start(NavDrawerActivity.class);
        click(home, R.id.textViewVideo);
        assertEquals("https://youtu.be/1c8Jyxh5e8s", nextViewIntent(home).getDataString());

        // With this on, starting an intent that no installed activity handles fails, which brings
        // up the app's music-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.imageViewMusicApp);
        assertEquals("Music app not installed.", latestToast());
    }

    @Test
    public void backClosesDrawerThenReturnsToDashboardThenIsRefusedWhileWorkoutRuns() {
        NavDrawerActivity home = start(NavDrawerActivity.class);
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        tapDrawerGroup(home, 1);
        // Opened without animation so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first Back goes to the drawer (its closing slide needs drawn frames, which this host
        // does not draw), so the screen stays.
        home.onBackPressed();
        idle();
        assertTrue(isShown(home, GuidelinesFragment.class));
        assertFalse(home.isFinishing());
        // Closed without animation so the next Back reaches the activity rather than the drawer.
        drawer.closeDrawer(GravityCompat.START, false);
        idle();

        // Back from any other fragment goes to the dashboard rather than finishing.
        home.onBackPressed();
        idle();
        assertTrue(isShown(home, DashboardFragment.class));

        // After these two taps a workout counts as in progress, as the refusal below shows.
        click(home, R.id.imageViewStartStop);
        click(home, R.id.imageViewStartStop);
        home.onBackPressed();
        assertEquals("A Workout is in progress. Please stop it before leaving.", latestToast());
        assertFalse(home.isFinishing());

        // Clearing the flag directly lets Back from the dashboard finish the activity.
        PersistentManager.setWorkoutInProgress(false);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Legacy graphics mode gives a canvas shadow that records each drawn circle and its paint,
     * which currentDot relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void walkthroughIndicatorFollowsThePager() {
        Walkthrough walkthrough = start(Walkthrough.class);
        ViewPager pager = walkthrough.findViewById(R.id.viewPagerWalkthrough);
        CirclePageIndicator indicator = walkthrough.findViewById(R.id.circlePageIndicator);

        assertEquals(0, currentDot(indicator));
        // The indicator follows only through its page-change listener, because the test moves the
        // pager directly.
        pager.setCurrentItem(3);
        assertEquals(3, currentDot(indicator));
        pager.setCurrentItem(5);
        assertEquals(5, currentDot(indicator));
    }

    /** Draws the indicator and returns the one dot drawn in a colour of its own. */
    private static int currentDot(CirclePageIndicator indicator) {
        Canvas canvas = new Canvas();
        indicator.draw(canvas);
        ShadowLegacyCanvas shadowCanvas = Shadow.extract(canvas);
        // One circle is drawn per page, so six pages give six circles.
        assertEquals(6, shadowCanvas.getCirclePaintHistoryCount());
        // Only one dot is highlighted. If circles 0 and 1 match, their shared colour is the plain
        // one. If they differ, one of them is the highlighted dot and circle 2 is plain. For
        // example, with the current page 0, circles 0 and 1 differ, so the plain colour is taken
        // from circle 2.
        int other = shadowCanvas.getDrawnCircle(0).paint.getColor() == shadowCanvas.getDrawnCircle(1).paint.getColor()
                ? shadowCanvas.getDrawnCircle(0).paint.getColor() : shadowCanvas.getDrawnCircle(2).paint.getColor();
        int current = -1;
        for (int i = 0; i < 6; i++) {
            if (shadowCanvas.getDrawnCircle(i).paint.getColor() != other) {
                // Fails if a second dot differs from the plain colour.
                assertEquals(-1, current);
                current = i;
            }
        }
        return current;
    }
}
