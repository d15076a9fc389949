package com.kathline.library.content;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/** Stand-in for ZFileManager's file entry: a file's name, readable size and path. */
public class ZFileBean {
    private final File file;

    public ZFileBean(File file) {
        this.file = file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getSize() {
        return FileUtils.getSize(file);
    }

    public String getFilePath() {
        return file.getPath();
    }

    /** Entries of the same file are equal, whichever scan made them. */
    @Override
    public boolean equals(Object other) {
        return other instanceof ZFileBean && file.equals(((ZFileBean) other).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
