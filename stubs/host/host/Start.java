// The start command (not part of the app):
//   mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
// runs the app as a new user would under Robolectric with the stand-ins: SplashScreen through its
// launcher intent, the splash's 3 s, then MainActivity; prints each screen's visible texts, tab by tab.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private int toastsSeen;

    @Test
    public void start() {
        MainActivity main = AppHost.launch();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < nav.getMenu().size(); i++) names.append(" | ").append(nav.getMenu().getItem(i).getTitle());
        print("SplashScreen (3 s) -> " + main.getClass().getSimpleName() + ", tabs:" + names.substring(2), main);
        int[] tabs = {R.id.navigation_home, R.id.navigation_surveys, R.id.navigation_payout, R.id.navigation_profile};
        for (int tab : tabs) {
            nav.setSelectedItemId(tab);
            print("Tab " + nav.getMenu().findItem(tab).getTitle(), main);
        }
    }

    /** Lets answers arrive for about 2 s, then prints the screen, open dialogs and new toasts. */
    private void print(String title, Activity activity) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        StringBuilder out = new StringBuilder("\n===== " + title + " =====\n" + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                out.append("-- dialog --\n");
                texts(dialog.getWindow().getDecorView(), out);
                dialog.dismiss();
                out.append("-- (dialog closed) --\n");
            }
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(out);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown() || view instanceof BottomNavigationView) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append("  [").append(edit.getText().length() > 0 ? edit.getText() : "<" + edit.getHint() + ">").append("]\n");
        } else if (view instanceof Button) {
            out.append("  (").append(((Button) view).getText()).append(")\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A list prints its first three rows only.
            int shown = group instanceof RecyclerView ? Math.min(3, group.getChildCount()) : group.getChildCount();
            for (int i = 0; i < shown; i++) texts(group.getChildAt(i), out);
            if (shown < group.getChildCount()) out.append("  ... ").append(group.getChildCount() - shown).append(" more rows\n");
        }
    }
}
