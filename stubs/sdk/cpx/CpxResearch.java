// Stand-in for the survey wall SDK (not served): it has no surveys, so opening the list tells every
// registered listener, later on the main looper, that none is offered.
package cpx;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import oa.d_2;

public class CpxResearch {
    private final ArrayList<d_2> listeners = new ArrayList<>();

    public CpxResearch(Context context) {
    }

    public void openSurveyList(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (d_2 listener : new ArrayList<>(listeners)) listener.b();
        });
    }

    public void registerListener(d_2 listener) {
        listeners.add(listener);
    }
}
