package com.fenrofen.models;

/**
 * Parsed from "checkin_strip" in Output. No field of it is read yet.
 */
public class CheckinModel {
}
