package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Places SDK's Place (the SDK is not served by Maven Central): a place found by
 * a search, with its id, name and position; built through {@link #builder()}.
 */
public abstract class Place {
    public abstract String getId();

    public abstract String getName();

    public abstract LatLng getLatLng();

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String id;
        private String name;
        private LatLng latLng;

        public Builder setId(String id) { this.id = id; return this; }

        public Builder setName(String name) { this.name = name; return this; }

        public Builder setLatLng(LatLng latLng) { this.latLng = latLng; return this; }

        public Place build() {
            final String builtId = id;
            final String builtName = name;
            final LatLng builtLatLng = latLng;
            return new Place() {
                @Override public String getId() { return builtId; }
                @Override public String getName() { return builtName; }
                @Override public LatLng getLatLng() { return builtLatLng; }
            };
        }
    }
}
