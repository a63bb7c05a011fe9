/*
 * Holds a list response: a String code, an int size, a message and a list of ListBean entries.
 * Each entry carries ids, a category id, title, content, status, a long date and several loosely
 * typed extras. Only getters and setters are present, and no value is checked or derived.
 */
package com.obrodex.feifei.client.user.bean;

import java.util.List;

public class InformationBean {

    private String code;
    /**
     * Stored independently of list; nothing here keeps it equal to list.size(), so code that needs
     * the number of entries actually held should read the list.
     */
    private int size;
    private String message;

    /**
     * Null until setList is called; the getter returns the stored reference, not a copy.
     */
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry; static nested so it is created without an outer InformationBean, and its int and
     * long fields read 0 until set.
     */
    public static class ListBean {
        private int tiId;
        private int tiCataId;
        private String tiTitle;
        /**
         * tiContent is a String kept exactly as set; no escaping, trimming or length check happens
         * here.
         */
        private String tiContent;
        /**
         * tiPhoto, tiViewCount, tiKeywords, tiDetailPhoto, tiLianjie and tiPaixu are typed Object,
         * so their getters return whatever was assigned and callers must test the runtime type
         * before casting.
         */
        private Object tiPhoto;
        private int tiAddPreson;
        /**
         * A raw long; this class does no date conversion.
         */
        private long tiAddDate;
        private int tiStatus;
        private Object tiViewCount;
        private Object tiKeywords;
        private Object tiDetailPhoto;
        private Object tiLianjie;
        private Object tiPaixu;

        public int getTiId() {
            return tiId;
        }

        public void setTiId(int tiId) {
            this.tiId = tiId;
        }

        public int getTiCataId() {
            return tiCataId;
        }

        public void setTiCataId(int tiCataId) {
            this.tiCataId = tiCataId;
        }

        public String getTiTitle() {
            return tiTitle;
        }

        public void setTiTitle(String tiTitle) {
            this.tiTitle = tiTitle;
        }

        public String getTiContent() {
            return tiContent;
        }

        public void setTiContent(String tiContent) {
            this.tiContent = tiContent;
        }

        public Object getTiPhoto() {
            return tiPhoto;
        }

        public void setTiPhoto(Object tiPhoto) {
            this.tiPhoto = tiPhoto;
        }

        public int getTiAddPreson() {
            return tiAddPreson;
        }

        public void setTiAddPreson(int tiAddPreson) {
            this.tiAddPreson = tiAddPreson;
        }

        public long getTiAddDate() {
            return tiAddDate;
        }

        public void setTiAddDate(long tiAddDate) {
            this.tiAddDate = tiAddDate;
        }

        public int getTiStatus() {
            return tiStatus;
        }

        public void setTiStatus(int tiStatus) {
            this.tiStatus = tiStatus;
        }

        public Object getTiViewCount() {
            return tiViewCount;
        }

        public void setTiViewCount(Object tiViewCount) {
            this.tiViewCount = tiViewCount;
        }

        public Object getTiKeywords() {
            return tiKeywords;
        }

        public void setTiKeywords(Object tiKeywords) {
            this.tiKeywords = tiKeywords;
        }

        public Object getTiDetailPhoto() {
            return tiDetailPhoto;
        }

        public void setTiDetailPhoto(Object tiDetailPhoto) {
            this.tiDetailPhoto = tiDetailPhoto;
        }

        public Object getTiLianjie() {
            return tiLianjie;
        }

        public void setTiLianjie(Object tiLianjie) {
            this.tiLianjie = tiLianjie;
        }

        public Object getTiPaixu() {
            return tiPaixu;
        }

        public void setTiPaixu(Object tiPaixu) {
            this.tiPaixu = tiPaixu;
        }
    }
}
