// Stand-in for Truecaller's TrueError (type only).
package com.truecaller.android.sdk;

public class TrueError {
}
