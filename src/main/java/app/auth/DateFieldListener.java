/*
 * Date-picker callback that writes the chosen date into a TextView as year-month-day, padding
 * month and day to two digits.
 */
package app.auth;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class DateFieldListener implements DatePickerDialog.OnDateSetListener {

    public final TextView dateView;

    public DateFieldListener(TextView textView) {
        this.dateView = textView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based
        int monthNumber = month + 1;
        String monthText = "" + monthNumber;
        String dayText = "" + dayOfMonth;
        // Example: month index 8 and day 7 give "09" and "07", while a day of 12 stays "12".
        String date = year + "-" + (monthNumber < 10 ? "0" + monthNumber : monthText) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayText);
        this.dateView.setText(date);
    }
}
