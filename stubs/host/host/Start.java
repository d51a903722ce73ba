// The start command (not part of the app):
//   mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dsteps="tap ROLL!; wait 3; ..."]
// runs the app as a new user would under Robolectric with the stand-ins: SplashScreen through its
// launcher intent, the splash's 3 s, then MainActivity; it prints the screen (texts, and images as the
// drawable or the picture they show), then plays the steps,
// printing the screen after each one. Steps: "tab NAME", "tap TEXT" (the last shown view with that
// text or, empty, that hint, or an image with that description; a clickable one first, in an open dialog first), "type N TEXT" (into the N-th shown text field), "wait SECONDS", "back".
// Without steps it visits every tab.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.freebitcoin.earnbtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String TOUR = "tab Home; tab Surveys; tab Payout; tap Close; tab Profile";
    private int toastsSeen;
    private Activity screen;

    @Test
    public void start() {
        MainActivity main = AppHost.launch();
        screen = main;
        print("SplashScreen (3 s) -> " + main.getClass().getSimpleName());
        for (String step : System.getProperty("steps", TOUR).split(";")) {
            String[] words = step.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tab":
                    BottomNavigationView nav = main.findViewById(R.id.nav_view);
                    for (int i = 0; i < nav.getMenu().size(); i++) {
                        if (nav.getMenu().getItem(i).getTitle().toString().equalsIgnoreCase(arg)) nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
                    }
                    screen = main;
                    break;
                case "tap":
                    View view = null;
                    for (Dialog dialog : openDialogs()) if (view == null) view = find(dialog.getWindow().getDecorView(), arg);
                    if (view == null) view = find(screen.getWindow().getDecorView(), arg);
                    if (view == null) throw new AssertionError("nothing shown reads \"" + arg + "\"");
                    while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
                    if (view.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        list.performItemClick(view, list.getPositionForView(view), 0);
                    } else view.performClick();
                    break;
                case "type":
                    String[] parts = arg.split(" ", 2);
                    List<EditText> fields = new ArrayList<>();
                    collect(screen.getWindow().getDecorView(), fields);
                    fields.get(Integer.parseInt(parts[0]) - 1).setText(parts.length > 1 ? parts[1] : "");
                    break;
                case "wait":
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
                    break;
                case "back":
                    screen.onBackPressed();
                    break;
                default:
                    throw new AssertionError("unknown step: " + step);
            }
            print(step.trim());
        }
    }

    private static List<Dialog> openDialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.getWindow() != null) open.add(dialog);
        return open;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        boolean reads = view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || ((TextView) view).getText().length() == 0 && text.equals(String.valueOf(((TextView) view).getHint())))
                || view instanceof ImageView && text.equals(String.valueOf(view.getContentDescription()));
        View found = reads ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = find(((ViewGroup) view).getChildAt(i), text);
            if (child != null && (found == null || child.isClickable() || !found.isClickable())) found = child;
        }
        return found;
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText && view.isShown()) fields.add((EditText) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
    }

    /** Lets answers arrive for about 2 s, follows a screen the app opened, then prints it. */
    private void print(String title) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        StringBuilder out = new StringBuilder("\n===== " + title + " =====\n");
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        } else if (next != null) {
            out.append("-- opens outside the app: ").append(next).append('\n');
        }
        out.append(screen.getClass().getName()).append(screen.isFinishing() ? " (finished)\n" : "\n");
        texts(screen.getWindow().getDecorView(), out);
        for (Dialog dialog : openDialogs()) {
            out.append("-- dialog --\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown() || view instanceof BottomNavigationView) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append("  [").append(edit.getText().length() > 0 ? edit.getText() : "<" + edit.getHint() + ">").append("]")
                    .append(edit.getError() != null ? " ! " + edit.getError() : "").append('\n');
        } else if (view instanceof Button) {
            out.append("  (").append(((Button) view).getText()).append(")\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.isClickable() && view.getContentDescription() != null) {
            out.append("  (").append(view.getContentDescription()).append(")\n");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Any other image prints the drawable it shows, or a picture's size and the colour at its middle.
            Drawable image = ((ImageView) view).getDrawable();
            int id = shadowOf(image).getCreatedFromResId();
            if (id > 0) {
                out.append("  <").append(view.getResources().getResourceEntryName(id)).append(">\n");
            } else if (image instanceof BitmapDrawable) {
                Bitmap picture = ((BitmapDrawable) image).getBitmap();
                out.append(String.format("  <picture %dx%d, #%06x>%n", picture.getWidth(), picture.getHeight(),
                        picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2) & 0xffffff));
            }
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
