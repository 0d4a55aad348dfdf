/*
 * Declares the current rotation URL and its index, date, update time and expiry, together with
 * rotated, usable and ready flags.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import app.rotation.RotationUrl;

/**
 * Primarily responsible for retaining state on rotation urls
 */
@k.d_2
public interface UrlRotation extends Trackable {

    void setRotationUrlRotated(boolean rotated);

    void setRotationUrlIndex(int index);

    void setRotationUrlUpdateTime(long time);

    void setReady(boolean ready);

    /**
     * Has no matching setter here, so the implementation decides usability.
     */
    boolean isRotationUrlUsable();

    long getRotationUrlUpdateTime();

    void setRotationUrl(@NonNull RotationUrl rotationUrl);

    void setRotationUrlExpiry(long expiry);

    /**
     * Returned as an int, unlike the long update time and expiry.
     */
    int getRotationUrlDate();

    int getRotationUrlIndex();

    boolean isReady();

    boolean isRotationUrlRotated();

    void setRotationUrlDate(int date);

    @NonNull
    RotationUrl getRotationUrl();

    long getRotationUrlExpiry();
}
