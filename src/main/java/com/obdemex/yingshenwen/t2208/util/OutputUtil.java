/*
 * Serializes one object with Java serialization into fileName under dirPath, creates missing
 * folders first and reports success as a boolean; InputUtil reads the same file back.
 */
package com.obdemex.yingshenwen.t2208.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Writes one Serializable object to dirPath + fileName.
 */
public class OutputUtil<T> {

    /**
     * Creates the folder if needed. Returns true when the object was written.
     */
    public boolean writObjectIntoSDcard(String dirPath, String fileName, T obj) {
        File dir = new File(dirPath);
        // If the folder cannot be created there is nowhere to write, so false is returned before
        // any file is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // An existing file is overwritten; an obj that is not Serializable throws
        // NotSerializableException, which is caught and returned as false.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, fileName)))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
