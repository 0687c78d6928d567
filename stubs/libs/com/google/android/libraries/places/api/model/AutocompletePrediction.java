package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Places SDK's AutocompletePrediction (the SDK is not served by Maven Central):
 * one suggestion of a place search, named by its place id and its full text.
 */
public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract CharSequence getFullText(android.text.style.CharacterStyle matchStyle);
}
