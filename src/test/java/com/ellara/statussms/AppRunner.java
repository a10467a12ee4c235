package com.ellara.statussms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app's screens as Android does and waits for the replacement server's answers. */
public final class AppRunner {
    private AppRunner() {
    }

    /** The launcher's start: the activity that the manifest's MAIN/LAUNCHER filter names. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // info is null when the manifest names no launcher activity, and the next line then
        // throws.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    /** Taps the main screen's tab and gives back the view of the fragment it shows. */
    public static View openTab(Activity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        // Idling runs the fragment transaction, so the tab's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) MainActivity.viewPager.getAdapter()).getItem(position).getView();
    }

    /** Scrolls the list so that the row is laid out (and bound). */
    public static void showRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // 100 ms of looper time lets the layout pass run and bind the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Drags the list down far and lets go, as a user pulls to refresh. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        long time = SystemClock.uptimeMillis();
        // All events share one timestamp. The finger goes down at y = 10, then makes 50 moves in
        // 30 px steps up to 1500.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 1500; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, 1500, 0));
        // Robolectric draws no frames: end the spinner's animation as its last frame would, which
        // starts the refresh
        try {
            // View.onAnimationEnd is protected, hence the reflection; only children that still
            // hold an animation get the call.
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                if (swipe.getChildAt(i).getAnimation() != null) {
                    animationEnd.invoke(swipe.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name one explicitly.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the activity started last. */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent; a second call gives the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // A 20 s wall-clock limit covers all the network answers.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs the callbacks already posted; the 20 ms sleep gives the network threads
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last change posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
