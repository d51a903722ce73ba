/*
 * Opens a date picker preset to the chosen date, or to today. On selection it stores the date in
 * the activity's birthDate, writes it into the input field and hides the error text;
 * NextClickListener later checks birthDate at step 4.
 */
package core;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixtarel.sdk.SurveysProfileActivity;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Lets the user pick the birth date, keeps it in birthDate and shows it in the input.
 */
public final class AgeClickListener implements View.OnClickListener {

    private final SurveysProfileActivity activity;

    public AgeClickListener(SurveysProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        // Reopening the picker starts from the date chosen before instead of today.
        if (activity.birthDate != null)
            c.setTime(activity.birthDate);

        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Only the date fields change, and months are 0-based here as in the picker. The
                // time of day is carried over but has no effect on the yyyy-MM-dd answer.
                c.set(year, month, dayOfMonth);
                activity.birthDate = c.getTime();
                // Displayed in the device locale's default date style; the stored answer is
                // formatted separately.
                activity.inputField.setText(DateFormat.getDateInstance().format(activity.birthDate));
                activity.inputErrorText.setVisibility(View.INVISIBLE);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Dates after today cannot be picked. No minimum is set.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
