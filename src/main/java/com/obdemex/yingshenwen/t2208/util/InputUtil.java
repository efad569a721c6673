/*
 * Reads one object back with Java serialization from fileName inside dirPath and casts it to T
 * unchecked, so a wrong T fails only later, where the value is used.
 */
package com.obdemex.yingshenwen.t2208.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Reads one object written by OutputUtil from dirPath + fileName.
 */
public class InputUtil<T> {

    /**
     * Returns null when the file is missing or cannot be read.
     */
    @SuppressWarnings("unchecked")
    public T readObjectFromSdCard(String fileName, String dirPath) {
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Every read failure, including a corrupted stream or an unknown class, is printed and
            // turned into null, just like a missing file.
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
