/*
 * Holds a user's editable profile (photo and background images as Bitmap and Uri, text fields, an
 * int age status and uploaded image keys) and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, and CREATOR is how the framework rebuilds an instance from a Parcel.
 * clear and clearBackground reset separate groups of fields. The two bitmap setters recycle the
 * bitmap they hold when handed null.
 */
package com.soldeno.lysn.authentication;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ProfileData implements Parcelable {
    /**
     * In-memory profile photo; setPhotoBitmap(null) recycles it, while clear only drops the
     * reference.
     */
    private Bitmap photoBitmap = null;
    private Uri photoUri = null;
    private Uri originalUri = null;
    private String nickname = null;
    private String email = null;
    private String protectorName = null;
    private String phoneNumber = null;
    private String introduction = null;
    private String statusMessage = null;
    private String gender = null;
    /**
     * Defaults to 0, which is also the value clear restores.
     */
    private int ageStatus = 0;
    private Bitmap backgroundBitmap = null;
    private Uri backgroundUri = null;
    private String bio = null;
    private String imageKey = null;
    private String thumbKey = null;
    private String profileBgImageKey = null;
    private Uri thumbUri = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them: three parcelables, seven
     * strings, one int, two parcelables, four strings, one parcelable. Adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong data. A null
     * written by writeParcelable or writeString reads back as null.
     */
    public ProfileData(Parcel in) {
        photoBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        photoUri = in.readParcelable(Uri.class.getClassLoader());
        originalUri = in.readParcelable(Uri.class.getClassLoader());
        nickname = in.readString();
        email = in.readString();
        protectorName = in.readString();
        phoneNumber = in.readString();
        introduction = in.readString();
        statusMessage = in.readString();
        gender = in.readString();
        ageStatus = in.readInt();
        backgroundBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        backgroundUri = in.readParcelable(Uri.class.getClassLoader());
        bio = in.readString();
        imageKey = in.readString();
        thumbKey = in.readString();
        profileBgImageKey = in.readString();
        thumbUri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Leaves every reference field null and ageStatus at 0.
     */
    public ProfileData() {
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray gives typed arrays of the requested size.
     */
    public static final Creator<ProfileData> CREATOR = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            return new ProfileData[size];
        }
    };

    public void setProtectorName(String protectorName) {
        this.protectorName = protectorName;
    }

    /**
     * Drops the background references and the bio text; unlike setBackgroundBitmap(null), it does
     * not call recycle on the bitmap.
     */
    public void clearBackground() {
        backgroundBitmap = null;
        backgroundUri = null;
        bio = null;
    }

    /**
     * Resets the photo, the basic identity text and ageStatus. It leaves phoneNumber,
     * protectorName, the background, bio, the image keys and thumbUri as they are.
     */
    public void clear() {
        photoBitmap = null;
        nickname = null;
        email = null;
        email = null;
        originalUri = null;
        photoUri = null;
        statusMessage = null;
        introduction = null;
        gender = null;
        ageStatus = 0;
    }

    public Uri getBackgroundUri() {
        return backgroundUri;
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBio() {
        return bio;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public String getEmail() {
        return email;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public String getGender() {
        return gender;
    }

    public String getProtectorName() {
        return protectorName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setBackgroundUri(Uri backgroundUri) {
        this.backgroundUri = backgroundUri;
    }

    /**
     * With a null argument, recycles the bitmap currently held before dropping it, so nothing else
     * may keep drawing that old bitmap afterwards. A non-null argument replaces the old bitmap
     * without recycling it.
     */
    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        if (backgroundBitmap == null) {
            if (this.backgroundBitmap != null) {
                this.backgroundBitmap.recycle();
            }
        }
        this.backgroundBitmap = backgroundBitmap;
    }

    /**
     * Same rule as setBackgroundBitmap: only a null argument recycles the bitmap held so far.
     */
    public void setPhotoBitmap(Bitmap photoBitmap) {
        if (photoBitmap == null) {
            if (this.photoBitmap != null) {
                this.photoBitmap.recycle();
            }
        }
        this.photoBitmap = photoBitmap;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(photoBitmap, flags);
        dest.writeParcelable(photoUri, flags);
        dest.writeParcelable(originalUri, flags);
        dest.writeString(nickname);
        dest.writeString(email);
        dest.writeString(protectorName);
        dest.writeString(phoneNumber);
        dest.writeString(introduction);
        dest.writeString(statusMessage);
        dest.writeString(gender);
        dest.writeInt(ageStatus);
        dest.writeParcelable(backgroundBitmap, flags);
        dest.writeParcelable(backgroundUri, flags);
        dest.writeString(bio);
        dest.writeString(imageKey);
        dest.writeString(thumbKey);
        dest.writeString(profileBgImageKey);
        dest.writeParcelable(thumbUri, flags);
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * The uploaded image keys of an open chat profile and the file of its thumbnail.
     */
    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getThumbKey() {
        return thumbKey;
    }

    public void setThumbKey(String thumbKey) {
        this.thumbKey = thumbKey;
    }

    public String getProfileBgImageKey() {
        return profileBgImageKey;
    }

    public void setProfileBgImageKey(String profileBgImageKey) {
        this.profileBgImageKey = profileBgImageKey;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }
}
