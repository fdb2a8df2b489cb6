/*
 * Copies everything from the given InputStream into the file at the given path, overwriting any
 * existing file. It reads in 1 KB chunks until read returns a negative count. The output is closed
 * in finally even on failure; the input is left open for the caller.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileMover {
    InputStream input;
    String path;

    public FileMover(InputStream input, String path) {
        this.input = input;
        this.path = path;
    }

    public void copyToFile() throws IOException
    {
        OutputStream output = new BufferedOutputStream(new FileOutputStream(new File(this.path)));
        try {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = this.input.read(buffer);
            if (bytesRead < 0) {
                break;
            }
            output.write(buffer, 0, bytesRead);
        }
        output.flush();
        } finally {
            output.close();
        }
    }



}
