package com.mellemex.lightningsticker.bean;

/** An asset path (dirName) and, for a preview row, the name shown with it (fileName). */
public class DataModel {

    private String dirName;
    private String fileName;

    public DataModel(String dirName) {
        this.dirName = dirName;
    }

    public DataModel(String dirName, String fileName) {
        this.dirName = dirName;
        this.fileName = fileName;
    }

    public String getDirName() {
        return dirName;
    }

    public String getFileName() {
        return fileName;
    }
}
