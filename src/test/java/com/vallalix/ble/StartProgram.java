package com.vallalix.ble;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixbelor.shanshanpendi.ui.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (mvn test -Dtest=StartProgram): the program started as its host would
 * start it, with Robolectric as the host and the backend replacement on this machine. It launches
 * SplashActivity from the launcher, accepts the agreement, goes through the first-run guide and
 * prints each screen (its class and visible texts) with a PNG picture of it in target/screens.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private int shot;

    private File png(String name) {
        return new File("target/screens", String.format("%02d-%s.png", ++shot, name));
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.vallalix.ble", SplashActivity.class.getName());
        Activity screen = Host.launch(launcher);
        Host.run(500);
        Host.show(screen, png(screen.getClass().getSimpleName()));
        while (screen != null) {
            Dialog d = Host.dialog();
            if (d != null) {
                Host.show(d, png("dialog"));
                if (d instanceof androidx.appcompat.app.AlertDialog) {
                    ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                } else if (d instanceof android.app.AlertDialog) {
                    ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
            }
            if (screen instanceof NavigationActivity) {
                // the user swipes to the guide's last page and taps it
                ViewPager pager = screen.findViewById(R.id.pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                Host.run(300);
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View page = pager.getChildAt(i);
                    if (page.findViewById(R.id.tv_btn_next).getVisibility() == View.VISIBLE) {
                        page.findViewById(R.id.img_navigation).performClick();
                    }
                }
            }
            Activity next = Host.next(8000);
            if (next == null) {
                break;
            }
            screen = next;
            Host.run(1000);
            Host.show(screen, png(screen.getClass().getSimpleName()));
        }
    }
}
