package com.moengage.core.model;

/**
 * Install status of the app
 */
public enum AppStatus {
	/**
	 * Distinguishes a fresh install from an update.
	 */
	INSTALL, UPDATE
}
