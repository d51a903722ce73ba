/*
 * Shows a survey screen whose only view is a text view. Each time the view is created, it asks the
 * shared MainActivity.cpxResearch object to open its survey list for the host activity. It also
 * registers a listener whose b() callback writes a fallback message into that text view.
 */
package com.example.freebitcoin.earncryptocurrency.ui.surveys;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.example.freebitcoin.earncryptocurrency.MainActivity;
import com.freebitcoin.earnbtc.R;

public class SurveyFragment extends Fragment {

    public TextView surveyTextView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_surveys, container, false);
        // The layout must contain this view; otherwise its resource name goes into the thrown
        // NullPointerException.
        int i = R.id.surveyTextView;
        TextView surveyTextView = ViewBindings.findChildViewById(root, i);
        if (surveyTextView == null) {
            String missingId = root.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        this.surveyTextView = surveyTextView;
        // getActivity() is null when the fragment is detached; in that case a toast is shown
        // instead of opening the list.
        Activity activity = getActivity();
        if (activity != null) {
            MainActivity.cpxResearch.openSurveyList(activity);
        }else{
            Toast.makeText(requireContext(), "Survey is not available at this time", Toast.LENGTH_SHORT).show();
        }
        // A new listener is registered on every view creation. b() updates the field stored above,
        // and a() does nothing.
        MainActivity.cpxResearch.registerListener(new oa.d_2() {
            @Override
            public void b() {
                SurveyFragment.this.surveyTextView.setText("No survey available at this time.");
            }

            @Override
            public void a() {
            }

        });

        // The cast requires the layout root to be a RelativeLayout.
        return (RelativeLayout) root;

    }
}
