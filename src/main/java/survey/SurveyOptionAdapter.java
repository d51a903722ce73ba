/*
 * RecyclerView adapter that reads and writes the activity's answers array at the slot for
 * activity.step, converted by Ordinals.ordinal. Binding marks a row selected when its code equals
 * that slot. A tap stores the row's code and rebinds every row, so only the new choice stays
 * selected. The activity's step must be set before binding, since every bind and tap reads it.
 */
package survey;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freebitcoin.earnbtc.R;
import com.ixtarel.sdk.SurveysProfileActivity;

import util.Ordinals;

/**
 * The option grid of a profile question. A tap keeps the option's code as the answer of the step
 * on screen, and the chosen option shows as selected.
 */
public final class SurveyOptionAdapter extends RecyclerView.Adapter<SurveyOptionAdapter.Holder> {

    private final SurveysProfileActivity activity;
    private final SurveyOption[] options;

    public SurveyOptionAdapter(SurveysProfileActivity activity, SurveyOption[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SurveyOption option = options[position];
        holder.icon.setImageResource(option.icon);
        holder.label.setText(option.label);
        // equals is called on option.code, so an empty (null) answer slot just leaves the row
        // unselected; a null code would throw.
        holder.itemView.setSelected(option.code.equals(activity.answers[Ordinals.ordinal(activity.step)]));
        // A fresh listener is set on every bind, because recycled rows must act on the option they
        // now show.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.answers[Ordinals.ordinal(activity.step)] = option.code;
                // Hides the activity's missing-answer error, since an option is now chosen.
                activity.inputErrorText.setVisibility(View.INVISIBLE);
                // Rebinds all rows, not just this one, so the previously chosen option loses its
                // selected state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.survey_option_icon);
            label = view.findViewById(R.id.survey_option_label);
        }
    }
}
