package com.fenrofen.interfaces;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The chosen mail app could not be opened. */
public interface EmailErrorInterface {
    void showError(BottomSheetDialog sheetDialog);
}
