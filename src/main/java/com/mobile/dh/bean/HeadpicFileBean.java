/*
 * Holds the name, source, type and thumbnail source of one head picture file as strings, each
 * behind a plain getter and setter with no checks, so a field stays null until it is set.
 */
package com.mobile.dh.bean;

public class HeadpicFileBean {
    private String fileName;
    private String fileSrc;
    private String fileType;
    /**
     * The underscore in this field name carries into its accessors, getThumb_fileSrc and
     * setThumb_fileSrc.
     */
    private String thumb_fileSrc; 
    public void setFileName(String fileName) {
         this.fileName = fileName;
     }
     public String getFileName() {
         return fileName;
     }

    public void setFileSrc(String fileSrc) {
         this.fileSrc = fileSrc;
     }
     public String getFileSrc() {
         return fileSrc;
     }

    public void setFileType(String fileType) {
         this.fileType = fileType;
     }
     public String getFileType() {
         return fileType;
     }

    public void setThumb_fileSrc(String thumb_fileSrc) {
         this.thumb_fileSrc = thumb_fileSrc;
     }
     public String getThumb_fileSrc() {
         return thumb_fileSrc;
     }

}
