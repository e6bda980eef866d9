/*
 * Lets the user pick a date of birth on a DatePicker limited to 1 January 1950 up to 18 years
 * before today. The chosen date is saved as yyyy-MM-dd under "dateOfBirth" and reported to the
 * listener as dd-MM-yyyy. onCreate runs its steps in order: bindViews builds the calendar and
 * formats, configureDatePicker sets the bounds, and restoreSavedDob fills the selected fields.
 * datePicker.init then uses those fields as the start date. The shared calendar holds the current
 * time until the user either moves the picker or presses done.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrofen.R;
import com.fenrofen.interfaces.DobChangeSpinnerInterface;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerSpinnerDialog extends Dialog {
    TextView dobTitle, dobText;
    TextView cancelButton, doneButton;
    Context context;
    DobChangeSpinnerInterface dobListener;
    DatePicker datePicker;
    Calendar calendar;
    SimpleDateFormat displayFormat, storageFormat;
    String displayPattern, storagePattern;
    String dobParts[];
    /**
     * Months here run from 1 to 12. Every use with Calendar or DatePicker subtracts 1.
     */
    int selectedDay = 1, selectedMonth = 1, selectedYear = 2001;
    Long maxDate;
    /**
     * Set only by the picker listener. It tells done whether the calendar already holds the user's
     * choice.
     */
    Boolean dateChanged = false;

    public DatePickerSpinnerDialog(@NonNull Context context, DobChangeSpinnerInterface dobListener) {
        super(context);
        this.context = context;
        this.dobListener = dobListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.date_picker_spinner_dialog);

        bindViews();
        configureDatePicker();
        restoreSavedDob();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With no change, the calendar still holds the current time, so it is loaded from
                // the restored fields. For example, a saved "1995-07-20" becomes Calendar.MONTH 6,
                // which is July.
                if (!dateChanged) {
                    Log.d("selected dob", displayFormat.format(calendar.getTime()));
                    calendar.set(Calendar.YEAR, selectedYear);
                    calendar.set(Calendar.MONTH, selectedMonth - 1);
                    calendar.set(Calendar.DATE, selectedDay);
                }
                // The same calendar instant is written in storage order and then sent in display
                // order.
                Prefs.with(getContext()).save("dateOfBirth", storageFormat.format(calendar.getTime()));
                dobListener.getSelectedDob(displayFormat.format(calendar.getTime()));
                dismiss();
            }

        });


        // init must come after restoreSavedDob so that the picker opens on the saved date instead
        // of the defaults.
        datePicker.init(selectedYear, selectedMonth - 1, selectedDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                // The listener's month is already zero-based, so it goes into the calendar
                // unchanged.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE,day);
                dobText.setText(displayFormat.format(calendar.getTime()));
                dateChanged = true;
            }
        });
    }

    private void bindViews() {
        dobTitle = findViewById(R.id.dobTitle);
        dobText = findViewById(R.id.dob);
        cancelButton = findViewById(R.id.cancel);
        doneButton = findViewById(R.id.done);
        datePicker = findViewById(R.id.datePicker);
        calendar = Calendar.getInstance();
        displayPattern = "dd-MM-yyyy";
        storagePattern = "yyyy-MM-dd";
        displayFormat = new SimpleDateFormat(displayPattern, Locale.US);
        storageFormat = new SimpleDateFormat(storagePattern, Locale.US);
    }

    /**
     * The 1000l literal makes the whole product long. 86,400,000 ms per day times 6,570 days is
     * 567,648,000,000, which would overflow an int. A ParseException on the minimum date is only
     * printed, and the picker is then left without a minimum.
     */
    private void configureDatePicker(){
        try {
            Long minDate = new SimpleDateFormat("dd/MM/yyyy").parse("01/01/1950").getTime();
            datePicker.setMinDate(minDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Latest selectable date is 18 years of 365 days ago
        maxDate = new Date().getTime() - 1000l * 60 * 60 * 24 * (365 * 18);
        datePicker.setMaxDate(maxDate);
    }

    private void restoreSavedDob() {
        // The fallback "Date of Birth" is not empty, so it takes the first branch. It splits into
        // one part, fails the length check and keeps the defaults.
        String previous_dob = Prefs.with(getContext()).getString("dateOfBirth", "Date of Birth");
        if (!previous_dob.equals("")) {
            dobParts = previous_dob.split("-");
            if (dobParts.length == 3) {
                // Reorders the stored parts into display order, so "1995-07-20" becomes
                // "20-07-1995". A part that is not a number makes parseInt throw.
                String modifiedDate = dobParts[2] + "-" + dobParts[1] + "-" + dobParts[0];
                dobText.setText(modifiedDate);
                selectedDay = Integer.parseInt(dobParts[2]);
                selectedMonth = Integer.parseInt(dobParts[1]);
                selectedYear = Integer.parseInt(dobParts[0]);
                dobText.setText(modifiedDate);
            }
        }else {
            datePicker.updateDate(selectedYear, selectedMonth, selectedDay);
        }
    }
}
