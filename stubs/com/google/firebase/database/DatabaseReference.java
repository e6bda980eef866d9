// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-process tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        database.set(path, value);
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.get(path)));
    }

    /**
     * This stub runs the handler exactly once and reports committed with no error before
     * returning, whereas Firebase may rerun doTransaction and reports completion asynchronously.
     */
    public void runTransaction(Transaction.Handler handler) {
        Transaction.Result result;
        synchronized (database) {
            result = handler.doTransaction(new MutableData(database.get(path)));
            database.set(path, result.data.getValue());
        }
        handler.onComplete(null, true, new DataSnapshot(database.get(path)));
    }
}
