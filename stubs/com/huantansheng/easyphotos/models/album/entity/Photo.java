package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for EasyPhotos: a picked picture or video, its file's path and name. */
public class Photo {
    public String path;
    public String name;

    public Photo(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
