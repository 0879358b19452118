/*
 * Checks app start-up: the application is CYPApplication and has stored itself in CachingManager.
 * The launcher intent resolves to Walkthrough, whose pager holds six pages. Tapping Get Started
 * opens SignInActivity and finishes the walkthrough, so Back cannot return to it.
 */
package com.jalroren.cyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.jalroren.cyp.activity.SignInActivity;
import com.jalroren.cyp.activity.Walkthrough;
import com.jalroren.cyp.application.CYPApplication;
import com.jalroren.cyp.manager.CachingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends CypTestCase {

    @Test
    public void launcherShowsSixPagesAndGetStartedOpensSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CYPApplication);
        assertEquals(RuntimeEnvironment.getApplication(), CachingManager.getAppContext());

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Walkthrough.class.getName(), launch.getComponent().getClassName());

        // Built from the launcher intent itself, so the walkthrough starts as it would from the
        // home screen.
        Walkthrough walkthrough = Robolectric.buildActivity(Walkthrough.class, launch).setup().get();
        ViewPager pager = walkthrough.findViewById(R.id.viewPagerWalkthrough);
        assertEquals(6, pager.getAdapter().getCount());

        click(walkthrough, R.id.buttonGetStart);
        next(walkthrough, SignInActivity.class);
        assertTrue(walkthrough.isFinishing());
    }
}
