// Stand-in for AdColony's AdColonyReward (type only).
package com.adcolony.sdk;

public class AdColonyReward {
}
