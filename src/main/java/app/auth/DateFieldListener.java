package app.auth;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Writes the picked date into dateView as year, month and day joined by "-". A month or day under
 * 10 is built with "0" first.
 */
public final class DateFieldListener implements DatePickerDialog.OnDateSetListener {

    public final TextView dateView;

    public DateFieldListener(TextView textView) {
        this.dateView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // DatePicker months are zero-based
        int i4 = i2 + 1;
        String monthText = "" + i4;
        String dayText = "" + i3;
        String date = i + "-" + (i4 < 10 ? "0" + i4 : monthText) + "-" + (i3 < 10 ? "0" + i3 : dayText);
        this.dateView.setText(date);
    }
}
