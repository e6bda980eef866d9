package com.fenrofen.interfaces;

import com.fenrofen.models.NpsOptionsModel;

/** An NPS feedback option was tapped. */
public interface NpsFeedbackInterface {
    void clicked(NpsOptionsModel model);
}
