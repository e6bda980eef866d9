package com.fenrofen.interfaces;

/** The last in-app notification was dismissed. */
public interface InAppNotifEmptyListListener {
    void cancelDialog();
}
