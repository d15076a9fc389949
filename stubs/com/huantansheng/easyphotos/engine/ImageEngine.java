package com.huantansheng.easyphotos.engine;

/** Stand-in for EasyPhotos: how the album loads a picture into a view (the stand-in's album shows none). */
public interface ImageEngine {
}
