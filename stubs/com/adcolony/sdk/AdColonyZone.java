// Stand-in for AdColony's AdColonyZone (type only).
package com.adcolony.sdk;

public class AdColonyZone {
}
