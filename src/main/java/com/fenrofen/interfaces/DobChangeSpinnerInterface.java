package com.fenrofen.interfaces;

/** Date of birth picked in DatePickerSpinnerDialog. */
public interface DobChangeSpinnerInterface {
    void getSelectedDob(String dob);
}
