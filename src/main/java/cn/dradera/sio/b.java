package cn.dradera.sio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class b extends FileOutputStream {
    public b(File file) throws FileNotFoundException {
        super(file);
    }
}
