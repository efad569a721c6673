/*
 * Wraps a single boolean isPost set by the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DigiChangePostEvent {
    public boolean isPost;
    public DigiChangePostEvent(boolean isPost){
        this.isPost = isPost;
    }
}
