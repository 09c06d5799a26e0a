/*
 * Holds one sticker item's rendering attributes as plain strings that Gson fills from JSON or
 * writes to it. Every value is kept exactly as text, so angles and formats are neither parsed nor
 * checked here. Gson matches each field through its @SerializedName key, and several keys differ
 * in case from the field names, so only the annotation sets the JSON spelling.
 */
package priviBex.backend.model;

import com.google.gson.annotations.SerializedName;

public class PersonalStickerResponseCustompackListDeltaItemOthers {

    /**
     * Renaming a Java field leaves the wire format unchanged, but changing a key string here
     * breaks matching with JSON that uses the old key, and Gson then leaves the field null.
     */
    @SerializedName("Rotationangle")
    private String rotationangle = null;

    @SerializedName("Paintformat")
    private String paintformat = null;

    @SerializedName("data2")
    private String data2 = null;

    @SerializedName("data1")
    private String data1 = null;

    @SerializedName("FaceLocation")
    private String faceLocation = null;

    @SerializedName("StickerName")
    private String stickerName = null;

    /**
     * The angle is held as text: "90" stays the string "90", so callers must parse it themselves
     * before doing arithmetic.
     */
    @SerializedName("zAxisangle")
    private String zAxisangle = null;

    @SerializedName("FilterName")
    private String filterName = null;

    /**
     * Get data1
     * @return data1
     */
    public String getData1() {
        // Returns null when the JSON had no data1 key, because the field keeps its null
        // initializer.
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }


    /**
     * Get data2
     * @return data2
     */
    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }


    /**
     * Get faceLocation
     * @return faceLocation
     */
    public String getFaceLocation() {
        return faceLocation;
    }

    public void setFaceLocation(String faceLocation) {
        this.faceLocation = faceLocation;
    }


    /**
     * Get filterName
     * @return filterName
     */
    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }


    /**
     * Get paintformat
     * @return paintformat
     */
    public String getPaintformat() {
        return paintformat;
    }

    public void setPaintformat(String paintformat) {
        this.paintformat = paintformat;
    }


    /**
     * Get rotationangle
     * @return rotationangle
     */
    public String getRotationangle() {
        return rotationangle;
    }

    public void setRotationangle(String rotationangle) {
        this.rotationangle = rotationangle;
    }


    /**
     * Get stickerName
     * @return stickerName
     */
    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }


    /**
     * Get zAxisangle
     * @return zAxisangle
     */
    public String getZAxisangle() {
        return zAxisangle;
    }

    public void setZAxisangle(String zAxisangle) {
        this.zAxisangle = zAxisangle;
    }
}
