/*
 * Room entity that also implements Serializable, keyed by the pair of custompackName and
 * custStickerName, so two rows may share a sticker name as long as their pack names differ. It
 * holds sticker metadata in public fields that also have getters and setters, so callers can use
 * either way in. The constructor sets most fields and always sets triedandFailed to false;
 * recentFlag, chosenGender and refreshTS stay null until their setters are called.
 */
package com.priviBex.main.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;
import java.util.Map;

@Entity(primaryKeys = { "custompackName", "custStickerName"})
public class CustomSticker implements Serializable {

    // Both key parts are required by the composite primary key; the constructor copies them as
    // given.
    @NonNull public String custompackName;
    @NonNull public String custStickerName;
    // These are stored as text columns. Priority, Gender and Editable keep their capitalised field
    // names, which Room also uses as column names by default.
    public String packName,facemaskurl,Priority,tamilpackNname,usagecount;
    public String stickerurl,Gender,Editable;
    // The Boolean wrappers allow three states: true, false or null. generated comes from the
    // constructor argument and triedandFailed is set to false, while chosenGender and recentFlag
    // start as null.
    public Boolean generated,triedandFailed,chosenGender;
    public Boolean recentFlag;
    // Room has no built-in column type for Map, so these three fields can be stored only through a
    // type converter. For Java serialization to succeed, the map instances assigned here must
    // themselves be serializable.
    public Map<String, String> others, colormask,faceposition;
    public Long refreshTS;

    // The argument order differs from the field order (facemaskurl comes before packName), so
    // callers passing arguments by position must follow this signature.
    public CustomSticker(String custompackName, String custStickerName, String facemaskurl, String packName, String priority, String tamilpackNname, String usagecount, Map<String, String> others, Map<String, String> colormask, Map<String, String> faceposition, String stickerurl, Boolean generated, String gender, String editable) {
        this.custompackName = custompackName;
        this.custStickerName = custStickerName;
        this.facemaskurl = facemaskurl;
        this.packName = packName;
        Priority = priority;
        this.tamilpackNname = tamilpackNname;
        this.usagecount = usagecount;
        this.others = others;
        this.colormask = colormask;
        this.faceposition = faceposition;
        this.stickerurl = stickerurl;
        this.generated = generated;
        // Every new sticker starts as not having failed, whatever arguments are passed.
        this.triedandFailed = false;
        Gender = gender;
        Editable = editable;
    }
    public Boolean getChosenGender() {
        return chosenGender;
    }

    public Map<String, String> getColormask() {
        return colormask;
    }

    public String getCustStickerName() {
        return custStickerName;
    }

    public String getCustompackName() {
        return custompackName;
    }

    public String getEditable() {
        return Editable;
    }

    public String getFacemaskurl() {
        return facemaskurl;
    }

    public Map<String, String> getFaceposition() {
        return faceposition;
    }

    public String getGender() {
        return Gender;
    }


    public Boolean getGenerated() {
        return generated;
    }

    public Map<String, String> getOthers() {
        return others;
    }

    public String getPackName() {
        return packName;
    }

    public String getPriority() {
        return Priority;
    }

    public Boolean getRecentFlag() {
        return recentFlag;
    }

    public Long getRefreshTS() {
        return refreshTS;
    }

    public String getStickerurl() {
        return stickerurl;
    }

    public String getTamilpackNname() {
        return tamilpackNname;
    }

    public Boolean getTriedandFailed() {
        return triedandFailed;
    }

    public String getUsagecount() {
        return usagecount;
    }

    public void setChosenGender(Boolean chosenGender) {
        this.chosenGender = chosenGender;
    }

    public void setColormask(Map<String, String> colormask) {
        this.colormask = colormask;
    }

    public void setCustStickerName(String custStickerName) {
        this.custStickerName = custStickerName;
    }

    public void setCustompackName(@NonNull String custompackName) {
        this.custompackName = custompackName;
    }

    public void setEditable(String editable) {
        Editable = editable;
    }

    public void setFacemaskurl(String facemaskurl) {
        this.facemaskurl = facemaskurl;
    }

    public void setFaceposition(Map<String, String> faceposition) {
        this.faceposition = faceposition;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setGenerated(Boolean generated) {
        this.generated = generated;
    }

    public void setOthers(Map<String, String> others) {
        this.others = others;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public void setRecentFlag(Boolean recentFlag) {
        this.recentFlag = recentFlag;
    }

    public void setRefreshTS(Long refreshTS) {
        this.refreshTS = refreshTS;
    }

    public void setStickerurl(String stickerurl) {
        this.stickerurl = stickerurl;
    }

    public void setTamilpackNname(String tamilpackNname) {
        this.tamilpackNname = tamilpackNname;
    }

    public void setTriedandFailed(Boolean triedandFailed) {
        this.triedandFailed = triedandFailed;
    }

    public void setUsagecount(String usagecount) {
        this.usagecount = usagecount;
    }
}
